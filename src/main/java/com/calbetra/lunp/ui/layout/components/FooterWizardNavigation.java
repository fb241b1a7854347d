/*
 * Works out the neighbour pages from the current navigation nodes on every use and never caches
 * them: the route list is rebuilt on each click and on each button refresh. The buttons are
 * refreshed on attach and whenever an UpdateNaviItemsEvent reaches the UI, through a listener that
 * is added on attach and removed on detach. A click posts a G built from the neighbour route to
 * D.Q().l().
 */
package com.calbetra.lunp.ui.layout.components;

import com.calbetra.fk.C.A.G;
import com.calbetra.fk.C.C;
import com.calbetra.lunp.ui.UIPresenter;
import com.calbetra.lunp.ui.UpdateNaviItemsEvent;
import com.calbetra.services.D;
import com.vaadin.flow.component.AttachEvent;
import com.vaadin.flow.component.ComponentUtil;
import com.vaadin.flow.component.DetachEvent;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.button.ButtonVariant;
import com.vaadin.flow.component.icon.VaadinIcon;
import com.vaadin.flow.router.RouteConfiguration;
import com.vaadin.flow.shared.Registration;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * The wizard's footer: previous and next page, in the order of the case's navigation tree. The
 * order is read when needed, since the tree changes with the answers.
 */
public class FooterWizardNavigation extends FlexBoxLayout {

  private static final long serialVersionUID = 1L;

  /**
   * Empty when the view has no route; both buttons then stay disabled and clicks do nothing.
   */
  private final Optional<String> routeValue;

  private final Button previous = new Button(VaadinIcon.ARROW_LEFT.create());

  private final Button next = new Button(VaadinIcon.ARROW_RIGHT.create());

  private Registration naviRegistration;

  public FooterWizardNavigation(Optional<String> routeValue) {
    this.routeValue = routeValue;
    addClassName("footer-wizard-navigation");
    setJustifyContentMode(JustifyContentMode.BETWEEN);
    setWidthFull();
    previous.setText(getTranslation("wizard.footer.previous"));
    previous.setId("wizard-previous");
    next.setText(getTranslation("wizard.footer.next"));
    next.setId("wizard-next");
    next.setIconAfterText(true);
    next.addThemeVariants(ButtonVariant.LUMO_PRIMARY);
    previous.addClickListener(e -> go(-1));
    next.addClickListener(e -> go(1));
    add(previous, next);
  }

  @Override
  protected void onAttach(AttachEvent attachEvent) {
    super.onAttach(attachEvent);
    updateButtons();
    naviRegistration = ComponentUtil.addListener(attachEvent.getUI(), UpdateNaviItemsEvent.class,
        e -> updateButtons());
  }

  @Override
  protected void onDetach(DetachEvent detachEvent) {
    // Pairs with the listener added in onAttach; without this, the UI would keep calling
    // updateButtons on a detached footer.
    naviRegistration.remove();
    super.onDetach(detachEvent);
  }

  private void updateButtons() {
    previous.setEnabled(neighbour(-1).isPresent());
    next.setEnabled(neighbour(1).isPresent());
  }

  private void go(int step) {
    neighbour(step).ifPresent(route -> D.Q().l().post(new G(route)));
  }

  /**
   * The route before (-1) or after (1) this view's route in the wizard.
   */
  private Optional<String> neighbour(int step) {
    if (routeValue.isEmpty()) {
      return Optional.empty();
    }
    // Only nodes whose route is non-null and registered with the router count, so nodes without a
    // registered route are skipped.
    final List<String> routes = UIPresenter.navigationNodes().map(C::B)
        .filter(route -> route != null && RouteConfiguration.forApplicationScope().getRoute(route).isPresent())
        .collect(Collectors.toList());
    final int index = routes.indexOf(routeValue.get());
    // Anything out of range gives empty. For example, with routes [a, b, c] and this view at a,
    // step -1 gives index -1, so previous is disabled. A route missing from the list disables both
    // buttons.
    if (index < 0 || index + step < 0 || index + step >= routes.size()) {
      return Optional.empty();
    }
    return Optional.of(routes.get(index + step));
  }
}
