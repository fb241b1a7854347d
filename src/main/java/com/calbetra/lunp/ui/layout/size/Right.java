/*
 * Covers only the right side, so applying it sets margin-right or padding-right and leaves the
 * other sides as they are.
 */
package com.calbetra.lunp.ui.layout.size;

/**
 * Right spacing.
 */
public enum Right implements Size {

  M("var(--lumo-space-m)");

  private final String variable;

  Right(String variable) {
    this.variable = variable;
  }

  @Override
  public String[] getMarginAttributes() {
    return new String[] {"margin-right"};
  }

  @Override
  public String[] getPaddingAttributes() {
    return new String[] {"padding-right"};
  }

  @Override
  public String getVariable() {
    return variable;
  }
}
