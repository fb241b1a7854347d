/*
 * Base view that keeps the navigation menu, the app bar badges and a right-hand details drawer in
 * step with the current case model. On attach, and again when either @Subscribe handler runs, it
 * fires UpdateNaviItemsEvent and UpdateActionItemInAppBarEvent, both carrying this view and one
 * shared A_2 instance. The badges built in updateActionItemInAppBar rebuild the shared
 * detailsDrawer field and fire drawer state events. The navigation hooks reroute entry when
 * D.Q().f() is empty, ask before leaving for CaseManagerView, and mark and focus a component whose
 * id arrives as the URL parameter.
 */
package com.calbetra.lunp.ui.views;

import com.google.common.eventbus.Subscribe;
import com.calbetra.component.IFComponentUtil;
import com.calbetra.component.badge.Badge;
import com.calbetra.component.badge.BadgeColor;
import com.calbetra.component.badge.BadgeShape;
import com.calbetra.component.badge.BadgeSize;
import com.calbetra.component.util.css.Overflow;
import com.calbetra.component.util.lumo.LumoTextColor;
import com.calbetra.fk.A.L;
import com.calbetra.fk.C.A.G;
import com.calbetra.fk.C.A_2;
import com.calbetra.fk.C.C;
import com.calbetra.lunp.ui.ExpandCategoryEvent;
import com.calbetra.lunp.ui.UIPresenter;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.UpdateActionItemInAppBarEvent;
import com.calbetra.lunp.ui.UpdateNaviItemsEvent;
import com.calbetra.lunp.ui.UpdateViewTitleEvent;
import com.calbetra.lunp.ui.csmngr.CaseManagerView;
import com.calbetra.lunp.ui.layout.components.DetailsDrawer;
import com.calbetra.lunp.ui.layout.components.DetailsDrawerChangeStateEvent;
import com.calbetra.lunp.ui.layout.components.DetailsDrawerForceOpenEvent;
import com.calbetra.lunp.ui.layout.components.DetailsDrawerHeader;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.layout.components.FooterClose;
import com.calbetra.lunp.ui.layout.components.FooterWizardNavigation;
import com.calbetra.lunp.ui.layout.navigation.AppBar;
import com.calbetra.lunp.ui.layout.navigation.NaviItem;
import com.calbetra.lunp.ui.layout.navigation.NaviMenu;
import com.calbetra.lunp.ui.layout.size.Horizontal;
import com.calbetra.lunp.ui.layout.size.Vertical;
import com.calbetra.services.D;
import com.calbetra.services.pagetitle.A;
import com.vaadin.flow.component.AttachEvent;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentUtil;
import com.vaadin.flow.component.DetachEvent;
import com.vaadin.flow.component.Focusable;
import com.vaadin.flow.component.Html;
import com.vaadin.flow.component.icon.Icon;
import com.vaadin.flow.component.icon.VaadinIcon;
import com.vaadin.flow.component.orderedlayout.FlexComponent;
import com.vaadin.flow.component.orderedlayout.FlexLayout;
import com.vaadin.flow.router.AfterNavigationEvent;
import com.vaadin.flow.router.AfterNavigationObserver;
import com.vaadin.flow.router.BeforeEnterEvent;
import com.vaadin.flow.router.BeforeEvent;
import com.vaadin.flow.router.BeforeLeaveEvent;
import com.vaadin.flow.router.BeforeLeaveObserver;
import com.vaadin.flow.router.HasUrlParameter;
import com.vaadin.flow.router.OptionalParameter;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.logging.Level;

