/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.button;

/**
 * Theme variants of the program's buttons (rules in the frontend theme).
 */
public enum IFButtonVariant {

  /** The button's content sits at its left edge. */
  CONTAINER_JUSTIFY_LEFT("container-justify-left");

  private final String variantName;

  IFButtonVariant(String variantName) {
    this.variantName = variantName;
  }

  /**
   * @return the theme name
   */
  public String getVariantName() {
    return variantName;
  }
}
