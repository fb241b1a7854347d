/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.fk.impl.D.C;

import com.calbetra.fk.impl.D.H;

/**
 * Makes model adapters.
 */
public final class C {

  private C() {
  }

  /**
   * @param model the case model
   * @param mapping the mapping of the uploaded data
   * @return an adapter that imports a byte array through the mapping
   */
  public static B A(H model, ImportMapping mapping) {
    return new com.calbetra.fk.impl.D.B.A(model, mapping);
  }
}
