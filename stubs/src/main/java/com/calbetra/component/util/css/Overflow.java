/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.util.css;

/**
 * Values of the CSS property overflow.
 */
public enum Overflow {

  AUTO("auto");

  private final String value;

  Overflow(String value) {
    this.value = value;
  }

  /**
   * @return the value
   */
  public String getValue() {
    return value;
  }
}
