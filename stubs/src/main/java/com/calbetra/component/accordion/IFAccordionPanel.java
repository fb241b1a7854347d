/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.accordion;

import com.calbetra.services.D;
import com.vaadin.flow.component.accordion.AccordionPanel;

/**
 * An accordion panel whose summary is the model label of its key; the key is also its element id.
 */
public class IFAccordionPanel extends AccordionPanel {

  private static final long serialVersionUID = 1L;

  /**
   * @param key the model id of the panel
   */
  public IFAccordionPanel(String key) {
    setSummaryText(((com.calbetra.fk.impl.D.H) D.Q().X()).getLabel(key));
    setId(key);
  }
}
