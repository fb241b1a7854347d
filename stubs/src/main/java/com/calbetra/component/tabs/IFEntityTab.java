/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.tabs;

import com.calbetra.component.html.IFEntityLabel;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.tabs.Tab;

/**
 * A tab holding the content of a model element of the given id, with that element's label in
 * front of it when asked for. It takes no element id, so that the error link finds the field of
 * the same id inside it.
 */
public class IFEntityTab extends Tab {

  private static final long serialVersionUID = 1L;

  /**
   * @param id the model id
   * @param showLabel true to show the element's label before the content
   * @param content the content
   */
  public IFEntityTab(String id, boolean showLabel, Component... content) {
    if (showLabel) {
      add(new IFEntityLabel(id));
    }
    add(content);
  }
}
