/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.util.lumo;

/**
 * Lumo font sizes.
 */
public enum LumoFontSize {

  XXS("var(--lumo-font-size-xxs)"),

  XS("var(--lumo-font-size-xs)"),

  S("var(--lumo-font-size-s)"),

  L("var(--lumo-font-size-l)");

  private final String value;

  LumoFontSize(String value) {
    this.value = value;
  }

  /**
   * @return the value
   */
  public String getValue() {
    return value;
  }
}
