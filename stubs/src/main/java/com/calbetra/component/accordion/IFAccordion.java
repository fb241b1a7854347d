/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.accordion;

import com.vaadin.flow.component.accordion.Accordion;

/**
 * The accordion of the forms; its panels are {@link IFAccordionPanel}s.
 */
public class IFAccordion extends Accordion {

  private static final long serialVersionUID = 1L;
}
