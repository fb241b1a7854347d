/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.html;

import com.calbetra.component.IFBinding;
import com.vaadin.flow.component.html.Span;

/**
 * The label of the model variable of its id, which may carry HTML markup. It takes no element id, so that the error link finds the field of the same id.
 */
public class IFHtmlEntityLabel extends Span {

  private static final long serialVersionUID = 1L;

  private final String modelId;

  /**
   * @param id the model id
   */
  public IFHtmlEntityLabel(String id) {
    modelId = id;
    addAttachListener(e -> getElement().setProperty("innerHTML", IFBinding.model().getLabel(modelId)));
  }
}
