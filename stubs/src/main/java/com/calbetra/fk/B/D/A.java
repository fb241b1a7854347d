/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.fk.B.D;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A case model: one tax case.
 */
public interface A extends C {

  /**
   * Writes the case as JSON.
   *
   * @param out where to write
   * @throws IOException when writing fails
   */
  void A(OutputStream out) throws IOException;

  /** @return the services of the model (import) */
  com.calbetra.fk.impl.G.ModelServices L();
}
