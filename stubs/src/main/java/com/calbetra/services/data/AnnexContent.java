/*
 * Small working replacement of the maker's services library (not available), written from its
 * callers.
 */
package com.calbetra.services.data;

/**
 * An annex with its bytes.
 */
public class AnnexContent {

  private final AnnexMetadata annexMetadata;
  private final byte[] content;

  public AnnexContent(AnnexMetadata annexMetadata, byte[] content) {
    this.annexMetadata = annexMetadata;
    this.content = content;
  }

  public AnnexMetadata getAnnexMetadata() {
    return annexMetadata;
  }

  public byte[] getContent() {
    return content;
  }
}
