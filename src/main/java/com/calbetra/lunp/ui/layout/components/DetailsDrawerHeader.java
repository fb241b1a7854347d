/*
 * Wraps the given title in an H4 inside a flex box that carries the drawer's title class.
 */
package com.calbetra.lunp.ui.layout.components;

import com.vaadin.flow.component.html.H4;

/**
 * The title line of a {@link DetailsDrawer}.
 */
public class DetailsDrawerHeader extends FlexBoxLayout {

  private static final long serialVersionUID = 1L;

  public DetailsDrawerHeader(String title) {
    addClassName("details-drawer__title");
    add(new H4(title));
  }
}
