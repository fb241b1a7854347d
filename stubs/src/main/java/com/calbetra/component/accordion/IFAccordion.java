/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.accordion;

import com.calbetra.component.IFComponentUtil;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.accordion.Accordion;
import com.vaadin.flow.component.accordion.AccordionPanel;
import java.util.List;
import java.util.stream.Collectors;

/**
 * An accordion that can open the panel holding a given component.
 */
public class IFAccordion extends Accordion {

  private static final long serialVersionUID = 1L;

  /**
   * Opens the panel that holds the component with this element id. Panels build their content when they open, so
   * each is opened in turn until one holds it; the others are closed again.
   *
   * @param componentId the element id, null or empty: nothing happens
   */
  public void navigateToAccordionPanel(String componentId) {
    if (componentId == null || componentId.isEmpty()) {
      return;
    }
    List<AccordionPanel> panels = getChildren().filter(AccordionPanel.class::isInstance)
        .map(AccordionPanel.class::cast).collect(Collectors.toList());
    for (int i = 0; i < panels.size(); i++) {
      AccordionPanel panel = panels.get(i);
      boolean wasOpened = panel.isOpened();
      panel.setOpened(true);
      if (IFComponentUtil.getAllChildren(panel).map(Component::getId)
          .anyMatch(id -> id.filter(componentId::equals).isPresent())) {
        open(i);
        return;
      }
      panel.setOpened(wasOpened);
    }
  }
}
