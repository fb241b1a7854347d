/*
 * Small working replacement of the maker's services library (not available), written from its
 * callers.
 */
package com.calbetra.services;

/**
 * A failure of the case store; its message is shown to the user.
 */
public class P extends Exception {

  private static final long serialVersionUID = 1L;

  public P(String message) {
    super(message);
  }

  public P(String message, Throwable cause) {
    super(message, cause);
  }
}
