package com.calbetra.lunp.ui.layout.navigation;

import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.icon.Icon;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation menu of the case: categories and their pages, in wizard order.
 */
public class NaviMenu extends Div {

  private static final long serialVersionUID = 1L;

  private final List<NaviItem> items = new ArrayList<>();

  public NaviMenu() {
    addClassName("navi-menu");
  }

  /**
   * Adds a top-level item.
   */
  public NaviItem addNaviItem(Icon icon, String text, Class<? extends Component> target) {
    final NaviItem item = new NaviItem(icon, text, target, 0);
    items.add(item);
    add(item);
    return item;
  }

  /**
   * Adds a sub item under the parent (and after the parent's earlier sub items).
   */
  public NaviItem addNaviItem(NaviItem parent, String text, Class<? extends Component> target) {
    final NaviItem item = new NaviItem(null, text, target, Integer.parseInt(parent.getElement().getAttribute("level")) + 1);
    parent.addSubItem(item);
    items.add(item);
    add(item);
    return item;
  }

  /**
   * Every item, in the order they were added.
   */
  public List<NaviItem> getNaviItems() {
    return items;
  }

  @Override
  public void removeAll() {
    items.clear();
    super.removeAll();
  }
}
