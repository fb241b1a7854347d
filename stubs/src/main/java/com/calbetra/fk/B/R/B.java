/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.fk.B.R;

/**
 * One item of a code list.
 */
public interface B {

  /** @return the code */
  String A();

  /** @return true when the item is disabled */
  boolean B();

  /** @return the text of the code */
  String C();
}
