/*
 * A modal dialog for the signed-in user's preferences, spread over three tabs: the tax case
 * storage folder, representative mode, and proxy settings. The constructor builds the fields, then
 * the tab builders fill them from the current preferences, and then the confirm action is wired.
 * Nothing is written back until confirm, which copies every field into the preferences and saves
 * the user through the session; cancel just closes. The folder field is read-only and changes only
 * when the browser calls setTaxCasesPath after the button has started the page's picker script.
 */
package com.calbetra.lunp.ui.views;

import com.google.common.base.Strings;
import com.calbetra.component.HasDesktopCode;
import com.calbetra.component.IFHasClose;
import com.calbetra.component.dialog.IFConfirmDialogVariant;
import com.calbetra.component.tabs.IFPaginatedTabs;
import com.calbetra.services.B.Presentable;
import com.calbetra.services.Session;
import com.calbetra.services.data.Representative;
import com.calbetra.services.data.UserPreferences;
import com.vaadin.flow.component.AbstractField;
import com.vaadin.flow.component.ClickEvent;
import com.vaadin.flow.component.ClientCallable;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentEventListener;
import com.vaadin.flow.component.HasTheme;
import com.vaadin.flow.component.HasValue;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.button.ButtonVariant;
import com.vaadin.flow.component.checkbox.Checkbox;
import com.vaadin.flow.component.confirmdialog.ConfirmDialog;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.html.Paragraph;
import com.vaadin.flow.component.html.Span;
import com.vaadin.flow.component.orderedlayout.FlexComponent;
import com.vaadin.flow.component.orderedlayout.HorizontalLayout;
import com.vaadin.flow.component.textfield.IntegerField;
import com.vaadin.flow.component.textfield.TextField;
import com.vaadin.flow.component.textfield.TextFieldVariant;

import java.io.Serializable;
import java.util.logging.Level;

@HasDesktopCode(comment = "This view has content valid only for desktop")
public final class Settings extends ConfirmDialog implements Presentable, HasTheme, IFHasClose {
    private static final long serialVersionUID = -2200681550835511675L;

    private final TextField taxCasesPath;
    /**
     * Disables itself on click and is enabled again only in setTaxCasesPath, so the client side
     * must call back for the button to work a second time.
     */
    final Button taxCasesPathBtn;
    private final Checkbox enableRepresentativeMode;

    private final Checkbox useProxySettings;
    private final TextField proxyHost;
    private final IntegerField proxyPort;

    /**
     * Holds a presenter that keeps a back reference to this dialog.
     */
    private SettingsPresenter presenter;

    public Settings() {
        this.setId("settings-dialog");
        this.setRejectable(false);
        this.setCancelable(true);
        this.setCancelText(getTranslation("settings.dialog.btn.cancel"));
        this.setCancelButtonTheme("small");
        this.addThemeName(IFConfirmDialogVariant.WIDTH_MEDIUM.getVariantName());

        // All fields are created here, before getContent, because the tab builders configure and
        // fill these same instances.
        this.taxCasesPath = new TextField(getTranslation("settings.dialog.case.path"));
        this.taxCasesPathBtn = new Button(getTranslation("settings.dialog.case.path.btn.text"));
        this.enableRepresentativeMode = new Checkbox(
                getTranslation("settings.dialog.taxcaseoptions.representativemode.checkbox.text"));

        this.useProxySettings = new Checkbox(getTranslation("settings.dialog.proxy.tab.useproxy"));
        this.useProxySettings.setAriaLabel(getTranslation("settings.dialog.proxy.tab.useproxy"));
        this.useProxySettings.getStyle().set("font-size", "var(--lumo-font-size-s)");
        this.proxyHost = new TextField(getTranslation("settings.dialog.proxy.tab.host"));
        this.proxyHost.addThemeVariants(TextFieldVariant.LUMO_SMALL);
        this.proxyHost.setClearButtonVisible(true);
        this.proxyPort = new IntegerField(getTranslation("settings.dialog.proxy.tab.port"));
        this.proxyPort.addThemeVariants(TextFieldVariant.LUMO_SMALL);
        this.proxyPort.setClearButtonVisible(true);
        this.setHeader(getTranslation("settings.dialog.title"));
        // The content must be built before the presenter is created, because the tab builders
        // already read the user's preferences.
        this.setText(getContent());
        this.setActions();

        // Presenter setup
        this.presenter = new SettingsPresenter(this);
    }

