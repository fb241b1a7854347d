/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.fk.impl.D.C;

import java.io.IOException;

import com.calbetra.fk.impl.D.H;

/**
 * Maps an uploaded file into a model's import data (implemented by the tax-statement adapter).
 */
public interface ImportMapping {

  /**
   * Reads the file into the import data; a later save copies from there into the model.
   *
   * @param data the uploaded file
   * @param model the case model
   * @param importData a fresh model for the import data
   * @throws IOException when the file cannot be read
   */
  void map(byte[] data, H model, H importData) throws IOException;
}
