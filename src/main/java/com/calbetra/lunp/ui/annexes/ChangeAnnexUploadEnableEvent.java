/*
 * Carries a single immutable flag, fixed at construction, together with the source view and
 * whether the client triggered the event.
 */
package com.calbetra.lunp.ui.annexes;

import com.vaadin.flow.component.ComponentEvent;

/**
 * Tells the annex view to enable or disable its upload.
 */
public class ChangeAnnexUploadEnableEvent extends ComponentEvent<AnnexViewComponent> {

  private static final long serialVersionUID = 1L;

  private final boolean enabled;

  public ChangeAnnexUploadEnableEvent(final AnnexViewComponent source, final boolean fromClient,
      final boolean enabled) {
    super(source, fromClient);
    this.enabled = enabled;
  }

  public boolean isEnabled() {
    return enabled;
  }
}
