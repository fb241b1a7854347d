/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.dialog;

import com.calbetra.component.IFComponentUtil;
import com.calbetra.component.IFHasValueContext;
import com.calbetra.services.D;
import com.vaadin.flow.component.ComponentUtil;
import com.vaadin.flow.component.HasTheme;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.confirmdialog.ConfirmDialog;
import com.vaadin.flow.shared.Registration;

/**
 * A confirm dialog (OK and Cancel) titled with the model label of its id, whose content resolves model ids in
 * the dialog's value context: its own, else the UI's at the time it opens.
 */
public class IFContextConfirmDialog extends ConfirmDialog implements HasTheme, IFHasValueContext {

  private static final long serialVersionUID = 1L;

  private String valueContext;

  /**
   * @param dialogId the model id whose label is the title
   */
  public IFContextConfirmDialog(String dialogId) {
    setHeader(((com.calbetra.fk.impl.D.H) D.Q().X()).getLabel(dialogId));
    setCancelable(true);
    setConfirmText(getTranslation("common.ok"));
    setCancelText(getTranslation("common.cancel"));
  }

  @Override
  public void setValueContext(String valueContext) {
    this.valueContext = valueContext;
  }

  @Override
  public String getValueContext() {
    return valueContext;
  }

  /**
   * Gives the content the dialog's value context and lets it re-read the model.
   */
  @Override
  public void reconnect() {
    ComponentUtil.setData(this, IFComponentUtil.VALUE_CONTEXT, null);
    String context = valueContext != null ? valueContext : IFComponentUtil.resolveValueContext(this);
    ComponentUtil.setData(this, IFComponentUtil.VALUE_CONTEXT, context);
    IFComponentUtil.getAllChildren(this).filter(c -> c != this && c instanceof IFHasValueContext)
        .forEach(c -> ((IFHasValueContext) c).reconnect());
  }

  /**
   * Opens the dialog, into the UI when it has no parent (see {@link #addToUi(ConfirmDialog)}).
   */
  @Override
  public void open() {
    reconnect();
    addToUi(this);
    super.open();
  }

  /**
   * Puts a dialog without a parent into the UI (and is modal there), not into an open dialog, which can't take a
   * new child while open when it is a confirm dialog; once closed, the dialog leaves the UI again, at the end of
   * the request: the browser's "opened" is handled before the confirm, cancel or reject event of the same click,
   * whose listeners must still run.
   *
   * @param dialog the dialog about to open
   */
  static void addToUi(ConfirmDialog dialog) {
    UI ui = UI.getCurrent();
    if (ui != null && dialog.getParent().isEmpty()) {
      ui.add(dialog);
      Registration[] closed = new Registration[1];
      closed[0] = dialog.getElement().addPropertyChangeListener("opened", e -> ui.beforeClientResponse(ui, c -> {
        if (!dialog.isOpened() && closed[0] != null) {
          closed[0].remove();
          closed[0] = null;
          dialog.getElement().removeFromParent();
        }
      }));
    }
  }
}
