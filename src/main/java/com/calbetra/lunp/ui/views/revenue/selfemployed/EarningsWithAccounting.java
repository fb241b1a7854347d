/*
 * Builds a Vaadin form for self-employed earnings with accounting: two accordion panels whose
 * field layouts are built only when a panel is opened, then a horizontal rule and a bottom form of
 * totals that is built at once. Each field is identified by a string key, and the same key is
 * passed to a field and to its label. Every form uses responsive steps that reach five columns.
 * Rows are laid out so their column spans add up to five, using empty Divs as fillers where
 * needed. The bottom form also has a small button that opens a dialog holding a
 * QualifiedInvestments component.
 */
package com.calbetra.lunp.ui.views.revenue.selfemployed;

import com.calbetra.component.accordion.IFAccordion;
import com.calbetra.component.accordion.IFAccordionPanel;
import com.calbetra.component.button.IFEntityButton;
import com.calbetra.component.checkbox.IFEntityCheckbox;
import com.calbetra.component.dialog.IFConfirmDialogVariant;
import com.calbetra.component.dialog.IFContextConfirmDialog;
import com.calbetra.component.html.IFHtmlEntityLabel;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.icon.IFInfoIcon;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.component.util.lumo.LumoFontSize;
import com.calbetra.lunp.ui.UIUtils;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentEventListener;
import com.vaadin.flow.component.details.Details;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.formlayout.FormLayout.ResponsiveStep;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.html.Hr;
import com.vaadin.flow.component.orderedlayout.HorizontalLayout;

/**
 * The string constants are the keys handed to the IF components; most keys serve both a label and
 * its field.
 */
public class EarningsWithAccounting extends Div {
    private static final long serialVersionUID = -7793630708684340242L;
    /**
     * Id of the first accordion panel, passed to UIUtils.getPrimaryAccordionPanel.
     */
    private static final String ID_PANEL_SITE1 = "earningsWithAccountingPanel1";
    private static final String NET_PROFIT = "SES100_Reingewinn";
    /**
     * Key used only for the full-width checkbox at the top of the first panel.
     */
    private static final String CORRECT_NET_PROFIT = "SES100_correctNetProfit";
    private static final String PERSONAL_CONTRIBUTION = "SES100_Eigenleistung";
    private static final String CAPITAL_PROFIT = "SES100_Kapitalgewinne";
    private static final String PRIVATE_PROVISION = "SES100_VorsorgeEigen";
    private static final String NATURAL_PAYMENT = "SES100_Naturalbezuege";
    private static final String VEHICLE_LABEL_1 = "SES100_MarkeFZ1";
    private static final String VEHICLE_PRICE_1 = "SES100_PreisFZ1";
    private static final String VEHICLE_LABEL_2 = "SES100_MarkeFZ2";
    private static final String VEHICLE_PRICE_2 = "SES100_PreisFZ2";
    private static final String PRIVATE_PART_VEHICLE_COST = "SES100_Privatanteil";
    private static final String BOOKED_PRIVATE_PART_VEHICLE_COST = "SES100_PrivatanteilVerbucht";
    private static final String VEHICLE_COST = "SES100_TotalFZKosten";
    private static final String OTHER_COST = "SES100_UnkostenAndere";
    private static final String BOOKED_OTHER_COST = "SES100_UnkostenAndereVerbucht";
    private static final String TOTAL_OTHER_COST = "SES100_TotalUnkostenAndere";
    private static final String BOOKED_SALARY = "SES100_Eigensalaer";
    private static final String ID_PANEL_SITE2 = "earningsWithAccountingPanel2";
    private static final String PRIVATE_PROPERTIES = "SES100_AuslagenPrivat";
    private static final String BOOKED_INCOME_TAX = "SES100_EinkommenSteuer";
    private static final String RESERVEN = "SES100_Reserven";
    private static final String OTHER_REVENUES = "SES100_ErtraegeAndere";
    private static final String TYPE_OTHER_REVENUES = "SES100_ErtraegeAndereArt";
    private static final String OTHER_COSTS = "SES100_AufwaendeAndere";
    private static final String TYPE_OTHER_COSTS = "SES100_AufwaendeAndereArt";
    private static final String TOTAL_INCOMES_WITH_STOCK = "SES100_TotalEinkommenInkl";
    private static final String INTEREST_INCOME = "SES200_ZinsertraegeVerbucht";
    private static final String TOTAL_INCOMES = "SES200_TotalEinkommenOhne";
    private static final String DEDUCTION = "SES200_AbzugBeteiligungen";
    private static final String HIDDEN_RESERVE_LAST_YEAR = "SES900_RealStilleReservVorjahrCopy";
    private static final String REALISATION_PROFIT = "SES900_LiquidationsgewinnCopy";
    private static final String TAXABLE_INCOMES = "SES200_EinkommenSteuerbar";
    /**
     * Dialog id and button id that getBottomDetails passes to createSubDialog.
     */
    private static final String ID_DIALOG_QUALIFIED_INVESTMENTS = "selfemployedRevenueQualifiedInvestments";
    private static final String ID_BUTTON_QUALIFIED_INVESTMENTS = "selfemployedSubdialogQualifiedInvestments";
    /**
     * Key of the text shown as a prefix by createIntegerFieldWithMinusPrefix.
     */
    private static final String MINUS = "generic.minus";
    private static final String SITE2_TITLE = "selfemploymentRevenueWithAccountingSite2Title";

