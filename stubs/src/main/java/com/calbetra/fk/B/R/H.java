/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.fk.B.R;

/**
 * The context of a row or entity: the scope its values live in.
 */
public interface H {

  /** @return the scope ("" = GLOBAL) */
  String getScope();
}
