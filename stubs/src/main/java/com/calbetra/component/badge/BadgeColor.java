/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.badge;

/**
 * Colors of a Lumo badge (theme names).
 */
public enum BadgeColor {

  NORMAL_PRIMARY("primary"),

  ERROR_PRIMARY("error primary");

  private final String value;

  BadgeColor(String value) {
    this.value = value;
  }

  /**
   * @return the value
   */
  public String getValue() {
    return value;
  }
}
