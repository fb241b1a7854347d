/*
 * Lays out a Vaadin Div with an accordion of three panels for a liquidation-profit calculation:
 * the calculation itself, AHV income of previous years, and the distribution of the profit. The
 * constructor only creates the panels, and each panel's listener calls getPart1, getPart2 or
 * getPart3 whenever that panel opens. Each call builds a new FormLayout with new fields. Most rows
 * pair an IFHtmlEntityLabel and an IFIntegerField built from the same string key, with column
 * spans chosen so a row fills the widest column count. Nothing is computed here; plus and minus
 * prefixes only show how an amount enters a sum.
 */
package com.calbetra.lunp.ui.views.revenue.selfemployed;

import com.calbetra.component.accordion.IFAccordion;
import com.calbetra.component.accordion.IFAccordionPanel;
import com.calbetra.component.html.IFHtmlEntityLabel;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.icon.IFInfoIcon;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.lunp.ui.UIUtils;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.formlayout.FormLayout.ResponsiveStep;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.orderedlayout.HorizontalLayout;

public class LiquidationProfits extends Div {

    private static final long serialVersionUID = -7793630708684340242L;

    /**
     * Keys with the SES900_ prefix each name one form value, and the same string goes to both the
     * label and the field so the two describe one entry. The ID_PANEL keys are passed to
     * UIUtils.getPrimaryAccordionPanel.
     */
    private static final String ID_PANEL_CALCULATION = "liquidationProfitsPanel1";
    private static final String HIDDEN_RESERVE_PRESENT = "SES900_RealStilleReservLiquidJahr";
    private static final String HIDDEN_RESERVE_LAST_YEAR = "SES900_RealStilleReservVorjahr";
    private static final String REALISATION_COST = "SES900_AufwandRealisierung";
    private static final String REALISATION_COST_2 = "SES900_AufwandRealisierung2";
    private static final String HIDDEN_RESERVE = "SES900_RealStilleReservTotal";
    private static final String SHARED_ASSET_COST = "SES900_AnteiligeLiquidKosten";
    private static final String LOSS_LAST_YEAR = "SES900_VerlustvortragVorjahre";
    private static final String LOSS_THIS_YEAR = "SES900_VerlustDiesesJahr";
    private static final String OVERHANG_2A = "SES900_Ueberhang2a";
    private static final String REALISATION_PROFIT_BEFORE_AVH = "SES900_LiquidationsgewinnVorAHV";
    private static final String AHV_ON_REALISATION_PROFIT = "SES900_AHVAufLiquidationsgewinn";
    private static final String REALISATION_PROFIT = "SES900_Liquidationsgewinn";
    private static final String ID_PANEL_AHV_INCOME = "liquidationProfitsPanel2";
    private static final String INCOME_PREVIOUS_YEAR_1 = "SES900_EinkommenVorjahr1";
    private static final String INCOME_PREVIOUS_YEAR_AMOUNT_1 = "SES900_EinkommenVorjahrBetrag1";
    private static final String INCOME_PREVIOUS_YEAR_2 = "SES900_EinkommenVorjahr2";
    private static final String INCOME_PREVIOUS_YEAR_AMOUNT_2 = "SES900_EinkommenVorjahrBetrag2";
    private static final String INCOME_PREVIOUS_YEAR_3 = "SES900_EinkommenVorjahr3";
    private static final String INCOME_PREVIOUS_YEAR_AMOUNT_3 = "SES900_EinkommenVorjahrBetrag3";
    private static final String INCOME_PREVIOUS_YEAR_4 = "SES900_EinkommenVorjahr4";
    private static final String INCOME_PREVIOUS_YEAR_AMOUNT_4 = "SES900_EinkommenVorjahrBetrag4";
    private static final String INCOME_PREVIOUS_YEAR_5 = "SES900_EinkommenVorjahr5";
    private static final String INCOME_PREVIOUS_YEAR_AMOUNT_5 = "SES900_EinkommenVorjahrBetrag5";
    private static final String INCOME_PREVIOUS_YEAR_TOTAL = "SES900_EinkommenVorjahreTotal";
    /**
     * This key is used in both getPart2 and getPart3, so the average appears as two separate field
     * instances, one per panel.
     */
    private static final String INCOME_PREVIOUS_YEAR_AVERAGE = "SES900_EinkommenVorjahreDurchschnitt";
    private static final String ID_PANEL_DISTRIBUTION = "liquidationProfitsPanel3";
    private static final String OLD_AGE_CREDIT_ENTRY = "SES900_Altersgutschriftensatz";
    private static final String NUMBER_OF_YEARS = "SES900_AnzahlJahre";
    private static final String NOTIONAL_BUYING_PRETAX = "SES900_FiktiverEinkaufBrutto";
    private static final String PROVISION_DEPOSIT = "SES900_Vorsorgeguthaben";
    private static final String ACQUISITION_3A = "SES900_FruehereBezuege3a";
    private static final String DEPOSIT_3A = "SES900_Guthaben3a";
    private static final String SMALL_ACQUISITION_3A = "SES900_AbzueglichKleine3a";
    private static final String SUB_TOTAL_3A = "SES900_Saeule3aZwischentotal";
    private static final String PENSION = "SES900_KapitalisierteRente";
    private static final String NOTIONAL_BUYING_SUB_TOTAL = "SES900_FiktiverEinkaufZwischentotal";
    private static final String NOTIONAL_BUYING_TOTAL = "SES900_FiktiverEinkaufTotal";
    private static final String REMAINING_REALISATION_PROFIT = "SES900_RestlicherLiquidationsgewinn";

