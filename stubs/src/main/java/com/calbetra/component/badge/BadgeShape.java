/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.badge;

/**
 * Shapes of a Lumo badge (theme names).
 */
public enum BadgeShape {

  NORMAL("");

  private final String value;

  BadgeShape(String value) {
    this.value = value;
  }

  /**
   * @return the value
   */
  public String getValue() {
    return value;
  }
}