    /**
     * The main constructor
     */
    public EarningsWithAccounting() {
        setSizeFull();

        final IFAccordion accordion = new IFAccordion();

        final IFAccordionPanel site1Panel = UIUtils.getPrimaryAccordionPanel(ID_PANEL_SITE1);
        // On every opening, getPart1 builds a new FormLayout and replaces the panel content, so
        // the fields are new instances each time. Closing the panel leaves the content in place,
        // and nothing is shown until the first opening.
        site1Panel.addOpenedChangeListener((ComponentEventListener<Details.OpenedChangeEvent>) event -> {
            if (event.isOpened()) {
                site1Panel.setContent(getPart1());
            }
        });
        accordion.add(site1Panel);

        final IFAccordionPanel site2Panel = UIUtils.getPrimaryAccordionPanel(ID_PANEL_SITE2);
        // Same lazy rebuild on each opening as the first panel, using getPart2.
        site2Panel.addOpenedChangeListener((ComponentEventListener<Details.OpenedChangeEvent>) event -> {
            if (event.isOpened()) {
                site2Panel.setContent(getPart2());
            }
        });
        accordion.add(site2Panel);

        // Order on screen is accordion, rule, then the totals form. Unlike the panels, the totals
        // form is created right here in the constructor.
        add(accordion, new Hr(), getBottomDetails());
    }

    /**
     * Initializes the first site
     *
     * @return layout containing the fields
     */
    private FormLayout getPart1() {
        final FormLayout fl = new FormLayout();
        fl.setSizeFull();
        // Widths below 25em give one column, 25em to 40em give three, and 40em and above give
        // five. The spans below assume the five-column step.
        fl.setResponsiveSteps(new ResponsiveStep("0", 1), new ResponsiveStep("25em", 3),
                new ResponsiveStep("40em", 5));

        // Spans all five columns, so it sits on a row of its own above the label and field pairs.
        fl.add(new IFEntityCheckbox(CORRECT_NET_PROFIT), 5);
        fl.add(new IFHtmlEntityLabel(NET_PROFIT), 4);
        // A label spanning four columns plus this one-column field fills a five-column row. The
        // false flag is the value createIntegerFieldWithMinusPrefix passes as required.
        fl.add(new IFIntegerField(NET_PROFIT, false));

        fl.add(new IFHtmlEntityLabel(PERSONAL_CONTRIBUTION), 4);
        fl.add(new IFIntegerField(PERSONAL_CONTRIBUTION, false));

        fl.add(new IFHtmlEntityLabel(CAPITAL_PROFIT), 4);
        fl.add(new IFIntegerField(CAPITAL_PROFIT, false));

        fl.add(new IFHtmlEntityLabel(PRIVATE_PROVISION), 4);
        fl.add(new IFIntegerField(PRIVATE_PROVISION, false));

        fl.add(new IFHtmlEntityLabel(NATURAL_PAYMENT), 4);
        fl.add(new IFIntegerField(NATURAL_PAYMENT, false));

        // Heading row spanning all five columns. The matching VEHICLE_COST field is added later,
        // at the end of the booked row.
        fl.add(new IFHtmlEntityLabel(VEHICLE_COST), 5);

        /* first vehicle */
        fl.add(new IFTextField(VEHICLE_LABEL_1), 3);
        // Text field 3 + price 1 + empty Div 1 = 5, so the second vehicle starts a fresh row. This
        // price field uses the one-argument constructor, unlike the others.
        fl.add(new IFIntegerField(VEHICLE_PRICE_1));
        fl.add(new Div());

        /* second vehicle */
        fl.add(new IFTextField(VEHICLE_LABEL_2), 3);
        fl.add(new IFIntegerField(VEHICLE_PRICE_2));
        fl.add(new Div());

        fl.add(new IFHtmlEntityLabel(PRIVATE_PART_VEHICLE_COST), 3);
        fl.add(new IFIntegerField(PRIVATE_PART_VEHICLE_COST, false));
        // Filler that keeps the fifth column empty so the booked row starts on a new line.
        fl.add(new Div());

        /* second row booked expenses */
        fl.add(new IFHtmlEntityLabel(BOOKED_PRIVATE_PART_VEHICLE_COST), 3);
        // Label 3 + minus-prefixed booked amount 1, which leaves the fifth column for the
        // vehicle-cost total added next.
        fl.add(createIntegerFieldWithMinusPrefix(BOOKED_PRIVATE_PART_VEHICLE_COST, false));

        // Occupies the fifth column of the booked row, so the total lines up beside the booked
        // deduction.
        fl.add(new IFIntegerField(VEHICLE_COST, false));

        /* other costs */
        fl.add(createEntityLabelWithInfo(TOTAL_OTHER_COST, "selfemployment.RevenueMitTab1InfoText"), 5);
        // Same 3 + 1 + filler pattern as the vehicle rows, under the full-width heading that
        // carries an info icon.
        fl.add(new IFHtmlEntityLabel(OTHER_COST), 3);
        fl.add(new IFIntegerField(OTHER_COST, false));
        fl.add(new Div());

        /* second row booked expenses */
        fl.add(new IFHtmlEntityLabel(BOOKED_OTHER_COST), 3);
        fl.add(createIntegerFieldWithMinusPrefix(BOOKED_OTHER_COST, false));

        // Fifth column of the booked-other-cost row, mirroring the vehicle-cost total.
        fl.add(new IFIntegerField(TOTAL_OTHER_COST, false));

        fl.add(new IFHtmlEntityLabel(BOOKED_SALARY), 4);
        fl.add(new IFIntegerField(BOOKED_SALARY, false));

        return fl;
    }

