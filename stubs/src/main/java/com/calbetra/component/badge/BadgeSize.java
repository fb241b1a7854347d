/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.badge;

/**
 * Sizes of a Lumo badge (theme names).
 */
public enum BadgeSize {

  S("small");

  private final String value;

  BadgeSize(String value) {
    this.value = value;
  }

  /**
   * @return the value
   */
  public String getValue() {
    return value;
  }
}
