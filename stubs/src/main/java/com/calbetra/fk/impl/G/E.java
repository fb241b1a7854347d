/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.fk.impl.G;

/**
 * The import sources.
 */
public enum E {

  /** The case file of the previous tax year. */
  LOCAL_PREVIOUS_YEAR("localPreviousYear");

  private final String configId;

  E(String configId) {
    this.configId = configId;
  }

  /** @return the id of this source's import configuration */
  public String A() {
    return configId;
  }
}
