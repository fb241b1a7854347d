/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.fk.B.C;

/**
 * The type of an alert: QUESTION and WARNING ask (OK and Cancel), the others inform (OK).
 */
public enum B {
  ERROR, INFO, QUESTION, WARNING
}
