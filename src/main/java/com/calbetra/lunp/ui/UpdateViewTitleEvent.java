/*
 * Carries a title from a view to MainLayout. MainLayout sets it both as the app bar's heading and
 * as the browser page's title.
 */
package com.calbetra.lunp.ui;

import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentEvent;

/**
 * Asks the main layout to show the given view title.
 */
public class UpdateViewTitleEvent extends ComponentEvent<Component> {

  private static final long serialVersionUID = 1L;

  private final String value;

  public UpdateViewTitleEvent(Component source, boolean fromClient, String value) {
    super(source, fromClient);
    this.value = value;
  }

  public String getTitle() {
    return value;
  }
}
