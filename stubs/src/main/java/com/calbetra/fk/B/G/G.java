/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.fk.B.G;

/**
 * The import file cannot be read.
 */
public class G extends Exception {

  private static final long serialVersionUID = 1L;

  private final boolean wrongPassword;

  /**
   * @param message what is wrong
   * @param wrongPassword true when the file could not be deciphered
   * @param cause the cause, may be null
   */
  public G(String message, boolean wrongPassword, Throwable cause) {
    super(message, cause);
    this.wrongPassword = wrongPassword;
  }

  /** @return true when the file could not be deciphered (wrong password) */
  public boolean A() {
    return wrongPassword;
  }
}
