/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.checkbox;

import com.calbetra.component.IFComponentUtil;
import com.calbetra.component.IFHasEntity;
import com.calbetra.component.IFHasValueContext;
import com.calbetra.component.IFValueBinding;
import com.vaadin.flow.component.ComponentUtil;
import com.vaadin.flow.component.checkbox.Checkbox;

/**
 * A checkbox bound to the yes/no variable of its id (the element id too) in its value context.
 */
public class IFEntityCheckbox extends Checkbox implements IFHasValueContext, IFHasEntity {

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

  /**
   * @param modelBound false when a Binder fills the checkbox instead of the model
   */
  public void setModelBound(boolean modelBound) {
    binding.setModelBound(modelBound);
  }

  @Override
  public String getModelId() {
    return binding.getId();
  }

  @Override
  public void setValueContext(String valueContext) {
    ComponentUtil.setData(this, IFComponentUtil.VALUE_CONTEXT, valueContext);
  }

  @Override
  public String getValueContext() {
    return IFComponentUtil.resolveValueContext(this);
  }

  @Override
  public void reconnect() {
    binding.refresh(true);
  }
}
