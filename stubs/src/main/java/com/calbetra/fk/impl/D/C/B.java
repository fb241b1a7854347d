/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.fk.impl.D.C;

import java.io.IOException;

import com.calbetra.fk.impl.D.H;

/**
 * A model adapter: imports outside data into a model's import data.
 */
public interface B {

  /**
   * Runs the import of the loaded data.
   *
   * @throws IOException when the data cannot be read
   */
  void A() throws IOException;

  /** @return the import data */
  H D();
}
