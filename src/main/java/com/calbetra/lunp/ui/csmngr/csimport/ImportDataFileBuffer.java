/*
 * Serves as the Upload receiver. Each receiveUpload creates a fresh temporary file, opens a stream
 * on it for the upload to write into, and records both as the current ImportData. clean closes
 * that stream, deletes the file and resets the state; the new-case form calls it after every
 * success or failure, so temporary files do not pile up.
 */
package com.calbetra.lunp.ui.csmngr.csimport;

import com.calbetra.services.B.A;
import com.vaadin.flow.component.upload.Receiver;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Level;

/**
 * Saves a single uploaded case file to a temporary file; clean() deletes it.
 */
public final class ImportDataFileBuffer implements Receiver, A {

  private static final long serialVersionUID = 1L;

  /**
   * Only the latest upload; null before the first upload and after clean.
   */
  private ImportData fileData;

  @Override
  public OutputStream receiveUpload(final String fileName, final String mimeType) {
    try {
      // Each upload gets its own temporary file with this prefix and suffix in the default
      // temporary folder.
      Path path = Files.createTempFile("lunp-import-", ".tmp");
      OutputStream outputStream = Files.newOutputStream(path);
      fileData = new ImportData(fileName, mimeType, outputStream, path);
      return outputStream;
    } catch (IOException ex) {
      // receiveUpload cannot throw a checked exception, so a failure to create or open the file
      // leaves as an UncheckedIOException.
      throw new UncheckedIOException(ex);
    }
  }

  /**
   * @return the received case file, or null
   */
  public ImportData getFileData() {
    return fileData;
  }

  /**
   * Closes the upload stream, deletes the temporary file and forgets the upload.
   */
  public void clean() {
    if (fileData != null) {
      try {
        // The stream is closed before the file is deleted; an IOException from either step is only
        // logged.
        fileData.getOutputBuffer().close();
        Files.deleteIfExists(fileData.getPath());
      } catch (IOException ex) {
        getLogger().log(Level.WARNING, String.format("%s#clean: error cleaning the import upload", getClass().getSimpleName()), ex);
      } finally {
        // Cleared in finally, so even a failed close or delete leaves the buffer empty, and a
        // second clean does nothing.
        fileData = null;
      }
    }
  }
}
