/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.util.css;

/**
 * Values of the CSS property float.
 */
public enum Float {

  RIGHT("right");

  private final String value;

  Float(String value) {
    this.value = value;
  }

  /**
   * @return the value
   */
  public String getValue() {
    return value;
  }
}
