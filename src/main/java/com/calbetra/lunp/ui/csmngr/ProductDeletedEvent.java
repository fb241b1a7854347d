/*
 * Carries the deleted case's metadata; CaseManagerView compares its id with that of the case in
 * the open details drawer and closes the drawer when they match.
 */
package com.calbetra.lunp.ui.csmngr;

import com.calbetra.services.data.ProductMetadata;
import com.vaadin.flow.component.ComponentEvent;

/**
 * Fired on the case manager component after the user confirmed the deletion of a case.
 */
public class ProductDeletedEvent extends ComponentEvent<CaseManagerComponent> {

  private static final long serialVersionUID = 1L;

  private final ProductMetadata item;

  public ProductDeletedEvent(CaseManagerComponent source, boolean fromClient, ProductMetadata item) {
    super(source, fromClient);
    this.item = item;
  }

  /**
   * @return the deleted case
   */
  public ProductMetadata getItem() {
    return item;
  }
}
