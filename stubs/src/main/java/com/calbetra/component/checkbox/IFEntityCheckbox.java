/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.checkbox;

import com.calbetra.component.IFHasValueBinding;
import com.calbetra.component.IFValueBinding;
import com.vaadin.flow.component.checkbox.Checkbox;

/**
 * A checkbox bound to the yes/no variable of its id (the element id too) in its value context.
 */
public class IFEntityCheckbox extends Checkbox implements IFHasValueBinding {

  private static final long serialVersionUID = 1L;

  private final IFValueBinding<Boolean> binding;

  /**
   * @param id the model id
   */
  public IFEntityCheckbox(String id) {
    setId(id);
    binding = new IFValueBinding<>(this, id, this::setLabel, value -> Boolean.TRUE.equals(value), value -> value,
        null);
  }

  @Override
  public IFValueBinding<Boolean> binding() {
    return binding;
  }
}
