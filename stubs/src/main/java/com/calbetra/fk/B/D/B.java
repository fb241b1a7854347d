/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.fk.B.D;

import java.util.Locale;

/**
 * The texts of a model.
 */
public interface B {

  /**
   * @param locale the locale
   * @param key the text key
   * @param params the parameters of the text
   * @return the text, the key when there is none
   */
  String A(Locale locale, String key, Object... params);

  /**
   * @param locale the locale
   * @param key the text key
   * @return the text, the key when there is none
   */
  String B(Locale locale, String key);
}
