/*
 * Maps the root route to a frame whose content is a CaseManagerComponent and whose details slot
 * holds at most one drawer. The component reaches the view only through events fired on itself: a
 * details event puts a drawer in, a hide event takes it out, and a deleted event takes it out only
 * when it shows the deleted case. While attached, the view is registered through D.Q().l(), and
 * its @Subscribe method makes the presenter recheck the cases path. After navigation the
 * presenter's update check runs at most once per session.
 */
package com.calbetra.lunp.ui.csmngr;

import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.layout.components.DetailsDrawer;
import com.calbetra.lunp.ui.views.SplitViewFrame;
import com.calbetra.services.D;
import com.calbetra.services.data.ProductMetadata;
import com.google.common.eventbus.Subscribe;
import com.vaadin.flow.component.AttachEvent;
import com.vaadin.flow.component.ComponentUtil;
import com.vaadin.flow.component.DetachEvent;
import com.vaadin.flow.component.dependency.CssImport;
import com.vaadin.flow.router.AfterNavigationEvent;
import com.vaadin.flow.router.AfterNavigationObserver;
import com.vaadin.flow.router.Route;
import com.vaadin.flow.server.VaadinSession;

import java.util.Objects;

/**
 * The home: the case manager, with the details drawer of a case at its side.
 */
@Route(value = "", layout = MainLayout.class)
@CssImport("./lunp-frontend/styles/case-manager.css")
public class CaseManagerView extends SplitViewFrame implements AfterNavigationObserver {

  private static final long serialVersionUID = 1L;

  /**
   * Session attribute set once the update check has run in this session.
   */
  private static final String UPDATE_CHECKED = CaseManagerView.class.getName() + ".updateChecked";

  private final CaseManagerComponent caseManagerComponent;

  /**
   * The drawer now in the details slot, or null when none is shown; hideDetails relies on it to
   * remove the drawer.
   */
  private DetailsDrawer detailsDrawer;

  public CaseManagerView() {
    caseManagerComponent = new CaseManagerComponent();
    setViewContent(caseManagerComponent);
    // the component fires these on itself
    ComponentUtil.addListener(caseManagerComponent, ProductDetailsEvent.class, e -> showDetails(e.getDetailsDrawer()));
    ComponentUtil.addListener(caseManagerComponent, ProductDetailsHideEvent.class, e -> hideDetails());
    // Compares ids with the ProductMetadata stored as component data on the drawer, so a drawer
    // without that data, or one for another case, stays open.
    ComponentUtil.addListener(caseManagerComponent, ProductDeletedEvent.class, e -> {
      if (detailsDrawer != null) {
        ProductMetadata shown = ComponentUtil.getData(detailsDrawer, ProductMetadata.class);
        if (shown != null && Objects.equals(shown.getId(), e.getItem().getId())) {
          hideDetails();
        }
      }
    });
  }

  @Override
  protected void onAttach(AttachEvent attachEvent) {
    super.onAttach(attachEvent);
    // Registered on every attach, so a view that is attached again receives events again.
    D.Q().l().register(this);
  }

  @Override
  protected void onDetach(DetachEvent detachEvent) {
    try {
      // Looks the registration up by the detaching UI's id rather than through D.Q(); any
      // exception is swallowed, so super.onDetach always runs.
      D.A(detachEvent.getUI().getUIId()).l().unregister(this);
    } catch (Exception ex) {
      // ignore
    }
    super.onDetach(detachEvent);
  }

  /**
   * The storage folder may have changed (Settings): check it again.
   *
   * @param event the refresh event
   */
  @Subscribe
  public void onRefreshEvent(final CaseManagerRefreshEvent event) {
    caseManagerComponent.getPresenter().checkForTaxCasesPath();
  }

  @Override
  public void afterNavigation(AfterNavigationEvent event) {
    // the component's presenter is initialised by now; the update check is for the webtop, once a session
    VaadinSession session = VaadinSession.getCurrent();
    // Runs only when the flag from D.Q().U().A() is false and a session exists. The attribute is
    // set before the check, so a check that fails is not repeated in the same session.
    if (!D.Q().U().A() && session != null && session.getAttribute(UPDATE_CHECKED) == null) {
      session.setAttribute(UPDATE_CHECKED, Boolean.TRUE);
      caseManagerComponent.getPresenter().checkForUpdate();
    }
  }

  private void showDetails(DetailsDrawer drawer) {
    // Kept so that a later hide or delete event can remove this drawer.
    detailsDrawer = drawer;
    setViewDetails(drawer);
    drawer.show();
  }

  private void hideDetails() {
    if (detailsDrawer != null) {
      detailsDrawer.hide();
      // Hidden, removed from its parent element and forgotten, so a second hide event does
      // nothing.
      detailsDrawer.getElement().removeFromParent();
      detailsDrawer = null;
    }
  }
}
