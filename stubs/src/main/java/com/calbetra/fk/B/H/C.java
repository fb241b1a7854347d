/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.fk.B.H;

/**
 * A rule or calculation of the model failed. This model has no tax rules, so nothing throws it.
 */
public class C extends RuntimeException {

  private static final long serialVersionUID = 1L;
}
