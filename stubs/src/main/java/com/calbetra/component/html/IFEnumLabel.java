/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.html;

import com.calbetra.component.IFBinding;
import com.vaadin.flow.component.html.Span;

/**
 * The text of a label-only model element of its id, e.g. a subtitle.
 */
public class IFEnumLabel extends Span {

  private static final long serialVersionUID = 1L;

  private final String modelId;

  /**
   * @param id the model id
   */
  public IFEnumLabel(String id) {
    modelId = id;
    addAttachListener(e -> setText(IFBinding.model().getLabel(modelId)));
  }
}
