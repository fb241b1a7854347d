/*
 * Holds the source drawer, the client flag and a drawer name set once in the constructor. Unlike
 * the change-state event it carries no request to close, only the name of the drawer to open.
 */
package com.calbetra.lunp.ui.layout.components;

import com.vaadin.flow.component.ComponentEvent;

/**
 * Asks the main layout to open the drawer. Fired on the UI; the name ("info", "egp") is kept so that the
 * drawer opens again when the view rebuilds it.
 */
public class DetailsDrawerForceOpenEvent extends ComponentEvent<DetailsDrawer> {

  private static final long serialVersionUID = 1L;

  private final String drawerName;

  public DetailsDrawerForceOpenEvent(DetailsDrawer source, boolean fromClient, String drawerName) {
    super(source, fromClient);
    this.drawerName = drawerName;
  }

  public String getDrawerName() {
    return drawerName;
  }
}
