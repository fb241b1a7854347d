/*
 * Builds the frame once per layout instance: a hidden banner on top, then a row with the
 * navigation drawer and a column holding the app bar above the slot where the router puts each
 * view. On attach it registers listeners for the UI events and subscribes to the bus from
 * D.Q().l(); on detach it removes both, so a detached layout reacts to nothing. The field
 * openDrawerName is the state shared by the drawer handlers, the app-bar update and the navigation
 * reset.
 */
package com.calbetra.lunp.ui;

import com.calbetra.fk.C.A.G;
import com.calbetra.lunp.ui.csmngr.CaseManagerRefreshEvent;
import com.calbetra.lunp.ui.layout.components.DetailsDrawer;
import com.calbetra.lunp.ui.layout.components.DetailsDrawerChangeStateEvent;
import com.calbetra.lunp.ui.layout.components.DetailsDrawerForceOpenEvent;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.layout.navigation.AppBar;
import com.calbetra.lunp.ui.layout.navigation.NaviItem;
import com.calbetra.lunp.ui.layout.navigation.NaviMenu;
import com.calbetra.lunp.ui.views.Settings;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.calbetra.lunp.ui.views.StartInfo;
import com.calbetra.lunp.ui.views.Support;
import com.calbetra.services.D;
import com.google.common.eventbus.Subscribe;
import com.vaadin.flow.component.AttachEvent;
import com.vaadin.flow.component.ComponentUtil;
import com.vaadin.flow.component.DetachEvent;
import com.vaadin.flow.component.HasElement;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.button.ButtonVariant;
import com.vaadin.flow.component.dependency.JsModule;
import com.vaadin.flow.component.dependency.NpmPackage;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.html.Span;
import com.vaadin.flow.component.icon.VaadinIcon;
import com.vaadin.flow.router.AfterNavigationEvent;
import com.vaadin.flow.router.AfterNavigationObserver;
import com.vaadin.flow.router.RouterLayout;
import com.vaadin.flow.server.VaadinSession;
import com.vaadin.flow.shared.Registration;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The program's frame around every view: the navigation menu of the open case, the app bar with
 * the view's title, its badges and the program's actions, and a banner for lasting notices. The
 * views drive it with events fired on the UI; the menu's clicks arrive as navigation events on the
 * session's bus. In desktop mode it also offers the settings and loads the desktop shell's functions.
 */
@NpmPackage(value = "@polymer/iron-icons", version = "3.0.1")
@JsModule("@polymer/iron-icons/iron-icons.js")
@JsModule("@polymer/iron-icons/editor-icons.js")
@JsModule("@polymer/iron-icons/av-icons.js")
@JsModule("@polymer/iron-icons/image-icons.js")
public class MainLayout extends FlexBoxLayout implements RouterLayout, AfterNavigationObserver {

  private static final long serialVersionUID = 1L;

  private static final String CLASS_NAME = "main-layout";

  /** Session attribute: the start information was offered in this session. */
  private static final String START_INFO_SHOWN = "lunp.startInfoShown";

  /** The functions of the desktop shell (its stand-in in a browser). */
  private static final String DESKTOP_SHELL_SCRIPT = "/webtop/webtop-shell.js";

  /**
   * Hidden until showAppHeaderNotification is called. It holds the text span and, only when
   * D.Q().U().A() is false, a small button that opens the settings.
   */
  private final Div appHeaderNotification = new Div();

  private final Span appHeaderNotificationText = new Span();

  private final NaviMenu naviMenu = new NaviMenu();

  private final AppBar appBar = new AppBar();

  private final FlexBoxLayout viewContainer = new FlexBoxLayout();

  /**
   * Filled in onAttach, then removed and cleared in onDetach, so a second attach does not register
   * the listeners twice.
   */
  private final List<Registration> registrations = new ArrayList<>();

  /** The name of the open details drawer ("info", "egp"), null when none is open. */
  private String openDrawerName;

  public MainLayout() {
    addClassName(CLASS_NAME);
    setFlexDirection(FlexDirection.COLUMN);
    setSizeFull();

    appHeaderNotification.addClassName(CLASS_NAME + "__notification");
    appHeaderNotification.add(appHeaderNotificationText);
    // The same check decides the settings action in the app bar and whether onAttach runs the
    // desktop shell script.
    if (!D.Q().U().A()) {
      final Button openSettings = new Button(getTranslation("csmngr.view.checkfortaxcasepath.button"),
          e -> openSettings());
      openSettings.addThemeVariants(ButtonVariant.LUMO_SMALL, ButtonVariant.LUMO_CONTRAST);
      appHeaderNotification.add(openSettings);
    }
    // Starts hidden. UIUtils reaches this layout through the UI's children to show or hide the
    // banner.
    appHeaderNotification.setVisible(false);

    final Div naviDrawer = new Div(naviMenu);
    naviDrawer.addClassName("navi-drawer");

    addGlobalActions();
    viewContainer.addClassName(CLASS_NAME + "__view");
    final FlexBoxLayout column = new FlexBoxLayout(appBar, viewContainer);
    column.addClassName(CLASS_NAME + "__column");
    column.setFlexDirection(FlexDirection.COLUMN);

    // The resulting tree is the banner above a row, and the row holds the navigation drawer to the
    // left of the column.
    final FlexBoxLayout row = new FlexBoxLayout(naviDrawer, column);
    row.addClassName(CLASS_NAME + "__row");
    add(appHeaderNotification, row);
  }

