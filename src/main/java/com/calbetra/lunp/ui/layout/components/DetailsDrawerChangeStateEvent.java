/*
 * Carries the source drawer, whether the event came from the client, and the name of the drawer to
 * toggle. The name is fixed at construction and only read back through getDrawerName.
 */
package com.calbetra.lunp.ui.layout.components;

import com.vaadin.flow.component.ComponentEvent;

/**
 * Asks the main layout to open the drawer, or to close it when the drawer of that name is open.
 * Fired on the UI; the name ("info", "egp") is kept so that the drawer opens again when the view
 * rebuilds it.
 */
public class DetailsDrawerChangeStateEvent extends ComponentEvent<DetailsDrawer> {

  private static final long serialVersionUID = 1L;

  private final String drawerName;

  public DetailsDrawerChangeStateEvent(DetailsDrawer source, boolean fromClient, String drawerName) {
    super(source, fromClient);
    this.drawerName = drawerName;
  }

  public String getDrawerName() {
    return drawerName;
  }
}
