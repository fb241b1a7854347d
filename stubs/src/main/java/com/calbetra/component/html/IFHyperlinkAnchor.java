/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.html;

import com.vaadin.flow.component.html.Anchor;

/**
 * A link to an outside page, opened in a new browser tab.
 */
public class IFHyperlinkAnchor extends Anchor {

  private static final long serialVersionUID = 1L;

  /**
   * A link without text: a target that the program clicks (see {@link #click()}).
   *
   * @param href the address
   */
  public IFHyperlinkAnchor(String href) {
    this(href, "");
  }

  /**
   * @param href the address
   * @param text the text shown
   */
  public IFHyperlinkAnchor(String href, String text) {
    super(href, text);
    setTarget("_blank");
  }

  /**
   * Follows the link in the browser, as a click on it would.
   */
  public void click() {
    getElement().executeJs("this.click()");
  }
}
