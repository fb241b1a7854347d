/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.fk.B.R;

/**
 * A variable or its context cannot be resolved.
 */
public class E extends RuntimeException {

  private static final long serialVersionUID = 1L;

  /**
   * @param message what could not be resolved
   */
  public E(String message) {
    super(message);
  }
}
