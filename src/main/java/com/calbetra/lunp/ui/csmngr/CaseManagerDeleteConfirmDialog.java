/*
 * Prepares a cancelable confirmation dialog with translated header, text and button labels, both
 * buttons small. The confirm button also carries the error and primary themes, which mark it as
 * the destructive choice.
 */
package com.calbetra.lunp.ui.csmngr;

import com.vaadin.flow.component.confirmdialog.ConfirmDialog;

/**
 * Asks the user to confirm the deletion of a case; the caller adds the confirm listener.
 */
public class CaseManagerDeleteConfirmDialog extends ConfirmDialog {

  private static final long serialVersionUID = 1L;

  public CaseManagerDeleteConfirmDialog() {
    setId("csmngr-delete-confirm-dialog");
    setHeader(getTranslation("csmngr.delete.confirm.header"));
    setText(getTranslation("csmngr.delete.confirm.text"));

    setCancelable(true);
    setCancelText(getTranslation("csmngr.delete.confirm.button.cancel"));
    setCancelButtonTheme("small");

    setConfirmText(getTranslation("csmngr.delete.confirm.button.confirm"));
    setConfirmButtonTheme("small error primary");
  }
}
