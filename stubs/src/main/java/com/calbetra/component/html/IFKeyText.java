/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.html;

import com.vaadin.flow.component.html.Span;

/**
 * The program's translation of a text key, as plain text.
 */
public class IFKeyText extends Span {

  private static final long serialVersionUID = 1L;

  /**
   * @param key the text key
   */
  public IFKeyText(String key) {
    setText(getTranslation(key));
  }
}
