/*
 * Small working replacement of the maker's tax-year module (not available), written from its
 * callers: the e-submission client.
 */
package com.calbetra.lunp2021.A;

import java.util.List;

/**
 * The annexes of a submission.
 */
public class K {

  private final List<F> annexes;

  public K(List<F> annexes) {
    this.annexes = annexes;
  }

  public List<F> getAnnexes() {
    return annexes;
  }
}
