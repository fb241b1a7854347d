/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.dialog;

import com.calbetra.fk.impl.C.C;
import com.calbetra.services.D;
import com.vaadin.flow.component.confirmdialog.ConfirmDialog;
import com.vaadin.flow.component.html.Span;
import com.vaadin.flow.component.icon.Icon;
import com.vaadin.flow.component.icon.VaadinIcon;
import com.vaadin.flow.component.orderedlayout.HorizontalLayout;

/**
 * A message dialog made from an alert descriptor: the type as icon and title, the text (translated when it is a
 * key), OK and, with a second button label, Cancel. On OK the action object, if any, is posted on the session's
 * event bus.
 */
public class IFAlertDescriptorConfirmDialog extends ConfirmDialog {

  private static final long serialVersionUID = 1L;

  /**
   * @param descriptor the type, text and button labels
   * @param action the event posted on OK, or null
   */
  public IFAlertDescriptorConfirmDialog(C descriptor, Object action) {
    String type = descriptor.getType() == null ? "info" : descriptor.getType().name().toLowerCase();
    Icon icon = switch (type) {
      case "error" -> VaadinIcon.CLOSE_CIRCLE.create();
      case "warning" -> VaadinIcon.WARNING.create();
      case "question" -> VaadinIcon.QUESTION_CIRCLE.create();
      default -> VaadinIcon.INFO_CIRCLE.create();
    };
    icon.setColor("error".equals(type) ? "var(--lumo-error-color)" : "var(--lumo-primary-color)");
    HorizontalLayout header = new HorizontalLayout(icon, new Span(getTranslation("alertdialog.type." + type)));
    header.setAlignItems(HorizontalLayout.Alignment.CENTER);
    setHeader(header);
    setText(getTranslation(descriptor.getText()));
    String[] labels = descriptor.getButtonLabels();
    setConfirmText(labels.length > 0 ? labels[0] : getTranslation("common.ok"));
    if (labels.length > 1) {
      setCancelable(true);
      setCancelText(labels[1]);
    }
    addConfirmListener(e -> {
      if (action != null) {
        D.Q().l().post(action);
      }
    });
  }

  /**
   * Opens the dialog, into the UI when it has no parent, so that it shows over an open dialog too (see
   * {@link IFContextConfirmDialog#addToUi(ConfirmDialog)}).
   */
  @Override
  public void open() {
    IFContextConfirmDialog.addToUi(this);
    super.open();
  }
}
