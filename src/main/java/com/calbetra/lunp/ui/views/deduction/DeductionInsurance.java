/*
 * Builds the insurance-premium deduction step of the wizard as one responsive form. The form has a
 * row per insurance type with amount fields, detail buttons that open premium views in a dialog, a
 * premium reduction row and a total row. A second form, listing maximum deductions for married,
 * single and children cases, is built at the same time and is shown only through a dialog button
 * at the bottom. Every field and label is addressed by a string id or text key held in the
 * constants. createSubDialog wires each button so that a click creates a fresh dialog and adds the
 * prebuilt content to it.
 */
package com.calbetra.lunp.ui.views.deduction;

import com.calbetra.component.button.IFEntityButton;
import com.calbetra.component.dialog.IFConfirmDialogVariant;
import com.calbetra.component.dialog.IFContextConfirmDialog;
import com.calbetra.component.html.IFEntityLabel;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.icon.IFInfoIcon;
import com.calbetra.component.textfield.IFFloatField;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.component.util.lumo.LumoFontSize;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.calbetra.lunp.ui.views.deduction.insurancePremiums.AccidentInsurancePremiums;
import com.calbetra.lunp.ui.views.deduction.insurancePremiums.HealthInsurancePremiums;
import com.calbetra.lunp.ui.views.deduction.insurancePremiums.LifeInsurancePremiums;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentEventListener;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.html.Hr;
import com.vaadin.flow.component.html.Span;
import com.vaadin.flow.component.orderedlayout.HorizontalLayout;
import com.vaadin.flow.router.Route;

import java.io.Serializable;

/**
 * Wizard view for the deduction view of insurance.
 * <p>
 * View.Id: deductionInsurance
 */
@Route(value = "deductionInsurance", layout = MainLayout.class)
public class DeductionInsurance extends SplitViewFrameWizard {
    private static final long serialVersionUID = 1889433579750261631L;

    /** Minimum layout width for the 15-column grid. */
    private static final String MIN_WIDTH_15_COLS = "630px";

    /**
     * Text key shown as the prefix of the premium reduction field, marking its amount as
     * subtracted.
     */
    private static final String MINUS = "generic.minus";

    /**
     * Text keys for the title and row labels of the main form.
     */
    private static final String INSURANCE_TITLE1 = "insuranceTitle1";
    private static final String SICKNESS_INSURANCE_LABEL = "sicknessInsurance";
    private static final String PRIV_SICKNESS_LABEL = "privSicknessInsurance";
    private static final String PRIV_ACCIDENT_INSURANCE_LABEL = "privAccidentInsurance";
    private static final String LIFE_INSURANCE_LABEL = "lifeInsurance";
    private static final String SAVING_INTEREST_LABEL = "savingInterest";
    private static final String PREMIUM_CREDIT_LABEL = "premiumCredit";
    private static final String TOTAL_INSURANCE_LABEL = "totalInsurance";

    /**
     * Text keys and field id for the maximum-deductions dialog; SUM_FIELD fills its last row below
     * the rule.
     */
    private static final String INSURANCE_TITLE2 = "insuranceTitle2";
    private static final String TITLE_MARRIED = "insuranceTitleMarried";
    private static final String TITLE_SINGLE = "insuranceTitleSingle";
    private static final String TITLE_KIDS = "insuranceTitleKids";
    private static final String TITLE_KIDS_LABEL = "insuranceTitleKidsLabel";
    private static final String SUM_FIELD = "VB_CAbzug";

    /**
     * Field ids of the main form; each insurance with a _NAME id gets a text field of its own next
     * to its amount field.
     */
    private static final String SICKNESS_INSURANCE = "VB_BetrKrankUnfallVers";
    private static final String PRIV_SICKNESS_INSURANCE = "VB_PrivKrankVersBetr";
    private static final String PRIV_SICKNESS_INSURANCE_NAME = "VB_PrivKrankVers";
    private static final String PRIV_ACCIDENT_INSURANCE = "VB_PrivUnfallVersBetr";
    private static final String PRIV_ACCIDENT_INSURANCE_NAME = "VB_PrivUnfallVers";
    private static final String LIFE_INSURANCE = "VB_LebensVersBetr";
    private static final String LIFE_INSURANCE_NAME = "VB_LebensVers";
    private static final String SAVING_INTEREST = "VB_Sparzinsen";
    private static final String PREMIUM_CREDIT = "VB_PraemVerbilligung";
    private static final String TOTAL_INSURANCE = "VB_TotPersonenVers";

