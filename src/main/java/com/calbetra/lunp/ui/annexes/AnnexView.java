/*
 * Registers the annexes route inside MainLayout and fills the wizard frame with a new
 * AnnexViewComponent for each view instance.
 */
package com.calbetra.lunp.ui.annexes;

import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.vaadin.flow.router.Route;

/**
 * The wizard page of the e-filing path that hosts the annex manager.
 */
@Route(value = "annexes", layout = MainLayout.class)
public class AnnexView extends SplitViewFrameWizard {

  private static final long serialVersionUID = 1L;

  public AnnexView() {
    super();
    setViewContent(new AnnexViewComponent());
  }
}
