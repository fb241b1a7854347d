/*
 * Takes the model from D.Q().X(), cast to H, and lists its messages once, at construction, in two
 * headed groups: errors first, then warnings. Later changes to the messages are not reflected.
 * Each group filters the full list by severity, so a message whose severity is in neither group is
 * not shown.
 */
package com.calbetra.lunp.ui.views;

import com.calbetra.fk.B.H.A;
import com.calbetra.fk.B.H.E;
import com.calbetra.fk.C.A.G;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.services.D;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.button.ButtonVariant;
import com.vaadin.flow.component.html.H5;
import com.vaadin.flow.component.html.Span;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The content of the error drawer: the case's errors and warnings. A message whose field has a
 * page links to that field (route/fieldId).
 */
public class EgpDrawerContent extends FlexBoxLayout {

  private static final long serialVersionUID = 1L;

  private static final String CLASS_NAME = "egp-content";

  public EgpDrawerContent() {
    addClassName(CLASS_NAME);
    setFlexDirection(FlexDirection.COLUMN);
    final com.calbetra.fk.impl.D.H model = (com.calbetra.fk.impl.D.H) D.Q().X();
    final List<E> messages = model.getMessages();
    // With no messages only the empty text appears; both groups then return early without
    // headings.
    if (messages.isEmpty()) {
      add(new Span(getTranslation("egp.empty")));
    }
    addGroup(model, messages, "egp.group.errors", A.ERROR, A.DIALOG_ERROR);
    addGroup(model, messages, "egp.group.warnings", A.WARNING);
  }

  private void addGroup(com.calbetra.fk.impl.D.H model, List<E> messages, String titleKey, A... severities) {
    final List<E> group = messages.stream().filter(m -> List.of(severities).contains(m.getSeverity()))
        .collect(Collectors.toList());
    if (group.isEmpty()) {
      return;
    }
    add(new H5(getTranslation(titleKey)));
    for (E message : group) {
      final String label = model.getLabel(message.getId());
      // The field's label is prefixed unless the text already starts with it, e.g. label Amount
      // and text Invalid number give "Amount: Invalid number".
      final String text = message.getText().startsWith(label) ? message.getText() : label + ": " + message.getText();
      if (message.getRoute() == null) {
        add(new Span(text));
      } else {
        // The target joins route and message id with a slash, e.g. route r and id x give r/x.
        final Button link = new Button(text, e -> D.Q().l().post(new G(message.getRoute() + "/" + message.getId())));
        link.addClassName(CLASS_NAME + "__link");
        link.addThemeVariants(ButtonVariant.LUMO_TERTIARY_INLINE);
        add(link);
      }
    }
  }
}
