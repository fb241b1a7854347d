/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.fk.B.H;

import java.util.List;

/**
 * The validation results of a case.
 */
public interface B {

  /**
   * @param filter unused (always null)
   * @return the group of all results
   */
  E A(Object filter);

  /**
   * @param filter unused (always null)
   * @param severity the severity
   * @return the group of the results with that severity, null when there is none
   */
  E A(Object filter, A severity);

  /**
   * @param severity the severity
   * @param results the results
   * @return how many of the results have that severity
   */
  int A(A severity, List<E> results);
}