    /**
     * Called from the browser with the chosen folder. A null or empty path leaves the current
     * value unchanged. The finally block enables the button again even if setValue throws.
     */
    @ClientCallable
    public final void setTaxCasesPath(String path) {
        try {
            if (!Strings.isNullOrEmpty(path)) {
                this.taxCasesPath.setValue(path);
            }
        } finally {
            this.taxCasesPathBtn.setEnabled(true); // the button disables itself on click
        }
    }

    /* Private GUI area */
    private final Component getContent() {
        final Div wrapper = new Div();
        wrapper.setSizeFull();

        IFPaginatedTabs tabs = new IFPaginatedTabs();

        final var taxCasePathTabName = getTranslation("settings.dialog.case.tab.title");
        tabs.addTab(taxCasePathTabName, this.getTaxCasesPathLayout());

        final var taxCaseOptionsTabName = getTranslation("settings.dialog.taxcaseoptions.title");
        tabs.addTab(taxCaseOptionsTabName, this.getTaxCaseOptionsTabContent());

        final var proxyTabName = getTranslation("settings.dialog.proxy.tab.title");
        tabs.addTab(proxyTabName, this.getProxyTabContent());

        tabs.setSizeFull();
        wrapper.add(tabs, tabs.getPagesContainer());

        return wrapper;
    }

    private final FormLayout getProxyTabContent() {
        // Turning the checkbox on marks host and port as required. Turning it off clears both
        // fields, so confirm then saves an empty host and a null port.
        this.useProxySettings.addValueChangeListener((HasValue.ValueChangeListener<AbstractField.ComponentValueChangeEvent<Checkbox, Boolean>> & Serializable) e -> {
            Boolean newValue = e.getValue();
            if (newValue) {
                this.proxyHost.setRequired(true);
                this.proxyPort.setRequiredIndicatorVisible(true);
            } else {
                this.proxyHost.setRequired(false);
                this.proxyHost.setValue(this.proxyHost.getEmptyValue());

                this.proxyPort.setRequiredIndicatorVisible(false);
                this.proxyPort.setValue(this.proxyPort.getEmptyValue());
            }
        });
        // The listener is registered before this line, so a stored true fires it and marks the
        // fields required. A stored false equals the checkbox's default, so no change event fires.
        this.useProxySettings.setValue(getUserPref().isUseProxy());

        // TextField rejects null, so a missing host becomes the field's empty value.
        if (getUserPref().getProxyHost() != null) {
            this.proxyHost.setValue(getUserPref().getProxyHost());
        } else {
            this.proxyHost.setValue(this.proxyHost.getEmptyValue());
        }

        // IntegerField accepts null, so a missing port simply shows an empty field.
        this.proxyPort.setValue(getUserPref().getProxyPort());
        this.proxyPort.setMaxWidth("25%");

        final var layout = new FormLayout();
        // One column at every width, so each component stacks under the one before.
        layout.setResponsiveSteps(new FormLayout.ResponsiveStep("0", 1));

        final var span = new Span(getTranslation("settings.dialog.proxy.tab.text"));
        span.getStyle().set("font-size", "var(--lumo-font-size-s)");
        layout.add(span);

        // An empty paragraph that only adds vertical space between the text and the checkbox.
        layout.add(new Paragraph());
        layout.add(this.useProxySettings);
        layout.add(this.proxyHost);
        layout.add(this.proxyPort);
        return layout;
    }

