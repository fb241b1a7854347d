/*
 * Builds a routed wizard page that summarises a tax case in three accordion panels (personal data,
 * declaration totals, tax calculation) followed by two buttons that open PDF previews. The
 * constructor creates the presenter bound to this view before the content is built, and the button
 * handlers later ask that presenter for each PDF's name and bytes. Every row uses one string id
 * for both its label and its value component. Each panel's form is built up front but attached
 * only when the panel opens. PDF failures are caught, logged and reported to the user instead of
 * propagating.
 */
package com.calbetra.lunp.ui.views.completion;

import com.calbetra.component.button.IFButton;
import com.calbetra.component.combobox.IFComboBoxAsText;
import com.calbetra.component.html.IFEntityLabel;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.pdfviewer.IFPdfViewer;
import com.calbetra.component.textfield.IFFloatFieldAsText;
import com.calbetra.component.textfield.IFTextFieldAsText;
import com.calbetra.component.util.css.FontWeight;
import com.calbetra.component.util.css.TextAlign;
import com.calbetra.component.util.lumo.LumoFontSize;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.layout.size.Horizontal;
import com.calbetra.lunp.ui.layout.size.Vertical;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.vaadin.flow.component.ClickEvent;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentEventListener;
import com.vaadin.flow.component.accordion.AccordionPanel;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.details.Details;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.formlayout.FormLayout.ResponsiveStep;
import com.vaadin.flow.component.html.Label;
import com.vaadin.flow.component.html.Span;
import com.vaadin.flow.router.Route;
import com.vaadin.flow.server.InputStreamFactory;
import com.vaadin.flow.server.StreamResource;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

/**
 * Served at the taxcaseSummary route and rendered inside MainLayout.
 */
@Route(value = "taxcaseSummary", layout = MainLayout.class)
public class TaxCaseSummaryView extends SplitViewFrameWizard {

	private static final long serialVersionUID = -5836956322014867108L;

	// @formatter:off
    private static final String ID_PD_PERSON1 = "pdPerson1";
    /**
     * Personal-data ids: each one is passed to both the IFEntityLabel and the value component of a
     * single row, so one id identifies one label/value pair.
     */
    private static final String ID_PD_PERSON2 = "pdPerson2";
    private static final String ID_PD_MARITALSTATUS = "pdMaritalStatus";
    private static final String ID_PD_CHILDREN = "pdNumberChildren";
    private static final String ID_PD_MUNICIPALITY = "pdMunicipality";
    private static final String ID_PD_TAXPERIOD = "pdTaxPeriod";
    private static final String ID_PD_FEDERAL_TAXSCALE = "pdFederalTaxScale";
    private static final String ID_PD_CANTONAL_TAXSCALE = "pdCantonalTaxScale";
    
    /**
     * Declaration ids are rendered as bold amount rows by addRowToPanelForm.
     */
    private static final String ID_TD_TAXABLE_INCOME = "tdTotalTaxableIncome";
    private static final String ID_TD_TAXABLE_ASSETS = "tdTotalTaxableAssets";
    
    /**
     * The cantonal, federal and total tax ids are rendered bold, while the income and assets
     * sub-items below them keep normal weight, so the sub-items read as parts of the bold totals.
     */
    private static final String ID_TC_CANTONALTAX = "tcCantonalTax";
    private static final String ID_TC_CANTONAL_INCOMETAX = "tcCantonalIncomeTax";
    private static final String ID_TC_CANTONAL_ASSETSTAX = "tcCantonalAssetsTax";
    private static final String ID_TC_FEDERALTAX = "tcFederalTax";
    private static final String ID_TC_FEDERAL_INCOMETAX = "tcFederalIncomeTax";
    private static final String ID_TC_TOTALTAX = "tcTotalTax";

