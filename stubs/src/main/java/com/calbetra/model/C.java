/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.model;

import com.calbetra.Q.N;
import com.calbetra.fk.impl.D.H;

/**
 * The value base of a case model.
 */
public class C {

  private final H model;

  /**
   * @param model the model whose values this is
   */
  public C(H model) {
    this.model = model;
  }

  /** @return the model whose values this is */
  public H getModel() {
    return model;
  }

  /**
   * Recalculates the computed values. This model has no tax rules, so nothing is computed.
   *
   * @param key the key of the value base
   */
  public void recalculateValueBase(N key) {
    // no tax rules: computed values stay empty
  }
}
