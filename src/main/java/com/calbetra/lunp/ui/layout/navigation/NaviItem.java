/*
 * Builds a menu row from an optional icon, a label and a hidden toggle button; the label is a
 * RouterLink when a target view is given and a plain Span otherwise. Sub items are only tracked in
 * a list here and are not added as children, so the owning menu places them. The toggle appears
 * with the first sub item and flips their visibility.
 */
package com.calbetra.lunp.ui.layout.navigation;

import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.button.ButtonVariant;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.html.Span;
import com.vaadin.flow.component.icon.Icon;
import com.vaadin.flow.component.icon.VaadinIcon;
import com.vaadin.flow.router.RouterLink;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the {@link NaviMenu}: a category with sub items, or a page. A page's link shows its
 * address; the click itself is handled by the item's click listener.
 */
public class NaviItem extends Div {

  private static final long serialVersionUID = 1L;

  private static final String CLASS_NAME = "navi-item";

  private final List<NaviItem> subItems = new ArrayList<>();

  private final Button toggle = new Button(VaadinIcon.CHEVRON_DOWN.create());

  private boolean subItemsVisible;

  NaviItem(Icon icon, String text, Class<? extends Component> target, int level) {
    addClassName(CLASS_NAME);
    // The level is stored as a string attribute on the element; NaviMenu reads it back to give sub
    // items level + 1.
    getElement().setAttribute("level", String.valueOf(level));
    final Component label;
    if (target != null) {
      label = new RouterLink(text, target);
    } else {
      label = new Span(text);
    }
    if (icon != null) {
      icon.addClassName(CLASS_NAME + "__icon");
      add(icon);
    }
    add(label);
    toggle.addClassName(CLASS_NAME + "__toggle");
    toggle.addThemeVariants(ButtonVariant.LUMO_TERTIARY_INLINE, ButtonVariant.LUMO_ICON);
    toggle.setVisible(false);
    toggle.addClickListener(e -> setSubItemsVisible(!subItemsVisible));
    add(toggle);
  }

  void addSubItem(NaviItem item) {
    subItems.add(item);
    toggle.setVisible(true);
  }

  public List<NaviItem> getSubItems() {
    // Returns the live list, so changes made by the caller also change what setSubItemsVisible
    // reaches.
    return subItems;
  }

  /**
   * Shows or hides the sub items.
   */
  public void setSubItemsVisible(boolean visible) {
    subItemsVisible = visible;
    // A fresh icon is created on each call: CHEVRON_UP when shown, CHEVRON_DOWN when hidden.
    toggle.setIcon((visible ? VaadinIcon.CHEVRON_UP : VaadinIcon.CHEVRON_DOWN).create());
    subItems.forEach(item -> item.setVisible(visible));
  }
}
