/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.button;

import com.vaadin.flow.component.button.Button;

/**
 * A button whose caption is the program's translation of a text key.
 */
public class IFKeyButton extends Button {

  private static final long serialVersionUID = 1L;

  /**
   * @param key the text key of the caption
   */
  public IFKeyButton(String key) {
    setText(getTranslation(key));
  }
}
