/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.dialog;

/**
 * Theme variants for the width of confirm dialogs.
 */
public enum IFConfirmDialogVariant {
  WIDTH_SMALL("width-small"), WIDTH_MEDIUM("width-medium"), WIDTH_LARGE("width-large");

  private final String variantName;

  IFConfirmDialogVariant(String variantName) {
    this.variantName = variantName;
  }

  /** @return the theme name */
  public String getVariantName() {
    return variantName;
  }
}