    /**
     * All of these are translation keys: they are resolved through getTranslation or by
     * IFHtmlKeyText, not shown as literal text.
     */
    private static final String HINT_TAXCALCULATION = "taxcaseSummary.hint.taxcalculation";
    private static final String LABEL_CHF = "taxcaseSummary.label.chf";
    private static final String LABEL_AMOUNT = "taxcaseSummary.label.amount";
    private static final String TITLE_PERSONAL = "taxcaseSummary.title.personal";
    private static final String TITLE_DECLARATION = "taxcaseSummary.title.declaration";
    private static final String TITLE_TAXCALCULATION = "taxcaseSummary.title.taxcalculation";
    private static final String BUTTON_PRINT_SUMMARY = "taxcaseSummary.button.summary";
    private static final String BUTTON_PRINT_CALCULATOR = "taxcaseSummary.button.taxcalculation";
    // @formatter:on

    private static final List<ResponsiveStep> DETAILPANEL_STEPS = Arrays.asList( //
            new ResponsiveStep("0em", 6), //
            new ResponsiveStep("30em", 12));

    /**
     * Created in the constructor with a reference to this view and used by both PDF preview
     * handlers.
     */
    private final TaxCaseSummaryPresenter presenter;

    public TaxCaseSummaryView() {
        // The presenter is assigned before createContent runs, so it exists before any component
        // or listener that could reach it is created.
        presenter = new TaxCaseSummaryPresenter(this);
        setViewContent(createContent());
    }

    /**
     * Stacks the three data panels and then the printing buttons, so the page order is personal
     * data, declaration, tax calculation, printing.
     */
    private final Component createContent() {
        FlexBoxLayout content = createNoTableContentLayout();
        content.setMargin(Vertical.L);
        content.setPadding(Horizontal.RESPONSIVE_M, Vertical.L);

        content.add(createPersonalDataPanel());
        content.add(createDeclarationSummaryPanel());
        content.add(createTaxCalculationPanel());
        content.add(createPrintingPanel());
        return content;
    }

    // ----- CREATE PANELS METHODS -----

    private AccordionPanel createPersonalDataPanel() {
        Component summary = createPanelTitle(TITLE_PERSONAL);
        FormLayout form = new FormLayout(); // panel content
        // Below 30em the form has 6 columns and from 30em it has 12. With colspan 3, each
        // label/value pair fills 6 columns, giving one pair per row on narrow screens and two
        // pairs per row on wide ones.
        form.setResponsiveSteps(DETAILPANEL_STEPS);
        form.add(new IFEntityLabel(ID_PD_PERSON1), 3);
        form.add(new IFTextFieldAsText(ID_PD_PERSON1), 3);
        form.add(new IFEntityLabel(ID_PD_PERSON2), 3);
        form.add(new IFTextFieldAsText(ID_PD_PERSON2), 3);
        form.add(new IFEntityLabel(ID_PD_MARITALSTATUS), 3);
        form.add(new IFComboBoxAsText(ID_PD_MARITALSTATUS), 3);
        form.add(new IFEntityLabel(ID_PD_CHILDREN), 3);
        form.add(new IFTextFieldAsText(ID_PD_CHILDREN), 3);
        form.add(new IFEntityLabel(ID_PD_MUNICIPALITY), 3);
        form.add(new IFComboBoxAsText(ID_PD_MUNICIPALITY), 3);
        form.add(new IFEntityLabel(ID_PD_TAXPERIOD), 3);
        form.add(new IFTextFieldAsText(ID_PD_TAXPERIOD), 3);
        form.add(new IFEntityLabel(ID_PD_FEDERAL_TAXSCALE), 3);
        form.add(new IFComboBoxAsText(ID_PD_FEDERAL_TAXSCALE), 3);
        form.add(new IFEntityLabel(ID_PD_CANTONAL_TAXSCALE), 3);
        form.add(new IFComboBoxAsText(ID_PD_CANTONAL_TAXSCALE), 3);

        // The panel starts with no content. The form is attached by the listener below the first
        // time the panel reports it is open.
        AccordionPanel panel = new AccordionPanel(summary, (Component) null);
        panel.addOpenedChangeListener((ComponentEventListener<Details.OpenedChangeEvent>) e -> {
            if (e.isOpened()) panel.setContent(form);
        });
        // Opening the panel after the listener is registered lets the opened-state change attach
        // the form. If the order were reversed, the panel could show empty until the user reopened
        // it.
        panel.setOpened(true);
        return panel;
    }

