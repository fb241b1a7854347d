/*
 * Carries a route value from a view to MainLayout. MainLayout listens for this event on the UI and
 * opens the menu category whose sub-item has that id.
 */
package com.calbetra.lunp.ui;

import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentEvent;

/**
 * Asks the main layout to open the menu category of the given route.
 */
public class ExpandCategoryEvent extends ComponentEvent<Component> {

  private static final long serialVersionUID = 1L;

  /**
   * Compared by equals against the menu item ids in expandCategory, so it must be set.
   */
  private final String value;

  public ExpandCategoryEvent(Component source, boolean fromClient, String value) {
    super(source, fromClient);
    this.value = value;
  }

  public String getRouteValue() {
    return value;
  }
}
