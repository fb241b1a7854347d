/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.model;

/**
 * A failure of the value base, with the key of its message.
 */
public class E extends RuntimeException {

  private static final long serialVersionUID = 1L;

  /** @return the key of the message text */
  public String F() {
    return getMessage();
  }
}
