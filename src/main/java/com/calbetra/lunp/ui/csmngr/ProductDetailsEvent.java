/*
 * Carries the drawer to show, not the case itself; CaseManagerView puts that drawer in its details
 * slot, shows it and keeps it until a hide event or a matching delete event arrives.
 */
package com.calbetra.lunp.ui.csmngr;

import com.calbetra.lunp.ui.layout.components.DetailsDrawer;
import com.vaadin.flow.component.ComponentEvent;

/**
 * Fired on the case manager component to show the details drawer of a case.
 */
public class ProductDetailsEvent extends ComponentEvent<CaseManagerComponent> {

  private static final long serialVersionUID = 1L;

  private final DetailsDrawer detailsDrawer;

  public ProductDetailsEvent(CaseManagerComponent source, boolean fromClient, DetailsDrawer detailsDrawer) {
    super(source, fromClient);
    this.detailsDrawer = detailsDrawer;
  }

  /**
   * @return the details drawer of the case
   */
  public DetailsDrawer getDetailsDrawer() {
    return detailsDrawer;
  }
}
