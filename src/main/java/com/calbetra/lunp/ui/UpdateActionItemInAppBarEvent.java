/*
 * Carries an A_2 from a view to MainLayout. MainLayout passes it back to the source view's
 * updateActionItemInAppBar together with the app bar and the open drawer's name, so the source
 * must be a UIPresenter.
 */
package com.calbetra.lunp.ui;

import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentEvent;
import com.calbetra.fk.C.A_2;

/**
 * Asks the main layout to rebuild the view's app-bar items with the counts the navigation update filled.
 */
public class UpdateActionItemInAppBarEvent extends ComponentEvent<Component> {

  private static final long serialVersionUID = 1L;

  private final A_2 value;

  public UpdateActionItemInAppBarEvent(Component source, boolean fromClient, A_2 value) {
    super(source, fromClient);
    this.value = value;
  }

  public A_2 getUpdateInfo() {
    return value;
  }
}
