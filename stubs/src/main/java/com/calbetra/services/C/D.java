/*
 * Small working replacement of the maker's services library (not available), written from its
 * callers.
 */
package com.calbetra.services.C;

/**
 * The MIME types the program stores, with their file suffixes.
 */
public enum D {
  PDF("application/pdf", "pdf"),
  JPEG("image/jpeg", "jpg"),
  PNG("image/png", "png"),
  GIF("image/gif", "gif"),
  XML("application/xml", "xml"),
  ZIP("application/zip", "zip"),
  BIN("application/octet-stream", "bin");

  private final String mimeType;
  private final String suffix;

  D(String mimeType, String suffix) {
    this.mimeType = mimeType;
    this.suffix = suffix;
  }

  /**
   * @param mimeType a MIME type
   * @return its constant, {@link #BIN} when unknown
   */
  public static D A(String mimeType) {
    for (D d : values()) {
      if (d.mimeType.equalsIgnoreCase(mimeType)) {
        return d;
      }
    }
    return BIN;
  }

  /**
   * @return the file suffix, without a dot
   */
  public String B() {
    return suffix;
  }

  /**
   * @return the MIME type
   */
  public String C() {
    return mimeType;
  }
}
