/*
 * Extends the flex layout with setters that turn Size values into inline styles: each Size names
 * the CSS properties it covers and the value to write into them.
 */
package com.calbetra.lunp.ui.layout.components;

import com.calbetra.component.util.css.Overflow;
import com.calbetra.lunp.ui.layout.size.Size;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.orderedlayout.FlexLayout;

/**
 * A flex layout with margin, padding and overflow given in the theme's sizes.
 */
public class FlexBoxLayout extends FlexLayout {

  private static final long serialVersionUID = 1L;

  private static final String[] PADDINGS = {"padding-left", "padding-right", "padding-top", "padding-bottom"};

  public FlexBoxLayout(Component... components) {
    super(components);
  }

  /**
   * Sets the margins of the given sizes.
   */
  public void setMargin(Size... sizes) {
    // Margins accumulate: each size writes only its own properties, so margins set earlier on
    // other sides stay, and on a shared side the later size wins.
    for (Size size : sizes) {
      for (String attribute : size.getMarginAttributes()) {
        getStyle().set(attribute, size.getVariable());
      }
    }
  }

  /**
   * Sets the paddings of the given sizes.
   */
  public void setPadding(Size... sizes) {
    // Unlike margins, padding is cleared first, so the call replaces all four sides; e.g.
    // setPadding(Vertical.M) leaves left and right unpadded.
    removePadding();
    for (Size size : sizes) {
      for (String attribute : size.getPaddingAttributes()) {
        getStyle().set(attribute, size.getVariable());
      }
    }
  }

  /**
   * Removes every padding set before.
   */
  public void removePadding() {
    for (String attribute : PADDINGS) {
      getStyle().remove(attribute);
    }
  }

  public void setOverflow(Overflow overflow) {
    getStyle().set("overflow", overflow.getValue());
  }
}
