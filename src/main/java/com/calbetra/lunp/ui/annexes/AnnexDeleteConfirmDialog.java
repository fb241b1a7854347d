/*
 * Builds the confirmation dialog shown before an annex is deleted. The header, text and button
 * labels come from translation keys, and the confirm button uses the error and primary themes.
 */
package com.calbetra.lunp.ui.annexes;

import com.vaadin.flow.component.confirmdialog.ConfirmDialog;

/**
 * Asks before an annex is deleted; the caller adds the confirm listener that deletes.
 */
public class AnnexDeleteConfirmDialog extends ConfirmDialog {

  private static final long serialVersionUID = 1L;

  public AnnexDeleteConfirmDialog() {
    super();
    setId("annex-delete-confirm-dialog");
    setHeader(getTranslation("annex.delete.confirm.header"));
    setText(getTranslation("annex.delete.confirm.text"));
    // Cancelable adds the cancel button next to confirm, labelled with the shared cancel text.
    setCancelable(true);
    setCancelText(getTranslation("common.cancel"));
    setConfirmText(getTranslation("annex.delete.confirm.button"));
    setConfirmButtonTheme("error primary");
  }
}