public class SplitViewFrameWizard extends SplitViewFrame implements
        A, AfterNavigationObserver, BeforeLeaveObserver,
        HasUrlParameter<String>, ViewContentLayout, UIPresenter {

    private static final long serialVersionUID = -3881134093421034070L;
    
    /**
     * Max widths used by ViewContentLayout: full width for table content and 60em for content
     * without a table.
     */
    protected static final String MAX_WIDTH_CONTENT_TABLE = "100%";
    protected static final String MAX_WIDTH_CONTENT_NOTABLE = "60em";
    protected static final String MIN_WIDTH_2_COLUMNS = "200px";
    protected static final String MIN_WIDTH_4_COLUMNS = "400px";
    protected static final String COLUMN_SPAN = "2";

    /**
     * Holds the most recently built drawer, either info or egp. It is replaced by every badge
     * click or forced open, and the listeners read it at the moment they run.
     */
    private DetailsDrawer detailsDrawer;
    private DetailsDrawerHeader detailsDrawerHeader;
    /**
     * Id taken from the optional URL parameter, or null when the URL has none. afterNavigation
     * uses it to find the component to mark and focus.
     */
    private String componentToFocus;
    
    public SplitViewFrameWizard() {
        // The footer gets the route value as known at construction time.
        setViewFooter(new FooterWizardNavigation(getRouteValue()));
    }    
    
    @Override
    protected void onAttach(AttachEvent attachEvent) {
        super.onAttach(attachEvent);
        // Both events carry the same A_2 object, and the navi event is fired before the app bar
        // event.
        final A_2 uiUpdate = 
                new A_2();
        ComponentUtil.fireEvent(attachEvent.getUI(), 
                new UpdateNaviItemsEvent(this, false, uiUpdate)); 
        ComponentUtil.fireEvent(attachEvent.getUI(), 
                new UpdateActionItemInAppBarEvent(this, false, uiUpdate));
        // Registering here lets the @Subscribe methods below receive later model notifications.
        // onDetach undoes the registration.
        D.Q().l().register(this);
    }
    
    @Override
    protected void onDetach(DetachEvent detachEvent) {
        try {
            // Unregistration goes through D.A with this UI's id. Any exception is swallowed, so
            // detaching still reaches super.onDetach.
            D.A(detachEvent.getUI().getUIId()).l().unregister(this);
        } catch (Exception e) {
            // Ignore
        }        
        super.onDetach(detachEvent);
    }
    
    @Override
    public void updateActionItemInAppBar(final A_2 updateInfo, 
            final AppBar appBar, final String detailsDrawerToOpen) {
        // Existing items are cleared first, so repeated calls replace the badges instead of adding
        // more.
        appBar.removeAllActionItems();
        int numWarnings = updateInfo.G();
        int numErrors = updateInfo.F();
        
        // Flag whether there are neither warnings nor errors
        if (numWarnings + numErrors == 0) {
            // The flag depends only on G() and F(). A positive D() with both of those at zero
            // still stores true under "hasNoError".
            com.calbetra.attachment.A.A.A.A(
                    D.Q().X(), "hasNoError", 
                    Boolean.valueOf(true));  
        } else {
            com.calbetra.attachment.A.A.A.A(
                    D.Q().X(), "hasNoError", 
                    Boolean.valueOf(false));
        }
        
        // numErrors becomes the badge total G() + F() + D(). For example, G()=2, F()=1 and D()=3
        // give a badge reading "6". A total of 0 adds no error badge.
        numErrors += numWarnings; 
        numErrors += updateInfo.D();
        
        if (numErrors > 0) {
            final Badge errorGuidPoint = createEGPBadge(numErrors, detailsDrawerToOpen);
            appBar.addActionItem(errorGuidPoint);   
        }
        
        // The Info badge is added in every case, after the error badge when there is one.
        final Badge infoButton = createInfoButton(detailsDrawerToOpen);
        
        appBar.addActionItem(infoButton);
    }

    /**
     * Each click builds a new info drawer, sets it as the view details and fires a change-state
     * event for it. When detailsDrawerToOpen is "info", the same drawer is built at once and a
     * force-open event is fired instead.
     */
    private Badge createInfoButton(final String detailsDrawerToOpen) {
        final Badge infoButton = new Badge("Info", BadgeColor.NORMAL_PRIMARY, BadgeSize.S,
                BadgeShape.NORMAL);
        infoButton.addClickListener(l -> {
            setViewDetails(createInfoDrawer());
            getUI().ifPresent(ui -> ComponentUtil.fireEvent(ui, new DetailsDrawerChangeStateEvent(
                    detailsDrawer, false, "info")));
        });

        if ("info".equals(detailsDrawerToOpen)) {
            setViewDetails(createInfoDrawer());
            getUI().ifPresent(ui -> ComponentUtil.fireEvent(ui, new DetailsDrawerForceOpenEvent(
                    detailsDrawer, false, "info")));
        }
        return infoButton;
    }
    
   /**
    * Follows the same pattern as createInfoButton, using the "egp" key. It is only called when the
    * total is above zero, so a requested "egp" drawer is not opened when the total is zero.
    */
   private Badge createEGPBadge(int numErrors, final String detailsDrawerToOpen) {
       final Badge numErrorsBadge = new Badge(String.valueOf(numErrors), 
                BadgeColor.ERROR_PRIMARY, 
                BadgeSize.S,
                BadgeShape.NORMAL);   
        
        numErrorsBadge.addClickListener(l -> {
            setViewDetails(createEGPDrawer());
            getUI().ifPresent(ui -> ComponentUtil.fireEvent(ui,
                    new DetailsDrawerChangeStateEvent(detailsDrawer,
                            false, "egp")));
        });
        
        if ("egp".equals(detailsDrawerToOpen)) {
            setViewDetails(createEGPDrawer());
            getUI().ifPresent(ui -> ComponentUtil.fireEvent(ui,
                    new DetailsDrawerForceOpenEvent(detailsDrawer,
                            false, "egp")));
        } 
        
        return numErrorsBadge;
    }

    
    /**
     * Adds one menu entry per node, recursively. Root nodes (parent null) get the status icon and
     * stay visible; children are added under their parent without an icon and hidden. When the
     * node has no registered route, the item gets a null target and no click listener.
     */
    @Override
    public void addNaviItem(final NaviMenu naviMenu, final C naviContentNode, 
    		final NaviItem parent) {

        final Icon naviItemIcon = getItemIcon(naviContentNode);
        final String routeValue = naviContentNode.B();
        
        final Optional<Class<? extends Component>> routeClass;
        // The route lookup is skipped for a null route value, which leaves routeClass empty.
        if (routeValue != null) {
            routeClass = getRegisteredRoute(routeValue);
        } else {
            routeClass = Optional.empty();
        }
        
        final String naviItemText 
                = naviContentNode.E();
        NaviItem item;
        if (parent == null) {                    
            item = naviMenu.addNaviItem(naviItemIcon, naviItemText,
                    routeClass.isPresent() ? routeClass.get() : null);   
        } else {
            item = naviMenu.addNaviItem(parent, naviItemText,
                    routeClass.isPresent() ? routeClass.get() : null);  
            item.setVisible(false);
        }
        
        if (routeClass.isPresent()) {
            // The route value becomes the item id, so the click listener can read it back from the
            // event source and post a G built from it.
            item.setId(routeValue);
            item.addClassNames("navi-item_noLinkAction");
            item.addClickListener(l -> {
                final Component clickedComponent = l.getSource();
                if (clickedComponent.getId().isPresent()) {                    
                    D.Q().l().post(
                            new G(clickedComponent.getId().get()));                             
                }
            });                    
        }
        
        // Add item children if any
        if (!naviContentNode.A().isEmpty()) {
            ((List<C>) (List) naviContentNode.A()).forEach(childItem -> {
                // Each child call passes this item as parent, so every level below the root is
                // hidden. The depth follows the node tree.
                addNaviItem(naviMenu, childItem, item);
            });
        }
    }
    
    /**
     * Each later check overrides the earlier ones. The default is a transparent check circle, a
     * true F() makes it success-coloured, and a non-empty D() on the node or on any direct child
     * replaces it with a red close circle. For example, F() true plus one entry in a child's D()
     * ends as the error icon. Grandchildren are not examined.
     */
    private Icon getItemIcon(final C naviContentNode) {
        // Default to transparent icon
        Icon icon = VaadinIcon.CHECK_CIRCLE.create();
        icon.setColor("transparent");
        
        if (naviContentNode.F()) {
            icon.setColor(LumoTextColor.SUCCESS
                    .getValue());
        }
        
        if (naviContentNode.D().size() > 0) {
            icon = VaadinIcon.CLOSE_CIRCLE.create();
            icon.setColor(LumoTextColor.ERROR
                    .getValue());
        }
        
        if (!naviContentNode.A().isEmpty()) {
            final Iterator<C> it = 
                    ((List<C>) (List) naviContentNode.A()).iterator();
            while(it.hasNext()) {
                final C subNode = it.next();
                if (subNode.D().size() > 0) {
                    icon = VaadinIcon.CLOSE_CIRCLE.create();
                    icon.setColor(LumoTextColor.ERROR
                            .getValue());
                }                
            }
        }
        return icon;
    }
    
    /**
     * Each call replaces the detailsDrawer and detailsDrawerHeader fields. The close listener
     * reads detailsDrawer when it fires, so it refers to whichever drawer was built last.
     */
    private DetailsDrawer createEGPDrawer() {
        detailsDrawer = new DetailsDrawer(DetailsDrawer.Position.RIGHT);
        
        //Header
        detailsDrawerHeader  = new DetailsDrawerHeader(getTranslation("egpTitle"));
        
        detailsDrawer.setHeader(detailsDrawerHeader);
        
        //Content
        detailsDrawer.setContent(new EgpDrawerContent());

        // Footer
        final FooterClose footer = new FooterClose();
        footer.addCloseListener(c -> {
            getUI().ifPresent(ui -> ComponentUtil.fireEvent(ui,
                    new DetailsDrawerChangeStateEvent(detailsDrawer, false, "egp")));
        });
        
        detailsDrawer.setFooter(footer);
        
        return detailsDrawer;
    }
    
    private DetailsDrawer createInfoDrawer() {
        // Replaces the fields in the same way as createEGPDrawer. The header shows the model view
        // title for the current locale.
        detailsDrawer = new DetailsDrawer(DetailsDrawer.Position.RIGHT);
        
        //Header
        detailsDrawerHeader  = new DetailsDrawerHeader(getModelViewTitle(getLocale()));
        
        detailsDrawer.setHeader(detailsDrawerHeader);
        
        //Content
        final Optional<String> routeValue = getRouteValue();
        // Without a route value the drawer gets only a header and a footer, with no content.
        if (routeValue.isPresent()) {
            // The translation key is the route value, a dot and the metadata version; for example,
            // route "income" with version "2" gives "income.2". It calls get() on D.Q().f(), which
            // beforeEnter checks on entry.
            final String value = getTranslation(routeValue.get().concat(".")
                    .concat(D.Q().f().get().getMetadata().getMetaVersion()));
            
            FlexBoxLayout infoContent = new FlexBoxLayout();
            infoContent.setFlexDirection(FlexLayout.FlexDirection.COLUMN);
            infoContent.setPadding(Horizontal.RESPONSIVE_M, Vertical.M);
            infoContent.setAlignItems(FlexComponent.Alignment.START);
            infoContent.setOverflow(Overflow.AUTO);
            
            // Html requires a single root element, so the translated text is wrapped in a div. The
            // text is inserted as markup, not as plain text.
            final Html infoContentText = new Html("<div>".concat(value).concat("</div>"));
            infoContent.add(infoContentText);
            
            detailsDrawer.setContent(infoContent);
        }

        // Footer
        final FooterClose footer = new FooterClose();
        footer.addCloseListener(c -> {
            getUI().ifPresent(ui -> ComponentUtil.fireEvent(ui,
                    new DetailsDrawerChangeStateEvent(detailsDrawer, false, "info")));
        });
        
        detailsDrawer.setFooter(footer);
        
        return detailsDrawer;
    }
    
    /**
     * Returns the drawer built most recently by either badge, or null if none has been built yet.
     */
    protected final DetailsDrawer getDetailsDrawer() {
        return this.detailsDrawer;
    }
    
    /**
     * Called from afterNavigation only when a non-empty focus parameter is set, before the
     * component search.
     */
    protected void onAfterNavigation() {
        // Hook for subclasses on navigation listening
    }

    @Subscribe
    public void onModelChange(final com.calbetra.fk.impl.M.D modelChange) {
        // Nothing happens when the view is not attached to a UI. Otherwise it refreshes the navi
        // items and badges with a new shared A_2, re-expands the current route's category, and
        // then updates metadata from D.A for this UI.
        getUI().ifPresent(ui -> {
            final A_2 uiUpdate = 
                    new A_2();
            ComponentUtil.fireEvent(ui, 
                    new UpdateNaviItemsEvent(this, false, uiUpdate));
            
            if (getRouteValue().isPresent()) {
                // Expand current category
                ComponentUtil.fireEvent(ui, new ExpandCategoryEvent(this, false, 
                      getRouteValue().get()));
            }
            ComponentUtil.fireEvent(ui, 
                    new UpdateActionItemInAppBarEvent(this, false, uiUpdate));           
            updateMetadataWithValuesFromFK(D.A(ui.getUIId()));
        });
        
    }

    @Subscribe
    public void onModelReplaced(L modelReplace) {
        // Runs the same refresh sequence as onModelChange.
        getUI().ifPresent(ui -> {
            final A_2 uiUpdate = 
                    new A_2();
            ComponentUtil.fireEvent(ui, 
                    new UpdateNaviItemsEvent(this, false, uiUpdate));
            
            if (getRouteValue().isPresent()) {
                // Expand current category
                ComponentUtil.fireEvent(ui, new ExpandCategoryEvent(this, false, 
                      getRouteValue().get()));
            }
            ComponentUtil.fireEvent(ui, 
                    new UpdateActionItemInAppBarEvent(this, false, uiUpdate));
            updateMetadataWithValuesFromFK(D.A(ui.getUIId()));
        });
    }    
    
    @Override
    public void afterNavigation(AfterNavigationEvent event) {
        getUI().ifPresent(ui -> {
            ComponentUtil.fireEvent(ui, 
                    new UpdateViewTitleEvent(this, false, getModelViewTitle(getLocale())));
            
            if (getRouteValue().isPresent()) {
                // Expand current category
                ComponentUtil.fireEvent(ui, new ExpandCategoryEvent(this, false, 
                      getRouteValue().get()));
            }
        });
        
        // Only a non-empty parameter triggers the hook and the search. All descendants are scanned
        // for a matching id, and the first match is marked invalid and focused if it is Focusable.
        // With no match the view is left as it is.
        if (componentToFocus != null && !componentToFocus.isEmpty()) {    
            onAfterNavigation();  
            final Optional<Component> componentToFocusRef =
                    IFComponentUtil.getAllChildren(this).filter(
                            child -> child.getId().isPresent() 
                            && componentToFocus.equals(child.getId().get()))
                            .findFirst();
            if (componentToFocusRef.isPresent()) {
                componentToFocusRef.get().getElement().setProperty("invalid", true);
                if (componentToFocusRef.get() instanceof Focusable) {
                    (((Focusable<?>) componentToFocusRef.get())).focus();
                }
            }
        }
        
    }    
    
    @Override
    public void beforeEnter(BeforeEnterEvent event) {        
        // When D.Q().f() is empty, entry is rerouted to the root route ""; otherwise the event is
        // left untouched.
        if (!D.Q().f().isPresent()) {
            // Just redirect to the home page without trying
            // to open for the desired view as we don't
            // have any current case to work around
            getLogger().log(Level.SEVERE, 
                    String.format("%s#beforeEnter: error when trying to "
                            + "navigate to:%s. No current case available. "
                            + "Re-routing to home.", 
                            SplitViewFrameWizard.this.getClass().getSimpleName(),
                            event.getLocation().getPath()));
            event.rerouteTo("");
        }        
    }
    
    @Override
    public void beforeLeave(BeforeLeaveEvent event) {
        
        
        // Only navigation towards CaseManagerView is intercepted, and only while D.Q().o() is
        // true. Any other target leaves at once.
        if (event.getNavigationTarget().equals(CaseManagerView.class)) {
            // If going out of the case, ask the user before leaving
            if (D.Q().o()) {
                // Postponing holds the navigation until one of the dialog's listeners calls
                // proceed.
                BeforeLeaveEvent.ContinueNavigationAction action
                    = event.postpone(); 
                final ExitCaseView exitCaseView = new ExitCaseView();
                exitCaseView.addConfirmListener(clickEvent -> {
                    try {
                        // The product is updated first, and navigation continues only if that
                        // update succeeds. On failure the error is logged, a notification is
                        // shown, and the dialog stays open with navigation still postponed.
                        updateCurrentProduct(D.Q(), true);
                        action.proceed();
                        exitCaseView.close();
                    } catch (Exception e) {
                        getLogger().log(Level.SEVERE, 
                                String.format("%s#save: error saving current product",
                                        SplitViewFrameWizard.this.getClass().getSimpleName()), e);
                        UIUtils.showErrorNotification(getUI(), 
                                "csmngr.exitcase.notification.error");
                    }
                });
                // Rejecting leaves without calling updateCurrentProduct.
                exitCaseView.addRejectListener(clickEvent -> { 
                    action.proceed();
                    exitCaseView.close();
                });
                exitCaseView.open(); 
            }
        }
    }
    

    @Override
    public void setParameter(BeforeEvent event, @OptionalParameter String componentToFocus) {
        // Because of @OptionalParameter, the value is null when the URL carries no parameter.
        // afterNavigation treats null and empty the same way.
        this.componentToFocus = componentToFocus;
    }

    protected final String getComponentToFocus() {
        return this.componentToFocus;
    }

}
