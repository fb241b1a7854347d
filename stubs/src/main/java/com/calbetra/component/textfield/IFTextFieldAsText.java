/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.textfield;

import com.calbetra.component.IFValueText;

/**
 * A read-only display of the variable of its id, as a text field would show it.
 */
public class IFTextFieldAsText extends IFValueText {

  private static final long serialVersionUID = 1L;

  /**
   * @param id the model id
   */
  public IFTextFieldAsText(String id) {
    super(id);
  }

  @Override
  protected String text(Object value) {
    return value == null ? "" : value.toString();
  }
}