    /**
     * Keys for section headings shown through IFHtmlKeyText, not form values.
     */
    private static final String HIDDEN_RESERVE_TITLE = "hiddenReserveTitle";
    private static final String REALISATION_PROFIT_TITLE = "realisationProfitTitle";
    private static final String DISTRIBUTION_TITLE = "distributionTitle";
    private static final String DISTRIBUTION_DEDUCTION_TITLE = "distributionDeductionTitle";

    /**
     * Keys for the sign text placed as a prefix inside fields, marking whether an amount is added
     * or subtracted.
     */
    private static final String PLUS = "generic.plus";
    private static final String MINUS = "generic.minus";

    public LiquidationProfits() {
        setSizeFull();
        IFAccordion accordion = new IFAccordion();

        // Panel contents are built lazily when a panel is opened
        IFAccordionPanel calculation = UIUtils.getPrimaryAccordionPanel(ID_PANEL_CALCULATION);
        // The listener also fires when the panel closes, so the isOpened check builds content only
        // on opening. Content is rebuilt on every opening, and fields from an earlier opening are
        // dropped by this class.
        calculation.addOpenedChangeListener(e -> {
            if (e.isOpened()) {
                calculation.setContent(getPart1());
            }
        });
        accordion.add(calculation);

        IFAccordionPanel ahvIncome = UIUtils.getPrimaryAccordionPanel(ID_PANEL_AHV_INCOME);
        ahvIncome.addOpenedChangeListener(e -> {
            if (e.isOpened()) {
                ahvIncome.setContent(getPart2());
            }
        });
        accordion.add(ahvIncome);

        IFAccordionPanel distribution = UIUtils.getPrimaryAccordionPanel(ID_PANEL_DISTRIBUTION);
        distribution.addOpenedChangeListener(e -> {
            if (e.isOpened()) {
                distribution.setContent(getPart3());
            }
        });
        accordion.add(distribution);

        add(accordion);
    }

