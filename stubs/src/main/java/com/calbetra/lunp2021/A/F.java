/*
 * Small working replacement of the maker's tax-year module (not available), written from its
 * callers: the e-submission client.
 */
package com.calbetra.lunp2021.A;

/**
 * An annex that goes with a submission.
 */
public class F {

  private final String name;
  private final byte[] content;
  private final String type;

  /**
   * @param name the annex's file name
   * @param content its bytes
   * @param type its category
   */
  public F(String name, byte[] content, String type) {
    this.name = name;
    this.content = content;
    this.type = type;
  }

  public String getName() {
    return name;
  }

  public byte[] getContent() {
    return content;
  }

  public String getType() {
    return type;
  }
}
