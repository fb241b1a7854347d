/*
 * Wraps an uploaded annex whose bytes live in the output buffer given at construction. Callers set
 * the length, detected MIME type and category code separately, and readers get fresh copies of the
 * bytes.
 */
package com.calbetra.lunp.ui.annexes;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import com.vaadin.flow.component.upload.receivers.FileData;

/**
 * An uploaded annex file with its length, the MIME type found from its content and the chosen
 * category code.
 */
public final class AnnexFileData extends FileData {

  private static final long serialVersionUID = 1L;

  /**
   * Not derived from the buffer: it stays 0 until setContentLength is called, and
   * AnnexMinSizeValidator then rejects the file.
   */
  private long length;

  private String determinedMimeType;

  private String type;

  public AnnexFileData(final String fileName, final String mimeType, final OutputStream outputBuffer) {
    super(fileName, mimeType, outputBuffer);
  }

  public long getContentLength() {
    return length;
  }

  public void setContentLength(final long length) {
    this.length = length;
  }

  public String getDeterminedMimeType() {
    return determinedMimeType;
  }

  public void setDeterminedMimeType(final String determinedMimeType) {
    this.determinedMimeType = determinedMimeType;
  }

  /**
   * @return the category code of the annex
   */
  public String getType() {
    return type;
  }

  public void setType(final String type) {
    this.type = type;
  }

  public InputStream getInputStream() {
    return new ByteArrayInputStream(getContentAsBytes());
  }

  public byte[] getContentAsBytes() {
    // The buffer passed to the constructor must be a ByteArrayOutputStream, or this cast throws
    // ClassCastException. Each call returns a new copy of the bytes.
    return ((ByteArrayOutputStream) getOutputBuffer()).toByteArray();
  }
}
