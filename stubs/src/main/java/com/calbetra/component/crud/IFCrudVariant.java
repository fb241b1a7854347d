/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.crud;

/**
 * Theme variants for the width of a crud's editor.
 */
public enum IFCrudVariant {
  WIDTH_LARGE("width-large"), WIDTH_EXTRA_LARGE("width-extra-large");

  private final String variantName;

  IFCrudVariant(String variantName) {
    this.variantName = variantName;
  }

  /** @return the theme name */
  public String getVariantName() {
    return variantName;
  }
}
