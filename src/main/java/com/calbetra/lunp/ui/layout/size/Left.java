/*
 * Covers only the left side, so applying it sets margin-left or padding-left and leaves the other
 * sides as they are.
 */
package com.calbetra.lunp.ui.layout.size;

/**
 * Left spacing.
 */
public enum Left implements Size {

  M("var(--lumo-space-m)");

  private final String variable;

  Left(String variable) {
    this.variable = variable;
  }

  @Override
  public String[] getMarginAttributes() {
    return new String[] {"margin-left"};
  }

  @Override
  public String[] getPaddingAttributes() {
    return new String[] {"padding-left"};
  }

  @Override
  public String getVariable() {
    return variable;
  }
}
