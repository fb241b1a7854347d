/*
 * Receives each uploaded file into an in-memory byte buffer keyed by file name. The upload calls
 * receiveUpload once per file; callers then read the AnnexFileData with getFileData and drop it
 * with clean.
 */
package com.calbetra.lunp.ui.annexes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import com.calbetra.services.B.A;
import com.vaadin.flow.component.upload.MultiFileReceiver;

/**
 * Keeps the files of one upload batch in memory, by file name, until they are cleaned.
 */
public class AnnexMultiFileMemoryBuffer implements MultiFileReceiver, A {

  private static final long serialVersionUID = 1L;

  private final Map<String, AnnexFileData> files = new HashMap<>();

  @Override
  public OutputStream receiveUpload(final String fileName, final String mimeType) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // A second file with the same name replaces the earlier entry.
    files.put(fileName, new AnnexFileData(fileName, mimeType, out));
    return out;
  }

  public AnnexFileData getFileData(final String fileName) {
    // Null for a name that was never received or was already cleaned.
    return files.get(fileName);
  }

  /**
   * Closes and forgets the file's buffer; never throws.
   */
  public void clean(final String fileName) {
    // The entry is removed before closing, so an unknown or repeated name does nothing.
    AnnexFileData data = files.remove(fileName);
    if (data != null) {
      try {
        data.getOutputBuffer().close();
      } catch (IOException e) {
        getLogger().log(Level.WARNING, "#clean: cannot close the buffer of " + fileName, e);
      }
    }
  }
}
