package com.calbetra.lunp.ui.layout.navigation;

import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.icon.Icon;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The navigation menu of the case: categories and their pages, in wizard order.
 */
public class NaviMenu extends Div {

  private static final long serialVersionUID = 1L;

  public NaviMenu() {
    addClassName("navi-menu");
  }

  /**
   * Adds a top-level item.
   */
  public NaviItem addNaviItem(Icon icon, String text, Class<? extends Component> target) {
    final NaviItem item = new NaviItem(icon, text, target, 0);
    add(item);
    return item;
  }

  /**
   * Adds a sub item under the parent (and after the parent's earlier sub items).
   */
  public NaviItem addNaviItem(NaviItem parent, String text, Class<? extends Component> target) {
    final NaviItem item = new NaviItem(null, text, target, Integer.parseInt(parent.getElement().getAttribute("level")) + 1);
    NaviItem last = parent;
    while (!last.getSubItems().isEmpty()) {
      last = last.getSubItems().get(last.getSubItems().size() - 1);
    }
    parent.addSubItem(item);
    addComponentAtIndex(getElement().indexOfChild(last.getElement()) + 1, item);
    return item;
  }

  /**
   * Every item, in menu order.
   */
  public List<NaviItem> getNaviItems() {
    return getChildren().map(NaviItem.class::cast).collect(Collectors.toList());
  }
}
