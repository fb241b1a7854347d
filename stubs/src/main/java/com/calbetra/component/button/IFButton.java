/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.button;

import com.vaadin.flow.component.button.Button;

/**
 * A button with a given (already translated) caption.
 */
public class IFButton extends Button {

  private static final long serialVersionUID = 1L;

  /**
   * @param text the caption
   */
  public IFButton(String text) {
    super(text);
  }
}
