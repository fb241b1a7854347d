/*
 * Small working replacement of the maker's tax-year module (not available), written from its
 * callers: the e-submission client.
 */
package com.calbetra.lunp2021.A;

/**
 * The answer of a submission: the receipt.
 */
public class E {

  private final byte[] receipt;

  public E(byte[] receipt) {
    this.receipt = receipt;
  }

  /**
   * @return the receipt (a PDF)
   */
  public byte[] A() {
    return receipt;
  }
}
