/*
 * Small working replacement of the maker's services library (not available), written from its
 * callers.
 */
package com.calbetra.services.data;

/**
 * The bytes of an artifact.
 */
public class ArtifactContent {

  private final byte[] content;

  public ArtifactContent(byte[] content) {
    this.content = content;
  }

  public byte[] getContent() {
    return content;
  }
}
