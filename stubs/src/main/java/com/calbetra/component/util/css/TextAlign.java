/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.util.css;

/**
 * Values of the CSS property text-align.
 */
public enum TextAlign {

  RIGHT("right"),

  CENTER("center");

  private final String value;

  TextAlign(String value) {
    this.value = value;
  }

  /**
   * @return the value
   */
  public String getValue() {
    return value;
  }
}
