/*
 * Carries an A_2 to MainLayout. MainLayout passes it to getNavigationNodes and then calls the
 * source view's addNaviItem for each node, so the source must be a UIPresenter.
 */
package com.calbetra.lunp.ui;

import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentEvent;
import com.calbetra.fk.C.A_2;

/**
 * Asks the main layout to rebuild the navigation menu from the case's tree; the layout fills the counts.
 */
public class UpdateNaviItemsEvent extends ComponentEvent<Component> {

  private static final long serialVersionUID = 1L;

  private final A_2 value;

  public UpdateNaviItemsEvent(Component source, boolean fromClient, A_2 value) {
    super(source, fromClient);
    this.value = value;
  }

  public A_2 getUpdateInfo() {
    return value;
  }
}
