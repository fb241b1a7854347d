/*
 * Registers a listener on the Vaadin service that runs once for every new UI. It fixes the UI's
 * locale and runs D.A with the UI's id before any view of that UI is built.
 */
package com.calbetra.lunp;

import java.util.Locale;

import com.calbetra.services.D;
import com.vaadin.flow.server.ServiceInitEvent;
import com.vaadin.flow.server.VaadinServiceInitListener;

/**
 * Sets up each new UI before its first view: German as its language, and its session service
 * ({@link D}, kept in the Vaadin session).
 */
public class SessionSetup implements VaadinServiceInitListener {

  private static final long serialVersionUID = 1L;

  @Override
  public void serviceInit(ServiceInitEvent event) {
    event.getSource().addUIInitListener(uiInit -> {
      uiInit.getUI().setLocale(Locale.GERMAN);
      // MainLayout.onDetach calls D.A again with this same UI id. The D.Q() calls in MainLayout's
      // constructor come after this, because UI init listeners fire before the first navigation.
      D.A(uiInit.getUI().getUIId());
    });
  }
}
