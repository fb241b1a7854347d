/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.combobox;

import java.io.Serializable;
import java.util.Objects;

/**
 * An item of a combo box: a code of the model's code list and its text. Items are equal when their
 * codes are.
 *
 * @param <T> the type of the code
 */
public class IFComboBoxItem<T> implements Serializable {

  private static final long serialVersionUID = 1L;

  private final T value;

  private final String text;

  /**
   * @param value the code
   * @param text the text shown
   */
  public IFComboBoxItem(T value, String text) {
    this.value = value;
    this.text = text;
  }

  /**
   * @return the code
   */
  public T getValue() {
    return value;
  }

  /**
   * @return the text shown
   */
  public String getText() {
    return text;
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof IFComboBoxItem && Objects.equals(value, ((IFComboBoxItem<?>) obj).value);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(value);
  }

  @Override
  public String toString() {
    return text;
  }
}
