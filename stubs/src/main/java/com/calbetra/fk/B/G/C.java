/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.fk.B.G;

/**
 * The import failed inside the model.
 */
public class C extends Exception {

  private static final long serialVersionUID = 1L;

  /**
   * @param message what failed
   */
  public C(String message) {
    super(message);
  }
}
