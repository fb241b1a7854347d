/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.radiobutton;

/**
 * A text option whose text is the translation of its key.
 */
public class IFKeyRadioButtonString extends IFRadioButton<String> {

  private static final long serialVersionUID = 1L;

  /**
   * @param value the value
   * @param textKey the key of the text shown
   */
  public IFKeyRadioButtonString(String value, String textKey) {
    super(value, textKey);
  }
}
