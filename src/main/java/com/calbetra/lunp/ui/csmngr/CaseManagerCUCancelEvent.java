/*
 * Carries only its source view and the client flag; no case data travels with a cancel.
 */
package com.calbetra.lunp.ui.csmngr;

import com.vaadin.flow.component.ComponentEvent;

/**
 * Fired on the UI when the user cancels the create/update dialog.
 */
public class CaseManagerCUCancelEvent extends ComponentEvent<CaseManagerCUView> {

  private static final long serialVersionUID = 1L;

  public CaseManagerCUCancelEvent(CaseManagerCUView source, boolean fromClient) {
    super(source, fromClient);
  }
}
