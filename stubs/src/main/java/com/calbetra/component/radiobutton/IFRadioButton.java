/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.radiobutton;

import java.io.Serializable;
import java.util.Objects;

/**
 * An option of a radio button group: the value it stands for and the key of its text. Options are
 * equal when their values are.
 *
 * @param <V> the type of the value
 */
public abstract class IFRadioButton<V> implements Serializable {

  private static final long serialVersionUID = 1L;

  private final V value;

  private final String textKey;

  /**
   * @param value the value
   * @param textKey the key of the text shown
   */
  protected IFRadioButton(V value, String textKey) {
    this.value = value;
    this.textKey = textKey;
  }

  /**
   * @return the value
   */
  public V getValue() {
    return value;
  }

  /**
   * @return the key of the text shown
   */
  public String getTextKey() {
    return textKey;
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof IFRadioButton && Objects.equals(value, ((IFRadioButton<?>) obj).value);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(value);
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }
}