    private FormLayout getPart1() {
        FormLayout content = new FormLayout();
        content.setSizeFull();
        // From 40em the form has 7 columns: inner amounts sit in column 6 after a 5-span label,
        // and results sit in column 7 after a 6-span label. Example: label 6 plus field 1 fills
        // the 7 columns exactly. Below 40em only 2 columns exist, and a span larger than that
        // fills the row.
        content.setResponsiveSteps(new ResponsiveStep("10em", 2),
                new ResponsiveStep("40em", 7));

        // Revealed hidden reserves
        content.add(createKeyTextWithInfo(HIDDEN_RESERVE_TITLE,
                "selfemployment.liquidationsgewinnTabBerechnungReservenInfoText"), 7);

        // First amount of the reserve sum, so it has no sign prefix and sits in the result column.
        content.add(new IFHtmlEntityLabel(HIDDEN_RESERVE_PRESENT), 6);
        IFIntegerField hiddenReserveInCurrentYear = new IFIntegerField(HIDDEN_RESERVE_PRESENT, false);
        content.add(hiddenReserveInCurrentYear);

        // Label 5 plus field 1 plus the empty Div 1 gives 7, which keeps this amount in the inner
        // column and leaves column 7 blank.
        content.add(new IFHtmlEntityLabel(HIDDEN_RESERVE_LAST_YEAR), 5);
        IFIntegerField hiddenReserveInPrevYear = new IFIntegerField(HIDDEN_RESERVE_LAST_YEAR, false);
        hiddenReserveInPrevYear.setPrefixComponent(new IFHtmlKeyText(PLUS));
        content.add(hiddenReserveInPrevYear);
        content.add(new Div());

        // Label 5 plus this field in column 6 plus the second cost field in column 7 gives 7. The
        // minus prefix is only on the inner field.
        content.add(new IFHtmlEntityLabel(REALISATION_COST), 5);
        IFIntegerField realisationCost1 = new IFIntegerField(REALISATION_COST, false);
        realisationCost1.setPrefixComponent(new IFHtmlKeyText(MINUS));
        content.add(realisationCost1);

        // Second cost field in column 7, with no label of its own; it shares the row with
        // REALISATION_COST.
        IFIntegerField realisationCost2 = new IFIntegerField(REALISATION_COST_2, false);
        content.add(realisationCost2);

        // Label 6 puts the hidden reserve total in column 7, under REALISATION_COST_2.
        content.add(new IFHtmlEntityLabel(HIDDEN_RESERVE), 6);
        IFIntegerField hiddenReserve = new IFIntegerField(HIDDEN_RESERVE, false);
        content.add(hiddenReserve);

        // Liquidation profit
        content.add(createKeyTextWithInfo(REALISATION_PROFIT_TITLE,
                "selfemployment.liquidationsgewinnTabBerechnungAbzuegeInfoText"), 7);

        // The four minus rows below are each label 6 plus field 1, so all deductions line up in
        // column 7.
        content.add(new IFHtmlEntityLabel(SHARED_ASSET_COST), 6);
        IFIntegerField sharedAssetCost = new IFIntegerField(SHARED_ASSET_COST, false);
        sharedAssetCost.setPrefixComponent(new IFHtmlKeyText(MINUS));
        content.add(sharedAssetCost);

        content.add(new IFHtmlEntityLabel(LOSS_LAST_YEAR), 6);
        IFIntegerField lossLastYear = new IFIntegerField(LOSS_LAST_YEAR, false);
        lossLastYear.setPrefixComponent(new IFHtmlKeyText(MINUS));
        content.add(lossLastYear);

        content.add(new IFHtmlEntityLabel(LOSS_THIS_YEAR), 6);
        IFIntegerField lossCurrentYear = new IFIntegerField(LOSS_THIS_YEAR, false);
        lossCurrentYear.setPrefixComponent(new IFHtmlKeyText(MINUS));
        content.add(lossCurrentYear);

        content.add(new IFHtmlEntityLabel(OVERHANG_2A), 6);
        IFIntegerField overhang2a = new IFIntegerField(OVERHANG_2A, false);
        overhang2a.setPrefixComponent(new IFHtmlKeyText(MINUS));
        content.add(overhang2a);

        // Intermediate result before the AHV deduction, so it has no prefix.
        content.add(new IFHtmlEntityLabel(REALISATION_PROFIT_BEFORE_AVH), 6);
        IFIntegerField realisationProfitBeforeAhv = new IFIntegerField(REALISATION_PROFIT_BEFORE_AVH, false);
        content.add(realisationProfitBeforeAhv);

        content.add(new IFHtmlEntityLabel(AHV_ON_REALISATION_PROFIT), 6);
        IFIntegerField ahvOnRealisationProfit = new IFIntegerField(AHV_ON_REALISATION_PROFIT, false);
        ahvOnRealisationProfit.setPrefixComponent(new IFHtmlKeyText(MINUS));
        content.add(ahvOnRealisationProfit);

        // Final liquidation profit of this panel, again in column 7 with no prefix.
        content.add(new IFHtmlEntityLabel(REALISATION_PROFIT), 6);
        IFIntegerField realisationProfit = new IFIntegerField(REALISATION_PROFIT, false);
        content.add(realisationProfit);

        return content;
    }

