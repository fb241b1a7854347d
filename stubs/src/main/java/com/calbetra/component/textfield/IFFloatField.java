/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.textfield;

import java.math.BigDecimal;

/**
 * A text field bound to a decimal variable (BigDecimal); "." or "," separates the decimals.
 *
 * @param <T> the row bean type of a table editor the field is used in (not otherwise used)
 */
public class IFFloatField<T> extends IFTextField<T> {

  private static final long serialVersionUID = 1L;

  /**
   * @param id the model id; the field shows its label
   */
  public IFFloatField(String id) {
    super(id);
  }

  /**
   * @param id the model id
   * @param showLabel false when a label component stands beside the field
   */
  public IFFloatField(String id, boolean showLabel) {
    super(id, showLabel);
  }

  static String text(Object value) {
    return value instanceof Number ? new BigDecimal(value.toString()).toPlainString()
        : value == null ? "" : value.toString();
  }

  @Override
  protected String toText(Object value) {
    return text(value);
  }

  @Override
  protected Object toValue(String text) {
    return text == null || text.isBlank() ? null : new BigDecimal(text.trim().replace(',', '.'));
  }

  @Override
  protected String invalidKey() {
    return "field.invalid.decimal";
  }
}
