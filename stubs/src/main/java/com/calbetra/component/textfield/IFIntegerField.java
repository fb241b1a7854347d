/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.textfield;

/**
 * A text field bound to a whole-number variable (Long).
 *
 * @param <T> the row bean type of a table editor the field is used in (not otherwise used)
 */
public class IFIntegerField<T> extends IFTextField<T> {

  private static final long serialVersionUID = 1L;

  /**
   * @param id the model id; the field shows its label
   */
  public IFIntegerField(String id) {
    super(id);
  }

  /**
   * @param id the model id
   * @param showLabel false when a label component stands beside the field
   */
  public IFIntegerField(String id, boolean showLabel) {
    super(id, showLabel);
  }

  static String text(Object value) {
    return value instanceof Number ? String.valueOf(((Number) value).longValue())
        : value == null ? "" : value.toString();
  }

  @Override
  protected String toText(Object value) {
    return text(value);
  }

  @Override
  protected Object toValue(String text) {
    return text == null || text.isBlank() ? null : Long.valueOf(text.trim());
  }

  @Override
  protected String invalidKey() {
    return "field.invalid.integer";
  }
}