    private FormLayout getPart2() {
        FormLayout content = new FormLayout();
        content.setSizeFull();
        // Three steps: 2 columns from 0, 4 from 300px and 12 from 500px. The row sums below are
        // worked out for 12.
        content.setResponsiveSteps(new ResponsiveStep("0", 2),
                new ResponsiveStep("300px", 4),
                new ResponsiveStep("500px", 12));

        // AHV income
        content.add(createKeyTextWithInfo(DISTRIBUTION_TITLE,
                "selfemploymentLiquidationsgewinnTabAufteilungAufteilungInfoText"), 11);

        // Each year takes one 12-column row: label 2 plus income 2 plus an empty Div 4, then an
        // empty Div 1 plus the amount 3, so 2+2+4+1+3 = 12. The spans of 2 and 3 are only given at
        // the end through UIUtils.setColSpan.
        IFHtmlEntityLabel ahvIncome1Label = new IFHtmlEntityLabel(INCOME_PREVIOUS_YEAR_1);
        content.add(ahvIncome1Label);
        IFIntegerField ahvIncome1 = new IFIntegerField(INCOME_PREVIOUS_YEAR_1, false);
        content.add(ahvIncome1);
        content.add(new Div(), 4);

        // The leading empty Div moves the amount field into the last three columns, beside the
        // year field of the same row.
        content.add(new Div());
        IFIntegerField ahvPayments1 = new IFIntegerField(INCOME_PREVIOUS_YEAR_AMOUNT_1, false);
        content.add(ahvPayments1);

        // Same five-component pattern as year 1; each year keeps its own key pair.
        IFHtmlEntityLabel ahvIncome2Label = new IFHtmlEntityLabel(INCOME_PREVIOUS_YEAR_2);
        content.add(ahvIncome2Label);
        IFIntegerField ahvIncome2 = new IFIntegerField(INCOME_PREVIOUS_YEAR_2, false);
        content.add(ahvIncome2);
        content.add(new Div(), 4);

        content.add(new Div());
        IFIntegerField ahvPayments2 = new IFIntegerField(INCOME_PREVIOUS_YEAR_AMOUNT_2, false);
        content.add(ahvPayments2);

        IFHtmlEntityLabel ahvIncome3Label = new IFHtmlEntityLabel(INCOME_PREVIOUS_YEAR_3);
        content.add(ahvIncome3Label);
        IFIntegerField ahvIncome3 = new IFIntegerField(INCOME_PREVIOUS_YEAR_3, false);
        content.add(ahvIncome3);
        content.add(new Div(), 4);

        content.add(new Div());
        IFIntegerField ahvPayments3 = new IFIntegerField(INCOME_PREVIOUS_YEAR_AMOUNT_3, false);
        content.add(ahvPayments3);

        IFHtmlEntityLabel ahvIncome4Label = new IFHtmlEntityLabel(INCOME_PREVIOUS_YEAR_4);
        content.add(ahvIncome4Label);
        IFIntegerField ahvIncome4 = new IFIntegerField(INCOME_PREVIOUS_YEAR_4, false);
        content.add(ahvIncome4);
        content.add(new Div(), 4);

        content.add(new Div());
        IFIntegerField ahvPayments4 = new IFIntegerField(INCOME_PREVIOUS_YEAR_AMOUNT_4, false);
        content.add(ahvPayments4);

        IFHtmlEntityLabel ahvIncome5Label = new IFHtmlEntityLabel(INCOME_PREVIOUS_YEAR_5);
        content.add(ahvIncome5Label);
        IFIntegerField ahvIncome5 = new IFIntegerField(INCOME_PREVIOUS_YEAR_5, false);
        content.add(ahvIncome5);
        content.add(new Div(), 4);

        content.add(new Div());
        IFIntegerField ahvPayments5 = new IFIntegerField(INCOME_PREVIOUS_YEAR_AMOUNT_5, false);
        content.add(ahvPayments5);

        // Label 8 plus Div 1 plus field 3 gives 12, so the total lines up under the amount fields
        // above.
        content.add(new IFHtmlEntityLabel(INCOME_PREVIOUS_YEAR_TOTAL), 8);
        content.add(new Div());
        IFIntegerField totalPrevYearsIncome = new IFIntegerField(INCOME_PREVIOUS_YEAR_TOTAL, false);
        content.add(totalPrevYearsIncome);

        // Same 8+1+3 row as the total; this average is a separate field from the one in getPart3.
        content.add(new IFHtmlEntityLabel(INCOME_PREVIOUS_YEAR_AVERAGE), 8);
        content.add(new Div());
        IFIntegerField prevYearsIncomeAverage = new IFIntegerField(INCOME_PREVIOUS_YEAR_AVERAGE, false);
        content.add(prevYearsIncomeAverage);

        // The spans are set after every component has been added, and the spacer Divs above are
        // sized on the assumption of 2 for labels and year fields and 3 for amounts. Changing one
        // of these numbers requires resizing the Divs, or rows no longer fill 12 columns.
        UIUtils.setColSpan(2, ahvIncome1Label, ahvIncome1, ahvIncome2Label, ahvIncome2, ahvIncome3Label, ahvIncome3,
                ahvIncome4Label, ahvIncome4, ahvIncome5Label, ahvIncome5);
        UIUtils.setColSpan(3, ahvPayments1, ahvPayments2, ahvPayments3, ahvPayments4, ahvPayments5,
                totalPrevYearsIncome,
                prevYearsIncomeAverage);

        return content;
    }

