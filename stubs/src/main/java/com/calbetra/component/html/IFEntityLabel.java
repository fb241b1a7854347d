/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.html;

import com.calbetra.component.IFBinding;
import com.vaadin.flow.component.html.Span;

/**
 * The label of the model variable of its id, as plain text. It takes no element id, so that the error link finds the field of the same id.
 */
public class IFEntityLabel extends Span {

  private static final long serialVersionUID = 1L;

  private final String modelId;

  /**
   * @param id the model id
   */
  public IFEntityLabel(String id) {
    modelId = id;
    addAttachListener(e -> setText(IFBinding.model().getLabel(modelId)));
  }
}