  private void addGlobalActions() {
    // Navigating to the empty route leads to the root view.
    appBar.addGlobalAction(globalAction("appbar-home", VaadinIcon.HOME, "appbar.home",
        () -> getUI().ifPresent(ui -> ui.navigate(""))));
    if (!D.Q().U().A()) {
      appBar.addGlobalAction(globalAction("appbar-settings", VaadinIcon.COG, "appbar.settings", this::openSettings));
    }
    appBar.addGlobalAction(globalAction("appbar-support", VaadinIcon.QUESTION_CIRCLE, "appbar.support",
        () -> new Support().open()));
  }

  /**
   * Builds an icon-only tertiary button. The translated key goes into title and aria-label because
   * the button has no visible text.
   */
  private Button globalAction(String id, VaadinIcon icon, String key, Runnable action) {
    final Button button = new Button(icon.create(), e -> action.run());
    button.setId(id);
    button.addThemeVariants(ButtonVariant.LUMO_TERTIARY, ButtonVariant.LUMO_ICON);
    button.getElement().setAttribute("title", getTranslation(key));
    button.getElement().setAttribute("aria-label", getTranslation(key));
    return button;
  }

  /**
   * Opens the settings; on closing the case list is read again.
   */
  private void openSettings() {
    // A new Settings dialog is built on every call. The listener below fires on both opening and
    // closing.
    final Settings settings = new Settings();
    settings.getElement().addEventListener("opened-changed", e -> {
      // Only a close posts CaseManagerRefreshEvent, so the case list is reloaded after the user
      // leaves the settings, not when they open them.
      if (!settings.isOpened()) {
        D.Q().l().post(new CaseManagerRefreshEvent());
      }
    });
    settings.open();
  }

  @Override
  public void showRouterLayoutContent(HasElement content) {
    // The router hands over each new view, so the old one is dropped first. A null content leaves
    // the container empty.
    viewContainer.removeAll();
    if (content != null) {
      viewContainer.getElement().appendChild(content.getElement());
    }
  }

  @Override
  protected void onAttach(AttachEvent attachEvent) {
    super.onAttach(attachEvent);
    final UI ui = attachEvent.getUI();
    // The listeners sit on the UI, not on this layout, so views fire these events on their UI.
    // Each registration is kept so onDetach can remove it.
    registrations.add(ComponentUtil.addListener(ui, UpdateNaviItemsEvent.class, this::updateNaviItems));
    // The event source must be a UIPresenter, or the cast fails. The view rebuilds its own items
    // from the app bar and the name of the drawer that is open now.
    registrations.add(ComponentUtil.addListener(ui, UpdateActionItemInAppBarEvent.class,
        e -> ((UIPresenter) e.getSource()).updateActionItemInAppBar(e.getUpdateInfo(), appBar, openDrawerName)));
    registrations.add(ComponentUtil.addListener(ui, ExpandCategoryEvent.class, e -> expandCategory(e.getRouteValue())));
    // The same title goes to the app bar's heading and to the browser tab.
    registrations.add(ComponentUtil.addListener(ui, UpdateViewTitleEvent.class, e -> {
      appBar.setTitle(e.getTitle());
      ui.getPage().setTitle(e.getTitle());
    }));
    registrations.add(ComponentUtil.addListener(ui, DetailsDrawerChangeStateEvent.class, this::changeDrawerState));
    // Unlike changeDrawerState this never toggles. It shows the drawer and records its name,
    // whichever drawer was open before.
    registrations.add(ComponentUtil.addListener(ui, DetailsDrawerForceOpenEvent.class, e -> {
      e.getSource().show();
      openDrawerName = e.getDrawerName();
    }));
    // Subscribes onNavigate to the bus. onDetach unregisters it through D.A with the UI's id.
    D.Q().l().register(this);
    if (!D.Q().U().A()) {
      // The script is read from the class path and run in the browser again on every attach.
      ui.getPage().executeJs(desktopShellScript());
    }
    // Runs last, after all listeners and the bus subscription are in place.
    openStartInfo(ui.getSession());
  }