    private FormLayout getPart3() {
        FormLayout content = new FormLayout();
        content.setSizeFull();
        // From 40em the grid has 20 columns, with three value columns: inner items after an
        // 11-span label (columns 12 to 14), subtotals after a 14-span label (15 to 17), and totals
        // after a 17-span label (18 to 20). Example: 11 + 3 + Div 6 = 20.
        content.setResponsiveSteps(new ResponsiveStep("10em", 2),
                new ResponsiveStep("20em", 5),
                new ResponsiveStep("40em", 20));

        // Same heading key as the getPart2 heading, but without an info icon. setClassName
        // replaces the element's class attribute with padding-t-m.
        IFHtmlKeyText titleDistribution = new IFHtmlKeyText(DISTRIBUTION_TITLE);
        titleDistribution.setClassName("padding-t-m");
        content.add(titleDistribution, 20);

        content.add(new IFHtmlEntityLabel(INCOME_PREVIOUS_YEAR_AVERAGE), 11);
        IFIntegerField prevYearsIncomeAverage = new IFIntegerField(INCOME_PREVIOUS_YEAR_AVERAGE, false);
        content.add(prevYearsIncomeAverage);
        content.add(new Div(), 6);

        // Same 11+3+6 row as the average, keeping the rate in the inner value column.
        content.add(new IFHtmlEntityLabel(OLD_AGE_CREDIT_ENTRY), 11);
        IFIntegerField prevYearsIncomeRate = new IFIntegerField(OLD_AGE_CREDIT_ENTRY, false);
        content.add(prevYearsIncomeRate);
        content.add(new Div(), 6);

        content.add(new IFHtmlEntityLabel(NUMBER_OF_YEARS), 11);
        IFIntegerField years = new IFIntegerField(NUMBER_OF_YEARS, false);
        content.add(years);
        content.add(new Div(), 6);

        // Label 14 plus field 3 plus Div 3 gives 20, so the pretax buying amount sits in the
        // subtotal column.
        content.add(new IFHtmlEntityLabel(NOTIONAL_BUYING_PRETAX), 14);
        IFIntegerField buyingPreTax = new IFIntegerField(NOTIONAL_BUYING_PRETAX, false);
        content.add(buyingPreTax);
        content.add(new Div(), 3);

        IFHtmlKeyText distributionDeductionTitle = new IFHtmlKeyText(DISTRIBUTION_DEDUCTION_TITLE);
        distributionDeductionTitle.setClassName("padding-t-m");
        content.add(distributionDeductionTitle, 20);

        // Label 14 plus field 3 plus Div 3, so this deduction sits in the subtotal column.
        content.add(new IFHtmlEntityLabel(PROVISION_DEPOSIT), 14);
        IFIntegerField providentDeposit = new IFIntegerField(PROVISION_DEPOSIT, false);
        providentDeposit.setPrefixComponent(new IFHtmlKeyText(MINUS));
        content.add(providentDeposit);
        content.add(new Div(), 3);

        content.add(new IFHtmlEntityLabel(ACQUISITION_3A), 14);
        IFIntegerField acquisition3a = new IFIntegerField(ACQUISITION_3A, false);
        acquisition3a.setPrefixComponent(new IFHtmlKeyText(MINUS));
        content.add(acquisition3a);
        content.add(new Div(), 3);

        // Label 11 plus field 3 plus Div 6 places the 3a deposit in the inner column, where it is
        // offset by the next row.
        content.add(new IFHtmlEntityLabel(DEPOSIT_3A), 11);
        IFIntegerField deposit3a = new IFIntegerField(DEPOSIT_3A, false);
        deposit3a.setPrefixComponent(new IFHtmlKeyText(MINUS));
        content.add(deposit3a);
        content.add(new Div(), 6);

        // This row holds two values: the small 3a amount in the inner column, and the 3a subtotal
        // total3a in the subtotal column, then Div 3, so 11+3+3+3 = 20.
        content.add(new IFHtmlEntityLabel(SMALL_ACQUISITION_3A), 11);
        IFIntegerField smallAcquisition3a = new IFIntegerField(SMALL_ACQUISITION_3A, false);
        smallAcquisition3a.setPrefixComponent(new IFHtmlKeyText(PLUS));
        content.add(smallAcquisition3a);
        // No label of its own; it takes the subtotal column of the small-acquisition row and
        // carries a minus sign.
        IFIntegerField total3a = new IFIntegerField(SUB_TOTAL_3A, false);
        total3a.setPrefixComponent(new IFHtmlKeyText(MINUS));
        content.add(total3a);
        content.add(new Div(), 3);

        // Label 14 plus field 3 plus Div 3, so the capitalised pension is deducted in the subtotal
        // column.
        content.add(new IFHtmlEntityLabel(PENSION), 14);
        IFIntegerField pension = new IFIntegerField(PENSION, false);
        pension.setPrefixComponent(new IFHtmlKeyText(MINUS));
        content.add(pension);
        content.add(new Div(), 3);

        // Label 14 puts the subtotal in columns 15 to 17, and the total field right after it fills
        // 18 to 20, so 14+3+3 = 20 with no spacer.
        content.add(new IFHtmlEntityLabel(NOTIONAL_BUYING_SUB_TOTAL), 14);
        IFIntegerField notionalBuyingSubtotal = new IFIntegerField(NOTIONAL_BUYING_SUB_TOTAL, false);
        content.add(notionalBuyingSubtotal);

        IFIntegerField notionalBuyingTotal = new IFIntegerField(NOTIONAL_BUYING_TOTAL, false);
        notionalBuyingTotal.setPrefixComponent(new IFHtmlKeyText(MINUS));
        content.add(notionalBuyingTotal);

        // Label 17 plus field 3 gives 20, so the remaining profit sits in the total column. It
        // uses the entity-label helper so the row keeps the field-label style plus an info icon.
        content.add(createEntityLabelWithInfo(REMAINING_REALISATION_PROFIT,
                "selfemploymentLiquidationsgewinnTabAufteilungRestInfoText"), 17);
        IFIntegerField restOfLiquidProfit = new IFIntegerField(REMAINING_REALISATION_PROFIT, false);
        content.add(restOfLiquidProfit);

        // Every value field gets span 3. The 6- and 3-wide spacer Divs above are sized for this,
        // so a different span breaks the three value columns.
        UIUtils.setColSpan(3, prevYearsIncomeAverage, prevYearsIncomeRate, years, buyingPreTax, providentDeposit,
                acquisition3a,
                deposit3a, smallAcquisition3a, total3a, pension,
                notionalBuyingSubtotal,
                notionalBuyingTotal, restOfLiquidProfit);

        return content;
    }

    /**
     * Builds a full-size row with heading text followed by an info icon from UIUtils. It is used
     * for the section headings in getPart1 and getPart2.
     */
    private HorizontalLayout createKeyTextWithInfo(String textKey, String infoTextKey) {
        HorizontalLayout content = new HorizontalLayout();
        content.setSizeFull();
        IFHtmlKeyText fieldKeyText = new IFHtmlKeyText(textKey);
        content.add(fieldKeyText);
        IFInfoIcon iFInfoIcon = UIUtils.createInfoIcon(infoTextKey);
        content.add(iFInfoIcon);
        return content;
    }

    /**
     * Same shape as createKeyTextWithInfo but with an IFHtmlEntityLabel. It is only used for the
     * remaining-profit row in getPart3.
     */
    private HorizontalLayout createEntityLabelWithInfo(String textKey, String infoTextKey) {
        HorizontalLayout content = new HorizontalLayout();
        content.setSizeFull();
        IFHtmlEntityLabel fieldLabel = new IFHtmlEntityLabel(textKey);
        content.add(fieldLabel);
        IFInfoIcon iFInfoIcon = UIUtils.createInfoIcon(infoTextKey);
        content.add(iFInfoIcon);
        return content;
    }
}
