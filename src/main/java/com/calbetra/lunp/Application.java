package com.calbetra.lunp;

import com.vaadin.flow.component.page.AppShellConfigurator;
import com.vaadin.flow.component.page.Push;

/**
 * The application shell: server push for the background tasks (update check, storage path check,
 * annex drop box) that change the UI.
 */
@Push
public class Application implements AppShellConfigurator {

  private static final long serialVersionUID = 1L;

}
