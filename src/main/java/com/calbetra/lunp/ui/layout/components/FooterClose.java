/*
 * Holds a single primary button, labelled with the close.button translation, and lets callers
 * listen to its clicks; the returned Registration removes that listener again.
 */
package com.calbetra.lunp.ui.layout.components;

import com.vaadin.flow.component.ClickEvent;
import com.vaadin.flow.component.ComponentEventListener;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.button.ButtonVariant;
import com.vaadin.flow.shared.Registration;

/**
 * A drawer's footer with one close button.
 */
public class FooterClose extends FlexBoxLayout {

  private static final long serialVersionUID = 1L;

  /**
   * Private, so clicks are reached only through addCloseListener.
   */
  private final Button close = new Button();

  public FooterClose() {
    addClassName("footer-close");
    close.setText(getTranslation("close.button"));
    close.addThemeVariants(ButtonVariant.LUMO_PRIMARY);
    add(close);
  }

  public Registration addCloseListener(ComponentEventListener<ClickEvent<Button>> listener) {
    return close.addClickListener(listener);
  }
}
