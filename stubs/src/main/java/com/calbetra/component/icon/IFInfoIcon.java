/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.icon;

import com.vaadin.flow.component.icon.Icon;
import com.vaadin.flow.component.icon.VaadinIcon;

/**
 * An info icon that shows the program's translation of a text key as its tooltip.
 */
public class IFInfoIcon extends Icon {

  private static final long serialVersionUID = 1L;

  /**
   * @param key the text key of the tooltip
   */
  public IFInfoIcon(String key) {
    super(VaadinIcon.INFO_CIRCLE);
    getElement().setAttribute("title", getTranslation(key));
  }
}
