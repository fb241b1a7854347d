/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.button;

import com.calbetra.component.IFBinding;
import com.calbetra.component.IFComponentUtil;
import com.calbetra.component.IFHasEntity;
import com.calbetra.component.IFHasValueContext;
import com.vaadin.flow.component.ClickEvent;
import com.vaadin.flow.component.ComponentEventListener;
import com.vaadin.flow.component.ComponentUtil;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.server.Command;
import com.vaadin.flow.shared.Registration;

/**
 * A button whose caption is the label of the model element of its id, acting in its value context
 * (e.g. the row being edited).
 */
public class IFEntityButton extends Button implements IFHasValueContext, IFHasEntity {

  private static final long serialVersionUID = 1L;

  private final String modelId;

  /**
   * @param id the model id
   */
  public IFEntityButton(String id) {
    modelId = id;
    addAttachListener(e -> setText(IFBinding.model().getLabel(modelId)));
  }

  /**
   * @param id the model id
   * @param listener called on click
   */
  public IFEntityButton(String id, ComponentEventListener<ClickEvent<Button>> listener) {
    this(id);
    addClickListener(listener);
  }

  /**
   * Adds a click listener; the event's source is this button.
   *
   * @param listener the listener
   * @return the registration
   */
  @Override
  @SuppressWarnings({ "rawtypes", "unchecked" })
  public Registration addClickListener(ComponentEventListener listener) {
    return super.addClickListener(listener);
  }

  /**
   * @param action run on each click; a value context that it sets on the UI (e.g. for a dialog it
   *     opens) holds only while it runs, so that the UI's (e.g. the row being edited) stays
   */
  public void setAction(Command action) {
    addClickListener(e -> {
      UI ui = UI.getCurrent();
      Object before = ComponentUtil.getData(ui, IFComponentUtil.VALUE_CONTEXT);
      try {
        action.execute();
      } finally {
        IFComponentUtil.setValueContextOnCurrentUI(ui, (String) before);
      }
    });
  }

  @Override
  public String getModelId() {
    return modelId;
  }

  @Override
  public void setValueContext(String valueContext) {
    ComponentUtil.setData(this, IFComponentUtil.VALUE_CONTEXT, valueContext);
  }

  @Override
  public String getValueContext() {
    return IFComponentUtil.resolveValueContext(this);
  }
}
