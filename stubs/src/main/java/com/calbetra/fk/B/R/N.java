/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.fk.B.R;

/**
 * A variable node: one variable in one scope of a model.
 */
public interface N extends H {

  /**
   * Sets the value.
   *
   * @param value the value, null = undefined
   */
  void A(Object value);

  /** @return the items of the variable's code list */
  Object N();
}