    /**
     * Field ids of the maximum-deductions dialog; CHILDREN_NUMBER serves both as the label id and
     * as the id of the float field beside it.
     */
    private static final String DEDUCTION_A_WITH = "VB_AbzugAMitBeitraegen";
    private static final String DEDUCTION_A_WITHOUT = "VB_AbzugAOhneBeitraegen";
    private static final String DEDUCTION_B_WITH = "VB_AbzugBMitBeitraegen";
    private static final String DEDUCTION_B_WITHOUT = "VB_AbzugBOhneBeitraegen";
    private static final String CHILDREN_NUMBER = "VB_AnzKinderAbzugC";
    private static final String CHILDREN_DEDUCTION = "VB_AbzugC";
    private static final String TOTAL_DEDUCTION = "VB_TotAbzuege";

    /**
     * Builds the whole layout eagerly, including all dialog contents, so opening a dialog later
     * creates no new form.
     */
    public DeductionInsurance() {
        setViewContent(createContent());
    }

    private Component createContent() {
        final FlexBoxLayout content = createNoTableContentLayout();
        content.add(getDetails1());

        return content;
    }

    /**
     * Rows are laid out for the 15-column step, and each sums to 15. A row is either a label
     * spanning 10 plus an amount spanning 5, or a full-width label followed by a name field (8), a
     * details button (2) and an amount (5). Spans are set in bulk by the setColSpan calls after
     * all components are added, except where add passes a span directly.
     */
    private FormLayout getDetails1() {
        final FormLayout layout = new FormLayout();
        layout.setResponsiveSteps(
            // Five columns on small devices.
            new FormLayout.ResponsiveStep("0", 5),
            // Ten columns from 400px.
            new FormLayout.ResponsiveStep("400px", 10),
            // Fifteen columns on wider layouts.
            new FormLayout.ResponsiveStep(MIN_WIDTH_15_COLS, 15));

        final IFHtmlKeyText titleLabel = getHtmlKeyText(INSURANCE_TITLE1);
        layout.add(titleLabel);

        final IFHtmlKeyText sicknessLabel = getHtmlKeyText(SICKNESS_INSURANCE_LABEL);
        layout.add(sicknessLabel);
        final IFIntegerField sicknessField = new IFIntegerField(SICKNESS_INSURANCE);
        layout.add(sicknessField);

        final IFHtmlKeyText privSicknessLabel = getHtmlKeyText(PRIV_SICKNESS_LABEL);
        layout.add(privSicknessLabel);
        final IFTextField privSicknessNameField = new IFTextField(PRIV_SICKNESS_INSURANCE_NAME);
        layout.add(privSicknessNameField);
        // The premium detail view is created now, once per view; the button's listener reuses this
        // same instance on every click.
        final IFEntityButton privSicknessDetailsButton = createSubDialog("healthInsurancePremiums",
                "healthInsurancePremiumsButton", new HealthInsurancePremiums());
        layout.add(privSicknessDetailsButton, 2);
        final IFIntegerField privSicknessField = new IFIntegerField(PRIV_SICKNESS_INSURANCE);
        layout.add(privSicknessField);

        final IFHtmlKeyText privAccidentLabel = getHtmlKeyText(PRIV_ACCIDENT_INSURANCE_LABEL);
        layout.add(privAccidentLabel);
        final IFTextField privAccidentNameField = new IFTextField(PRIV_ACCIDENT_INSURANCE_NAME);
        layout.add(privAccidentNameField);
        final IFEntityButton privAccidentDetailsButton = createSubDialog("accidentInsurancePremiums",
                "accidentInsurancePremiumsButton", new AccidentInsurancePremiums());
        layout.add(privAccidentDetailsButton, 2);
        final IFIntegerField privAccidentField = new IFIntegerField(PRIV_ACCIDENT_INSURANCE);
        layout.add(privAccidentField);

        final IFHtmlKeyText lifeLabel = getHtmlKeyText(LIFE_INSURANCE_LABEL);
        layout.add(lifeLabel);
        final IFTextField lifeNameField = new IFTextField(LIFE_INSURANCE_NAME);

        layout.add(lifeNameField);
        final IFEntityButton lifeDetailsButton = createSubDialog("lifeInsurancePremiums",
                "lifeInsurancePremiumsButton", new LifeInsurancePremiums());
        layout.add(lifeDetailsButton, 2);
        final IFIntegerField lifeField = new IFIntegerField(LIFE_INSURANCE);
        layout.add(lifeField);

        final IFHtmlKeyText savingLabel = getHtmlKeyText(SAVING_INTEREST_LABEL);
        layout.add(savingLabel);
        final IFIntegerField savingField = new IFIntegerField(SAVING_INTEREST);
        layout.add(savingField);

        // Tooltip key comes first and label key second, matching the parameter order of
        // getHtmlKeyTextWithInfoIcon.
        final HorizontalLayout premiumCreditLabel = getHtmlKeyTextWithInfoIcon("insurancePremiums.info.premiumReduction", PREMIUM_CREDIT_LABEL);
        layout.add(premiumCreditLabel);
        final IFIntegerField premiumCreditField = new IFIntegerField(PREMIUM_CREDIT);
        premiumCreditField.setPrefixComponent(new IFHtmlKeyText(MINUS));
        layout.add(premiumCreditField);

        // Empty span fills the 10 label columns so the rule spans only the 5 amount columns above
        // the total.
        final Span spacer2 = new Span();
        layout.add(spacer2);
        final Hr hr = new Hr();
        hr.addClassNames("padding-l-s");
        layout.add(hr);

        final IFHtmlKeyText totalLabel = getHtmlKeyText(TOTAL_INSURANCE_LABEL);
        layout.add(totalLabel);
        final IFIntegerField totalField = new IFIntegerField(TOTAL_INSURANCE);
        layout.add(totalField);

        // Each span group must keep every row at 15 columns; changing one span without its row
        // partner pushes the following components into the wrong row.
        UIUtils.setColSpan(5, sicknessField, privSicknessField, privAccidentField, lifeField, savingField, premiumCreditField, hr, totalField);
        UIUtils.setColSpan(10, sicknessLabel, savingLabel, premiumCreditLabel, spacer2, totalLabel);
        UIUtils.setColSpan(8, privSicknessNameField, privAccidentNameField, lifeNameField);
        UIUtils.setColSpan(15, titleLabel, privSicknessLabel, privAccidentLabel, lifeLabel);

        // The yes/no radio group takes a full row of its own.
        layout.add(UIUtils.createYesNoRadioGroup("deductionInsurancePremiumsHasProvisions"), 15);

        // getDetails2 runs here, so the dialog form exists before the button is first clicked.
        final IFEntityButton details = createSubDialog("insurancePremiumsMaximumDeductions",
                "insurancePremiumsMaximumDeductionsButton", getDetails2());

        details.setSizeFull();
        // Two empty 5-column spans put the details button in the middle third of the 15-column
        // row, and setSizeFull lets it fill that third.
        layout.add(new Span(), 5);
        layout.add(details, 5);
        layout.add(new Span(), 5);

        return layout;
    }

