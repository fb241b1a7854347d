/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component;

import java.util.logging.Logger;

import com.calbetra.services.D;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentUtil;

/**
 * Marks parts of a component as web-only or desktop-only ("webtop") and shows only those of the
 * running platform (the settings' web/desktop flag).
 */
public interface PlatformSpecificity {

  /** The data key of the platform mark. */
  String PLATFORM = "ifPlatform";

  /**
   * @param component a part shown only in the web program
   */
  default void setForWebOnly(Component component) {
    ComponentUtil.setData(component, PLATFORM, Boolean.TRUE);
  }

  /**
   * @param component a part shown only in the desktop program
   */
  default void setForWebtopOnly(Component component) {
    ComponentUtil.setData(component, PLATFORM, Boolean.FALSE);
  }

  /**
   * Shows the marked parts of the running platform and hides the others.
   *
   * @param root the component whose parts are marked
   */
  default void applyPlatformSpecificity(Component root) {
    boolean web = D.Q().U().A();
    IFComponentUtil.getAllChildren(root).forEach(c -> {
      Object forWeb = ComponentUtil.getData(c, PLATFORM);
      if (forWeb != null) {
        c.setVisible(forWeb.equals(web));
      }
    });
  }

  /**
   * @return the logger of the implementing class
   */
  default Logger getLogger() {
    return Logger.getLogger(getClass().getName());
  }
}
