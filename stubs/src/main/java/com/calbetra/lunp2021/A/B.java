/*
 * Small working replacement of the maker's tax-year module (not available), written from its
 * callers: the e-submission client.
 */
package com.calbetra.lunp2021.A;

/**
 * The tax office's response to a submission.
 */
public class B {

  private final E answer;

  public B(E answer) {
    this.answer = answer;
  }

  /**
   * @return the answer ({@link E}) holding the receipt
   */
  public Object A() {
    return answer;
  }
}
