/*
 * Searches its panels for a child component by id, opening panels as needed.
 */
package com.calbetra.lunp.ui.layout.navigation;

import com.calbetra.component.IFComponentUtil;
import com.vaadin.flow.component.accordion.Accordion;
import com.vaadin.flow.component.accordion.AccordionPanel;

import java.util.List;
import java.util.stream.Collectors;

/**
 * An accordion that can open the panel holding a given field (the field of an error's link).
 */
public class NaviAccordion extends Accordion {

  private static final long serialVersionUID = 1L;

  /**
   * Opens the panel that holds the component with the given id. The panels build their content
   * when opened, so each is opened in turn until the component is found.
   */
  public void navigateToAccordionPanel(String componentId) {
    // A null or empty id does nothing and leaves every panel as it was.
    if (componentId == null || componentId.isEmpty()) {
      return;
    }
    final List<AccordionPanel> panels = getChildren().filter(AccordionPanel.class::isInstance)
        .map(AccordionPanel.class::cast).collect(Collectors.toList());
    for (int i = 0; i < panels.size(); i++) {
      final AccordionPanel panel = panels.get(i);
      final boolean wasOpened = panel.isOpened();
      // Opened before the search, because a panel's content may exist only once the panel is
      // opened.
      panel.setOpened(true);
      if (IFComponentUtil.getAllChildren(panel).anyMatch(c -> componentId.equals(c.getId().orElse(null)))) {
        open(i);
        return;
      }
      // When the id is not found, the panel returns to its earlier state, so the search leaves
      // closed panels closed; if no panel holds the id, nothing changes.
      panel.setOpened(wasOpened);
    }
  }
}
