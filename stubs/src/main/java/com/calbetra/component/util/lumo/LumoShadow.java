/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.util.lumo;

/**
 * Lumo box shadows.
 */
public enum LumoShadow {

  S("var(--lumo-box-shadow-s)");

  private final String value;

  LumoShadow(String value) {
    this.value = value;
  }

  /**
   * @return the value
   */
  public String getValue() {
    return value;
  }
}
