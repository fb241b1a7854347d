/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component;

import java.util.Optional;
import java.util.stream.Stream;

import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentUtil;
import com.vaadin.flow.component.UI;

/**
 * Helpers for component trees and value contexts.
 */
public final class IFComponentUtil {

  /** The data key under which a component or container keeps its value context. */
  public static final String VALUE_CONTEXT = "ifValueContext";

  private IFComponentUtil() {
  }

  /**
   * @param root the root component
   * @return the root and all its descendants, depth-first in child order
   */
  public static Stream<Component> getAllChildren(Component root) {
    return Stream.concat(Stream.of(root), root.getChildren().flatMap(IFComponentUtil::getAllChildren));
  }

  /**
   * Removes the descendant of {@code parent} whose element id is {@code id}.
   *
   * @param parent the parent
   * @param id the element id
   */
  public static void removeComponentFromParent(Component parent, String id) {
    getAllChildren(parent).filter(c -> c != parent && c.getId().filter(id::equals).isPresent())
        .findFirst().ifPresent(c -> c.getElement().removeFromParent());
  }

  /**
   * Sets the value context that components of the UI use when nothing around them sets one.
   *
   * @param ui the UI
   * @param valueContext the scope
   */
  public static void setValueContextOnCurrentUI(UI ui, String valueContext) {
    ComponentUtil.setData(ui, VALUE_CONTEXT, valueContext);
  }

  /**
   * The value context of a component: its own, else that of its nearest container that has one,
   * else that of the UI, else GLOBAL ("").
   *
   * @param component the component
   * @return the scope
   */
  public static String resolveValueContext(Component component) {
    for (Optional<Component> c = Optional.of(component); c.isPresent(); c = c.get().getParent()) {
      Object context = ComponentUtil.getData(c.get(), VALUE_CONTEXT);
      if (context != null) {
        return (String) context;
      }
    }
    UI ui = component.getUI().orElse(UI.getCurrent());
    Object context = ui == null ? null : ComponentUtil.getData(ui, VALUE_CONTEXT);
    return context == null ? "" : (String) context;
  }
}