  /**
   * The script of the desktop shell's functions (pickers, close and update).
   */
  private static String desktopShellScript() {
    // Reads the whole resource as UTF-8 text. An IOException is rethrown unchecked, so onAttach
    // fails with it.
    try (InputStream in = MainLayout.class.getResourceAsStream(DESKTOP_SHELL_SCRIPT)) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  @Override
  protected void onDetach(DetachEvent detachEvent) {
    // Removing every registration and then clearing the list leaves it empty for the next attach.
    registrations.forEach(Registration::remove);
    registrations.clear();
    D.A(detachEvent.getUI().getUIId()).l().unregister(this);
    super.onDetach(detachEvent);
  }

  /**
   * Offers the start information once per session, if the user wants it.
   */
  private void openStartInfo(VaadinSession session) {
    // The mark lives in the session, not the UI, so a reload or a second tab in the same session
    // is not offered the start info again. It is set before the preference check, so that check
    // runs once per session.
    if (session.getAttribute(START_INFO_SHOWN) == null) {
      session.setAttribute(START_INFO_SHOWN, Boolean.TRUE);
      if (D.Q().T().get().getUser().getUserPreferences().isShowUserStartupInfo()) {
        new StartInfo().open();
      }
    }
  }

  /**
   * Navigates to the route of a navigation event (menu, wizard footer, dialogs).
   */
  @Subscribe
  public void onNavigate(G navigation) {
    // Called through the Guava bus for each posted G. Once the layout is detached getUI is empty,
    // and the event is ignored.
    getUI().ifPresent(ui -> ui.navigate(navigation.getRoute()));
  }

  private void updateNaviItems(UpdateNaviItemsEvent event) {
    // Rebuilds from scratch. The menu is emptied, then each node that getNavigationNodes returns
    // for the event's A_2 goes to the requesting view's addNaviItem with no parent.
    naviMenu.removeAll();
    ((com.calbetra.fk.impl.D.H) D.Q().X()).getNavigationNodes(event.getUpdateInfo())
        .forEach(node -> ((UIPresenter) event.getSource()).addNaviItem(naviMenu, node, null));
  }

  /**
   * Opens the category of the route, closes the others and marks the route's item.
   */
  private void expandCategory(String routeValue) {
    for (NaviItem item : naviMenu.getNaviItems()) {
      // An item without an id never matches, since the route value is compared with null.
      final boolean current = routeValue.equals(item.getId().orElse(null));
      // Set on every item, true only for the route's item, so the mark left by an earlier route is
      // cleared.
      item.getElement().setAttribute("highlight", current);
      if (!item.getSubItems().isEmpty()) {
        // A category opens only if one of its sub-items has the route as id, and every other
        // category closes. For example, sub-items "x" and "y" with route "y" open that category.
        item.setSubItemsVisible(item.getSubItems().stream().anyMatch(sub -> routeValue.equals(sub.getId().orElse(null))));
      }
    }
  }

  /**
   * Opens the drawer, or closes it when the drawer of that name is the open one.
   */
  private void changeDrawerState(DetailsDrawerChangeStateEvent event) {
    final DetailsDrawer drawer = event.getSource();
    // The same name twice toggles: a second "info" event while "info" is open hides it and clears
    // the name. A different name, such as "egp" while "info" is open, shows the egp drawer and
    // records "egp" as the open one.
    if (event.getDrawerName().equals(openDrawerName)) {
      drawer.hide();
      openDrawerName = null;
    } else {
      drawer.show();
      openDrawerName = event.getDrawerName();
    }
  }

  /**
   * Outside the wizard (the case manager) there is no menu, no view items, title or drawer.
   */
  @Override
  public void afterNavigation(AfterNavigationEvent event) {
    // The first element of the active chain is the navigation target itself, so any view that is
    // not a SplitViewFrameWizard clears the wizard's menu, items and title. An empty chain changes
    // nothing.
    if (!event.getActiveChain().isEmpty() && !(event.getActiveChain().get(0) instanceof SplitViewFrameWizard)) {
      naviMenu.removeAll();
      appBar.removeAllActionItems();
      appBar.setTitle("");
      // With the name cleared, the next change-state event for any drawer shows it rather than
      // hiding it.
      openDrawerName = null;
    }
  }

  /**
   * Shows the text in the banner above the program.
   */
  void showAppHeaderNotification(String text) {
    // Package-private. UIUtils calls it inside UI access, and a second call simply replaces the
    // text.
    appHeaderNotificationText.setText(text);
    appHeaderNotification.setVisible(true);
  }

  void closeAppHeaderNotification() {
    appHeaderNotification.setVisible(false);
  }
}
