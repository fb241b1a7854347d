/*
 * Builds the wizard step where the user marks which attachments accompany the return, split across
 * two accordion panels. The constructor adds both panels to the shared accordion, and neither
 * panel gets a form up front. Each panel's opened listener builds a fresh FormLayout from
 * getDetails1 or getDetails2 and sets it as the panel content on every opening. After navigation,
 * the accordion is handed the component that the base class reports for focus, so it can bring up
 * the matching panel. Each field is created from one of the string constants, which is passed as
 * its constructor argument.
 */
package com.calbetra.lunp.ui.views.completion;

import com.calbetra.component.accordion.IFAccordionPanel;
import com.calbetra.component.checkbox.IFEntityCheckbox;
import com.calbetra.component.datepicker.IFDatePicker;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.layout.navigation.NaviAccordion;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentEventListener;
import com.vaadin.flow.component.details.Details;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.router.Route;

import java.io.Serializable;

/**
 * Vaadin maps this view to the "attachment" route and renders it inside MainLayout.
 */
@Route(value = "attachment", layout = MainLayout.class)
public class Attachment extends SplitViewFrameWizard {
    private static final long serialVersionUID = -5836956322014867108L;
    /**
     * Panel id for the first panel; the constants from here down to LOCATION are the constructor
     * keys of the fields that getDetails1 builds.
     */
    private static final String ID_PANEL_1                  = "attachedDocumentsPanelTaxDeclaration";
    private static final String SECURITIES                  = "STES4_BeilWV";
    private static final String WAGE_STATEMENT              = "STES4_BeilLohnausweise";
    private static final String PROVISION_3A                = "STES4_BeilBeschS3a";
    private static final String JOB_EXPENSES                = "STES4_BeilBA";
    private static final String INSURANCE_PREMIUMS          = "STES4_BeilSV";
    private static final String PROPERTIES                  = "STES4_BeilLV";
    private static final String ALIMONY                     = "STES4_BeilUnterhaltsBeitr";
    private static final String DISEASE                     = "STES4_BeilKrankheitskosten";
    private static final String SUPPORTSHEETS_SELFEMPLOYED  = "STES4_FragebogenSelbstaendig";
    private static final String SELFEMPLOYED                = "STES4_BeilGeschAbschluss";
    private static final String QUESTIONAIRE                = "STES4_BeilFragebogen";
    private static final String QUESTIONAIRE_TEXT           = "STES4_BeilFragebogenArt";
    private static final String OTHER_ATTACHMENTS           = "STES4_BeilErlaeuterungen";
    private static final String POWER_OF_ATTORNEY           = "STES4_BeilVollmacht";
    private static final String DATE                        = "STES4_Datum";
    private static final String LOCATION                    = "STES4_Ort";

    /**
     * Panel id for the second panel; the three constants after it key the checkboxes that
     * getDetails2 builds.
     */
    private static final String ID_PANEL_2                  = "attachedDocumentsPanelSecurities";
    private static final String SECURITIES_ADDITIONAL_FORMS = "WVS4_Beiblaetter";
    private static final String FORM_DA1                    = "WVS4_SteuerrueckUSA";
    private static final String LOTTERY                     = "WVS4_Bankabrechnung";

    /**
     * Held in a field because createContent fills it and onAfterNavigation later asks it to
     * navigate to a panel.
     */
    private final NaviAccordion accordion = new NaviAccordion();

    public Attachment() {
        setViewContent(createContent());
    }

    private final Component createContent() {
        final FlexBoxLayout rootLayout = createNoTableContentLayout();

        // The panel starts without a form; its content is produced only when the listener below
        // sees it open.
        final IFAccordionPanel panel1 = UIUtils.getPrimaryAccordionPanel(ID_PANEL_1);

        // The intersection cast with Serializable makes the lambda serializable, so the listener
        // can be serialized with the view; without the cast a plain lambda is not.
        panel1.addOpenedChangeListener((ComponentEventListener<Details.OpenedChangeEvent> & Serializable) c -> {
            if (c.isOpened()) {
                // Runs on every opening, so each opening builds a new set of fields by calling
                // getDetails1 again.
                panel1.setContent(this.getDetails1());
            }
        });
        this.accordion.add(panel1);

        final IFAccordionPanel panel2 = UIUtils.getPrimaryAccordionPanel(ID_PANEL_2);
        panel2.addOpenedChangeListener((ComponentEventListener<Details.OpenedChangeEvent> & Serializable) c -> {
            if (c.isOpened()) {
                panel2.setContent(this.getDetails2());
            }
        });
        this.accordion.add(panel2);
        rootLayout.add(this.accordion);
        return rootLayout;
    }

