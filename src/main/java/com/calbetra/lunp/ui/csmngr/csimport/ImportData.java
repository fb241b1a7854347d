/*
 * Extends Vaadin's FileData with the temporary file behind the upload stream, so validators and
 * importers can read the content again from disk through getInputStream or getPath. The content
 * length and the storage location are unknown at construction and stay 0 and null until their
 * setters run. ImportMaxSizeValidator, ImportMinSizeValidator and ImportUniqueFileValidator read
 * them.
 */
package com.calbetra.lunp.ui.csmngr.csimport;

import com.vaadin.flow.component.upload.receivers.FileData;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * An uploaded case file, kept in a temporary file, with its content length and the storage folder
 * it is to be imported into.
 */
public final class ImportData extends FileData {

  private static final long serialVersionUID = 1L;

  private final Path path;

  /**
   * Stays 0 until setContentLength is called, so the size validators see 0 for a file whose length
   * was never set.
   */
  private long length;

  private String location;

  /**
   * @param fileName the name of the file
   * @param mimeType the mime type given by the browser
   * @param outputBuffer the stream into which the file is written
   * @param path the temporary file behind the stream
   */
  public ImportData(String fileName, String mimeType, OutputStream outputBuffer, Path path) {
    super(fileName, mimeType, outputBuffer);
    this.path = path;
  }

  /**
   * @return the temporary file holding the upload
   */
  public Path getPath() {
    return path;
  }

  /**
   * @return a new stream on the uploaded content; the caller closes it
   * @throws IOException if the file cannot be read
   */
  public InputStream getInputStream() throws IOException {
    return Files.newInputStream(path);
  }

  public long getContentLength() {
    return length;
  }

  public void setContentLength(long length) {
    this.length = length;
  }

  /**
   * @return the storage folder of the user's cases
   */
  public String getLocation() {
    return location;
  }

  public void setLocation(String location) {
    this.location = location;
  }
}
