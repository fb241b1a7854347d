/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.textfield;

import com.calbetra.component.IFHasValueBinding;
import com.calbetra.component.IFValueBinding;
import com.vaadin.flow.component.textfield.TextField;

/**
 * A text field bound to the text variable of its id (the element id too) in its value context.
 *
 * @param <T> the row bean type of a table editor the field is used in (not otherwise used)
 */
public class IFTextField<T> extends TextField implements IFHasValueBinding {

  private static final long serialVersionUID = 1L;

  private final IFValueBinding<String> binding;

  /**
   * @param id the model id; the field shows its label
   */
  public IFTextField(String id) {
    this(id, true);
  }

  /**
   * @param id the model id
   * @param showLabel false when a label component stands beside the field
   */
  public IFTextField(String id, boolean showLabel) {
    setId(id);
    binding = new IFValueBinding<>(this, id, showLabel ? this::setLabel : null, this::toText, this::toValue,
        invalidKey());
  }

  /**
   * @param value the model value, null when undefined
   * @return the text to show
   */
  protected String toText(Object value) {
    return value == null ? "" : value.toString();
  }

  /**
   * @param text the entered text
   * @return the model value, null when empty
   * @throws RuntimeException when the text can't be read
   */
  protected Object toValue(String text) {
    return text == null || text.isEmpty() ? null : text;
  }

  /**
   * @return the text key of the message for text that can't be read
   */
  protected String invalidKey() {
    return null;
  }

  @Override
  public IFValueBinding<String> binding() {
    return binding;
  }
}
