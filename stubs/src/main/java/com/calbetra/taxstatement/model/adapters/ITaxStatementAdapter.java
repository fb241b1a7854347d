/*
 * Small working replacement of the maker's tax-statement library (not available), written from its
 * callers.
 */
package com.calbetra.taxstatement.model.adapters;

import java.util.Locale;

import com.calbetra.Q.N;
import com.calbetra.fk.impl.D.C.ImportMapping;
import com.calbetra.model.action.F;

/**
 * Imports an e-tax statement: {@link ImportMapping#map} reads the file into the import data, and
 * {@link #B} copies what was read into the case model.
 */
public interface ITaxStatementAdapter extends ImportMapping {

  /**
   * Copies the statement read last from its import data into the case model.
   *
   * @param importKey the key of the import data's value base (unused)
   * @param unused not used
   * @param locale the locale of the messages
   * @return success, and the messages when the statement is refused
   */
  F B(N importKey, Object unused, Locale locale);
}
