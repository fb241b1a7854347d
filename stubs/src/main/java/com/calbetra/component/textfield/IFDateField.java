/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.textfield;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;

/**
 * A text field bound to a date variable, kept as text dd.MM.yyyy.
 *
 * @param <T> the row bean type of a table editor the field is used in (not otherwise used)
 */
public class IFDateField<T> extends IFTextField<T> {

  private static final long serialVersionUID = 1L;

  /** Reads d.M.yyyy and dd.MM.yyyy. */
  static final DateTimeFormatter INPUT = DateTimeFormatter.ofPattern("d.M.uuuu").withResolverStyle(ResolverStyle.STRICT);

  /** The model's date text. */
  static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.uuuu");

  /**
   * @param id the model id; the field shows its label
   */
  public IFDateField(String id) {
    super(id);
  }

  @Override
  protected Object toValue(String text) {
    return text == null || text.isBlank() ? null : LocalDate.parse(text.trim(), INPUT).format(DATE);
  }

  @Override
  protected String invalidKey() {
    return "field.invalid.date";
  }
}
