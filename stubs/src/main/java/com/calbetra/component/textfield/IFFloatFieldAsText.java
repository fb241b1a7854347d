/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.textfield;

import com.calbetra.component.IFValueText;

/**
 * A read-only display of the variable of its id, as a decimal field would show it.
 */
public class IFFloatFieldAsText extends IFValueText {

  private static final long serialVersionUID = 1L;

  /**
   * @param id the model id
   */
  public IFFloatFieldAsText(String id) {
    super(id);
  }

  @Override
  protected String text(Object value) {
    return IFFloatField.text(value);
  }
}
