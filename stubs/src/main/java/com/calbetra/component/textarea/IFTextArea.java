/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.textarea;

import com.calbetra.component.IFHasValueBinding;
import com.calbetra.component.IFValueBinding;
import com.vaadin.flow.component.textfield.TextArea;

/**
 * A text area bound to the text variable of its id (the element id too) in its value context.
 */
public class IFTextArea extends TextArea implements IFHasValueBinding {

  private static final long serialVersionUID = 1L;

  private final IFValueBinding<String> binding;

  /**
   * @param id the model id
   */
  public IFTextArea(String id) {
    setId(id);
    binding = new IFValueBinding<>(this, id, this::setLabel, value -> value == null ? "" : value.toString(),
        text -> text.isEmpty() ? null : text, null);
  }

  @Override
  public IFValueBinding<String> binding() {
    return binding;
  }
}
