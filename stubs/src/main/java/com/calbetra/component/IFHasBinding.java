/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component;

import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentUtil;

/**
 * A component bound to a model id through its {@link IFBinding}: model id, value context and
 * re-reading come from the binding.
 */
public interface IFHasBinding extends IFHasValueContext, IFHasEntity {

  /**
   * @return the binding of the component to its model id
   */
  IFBinding binding();

  @Override
  default String getModelId() {
    return binding().getId();
  }

  @Override
  default void setValueContext(String valueContext) {
    ComponentUtil.setData((Component) this, IFComponentUtil.VALUE_CONTEXT, valueContext);
  }

  @Override
  default String getValueContext() {
    return binding().scope();
  }

  @Override
  default void reconnect() {
    binding().refresh(true);
  }
}
