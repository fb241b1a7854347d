/*
 * Covers the left and right sides together: a margin or padding of this size writes the same
 * value, auto or a responsive Lumo spacing variable, to both properties.
 */
package com.calbetra.lunp.ui.layout.size;

/**
 * Left and right spacing.
 */
public enum Horizontal implements Size {

  AUTO("auto"),
  RESPONSIVE_M("var(--lumo-space-r-m)");

  private final String variable;

  Horizontal(String variable) {
    this.variable = variable;
  }

  @Override
  public String[] getMarginAttributes() {
    return new String[] {"margin-left", "margin-right"};
  }

  @Override
  public String[] getPaddingAttributes() {
    return new String[] {"padding-left", "padding-right"};
  }

  @Override
  public String getVariable() {
    return variable;
  }
}
