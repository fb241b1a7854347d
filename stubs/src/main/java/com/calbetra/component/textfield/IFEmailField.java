/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.textfield;

import java.util.regex.Pattern;

/**
 * A text field bound to an e-mail address variable.
 */
public class IFEmailField extends IFTextField<Object> {

  private static final long serialVersionUID = 1L;

  private static final Pattern ADDRESS = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

  /**
   * @param id the model id; the field shows its label
   */
  public IFEmailField(String id) {
    super(id);
  }

  @Override
  protected Object toValue(String text) {
    if (text == null || text.isBlank()) {
      return null;
    }
    if (!ADDRESS.matcher(text.trim()).matches()) {
      throw new IllegalArgumentException(text);
    }
    return text.trim();
  }

  @Override
  protected String invalidKey() {
    return "field.invalid.email";
  }
}
