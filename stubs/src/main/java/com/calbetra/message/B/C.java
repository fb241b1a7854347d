/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.message.B;

/**
 * A message: a text key and its parameters.
 */
public class C {

  private final String key;

  private final Object[] params;

  /**
   * @param key the text key
   * @param params the parameters of the text
   */
  public C(String key, Object... params) {
    this.key = key;
    this.params = params;
  }

  /** @return the text key */
  public String B() {
    return key;
  }

  /** @return the parameters of the text */
  public Object[] A() {
    return params;
  }
}
