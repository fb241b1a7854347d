/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.textarea;

import com.calbetra.component.IFComponentUtil;
import com.calbetra.component.IFHasEntity;
import com.calbetra.component.IFHasValueContext;
import com.calbetra.component.IFValueBinding;
import com.vaadin.flow.component.ComponentUtil;
import com.vaadin.flow.component.textfield.TextArea;

/**
 * A text area bound to the text variable of its id (the element id too) in its value context.
 */
public class IFTextArea extends TextArea implements IFHasValueContext, IFHasEntity {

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

  /**
   * @param modelBound false when a Binder fills the area instead of the model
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