    /**
     * Lays out the first panel's fields on a grid of up to six columns, then sets column spans so
     * the fields pair up in rows.
     */
    private FormLayout getDetails1() {
        FormLayout layout = new FormLayout();
        layout.setMaxWidth("100%");
        // A width under 400px gives 1 column, 400px up to 500px gives 4 columns, and 500px or more
        // gives 6.
        layout.setResponsiveSteps(
            new FormLayout.ResponsiveStep("0", 1), //A responsive step to always show 1 column.
            new FormLayout.ResponsiveStep("400px", 4),
            new FormLayout.ResponsiveStep("500px", 6));

        IFEntityCheckbox securities = new IFEntityCheckbox(SECURITIES);
        layout.add(securities);

        IFIntegerField wageStatement = new IFIntegerField(WAGE_STATEMENT);
        layout.add(wageStatement);

        IFIntegerField provision3a = new IFIntegerField(PROVISION_3A);
        layout.add(provision3a);

        IFEntityCheckbox jobExpenses = new IFEntityCheckbox(JOB_EXPENSES);
        layout.add(jobExpenses);

        IFEntityCheckbox insurancePremiums = new IFEntityCheckbox(INSURANCE_PREMIUMS);
        layout.add(insurancePremiums);

        IFEntityCheckbox properties = new IFEntityCheckbox(PROPERTIES);
        layout.add(properties);

        IFEntityCheckbox alimony = new IFEntityCheckbox(ALIMONY);
        layout.add(alimony);

        IFEntityCheckbox disease = new IFEntityCheckbox(DISEASE);
        layout.add(disease);

        IFEntityCheckbox supportSheetsSelfEmployed = new IFEntityCheckbox(SUPPORTSHEETS_SELFEMPLOYED);
        layout.add(supportSheetsSelfEmployed);

        IFEntityCheckbox selfEmployed = new IFEntityCheckbox(SELFEMPLOYED);
        layout.add(selfEmployed);

        // This checkbox gets span 2 and the text field after it gets span 4, so at six columns the
        // two share one row (2 + 4 = 6).
        IFEntityCheckbox questionaire = new IFEntityCheckbox(QUESTIONAIRE);
        layout.add(questionaire);
        
        IFTextField questionaireText = new IFTextField(QUESTIONAIRE_TEXT);
        layout.add(questionaireText);

        IFEntityCheckbox otherAttachments = new IFEntityCheckbox(OTHER_ATTACHMENTS);
        layout.add(otherAttachments);
        
        IFEntityCheckbox powerOfAttorney = new IFEntityCheckbox(POWER_OF_ATTORNEY);
        layout.add(powerOfAttorney);
        
        // Location (span 4) and the date picker (span 2) likewise fill one six-column row
        // together.
        IFTextField location = new IFTextField(LOCATION);
        layout.add(location);
        
        IFDatePicker picker = new IFDatePicker(DATE);
        layout.add(picker);
        
        // Span 6 puts each of these checkboxes on a full row at the widest step. wageStatement and
        // provision3a have span 4 each; the second does not fit into the 2 columns left over, so
        // each takes its own row.
        UIUtils.setColSpan(6, securities, jobExpenses, insurancePremiums, properties,alimony, disease, supportSheetsSelfEmployed, selfEmployed, otherAttachments, powerOfAttorney);
        UIUtils.setColSpan(4, wageStatement, provision3a, questionaireText, location);
        UIUtils.setColSpan(2, questionaire, picker);
        return layout;
    }

    /**
     * Second panel: a single column at every width, capped at 660px, with one checkbox per row.
     */
    private FormLayout getDetails2() {
        FormLayout layout = new FormLayout();
        layout.setMaxWidth("660px");
        layout.setResponsiveSteps(new FormLayout.ResponsiveStep("0", 1));

        IFEntityCheckbox securitiesAdditionalForms = new IFEntityCheckbox(SECURITIES_ADDITIONAL_FORMS);
        layout.add(securitiesAdditionalForms);

        IFEntityCheckbox formDa1 = new IFEntityCheckbox(FORM_DA1);
        layout.add(formDa1);

        // Bankabrechnung zu Lotterie
        IFEntityCheckbox lottery = new IFEntityCheckbox(LOTTERY);
        layout.add(lottery);

        return layout;
    }

    /**
     * Calls the base class first, then gives the accordion the component to focus, so it can open
     * the panel that holds it.
     */
    @Override
    protected void onAfterNavigation() {
        super.onAfterNavigation();
        this.accordion.navigateToAccordionPanel(this.getComponentToFocus());
    }
}
