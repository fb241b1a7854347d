/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.fk.C;

import java.util.List;

import com.calbetra.fk.B.H.E;

/**
 * A node of the navigation tree: a category (no route) or a page.
 */
public class C {

  private final String route;

  private final String text;

  private final List<C> children;

  private final List<E> messages;

  private final boolean complete;

  /**
   * @param route the @Route value, null for a category
   * @param text the display text
   * @param children the child nodes
   * @param messages the messages on this page
   * @param complete whether the page is complete
   */
  public C(String route, String text, List<C> children, List<E> messages, boolean complete) {
    this.route = route;
    this.text = text;
    this.children = children;
    this.messages = messages;
    this.complete = complete;
  }

  /** @return the @Route value, null for a category */
  public String B() {
    return route;
  }

  /** @return the display text */
  public String E() {
    return text;
  }

  /** @return the child nodes, never null */
  public List<C> A() {
    return children;
  }

  /** @return the messages on this page */
  public List<E> D() {
    return messages;
  }

  /** @return true when the page has values and no message */
  public boolean F() {
    return complete;
  }
}
