package com.calbetra.lunp.ui.layout.size;

/**
 * A spacing size of the Lumo theme, applied as margin or padding by
 * {@link com.calbetra.lunp.ui.layout.components.FlexBoxLayout}.
 */
public interface Size {

  /**
   * The CSS properties set for a margin of this size.
   */
  String[] getMarginAttributes();

  /**
   * The CSS properties set for a padding of this size.
   */
  String[] getPaddingAttributes();

  /**
   * The CSS value (a Lumo variable).
   */
  String getVariable();
}
