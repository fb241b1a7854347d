/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component;

import com.vaadin.flow.component.html.Span;

/**
 * A read-only display of the value of a model variable in its value context, kept up to date.
 */
public abstract class IFValueText extends Span implements IFHasBinding {

  private static final long serialVersionUID = 1L;

  private final IFBinding binding;

  /**
   * @param id the model id
   */
  protected IFValueText(String id) {
    setId(id);
    binding = new IFBinding(this, id, full -> show());
  }

  /**
   * @param value the model value, null when undefined
   * @return the text to show
   */
  protected abstract String text(Object value);

  private void show() {
    setText(text(IFBinding.model().getValue(binding.scope(), binding.getId())));
  }

  @Override
  public IFBinding binding() {
    return binding;
  }
}