    /**
     * Creates the summary (title) and content for the declaration panel.
     */
    private AccordionPanel createDeclarationSummaryPanel() {
        Component summary = createPanelTitle(TITLE_DECLARATION);
        // content
        FormLayout form = createPanelForm();
        // Both declaration totals are bold rows under the shared amount header that
        // createPanelForm adds.
        addRowToPanelForm(form, ID_TD_TAXABLE_INCOME, true);
        addRowToPanelForm(form, ID_TD_TAXABLE_ASSETS, true);
        AccordionPanel panel = new AccordionPanel(summary, (Component) null);
        panel.addOpenedChangeListener((ComponentEventListener<Details.OpenedChangeEvent>) e -> {
            if (e.isOpened()) panel.setContent(form);
        });
        panel.setOpened(true);
        return panel;
    }

    /**
     * Creates the summary (title) and content for the tax calculation panel.
     */
    private Component createTaxCalculationPanel() {
        Component summary = createPanelTitle(TITLE_TAXCALCULATION);
        // content
        FormLayout form = createPanelForm();
        addRowToPanelForm(form, ID_TC_CANTONALTAX, true);
        addRowToPanelForm(form, ID_TC_CANTONAL_INCOMETAX, false);
        addRowToPanelForm(form, ID_TC_CANTONAL_ASSETSTAX, false);
        addRowToPanelForm(form, ID_TC_FEDERALTAX, true);
        addRowToPanelForm(form, ID_TC_FEDERAL_INCOMETAX, false);
        addRowToPanelForm(form, ID_TC_TOTALTAX, true);
        // add note
        IFHtmlKeyText hint = new IFHtmlKeyText(HINT_TAXCALCULATION);
        // Colspan 12 makes the note span the full wide layout below the amount rows.
        form.add(hint, 12);
        AccordionPanel panel = new AccordionPanel(summary, (Component) null);
        panel.addOpenedChangeListener((ComponentEventListener<Details.OpenedChangeEvent>) e -> {
            if (e.isOpened()) panel.setContent(form);
        });
        panel.setOpened(true);
        return panel;
    }

    /**
     * The header row is an empty 9-column spacer plus a 3-column bold, centered amount caption.
     * Those 3 columns line up above the CHF span (1 column) and the value (2 columns) that
     * addRowToPanelForm adds to every row.
     */
    private FormLayout createPanelForm() {
        // title row
        Span amountHeader = new Span(getTranslation(LABEL_AMOUNT));
        UIUtils.setFontWeight(FontWeight.BOLD, amountHeader);
        UIUtils.setTextAlign(TextAlign.CENTER, amountHeader);
        FormLayout form = new FormLayout(); // panel content
        form.setResponsiveSteps(DETAILPANEL_STEPS);
        form.add(new Span(), 9);
        form.add(amountHeader, 3);
        return form;
    }

    /**
     * Adds one 12-column row: the label takes 9 columns, the CHF span takes the default colspan of
     * 1 and the value takes 2, so 9 + 1 + 2 = 12. This matches the header built by
     * createPanelForm.
     */
    private void addRowToPanelForm(FormLayout form, String id, boolean bold) {
        IFEntityLabel label = new IFEntityLabel(id);
        Span chfLabel = new Span(getTranslation(LABEL_CHF));
        IFFloatFieldAsText fieldText = new IFFloatFieldAsText(id);

        // Bold applies to the label, currency and value together, so a whole total row stands out.
        // Right alignment is applied whatever bold is, keeping the amounts aligned.
        if (bold) UIUtils.setFontWeight(FontWeight.BOLD, label, chfLabel, fieldText);
        UIUtils.setTextAlign(TextAlign.RIGHT, chfLabel, fieldText);
        form.add(label, 9);
        form.add(chfLabel);
        form.add(fieldText, 2);
    }

