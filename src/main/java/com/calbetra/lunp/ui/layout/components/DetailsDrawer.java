/*
 * Builds a side drawer from three stacked flex boxes, a header, a content area and a footer, each
 * tagged with its own class. Whether the drawer is open is kept only in the element's open
 * attribute: show sets it, hide removes it and isOpen reads it. Each setter replaces everything
 * its section held before.
 */
package com.calbetra.lunp.ui.layout.components;

import com.vaadin.flow.component.Component;

/**
 * A drawer at the side of a view, with header, content and footer. It is hidden until
 * {@link #show()}.
 */
public class DetailsDrawer extends FlexBoxLayout {

  private static final long serialVersionUID = 1L;

  private static final String CLASS_NAME = "details-drawer";

  /**
   * Where the drawer sits in the view.
   */
  public enum Position {
    RIGHT
  }

  private final FlexBoxLayout header = new FlexBoxLayout();

  private final FlexBoxLayout content = new FlexBoxLayout();

  private final FlexBoxLayout footer = new FlexBoxLayout();

  public DetailsDrawer(Position position) {
    addClassName(CLASS_NAME);
    header.addClassName(CLASS_NAME + "__header");
    content.addClassName(CLASS_NAME + "__content");
    content.setFlexDirection(FlexDirection.COLUMN);
    footer.addClassName(CLASS_NAME + "__footer");
    setFlexDirection(FlexDirection.COLUMN);
    // The position reaches the client as a lower-case attribute, e.g. RIGHT gives
    // position="right".
    getElement().setAttribute("position", position.name().toLowerCase());
    add(header, content, footer);
    // Starts closed, so a new drawer stays hidden until show is called.
    hide();
  }

  public void setHeader(Component... components) {
    header.removeAll();
    header.add(components);
  }

  public void setContent(Component... components) {
    content.removeAll();
    content.add(components);
  }

  public void setFooter(Component... components) {
    footer.removeAll();
    footer.add(components);
  }

  public void show() {
    getElement().setAttribute("open", true);
  }

  public void hide() {
    getElement().removeAttribute("open");
  }

  public boolean isOpen() {
    return getElement().hasAttribute("open");
  }
}
