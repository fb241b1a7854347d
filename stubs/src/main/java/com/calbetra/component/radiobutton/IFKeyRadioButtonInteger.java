/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.radiobutton;

/**
 * A number option whose text is the translation of its key.
 */
public class IFKeyRadioButtonInteger extends IFRadioButton<Long> {

  private static final long serialVersionUID = 1L;

  /**
   * @param value the value
   * @param textKey the key of the text shown
   */
  public IFKeyRadioButtonInteger(Long value, String textKey) {
    super(value, textKey);
  }
}
