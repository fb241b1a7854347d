/*
 * Small working replacement of the maker's services library (not available), written from its
 * callers.
 */
package com.calbetra.services;

/**
 * Storing the user or their preferences failed.
 */
public class C_2 extends Exception {

  private static final long serialVersionUID = 1L;

  public C_2(String message, Throwable cause) {
    super(message, cause);
  }
}
