/*
 * Small working replacement of the maker's tax-year module (not available), written from its
 * callers: the e-submission client.
 */
package com.calbetra.lunp2021.A;

/**
 * The submission could not be made on this side (building the declaration failed).
 */
public class G extends Exception {

  private static final long serialVersionUID = 1L;

  public G(String message, Throwable cause) {
    super(message, cause);
  }
}
