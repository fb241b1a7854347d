/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.model.action;

/**
 * A failure of an action, with the key of its message.
 */
public class D extends RuntimeException {

  private static final long serialVersionUID = 1L;

  /** @return the key of the message text */
  public String A() {
    return getMessage();
  }
}