    /**
     * Resolves the key through getTranslation and returns a large bold label, used as the
     * accordion summary.
     */
    private Component createPanelTitle(String key) {
        Label title = new Label(getTranslation(key));
        UIUtils.setFontSize(LumoFontSize.L, title);
        UIUtils.setFontWeight(FontWeight.BOLD, title);
        return title;
    }

    // ----- PRINTING SUMMARY AND CALCULATOR -----

    private Component createPrintingPanel() {
        // This form keeps FormLayout's default responsive steps rather than DETAILPANEL_STEPS, so
        // the two full-size buttons follow the default column layout.
        FormLayout form = new FormLayout(); // panel content

        IFButton btPrintSummary = new IFButton(getTranslation(BUTTON_PRINT_SUMMARY));
        btPrintSummary.setSizeFull();
        btPrintSummary.setThemeName("primary");
        // The cast selects the ClickEvent<Button> listener type for the lambda. A click only
        // triggers the preview, and all error handling lives in previewSummary.
        btPrintSummary.addClickListener((ComponentEventListener<ClickEvent<Button>>) e -> previewSummary());
        form.add(btPrintSummary);

        IFButton btPrintTaxCalculator = new IFButton(getTranslation(BUTTON_PRINT_CALCULATOR));
        btPrintTaxCalculator.setSizeFull();
        btPrintTaxCalculator.setThemeName("primary");
        btPrintTaxCalculator.addClickListener(
                (ComponentEventListener<ClickEvent<Button>>) e -> previewTaxCalculator());
        form.add(btPrintTaxCalculator);

        return form;
    }

    /**
     * Any exception from the presenter or the viewer is caught here. It is logged as SEVERE with
     * the class name and method as a prefix, and an error notification keyed for the summary is
     * shown only when the view is attached to a UI.
     */
    private void previewSummary() {
        try {
            // Both the name and the bytes are fetched before the viewer is created, so an
            // exception from either one means no viewer opens.
            openPDFViewer(presenter.getSummaryPdfName(), presenter.getSummaryPdfContent());
        } catch (Exception e) {
            getLogger().log(Level.SEVERE, String
                    .format("%s#previewSummary: error generating PDF of tax summary", getClass().getSimpleName()), e);
            getUI().ifPresent(
                    ui -> UIUtils.showErrorNotification(getUI(), "taxCaseSummary.printSummary.notification.error"));
        }
    }

    /**
     * Same flow as previewSummary, but it uses the presenter's calculator PDF and its own log
     * message and notification key.
     */
    private void previewTaxCalculator() {
        try {
            openPDFViewer(presenter.getCalculatorPdfName(), presenter.getCalculatorPdfContent());
        } catch (Exception e) {
            getLogger().log(Level.SEVERE,
                    String.format("%s#previewTaxCalculator: error generating PDF of tax calculator",
                            getClass().getSimpleName()),
                    e);
            getUI().ifPresent(
                    ui -> UIUtils.showErrorNotification(getUI(), "taxCaseSummary.printCalculator.notification.error"));
        }
    }

    /**
     * Opens a PDF viewer and shows a given PDF file in the internal PDF Viewer.
     * 
     * @param filename name of the file.
     * @param content  binary representation of the PDF to show.
     */
    private void openPDFViewer(String filename, byte[] content) {
        // The factory returns a new ByteArrayInputStream over the captured array on every call, so
        // each read of the resource starts at byte 0. The intersection cast makes the lambda
        // Serializable, as the resource held by the serializable view requires.
        StreamResource streamResource = new StreamResource(filename, (InputStreamFactory & Serializable) () -> {
            // this callback returns a fresh stream over the original file content.
            return new ByteArrayInputStream(content);
        });
        // The filename is used both as the resource name and as the viewer's second argument. The
        // viewer is opened immediately, and this method keeps no reference to it.
        IFPdfViewer pdfViewer = new IFPdfViewer(streamResource, filename);
        pdfViewer.open();
    }

}
