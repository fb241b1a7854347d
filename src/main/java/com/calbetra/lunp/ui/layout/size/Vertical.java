/*
 * Covers top and bottom together with one of two Lumo spacing variables; e.g. Vertical.L as a
 * margin sets margin-top and margin-bottom to the same value.
 */
package com.calbetra.lunp.ui.layout.size;

/**
 * Top and bottom spacing.
 */
public enum Vertical implements Size {

  M("var(--lumo-space-m)"),
  L("var(--lumo-space-l)");

  private final String variable;

  Vertical(String variable) {
    this.variable = variable;
  }

  @Override
  public String[] getMarginAttributes() {
    return new String[] {"margin-top", "margin-bottom"};
  }

  @Override
  public String[] getPaddingAttributes() {
    return new String[] {"padding-top", "padding-bottom"};
  }

  @Override
  public String getVariable() {
    return variable;
  }
}
