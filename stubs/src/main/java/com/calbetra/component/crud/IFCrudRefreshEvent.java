/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.crud;

import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentEvent;

/**
 * Fired on a table's grid after a row was added or deleted.
 */
public class IFCrudRefreshEvent extends ComponentEvent<Component> {

  private static final long serialVersionUID = 1L;

  /**
   * @param source the grid
   * @param fromClient true when a user's action caused it
   */
  public IFCrudRefreshEvent(Component source, boolean fromClient) {
    super(source, fromClient);
  }
}