    /**
     * Every label made here gets top padding, which spaces label rows apart from the row above.
     */
    private IFHtmlKeyText getHtmlKeyText(final String id) {
        final IFHtmlKeyText label = new IFHtmlKeyText(id);
        label.addClassName("padding-t-m");
        return label;
    }

    /**
     * Returns a full-size horizontal row holding the label text and an info icon whose tooltip
     * uses tooltipText; the top padding goes on the row, not the label, so it lines up with labels
     * from getHtmlKeyText.
     */
    private HorizontalLayout getHtmlKeyTextWithInfoIcon(final String tooltipText, final String textId) {
        final HorizontalLayout labelWithInfoIcon = new HorizontalLayout();
        labelWithInfoIcon.setSizeFull();
        labelWithInfoIcon.addClassName("padding-t-m");
        final IFHtmlKeyText label = new IFHtmlKeyText(textId);
        labelWithInfoIcon.add(label);
        final IFInfoIcon infoIcon = UIUtils.createInfoIcon(tooltipText);
        labelWithInfoIcon.add(infoIcon);
        return labelWithInfoIcon;
    }

    /**
     * Content of the maximum-deductions dialog, at 95% of the dialog width. Its breakpoints are in
     * em, so the 15-column step applies from 12em. Most rows put a full-width label over a
     * 10-column empty span and a 5-column value, so every value lines up in the right third.
     */
    private FormLayout getDetails2() {
        final FormLayout layout = new FormLayout();
        layout.setWidth("95%");
        layout.setResponsiveSteps(
            // Five columns by default
            new FormLayout.ResponsiveStep("0", 5),
            // Ten columns, if layout's width exceeds 9em
            new FormLayout.ResponsiveStep("9em", 10),
            // Fifteen columns, if layout's width exceeds 12em
            new FormLayout.ResponsiveStep("12em", 15));
        layout.add(getHtmlKeyText(INSURANCE_TITLE2), 15);

        layout.add(getHtmlKeyText(TITLE_MARRIED), 15);
        layout.add(new IFEntityLabel(DEDUCTION_A_WITH), 15);
        layout.add(new Span(), 10);
        layout.add(new IFIntegerField(DEDUCTION_A_WITH, false), 5);

        layout.add(new IFEntityLabel(DEDUCTION_A_WITHOUT), 15);
        layout.add(new Span(), 10);
        layout.add(new IFIntegerField(DEDUCTION_A_WITHOUT, false), 5);

        layout.add(getHtmlKeyText(TITLE_SINGLE), 15);
        layout.add(new IFEntityLabel(DEDUCTION_B_WITH), 15);
        layout.add(new Span(), 10);
        layout.add(new IFIntegerField(DEDUCTION_B_WITH, false), 5);

        layout.add(new IFEntityLabel(DEDUCTION_B_WITHOUT), 15);
        layout.add(new Span(), 10);
        layout.add(new IFIntegerField(DEDUCTION_B_WITHOUT, false), 5);

        // The children row packs the title (5), count label (3), count field (2) and deduction
        // amount (5) into one 15-column row.
        layout.add(getHtmlKeyText(TITLE_KIDS), 5);
        layout.add(new IFEntityLabel(CHILDREN_NUMBER), 3);
        layout.add(new IFFloatField(CHILDREN_NUMBER, false), 2);
        layout.add(new IFIntegerField(CHILDREN_DEDUCTION, false), 5);

        // Bottom padding separates the children note from the total rows.
        final IFHtmlKeyText kidsLabel = getHtmlKeyText(TITLE_KIDS_LABEL);
        kidsLabel.addClassNames("padding-b-m");
        layout.add(kidsLabel, 15);

        layout.add(new IFEntityLabel(TOTAL_DEDUCTION), 10);
        layout.add(new IFIntegerField(TOTAL_DEDUCTION, false), 5);

        // The rule separates the total deductions from the final sum row.
        layout.add(new Hr(), 15);

        layout.add(new IFEntityLabel(SUM_FIELD), 10);
        layout.add(new IFIntegerField(SUM_FIELD, false), 5);

        return layout;
    }

    /**
     * Returns a small button labelled by textId; each click opens a new wide dialog titled by
     * headerId and adds content to it. The intersection cast makes the lambda serializable along
     * with the view. Because content is a single instance, the same component is shown each time a
     * dialog opens.
     */
    private IFEntityButton createSubDialog(final String headerId, final String textId, final Component content) {
        final IFEntityButton openDialogButton = new IFEntityButton(textId);
        UIUtils.setFontSize(LumoFontSize.XS, openDialogButton);
        openDialogButton.addClickListener((ComponentEventListener & Serializable) event -> {
            final IFContextConfirmDialog dialog = UIUtils.createContextDialog(IFConfirmDialogVariant.WIDTH_LARGE, headerId);
            dialog.add(content);
            dialog.open();
        });
        return openDialogButton;
    }
}
