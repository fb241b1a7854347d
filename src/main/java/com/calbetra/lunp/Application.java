/*
 * Declares the Vaadin app shell. Its class-level annotations switch on server push and select the
 * theme for every UI of the program.
 */
package com.calbetra.lunp;

import com.vaadin.flow.component.page.AppShellConfigurator;
import com.vaadin.flow.component.page.Push;
import com.vaadin.flow.theme.Theme;

/**
 * The application shell: server push for the background tasks (update check, storage path check,
 * annex drop box) that change the UI, and the program's theme.
 */
@Push
@Theme("lunp")
public class Application implements AppShellConfigurator {

  private static final long serialVersionUID = 1L;

}
