/*
 * Small working replacement of the maker's tax-year module (not available), written from its
 * callers: the e-submission client.
 */
package com.calbetra.lunp2021.A;

/**
 * The tax office refused a submission; {@link #A()} gives its error code
 * (INVALID_TAX_YEAR, INVALID_CREDENTIALS, MAX_SUBMISSION_COUNT, OTHER).
 */
public class C extends Exception {

  private static final long serialVersionUID = 1L;

  private final String code;

  public C(String code, String message) {
    super(message);
    this.code = code;
  }

  /**
   * @return the error code
   */
  public String A() {
    return code;
  }
}
