/*
 * Lays out three children in a centered, full-width row: an H1 title, a box for the view's action
 * items and a box for global actions. Callers change only the title text and the two boxes;
 * clearing the action items leaves the global box untouched.
 */
package com.calbetra.lunp.ui.layout.navigation;

import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.html.H1;

/**
 * The bar above the view: the view's title, the view's action items (badges) and the program's
 * own actions.
 */
public class AppBar extends FlexBoxLayout {

  private static final long serialVersionUID = 1L;

  private static final String CLASS_NAME = "app-bar";

  private final H1 title = new H1();

  private final FlexBoxLayout actionItems = new FlexBoxLayout();

  private final FlexBoxLayout globalActions = new FlexBoxLayout();

  public AppBar() {
    addClassName(CLASS_NAME);
    title.addClassName(CLASS_NAME + "__title");
    actionItems.addClassName(CLASS_NAME + "__action-items");
    globalActions.addClassName(CLASS_NAME + "__global-actions");
    setAlignItems(Alignment.CENTER);
    setWidthFull();
    // The order of adding fixes the order on screen: title, then view items, then global actions.
    add(title, actionItems, globalActions);
  }

  public void setTitle(String text) {
    title.setText(text);
  }

  public String getTitle() {
    return title.getText();
  }

  public void addActionItem(Component component) {
    actionItems.add(component);
  }

  /**
   * Action items accumulate until cleared here, so a view that reuses the bar calls this before
   * adding its own items.
   */
  public void removeAllActionItems() {
    actionItems.removeAll();
  }

  /**
   * Adds one of the program's actions, which stay when the view's action items are removed.
   */
  public void addGlobalAction(Component component) {
    globalActions.add(component);
  }
}
