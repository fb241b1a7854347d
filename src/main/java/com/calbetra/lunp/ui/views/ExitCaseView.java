/*
 * Configures a confirm dialog with a fixed id and three buttons, confirm, reject and cancel, all
 * texts taken from translation keys. What each answer does is left to listeners attached by the
 * caller.
 */
package com.calbetra.lunp.ui.views;

import com.vaadin.flow.component.confirmdialog.ConfirmDialog;

/**
 * Asks, when the user leaves a case with unsaved changes, whether to save it (confirm), to leave
 * without saving (reject) or to stay (cancel).
 */
public class ExitCaseView extends ConfirmDialog {

  private static final long serialVersionUID = 1L;

  public ExitCaseView() {
    setId("exitcase-dialog");
    setHeader(getTranslation("csmngr.exitcase.header"));
    setText(getTranslation("csmngr.exitcase.text"));
    setConfirmText(getTranslation("csmngr.exitcase.button.confirm"));
    setRejectable(true);
    setRejectText(getTranslation("csmngr.exitcase.button.reject"));
    setCancelable(true);
    setCancelText(getTranslation("csmngr.exitcase.button.cancel"));
  }
}
