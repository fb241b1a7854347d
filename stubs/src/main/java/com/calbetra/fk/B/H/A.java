/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.fk.B.H;

/**
 * The severity of a validation message.
 */
public enum A {
  ERROR, DIALOG_ERROR, WARNING
}
