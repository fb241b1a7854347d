/*
 * Small working replacement of the maker's tax-year module (not available), written from its
 * callers: the e-submission client.
 */
package com.calbetra.lunp2021.A;

/**
 * The elements sent besides the declaration: the annexes.
 */
public class J {

  private final K annexes;

  public J(K annexes) {
    this.annexes = annexes;
  }

  public K getAnnexes() {
    return annexes;
  }
}
