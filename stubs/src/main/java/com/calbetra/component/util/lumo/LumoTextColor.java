/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.util.lumo;

/**
 * Lumo text colors.
 */
public enum LumoTextColor {

  ERROR("var(--lumo-error-text-color)"),

  SUCCESS("var(--lumo-success-text-color)");

  private final String value;

  LumoTextColor(String value) {
    this.value = value;
  }

  /**
   * @return the value
   */
  public String getValue() {
    return value;
  }
}