    private final HorizontalLayout getTaxCasesPathLayout() {
        HorizontalLayout layout = new HorizontalLayout();
        layout.setSpacing(true);
        layout.setPadding(false);
        layout.setMargin(false);
        layout.setDefaultVerticalComponentAlignment(FlexComponent.Alignment.CENTER);
        layout.setJustifyContentMode(FlexComponent.JustifyContentMode.START);
        layout.setWidthFull();

        this.taxCasesPath.setId("taxCasesPath");
        String path;
        // Same null guard as for the proxy host: no stored location shows as an empty field rather
        // than failing in setValue.
        if (getUserPref().getProductStorageLocation() != null) {
            path = getUserPref().getProductStorageLocation();
        } else {
            path = this.taxCasesPath.getEmptyValue();
        }
        this.taxCasesPath.setValue(path);
        // Read-only, so the folder can change only through the button and setTaxCasesPath.
        this.taxCasesPath.setReadOnly(true);
        this.taxCasesPath.setClearButtonVisible(false);
        this.taxCasesPath.setAutoselect(true);
        this.taxCasesPath.addThemeVariants(TextFieldVariant.LUMO_SMALL);
        this.taxCasesPath.getStyle().set("flex-grow", "1");
        layout.setAlignSelf(FlexComponent.Alignment.STRETCH, this.taxCasesPath);

        this.taxCasesPathBtn.setId("taxCasesPathBtn");
        // Stops repeated clicks from starting several pickers while one is still open.
        this.taxCasesPathBtn.setDisableOnClick(true);
        this.taxCasesPathBtn.addThemeVariants(ButtonVariant.LUMO_SMALL, ButtonVariant.LUMO_ERROR);
        this.taxCasesPathBtn.getStyle().set("align-self", "flex-end");
        this.taxCasesPathBtn.addClickListener((ComponentEventListener<ClickEvent<Button>> & Serializable) event -> {
            // The client side picks the directory and reports it back through setTaxCasesPath
            this.getUI().ifPresent(ui -> ui.getPage().executeJs("selectTaxCasesPath($0, $1)", new Serializable[] { this.getElement(), this.taxCasesPath.getValue() }));
        });

        layout.add(this.taxCasesPath, this.taxCasesPathBtn);
        return layout;
    }

    private final FormLayout getTaxCaseOptionsTabContent() {
        // With no stored representative, the checkbox keeps its default of unchecked.
        final var representative = getUserPref().getRepresentative();
        if (representative != null) {
            this.enableRepresentativeMode.setValue(representative.isRepresentativeMode());
        }

        final var layout = new FormLayout();
        layout.setResponsiveSteps(new FormLayout.ResponsiveStep("0", 1));

        layout.add(new Span(getTranslation("settings.dialog.taxcaseoptions.info")));
        layout.add(this.enableRepresentativeMode);
        return layout;
    }

    private final UserPreferences getUserPref() {
        // Fetches the preferences again on each call, so confirm writes to whichever user is
        // current at that moment. Optional.get throws if no user is signed in, so the dialog needs
        // a current user both to open and to save.
        return Session.current().currentUser().get().getUser().getUserPreferences();
    }

    private final void setActions() {
        // Confirm
        final Button confirm = new Button(getTranslation("settings.dialog.btn.confirm"), (ComponentEventListener<ClickEvent<Button>> & Serializable) event -> {
            // Any failure is logged and the dialog stays open. Setters that already ran before the
            // failure remain applied to the in-memory preferences.
            try {
                // Set and change taxcase storage location
                getUserPref().changeProductStorageLocation(this.taxCasesPath.getValue());

                // Set proxy settings
                getUserPref().setUseProxy(this.useProxySettings.getValue());
                // Saved even when the proxy is disabled; the listener has already emptied the
                // host, so an empty value is stored.
                getUserPref().setProxyHost(this.proxyHost.getValue());
                getUserPref().setProxyPort(this.proxyPort.getValue());
                
                // Set representative mode
                Representative representative = new Representative();
                // A new Representative replaces the stored one and carries only the mode flag
                // taken from the checkbox.
                representative.setRepresentativeMode(this.enableRepresentativeMode.getValue());
                getUserPref().setRepresentative(representative);

                // Save changes
                Session.current().saveUser(Session.current().currentUser().get().getUser());
                // Reached only if the save did not throw, so a failed save leaves the dialog open
                // for another try.
                this.close();
            } catch (final Exception ex) {
                // The message names this class and method so the log entry can be traced back to
                // this dialog.
                this.getLogger().log(Level.SEVERE, String.format("%s#setActions: error when saving user preferences", this.getClass().getSimpleName()), ex);
            }
        });
        // Matches the small theme given to the cancel button in the constructor.
        confirm.setThemeName("small primary");
        this.setConfirmButton(confirm);
    }

    private final SettingsPresenter getPresenter() {
        return this.presenter;
    }
}
