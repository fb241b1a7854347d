/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.accordion;

/**
 * Theme variants of accordion panels.
 */
public enum IFAccordionPanelVariant {
  SUMMARY_COLOR_PRIMARY("summary-color-primary");

  private final String variantName;

  IFAccordionPanelVariant(String variantName) {
    this.variantName = variantName;
  }

  /** @return the theme name */
  public String getVariantName() {
    return variantName;
  }
}
