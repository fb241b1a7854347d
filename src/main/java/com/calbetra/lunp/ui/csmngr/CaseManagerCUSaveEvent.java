/*
 * Carries the saved case from the dialog to listeners registered on the UI.
 */
package com.calbetra.lunp.ui.csmngr;

import com.calbetra.services.data.ProductMetadata;
import com.vaadin.flow.component.ComponentEvent;

/**
 * Fired on the UI when the user saves a case in the create/update dialog.
 */
public class CaseManagerCUSaveEvent extends ComponentEvent<CaseManagerCUView> {

  private static final long serialVersionUID = 1L;

  private final ProductMetadata item;

  public CaseManagerCUSaveEvent(CaseManagerCUView source, boolean fromClient, ProductMetadata item) {
    super(source, fromClient);
    // CaseManagerCUView passes the same instance its form has just written into.
    this.item = item;
  }

  /**
   * @return the case with the values the user entered
   */
  public ProductMetadata getItem() {
    return item;
  }
}