    /**
     * Initializes the second site
     *
     * @return layout containing the fields
     */
    private FormLayout getPart2() {
        final FormLayout fl = new FormLayout();
        fl.setSizeFull();
        // Adds a two-column step from 15em, so the 2 + 2 + 1 rows below collapse more gradually
        // than in the other forms.
        fl.setResponsiveSteps(new ResponsiveStep("0", 1), new ResponsiveStep("15em", 2),
                new ResponsiveStep("25em", 3), new ResponsiveStep("40em", 5));

        fl.add(new IFHtmlKeyText(SITE2_TITLE), 5);

        fl.add(new IFHtmlEntityLabel(PRIVATE_PROPERTIES), 4);
        fl.add(new IFIntegerField(PRIVATE_PROPERTIES, false));

        fl.add(new IFHtmlEntityLabel(BOOKED_INCOME_TAX), 4);
        fl.add(new IFIntegerField(BOOKED_INCOME_TAX, false));

        fl.add(new IFHtmlEntityLabel(RESERVEN), 4);
        fl.add(new IFIntegerField(RESERVEN, false));

        // Empty full-width spacer row between the single-amount rows and the typed revenue and
        // cost rows.
        fl.add(new Div(), 5);
        // Label 2 + type field 2 (span set at the end of this method) + amount 1 = 5 columns.
        fl.add(new IFHtmlEntityLabel(OTHER_REVENUES), 2);

        final IFTextField otherRevTypeField = new IFTextField(TYPE_OTHER_REVENUES, false);
        // The type field shows the same key's label inside itself as a prefix, in addition to the
        // separate row label.
        otherRevTypeField.setPrefixComponent(new IFHtmlEntityLabel(TYPE_OTHER_REVENUES));
        fl.add(otherRevTypeField);
        fl.add(new IFIntegerField(OTHER_REVENUES, false));

        fl.add(new IFHtmlEntityLabel(OTHER_COSTS), 2);

        final IFTextField otherCosTypeField = new IFTextField(TYPE_OTHER_COSTS, false);
        otherCosTypeField.setPrefixComponent(new IFHtmlEntityLabel(TYPE_OTHER_COSTS));
        fl.add(otherCosTypeField);
        // The minus prefix marks this amount as a deduction on screen only. The field still takes
        // the plain integer that is typed in.
        fl.add(createIntegerFieldWithMinusPrefix(OTHER_COSTS, false));

        // Column spans are set here, after both type fields have been added, and apply to the two
        // of them together.
        UIUtils.setColSpan(2, otherRevTypeField, otherCosTypeField);

        return fl;
    }

