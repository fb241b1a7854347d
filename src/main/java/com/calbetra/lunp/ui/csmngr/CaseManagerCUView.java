/*
 * Builds the body of the case dialog. The form class is instantiated reflectively with the case
 * and the presenter, and the title depends on whether the case has an id. Two buttons fire events
 * on the UI: save fires only after the form accepts and writes the input, and it then posts a
 * refresh event.
 */
package com.calbetra.lunp.ui.csmngr;

import com.calbetra.services.B.A;
import com.calbetra.services.D;
import com.calbetra.services.data.ProductMetadata;
import com.vaadin.flow.component.ComponentUtil;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.button.ButtonVariant;
import com.vaadin.flow.component.html.H4;
import com.vaadin.flow.component.orderedlayout.FlexComponent.JustifyContentMode;
import com.vaadin.flow.component.orderedlayout.HorizontalLayout;
import com.vaadin.flow.component.orderedlayout.VerticalLayout;

/**
 * The content of the create/update dialog of a case: a title, the form given by its class, and
 * Save/Cancel buttons, which fire {@link CaseManagerCUSaveEvent} and {@link CaseManagerCUCancelEvent}
 * on the UI.
 */
public class CaseManagerCUView extends VerticalLayout implements A {

  private static final long serialVersionUID = 1L;

  public CaseManagerCUView(ProductMetadata item, CaseManagerPresenter presenter, Class<? extends CaseManagerCUComponent> clazz) {
    setId("csmngr-cu-view");
    setPadding(false);
    setWidth("30em");
    setMaxWidth("100%");

    final CaseManagerCUComponent form;
    try {
      // The form class needs a public constructor taking ProductMetadata and CaseManagerPresenter.
      // Any reflective failure becomes an IllegalArgumentException naming that class.
      form = clazz.getConstructor(ProductMetadata.class, CaseManagerPresenter.class).newInstance(item, presenter);
    } catch (ReflectiveOperationException ex) {
      throw new IllegalArgumentException(String.format("%s: cannot create the form %s", getClass().getSimpleName(), clazz.getName()), ex);
    }

    // A null id gives the new-case title; any id gives the edit title.
    H4 title = new H4(getTranslation(item.getId() == null ? "csmngr.cu.title.new" : "csmngr.cu.title.edit"));

    Button saveButton = new Button(getTranslation("csmngr.cu.button.save"));
    saveButton.setId("csmngr-cu-save-button");
    saveButton.addThemeVariants(ButtonVariant.LUMO_SMALL, ButtonVariant.LUMO_PRIMARY);
    saveButton.addClickListener(e -> {
      // Invalid input fires nothing and leaves the dialog as it is.
      if (form.writeItem()) {
        // Without an attached UI, neither the save event nor the refresh is sent.
        getUI().ifPresent(ui -> {
          ComponentUtil.fireEvent(ui, new CaseManagerCUSaveEvent(this, true, item));
          // the save listener has stored the case by now: refresh the grid
          D.Q().l().post(new CaseManagerRefreshEvent());
        });
      }
    });

    Button cancelButton = new Button(getTranslation("csmngr.cu.button.cancel"));
    cancelButton.setId("csmngr-cu-cancel-button");
    cancelButton.addThemeVariants(ButtonVariant.LUMO_SMALL);
    // Cancel never calls writeItem.
    cancelButton.addClickListener(e -> getUI().ifPresent(ui -> ComponentUtil.fireEvent(ui, new CaseManagerCUCancelEvent(this, true))));

    // Cancel sits left of save, and both are pushed to the right edge.
    HorizontalLayout buttons = new HorizontalLayout(cancelButton, saveButton);
    buttons.setWidthFull();
    buttons.setJustifyContentMode(JustifyContentMode.END);

    add(title, form, buttons);
  }
}
