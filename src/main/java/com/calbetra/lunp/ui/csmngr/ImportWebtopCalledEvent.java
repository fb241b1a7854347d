/*
 * An event that carries only its CaseManagerComponent source and whether it came from the client;
 * it holds no result of the import.
 */
package com.calbetra.lunp.ui.csmngr;

import com.vaadin.flow.component.ComponentEvent;

/**
 * Fired on the UI when an import of a case by path (webtop) has finished, whatever its outcome.
 */
public class ImportWebtopCalledEvent extends ComponentEvent<CaseManagerComponent> {

  private static final long serialVersionUID = 1L;

  public ImportWebtopCalledEvent(CaseManagerComponent source, boolean fromClient) {
    super(source, fromClient);
  }
}