    /**
     * Initializes the bottom details
     *
     * @return layout containing the fields
     */
    private FormLayout getBottomDetails() {
        final FormLayout fl = new FormLayout();
        fl.setSizeFull();
        // Same three responsive steps as the first panel, so the 4 + 1 rows line up with it.
        fl.setResponsiveSteps(new ResponsiveStep("0", 1), new ResponsiveStep("25em", 3),
                new ResponsiveStep("40em", 5));

        /* total amount */
        fl.add(new IFHtmlEntityLabel(TOTAL_INCOMES_WITH_STOCK), 4);
        fl.add(new IFIntegerField(TOTAL_INCOMES_WITH_STOCK, false));

        /* interest */
        fl.add(new IFHtmlEntityLabel(INTEREST_INCOME), 4);
        fl.add(new IFIntegerField(INTEREST_INCOME, false));

        /* totals */
        fl.add(new IFHtmlEntityLabel(TOTAL_INCOMES), 4);
        fl.add(new IFIntegerField(TOTAL_INCOMES, false));

        /* deduction and dialog */
        fl.add(new IFHtmlEntityLabel(DEDUCTION), 3);
        // Label 3 + button 1 + amount 1 = 5. The QualifiedInvestments instance is created once
        // here and is reused by every dialog the button opens.
        fl.add(createSubDialog(ID_DIALOG_QUALIFIED_INVESTMENTS, ID_BUTTON_QUALIFIED_INVESTMENTS,
                new QualifiedInvestments()));
        fl.add(new IFIntegerField(DEDUCTION, false));

        /* hidden reserve */
        final HorizontalLayout reserveLayout = createEntityLabelWithInfo(HIDDEN_RESERVE_LAST_YEAR,
                "selfemployment.revenueMitReservenInfoText");
        // The label-with-icon layout spans four columns, like a plain label, so the amount field
        // takes the fifth.
        fl.add(reserveLayout, 4);
        fl.add(new IFIntegerField(HIDDEN_RESERVE_LAST_YEAR, false));

        /* realisation profit */
        final HorizontalLayout profitLayout = createEntityLabelWithInfo(REALISATION_PROFIT,
                "selfemployment.revenueMitLiquidationInfoText");
        fl.add(profitLayout, 4);
        fl.add(new IFIntegerField(REALISATION_PROFIT, false));

        fl.add(new IFHtmlEntityLabel(TAXABLE_INCOMES), 4);
        fl.add(new IFIntegerField(TAXABLE_INCOMES, false));

        return fl;
    }

    /**
     * Creates the sub dialog
     *
     * @return the button starting the dialog
     */
    private IFEntityButton createSubDialog(final String dialogId, final String buttonId, final Component child) {
        final IFEntityButton button = new IFEntityButton(buttonId);
        // Shrinks the button text so it fits in the single column between the label and the
        // amount.
        UIUtils.setFontSize(LumoFontSize.XS, button);

        // Each click creates a new dialog, but the same child component is added to it. The child
        // therefore keeps its own state between openings.
        button.addClickListener(event -> {
            // Open Modal Dialog
            final IFContextConfirmDialog dialog = UIUtils.createContextDialog(IFConfirmDialogVariant.WIDTH_LARGE,
                    dialogId);
            // Vaadin allows a component only one parent, so adding the child here moves it out of
            // any dialog that held it before.
            dialog.add(child);

            dialog.open();
        });

        return button;
    }

    /**
     * Creates a HorizontalLayout containing a EntityLabel and an info icon.
     * 
     * @param idLabel
     *            id to set for label.
     * @param idLabelInfo
     *            id to set for info text.
     * @return a horizontal layout with label and info icon.
     */
    private HorizontalLayout createEntityLabelWithInfo(final String idLabel, final String idLabelInfo) {
        final HorizontalLayout layout = new HorizontalLayout();
        // Full size so the label and icon share the width of whatever column span the caller gives
        // the layout.
        layout.setSizeFull();

        final IFHtmlEntityLabel label = new IFHtmlEntityLabel(idLabel);
        layout.add(label);
        // The info key is passed to UIUtils.createInfoIcon, separately from the key that labels
        // the row.
        final IFInfoIcon infoIcon = UIUtils.createInfoIcon(idLabelInfo);
        layout.add(infoIcon);
        return layout;
    }

    /**
     * Creates an IFIntegerField with minus prefix.
     * 
     * @param idIntegerField
     *            to set (parameter 1) for IFIntegerField.
     * @param required
     *            for IFIntegerField.
     * @return IFIntegerField.
     */
    private IFIntegerField createIntegerFieldWithMinusPrefix(final String idIntegerField, final boolean required) {
        final IFIntegerField integerField = new IFIntegerField(idIntegerField, required);
        // Only the displayed prefix changes; the field id and required flag pass straight through
        // to the constructor.
        integerField.setPrefixComponent(new IFHtmlKeyText(MINUS));
        return integerField;
    }
}
