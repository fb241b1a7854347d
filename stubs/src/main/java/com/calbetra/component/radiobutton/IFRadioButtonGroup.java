/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.radiobutton;

import java.util.Objects;

import com.calbetra.component.IFHasValueBinding;
import com.calbetra.component.IFValueBinding;
import com.vaadin.flow.component.radiobutton.RadioButtonGroup;

/**
 * A radio button group bound to the variable of its id (the element id too) in its value context:
 * it selects the option whose value the model holds and stores the value of the chosen option.
 * Options show the translations of their keys.
 *
 * @param <T> the type of the options' values
 */
@SuppressWarnings("rawtypes")
public class IFRadioButtonGroup<T> extends RadioButtonGroup<IFRadioButton> implements IFHasValueBinding {

  private static final long serialVersionUID = 1L;

  private final IFValueBinding<IFRadioButton> binding;

  /**
   * @param id the model id
   * @param showLabel false when a label component stands beside the group
   */
  public IFRadioButtonGroup(String id, boolean showLabel) {
    setId(id);
    setItemLabelGenerator(item -> getTranslation(item.getTextKey()));
    binding = new IFValueBinding<>(this, id, showLabel ? this::setLabel : null, this::toItem,
        item -> item == null ? null : item.getValue(), null);
  }

  private IFRadioButton toItem(Object value) {
    return value == null ? null : getListDataView().getItems().filter(item -> same(item.getValue(), value))
        .findFirst().orElse(null);
  }

  private static boolean same(Object a, Object b) {
    return a instanceof Number && b instanceof Number ? ((Number) a).longValue() == ((Number) b).longValue()
        : Objects.equals(a, b);
  }

  @Override
  public IFValueBinding<IFRadioButton> binding() {
    return binding;
  }
}
