/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.util.css;

/**
 * Values of the CSS property font-weight.
 */
public enum FontWeight {

  BOLD("bold"),

  _600("600");

  private final String value;

  FontWeight(String value) {
    this.value = value;
  }

  /**
   * @return the value
   */
  public String getValue() {
    return value;
  }
}
