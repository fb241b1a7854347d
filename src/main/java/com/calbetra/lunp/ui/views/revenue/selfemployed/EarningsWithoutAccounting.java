/*
 * Builds a Vaadin screen of labelled integer and text inputs, grouped into four collapsible
 * accordion panels with a bottom block added below a horizontal rule. Most rows create the label
 * and its input from the same string key, so one constant drives both the caption and the field.
 * Panel content is built lazily: each panel's opened listener calls its getPartN builder, while
 * getBottomDetails runs once in the constructor. Every form uses a responsive layout whose widest
 * step has five columns, and each row's spans are written to add up to five. Shared helpers add
 * info icons, a minus prefix or a button that opens a sub-dialog.
 */
package com.calbetra.lunp.ui.views.revenue.selfemployed;

import com.calbetra.component.accordion.IFAccordion;
import com.calbetra.component.accordion.IFAccordionPanel;
import com.calbetra.component.button.IFEntityButton;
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
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.html.Hr;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.formlayout.FormLayout.ResponsiveStep;
import com.vaadin.flow.component.orderedlayout.HorizontalLayout;

/**
 * Selfemployment part 1 - Revenue - Earnings without accounting
 * 
 * <p>
 * Display the Earnings without accounting data compounds. Contains the
 * fields 300, 400 of the processing document.
 * </p>
 */
public class EarningsWithoutAccounting extends Div {

    /**
     * Vaadin components are serializable, so this Div subclass declares a fixed serial version.
     */
    private static final long serialVersionUID = -7793630708684340242L;

    /**
     * Id passed to UIUtils.getPrimaryAccordionPanel for the first panel; the keys that follow, up
     * to the next panel id, are the ones getPart1 lays out.
     */
    private static final String ID_PANEL_TRANSACTIONVOLUME = "earningsWithoutAccountingPanel1";

    /**
     * Each key here usually serves twice, as the IFHtmlEntityLabel caption and as the key of the
     * input on the same row, which keeps label and field paired by one string.
     */
    private static final String INCOME_FROM_GOODS = "SES300_EinnahmenWaren";
    private static final String PERSONAL_CONTRIBUTION = "SES300_Eigenleistung";
    private static final String NATURAL_ACQUISITION = "SES300_Naturalbezuege";
    /**
     * This key and the next are used only for inputs, placed after the NATURAL_ACQUISITION label
     * with no caption of their own.
     */
    private static final String NUMBER_OF_ADULT = "SES300_NaturalbezuegeAnz";
    private static final String NUMBER_OF_CHILREND = "SES300_NaturalbezuegeAnzKinder";
    private static final String FEE = "SES300_Honorare";
    private static final String OTHER_YIELDS = "SES300_AndereErtraege";
    /**
     * Used twice: as the key of a text field and as the label shown inside that field as its
     * prefix.
     */
    private static final String TYPE_OF_OTHER_YIELDS = "SES300_AndereErtraegeArt";
    private static final String FARMING_RENT = "SES300_MietwertLandi";
    private static final String DEBTOR_END = "SES300_DebitorenEnde";
    /**
     * Has an SES500 prefix unlike its neighbours, but getPart1 lays it out like any other
     * label-field pair.
     */
    private static final String STARTED_WORKS_COPY = "SES500_AngefArbeitenCopy";
    private static final String DEBTOR_START = "SES300_DebitorenAnfang";
    private static final String STARTED_WORKS = "SES300_AngefArbeiten";
    private static final String PAID_TAX = "SES300_MwSt";
    private static final String TOTAL_TRANSACTION_VOLUME = "SES300_TotalUmsatz";

    /**
     * Id of the second panel; the keys up to the next panel id are laid out by getPart2.
     */
    private static final String ID_PANEL_PURCHASES = "earningsWithoutAccountingPanel2";

    private static final String PAYMENT_FOR_GOODS = "SES300_ZahlungenWaren";
    private static final String DEBT_END = "SES300_WarenschuldenEnde";
    private static final String DEBT_START = "SES300_WarenschuldenAnfang";
    private static final String GOOD_STORED_START = "SES300_WarenlagerAnfang";
    private static final String GOOD_STORED_CARRY_OVER = "SES300_UebertragWarenlager";
    private static final String LIVE_STOCK_START = "SES300_TierbestandAnfang";
    private static final String LIVE_STOCK_END = "SES300_TierbestandEnde";
    private static final String GOOD_COST = "SES300_Warenaufwand";

    /**
     * Id of the third panel; the keys up to the next panel id are laid out by getPart3.
     */
    private static final String ID_PANEL_COST1 = "earningsWithoutAccountingPanel3";

    private static final String SALARIES = "SES400_Loehne";
    private static final String NATURAL_SALARIES = "SES400_NaturalLoehne";
    private static final String AHV_OWNER = "SES400_AHVInhaber";
    private static final String AHV_PERSONAL = "SES400_AHVPersonal";
    private static final String END_VALUE = "SES400_LaufendeBeitraege";
    private static final String PERSONAL_PENSION = "SES400_Saeule2Personal";
    private static final String DISEASE_PREMIUM = "SES400_KrankPraemien";
    private static final String RENT = "SES400_Mietzins";
    private static final String RENT_VALUE = "SES400_Mietwert";
    private static final String RENT_2 = "SES400_Pachtzins";
    private static final String PRIVATE_PART_RENT = "SES400_PachtzinsPrivatanteil";

    /**
     * Id of the fourth panel; the keys up to TOTAL_INCOMES are laid out by getPart4.
     */
    private static final String ID_PANEL_COST2 = "earningsWithoutAccountingPanel4";

    private static final String LEASING_COST = "SES400_AufwandLeasing";
    private static final String LEASING_TYPE = "SES400_AufwandLeasingArt";
    private static final String AMORTIZATION = "SES400_Abschreibungen";
    //fahrzeugkosten
    private static final String VEHICLE_COST = "SES400_FZKosten";
    //Anteil privat an fahrzeugkosten
    private static final String PRIVATE_PART_VEHICLE_COST = "SES400_AnteilPrivatFZ";
    //andere Unkosten
    private static final String OTHER_COST = "SES400_AndereUnkosten";
    private static final String PRIVATE_PART_OTHER_COST = "SES400_AndereUnkostenAnteilPriv";
    private static final String CREDITOR_END = "SES400_KreditorenEnde";
    private static final String CREDITOR_START = "SES400_KreditorenAnfang";
    //Fahrzeugkosten Marke Persönliches Fahrzeug
    private static final String VEHICLE_LABEL_1 = "SES400_MarkeFZ1";
    /**
     * The price keys pair with the label keys: each vehicle row has a text field and an integer
     * field, both built with the one-argument constructors.
     */
    private static final String VEHICLE_PRICE_1 = "SES400_PreisFZ1";
    private static final String VEHICLE_LABEL_2 = "SES400_MarkeFZ2";
    private static final String VEHICLE_PRICE_2 = "SES400_PreisFZ2";

    /**
     * Keys of the bottom block, which sits outside the accordion and is built once by
     * getBottomDetails.
     */
    private static final String TOTAL_INCOMES = "SES400_TotalEinkommen";
    private static final String DEDUCTION = "SES400_AbzugBeteiligungen";
    /**
     * This key and the next carry an SES900 prefix; both are laid out like the other bottom-block
     * rows.
     */
    private static final String HIDDEN_RESERVE_LAST_YEAR = "SES900_RealStilleReservVorjahrCopy";
    private static final String REALISATION_PROFIT = "SES900_LiquidationsgewinnCopy";
    private static final String TAXABLE_INCOMES = "SES400_EinkommenSteuerbar";

    /**
     * Dialog id and button id handed to createSubDialog for the deduction row.
     */
    private static final String ID_DIALOG_QUALIFIED_INVESTMENTS = "selfemployedRevenueQualifiedInvestments";

    private static final String ID_BUTTON_QUALIFIED_INVESTMENTS = "selfemployedSubdialogQualifiedInvestments";

    /**
     * Text keys rendered through IFHtmlKeyText rather than entity labels; MINUS is the prefix
     * every createIntegerFieldWithMinusPrefix field shows.
     */
    private static final String MINUS = "generic.minus";
    private static final String VEHICLE_1 = "selfemployment.vehicle1";
    private static final String VEHICLE_2 = "selfemployment.vehicle2";
    private static final String PRIVATE_PART_VEHICLE_COST_INFO = "selfemployment.privatePartVehicleCost";

    public EarningsWithoutAccounting() {
        super();
        // Full size lets the accordion and the bottom block stretch to the parent's extent.
        setSizeFull();

        // Panels are added without content; each one is filled only when it is opened.
        IFAccordion accordion = new IFAccordion();
        IFAccordionPanel panel1 = UIUtils.getPrimaryAccordionPanel(ID_PANEL_TRANSACTIONVOLUME);
        // Each opening calls getPart1 again and replaces the content with a new form and new field
        // instances; a closing event is ignored, so the last built form stays in the panel until
        // the next opening.
        panel1.addOpenedChangeListener(event -> {
            if (event.isOpened()) {
                panel1.setContent(getPart1());
            }
        });
        accordion.add(panel1);

        // Same lazy pattern as the first panel, building part 2 on every opening.
        IFAccordionPanel panel2 = UIUtils.getPrimaryAccordionPanel(ID_PANEL_PURCHASES);
        panel2.addOpenedChangeListener(event -> {
            if (event.isOpened()) {
                panel2.setContent(getPart2());
            }
        });
        accordion.add(panel2);

        // Same lazy pattern, building part 3 on every opening.
        IFAccordionPanel panel3 = UIUtils.getPrimaryAccordionPanel(ID_PANEL_COST1);
        panel3.addOpenedChangeListener(event -> {
            if (event.isOpened()) {
                panel3.setContent(getPart3());
            }
        });
        accordion.add(panel3);

        // Same lazy pattern, building part 4 on every opening.
        IFAccordionPanel panel4 = UIUtils.getPrimaryAccordionPanel(ID_PANEL_COST2);
        panel4.addOpenedChangeListener(event -> {
            if (event.isOpened()) {
                panel4.setContent(getPart4());
            }
        });
        accordion.add(panel4);

        // The order of the adds sets the on-screen order: accordion, rule, then the bottom block.
        add(accordion);

        add(new Hr());
        // Built here once, unlike the panel parts, so these fields exist from construction on and
        // are not rebuilt.
        add(getBottomDetails());
    }

    /**
     * Part 1 of the form.
     * 
     * @return The part 1.
     */
    private FormLayout getPart1() {
        FormLayout form = new FormLayout();
        form.setSizeFull();
        // One column below 25em, three from 25em and five from 40em; the row spans in this method
        // are written for the five-column step.
        form.setResponsiveSteps(new ResponsiveStep("0em", 1), //
                new ResponsiveStep("25em", 3), //
                new ResponsiveStep("40em", 5));

        // The label spans 4 and the field 1, so at five columns each label-field pair fills
        // exactly one row.
        form.add(new IFHtmlEntityLabel(INCOME_FROM_GOODS), 4);
        IFIntegerField incomeFromGoods = new IFIntegerField(INCOME_FROM_GOODS, false);
        form.add(incomeFromGoods);

        form.add(new IFHtmlEntityLabel(PERSONAL_CONTRIBUTION), 4);
        IFIntegerField personalContribution = new IFIntegerField(PERSONAL_CONTRIBUTION, false);
        form.add(personalContribution);

        // Naturalbezüge
        form.add(new IFHtmlEntityLabel(NATURAL_ACQUISITION), 2);
        // This row adds up to 2 + 1 + 1 + 1 = 5: the label spans two columns, then the adult
        // count, the child count and the value field.
        IFIntegerField noOfAdult = new IFIntegerField(NUMBER_OF_ADULT);
        form.add(noOfAdult);
        IFIntegerField noOfChind = new IFIntegerField(NUMBER_OF_CHILREND);
        form.add(noOfChind);
        IFIntegerField personalConsumption = new IFIntegerField(NATURAL_ACQUISITION, false);
        form.add(personalConsumption);

        form.add(new IFHtmlEntityLabel(FEE), 4);
        IFIntegerField fees = new IFIntegerField(FEE, false);
        form.add(fees);

        // Andere Erträge
        HorizontalLayout horA = createEntityLabelWithInfo(OTHER_YIELDS, "selfemployment.RevenueOhneTabUmsatzInfoText");
        // The label with its info icon spans 2, the type text field 2 and the amount 1, again
        // filling five columns.
        form.add(horA, 2);
        IFTextField typeOfYield = new IFTextField(TYPE_OF_OTHER_YIELDS, false);
        // The text field shows its own caption as a prefix instead of a separate label cell.
        typeOfYield.setPrefixComponent(new IFHtmlEntityLabel(TYPE_OF_OTHER_YIELDS));
        form.add(typeOfYield, 2);
        IFIntegerField valueOfYield = new IFIntegerField(OTHER_YIELDS, false);
        form.add(valueOfYield);

        form.add(new IFHtmlEntityLabel(FARMING_RENT), 4);
        IFIntegerField farmingRent = new IFIntegerField(FARMING_RENT, false);
        form.add(farmingRent);

        form.add(new IFHtmlEntityLabel(DEBTOR_END), 4);
        IFIntegerField endDebtor = new IFIntegerField(DEBTOR_END, false);
        form.add(endDebtor);

        form.add(new IFHtmlEntityLabel(STARTED_WORKS_COPY), 4);
        IFIntegerField startedWorks = new IFIntegerField(STARTED_WORKS_COPY, false);
        form.add(startedWorks);

        form.add(new IFHtmlEntityLabel(DEBTOR_START), 4);
        // From here the amounts carry the minus prefix; the prefix is only displayed text, and
        // this code does not change the sign of the entered value.
        IFIntegerField debtorStart = createIntegerFieldWithMinusPrefix(DEBTOR_START, false);
        form.add(debtorStart);

        form.add(new IFHtmlEntityLabel(STARTED_WORKS), 4);
        IFIntegerField startedWorks2 = createIntegerFieldWithMinusPrefix(STARTED_WORKS, false);
        form.add(startedWorks2);

        form.add(new IFHtmlEntityLabel(PAID_TAX), 4);
        IFIntegerField paidTax = createIntegerFieldWithMinusPrefix(PAID_TAX, false);
        form.add(paidTax);

        form.add(new IFHtmlEntityLabel(TOTAL_TRANSACTION_VOLUME), 4);
        // The total is a plain field with no prefix, like the rows above the minus-prefixed ones.
        IFIntegerField transactionVolumeTotal = new IFIntegerField(TOTAL_TRANSACTION_VOLUME, false);
        form.add(transactionVolumeTotal);

        return form;
    }

    /**
     * Part 2 of the form.
     * 
     * @return The part 2.
     */
    private FormLayout getPart2() {
        FormLayout form = new FormLayout();
        form.setSizeFull();
        // Same three steps as part 1, with the first breakpoint written as "0" instead of "0em".
        form.setResponsiveSteps(new ResponsiveStep("0", 1), //
                new ResponsiveStep("25em", 3), //
                new ResponsiveStep("40em", 5));

        form.add(new IFHtmlEntityLabel(PAYMENT_FOR_GOODS), 4);
        IFIntegerField goodsAdd = new IFIntegerField(PAYMENT_FOR_GOODS, false);
        form.add(goodsAdd);

        form.add(new IFHtmlEntityLabel(DEBT_END), 4);
        IFIntegerField debtEnd = new IFIntegerField(DEBT_END, false);
        form.add(debtEnd);

        form.add(new IFHtmlEntityLabel(DEBT_START), 4);
        // In this part only DEBT_START, GOOD_STORED_CARRY_OVER and LIVE_STOCK_END get the minus
        // prefix; the other rows are plain fields.
        IFIntegerField debtStart = createIntegerFieldWithMinusPrefix(DEBT_START, false);
        form.add(debtStart);

        form.add(new IFHtmlEntityLabel(GOOD_STORED_START), 4);
        IFIntegerField goodsStart = new IFIntegerField(GOOD_STORED_START, false);
        form.add(goodsStart);

        form.add(new IFHtmlEntityLabel(GOOD_STORED_CARRY_OVER), 4);
        IFIntegerField goodsCarryOver = createIntegerFieldWithMinusPrefix(GOOD_STORED_CARRY_OVER, false);
        form.add(goodsCarryOver);

        form.add(new IFHtmlEntityLabel(LIVE_STOCK_START), 4);
        IFIntegerField liveStockStart = new IFIntegerField(LIVE_STOCK_START, false);
        form.add(liveStockStart);

        form.add(new IFHtmlEntityLabel(LIVE_STOCK_END), 4);
        IFIntegerField liveStockEnd = createIntegerFieldWithMinusPrefix(LIVE_STOCK_END, false);
        form.add(liveStockEnd);

        form.add(new IFHtmlEntityLabel(GOOD_COST), 4);
        // The goods cost closes the part as a plain field without prefix.
        IFIntegerField goodsCost = new IFIntegerField(GOOD_COST, false);
        form.add(goodsCost);

        return form;
    }

    /**
     * Part 3 of the form.
     * 
     * @return The part 3.
     */
    private FormLayout getPart3() {
        FormLayout form = new FormLayout();
        form.setSizeFull();
        // Adds a two-column step at 15em that the other parts lack, so between 15em and 25em this
        // part shows two columns.
        form.setResponsiveSteps(new ResponsiveStep("0", 1), //
                new ResponsiveStep("15em", 2), //
                new ResponsiveStep("25em", 3), //
                new ResponsiveStep("40em", 5));

        // An icon-only row spanning all five columns, placed before the first field row.
        form.add(createInfo("selfemployment.RevenueOhneTabGesch1TitleInfoText"), 5);
        HorizontalLayout horSalaries = createEntityLabelWithInfo(SALARIES,
                "selfemployment.RevenueOhneTabGesch1LohnInfoText");
        form.add(horSalaries, 4);
        // Every amount in this part except PRIVATE_PART_RENT carries the minus prefix.
        IFIntegerField salaries = createIntegerFieldWithMinusPrefix(SALARIES, false);
        form.add(salaries);

        form.add(new IFHtmlEntityLabel(NATURAL_SALARIES), 4);
        IFIntegerField naturalSalaries = createIntegerFieldWithMinusPrefix(NATURAL_SALARIES, false);
        form.add(naturalSalaries);

        form.add(new IFHtmlEntityLabel(AHV_OWNER), 4);
        IFIntegerField pensionFund = createIntegerFieldWithMinusPrefix(AHV_OWNER, false);
        form.add(pensionFund);

        form.add(new IFHtmlEntityLabel(AHV_PERSONAL), 4);
        IFIntegerField pensionFundPersonal = createIntegerFieldWithMinusPrefix(AHV_PERSONAL, false);
        form.add(pensionFundPersonal);

        HorizontalLayout horEndvalue = createEntityLabelWithInfo(END_VALUE,
                "selfemployment.RevenueOhneTabGesch1LaufendeInfoText");
        form.add(horEndvalue, 4);
        IFIntegerField endValItem = createIntegerFieldWithMinusPrefix(END_VALUE, false);
        form.add(endValItem);

        form.add(new IFHtmlEntityLabel(PERSONAL_PENSION), 4);
        IFIntegerField personalPentionIns = createIntegerFieldWithMinusPrefix(PERSONAL_PENSION, false);
        form.add(personalPentionIns);

        form.add(new IFHtmlEntityLabel(DISEASE_PREMIUM), 4);
        IFIntegerField diseasePremium = createIntegerFieldWithMinusPrefix(DISEASE_PREMIUM, false);
        form.add(diseasePremium);

        form.add(new IFHtmlEntityLabel(RENT), 4);
        IFIntegerField rent = createIntegerFieldWithMinusPrefix(RENT, false);
        form.add(rent);

        HorizontalLayout horRent = createEntityLabelWithInfo(RENT_VALUE,
                "selfemployment.RevenueOhneTabGesch1MietInfoText");
        form.add(horRent, 4);
        IFIntegerField rentVal = createIntegerFieldWithMinusPrefix(RENT_VALUE, false);
        form.add(rentVal);

        form.add(new IFHtmlEntityLabel(RENT_2), 4);
        IFIntegerField rentVal1 = createIntegerFieldWithMinusPrefix(RENT_2, false);
        form.add(rentVal1);

        form.add(new IFHtmlEntityLabel(PRIVATE_PART_RENT), 4);
        // The only field in part 3 created without the minus prefix.
        IFIntegerField rentPrivateShare = new IFIntegerField(PRIVATE_PART_RENT, false);
        form.add(rentPrivateShare);

        return form;
    }

    /**
     * Part 4 of the form.
     * 
     * @return The part 4.
     */
    private FormLayout getPart4() {
        FormLayout form = new FormLayout();
        form.setSizeFull();
        form.setResponsiveSteps(new ResponsiveStep("0", 1), //
                new ResponsiveStep("25em", 3), //
                new ResponsiveStep("40em", 5));

        // Full-width info row at the top, as in part 3.
        form.add(createInfo("selfemployment.RevenueOhneTabGesch2TitleInfoText"), 5);
        // Row of label 2 + leasingType + leasingCost 1; leasingType is among the fields passed
        // with 2 to setColSpan at the end, so the row counts as 2 + 2 + 1 = 5.
        form.add(new IFHtmlEntityLabel(LEASING_COST), 2);
        IFTextField leasingType = new IFTextField(LEASING_TYPE, false);
        form.add(leasingType);
        IFIntegerField leasingCost = createIntegerFieldWithMinusPrefix(LEASING_COST, false);
        form.add(leasingCost);

        HorizontalLayout horAmortization = createEntityLabelWithInfo(AMORTIZATION,
                "selfemployment.RevenueOhneTabGesch2AbschreibungInfoText");
        form.add(horAmortization, 4);
        IFIntegerField amortazationField = createIntegerFieldWithMinusPrefix(AMORTIZATION, false);
        form.add(amortazationField);

        form.add(new IFHtmlEntityLabel(VEHICLE_COST), 4);
        IFIntegerField vehicleCost = createIntegerFieldWithMinusPrefix(VEHICLE_COST, false);
        form.add(vehicleCost);

        // A caption spanning the full row, placed above the two vehicle rows.
        form.add(new IFHtmlEntityLabel(PRIVATE_PART_VEHICLE_COST), 5);
        // First vehicle row: key text 1 + label field 2 + price 1 + empty Div 1 = 5.
        IFHtmlKeyText vehicle1 = new IFHtmlKeyText(VEHICLE_1);
        form.add(vehicle1);
        IFTextField vehicleLabel1 = new IFTextField(VEHICLE_LABEL_1);
        form.add(vehicleLabel1);
        IFIntegerField vehiclePrice1 = new IFIntegerField(VEHICLE_PRICE_1);
        form.add(vehiclePrice1);
        // Filler that completes the five columns so the next vehicle row starts in the first
        // column.
        Div empty1 = new Div();
        form.add(empty1);

        IFHtmlKeyText vehicle2 = new IFHtmlKeyText(VEHICLE_2);
        form.add(vehicle2);
        IFTextField vehicleLabel2 = new IFTextField(VEHICLE_LABEL_2);
        form.add(vehicleLabel2);
        IFIntegerField vehiclePrice2 = new IFIntegerField(VEHICLE_PRICE_2);
        form.add(vehiclePrice2);
        // empty3 completes the second vehicle row; empty2 then takes the first column of the next
        // row, so that row is 1 + info text 3 + field 1 = 5, with the amount in the last column
        // like the other rows.
        Div empty3 = new Div();
        form.add(empty3);
        Div empty2 = new Div();
        form.add(empty2);

        form.add(new IFHtmlKeyText(PRIVATE_PART_VEHICLE_COST_INFO), 3);
        // No minus prefix here, while the vehicle cost above has one.
        IFIntegerField privateShareVehicleCost = new IFIntegerField(PRIVATE_PART_VEHICLE_COST, false);
        form.add(privateShareVehicleCost);

        form.add(new IFHtmlEntityLabel(OTHER_COST), 3);
        // Row of label 3 + dialog button 1 + amount 1. The OtherBusinessExpensesView is created
        // once per build of this part and is handed to every dialog that button opens.
        Component dialogUnkosten = createSubDialog("selfemployedRevenueOtherBusinessExpensesWithoutAccounting",
                "selfemployedRevenueWithoutAccountingHasOtherBusinessExpenses", new OtherBusinessExpensesView());
        form.add(dialogUnkosten);
        IFIntegerField otherBusinessCost = createIntegerFieldWithMinusPrefix(OTHER_COST, false);
        form.add(otherBusinessCost);

        HorizontalLayout horAndereUnkosten = createEntityLabelWithInfo(PRIVATE_PART_OTHER_COST,
                "selfemployment.RevenueOhneTabGesch2PrivatanteilInfoText");
        form.add(horAndereUnkosten, 4);
        // The private share of other costs is a plain field, like the private share of vehicle
        // costs.
        IFIntegerField privateShareOtherCost = new IFIntegerField(PRIVATE_PART_OTHER_COST, false);
        form.add(privateShareOtherCost);

        form.add(new IFHtmlEntityLabel(CREDITOR_END), 4);
        IFIntegerField creditorEnd = createIntegerFieldWithMinusPrefix(CREDITOR_END, false);
        form.add(creditorEnd);

        form.add(new IFHtmlEntityLabel(CREDITOR_START), 4);
        // CREDITOR_START is a plain field while CREDITOR_END above has the minus prefix.
        IFIntegerField creditorStart = new IFIntegerField(CREDITOR_START, false);
        form.add(creditorStart);

        // Called after all adds, with span 2 for the three text fields; the row sums in this
        // method count each of them as two columns wide.
        UIUtils.setColSpan(2, leasingType, vehicleLabel1, vehicleLabel2);
        return form;
    }

    /**
     * This will create the bottom part of the form.
     *
     * @return The bottom part of the form.
     */
    private FormLayout getBottomDetails() {
        FormLayout form = new FormLayout();
        form.setSizeFull();
        // Same three steps as parts 1 and 2, so the bottom block lines up with those panels at
        // each width.
        form.setResponsiveSteps(new ResponsiveStep("0", 1), //
                new ResponsiveStep("25em", 3), //
                new ResponsiveStep("40em", 5));

        form.add(new IFHtmlEntityLabel(TOTAL_INCOMES), 4);
        IFIntegerField incomeTotal = new IFIntegerField(TOTAL_INCOMES, false);
        form.add(incomeTotal);

        // Label 3 + dialog button 1 + amount 1, the same layout as the other-cost row in part 4.
        form.add(new IFHtmlEntityLabel(DEDUCTION), 3);
        Component btnDeduction = createSubDialog(ID_DIALOG_QUALIFIED_INVESTMENTS, //
                ID_BUTTON_QUALIFIED_INVESTMENTS, new QualifiedInvestments());
        form.add(btnDeduction);

        // The deduction carries the minus prefix, unlike the total above it.
        IFIntegerField deduction = createIntegerFieldWithMinusPrefix(DEDUCTION, false);
        form.add(deduction);

        HorizontalLayout hidden = createEntityLabelWithInfo(HIDDEN_RESERVE_LAST_YEAR,
                "selfemployment.revenueOhneReservenInfoText");
        form.add(hidden, 4);
        // A plain field, although its row has an info icon.
        IFIntegerField hiddenReserveLastYear = new IFIntegerField(HIDDEN_RESERVE_LAST_YEAR, false);
        form.add(hiddenReserveLastYear);

        HorizontalLayout horLiquidation = createEntityLabelWithInfo(REALISATION_PROFIT,
                "selfemployment.revenueOhneLiquidationInfoText");
        form.add(horLiquidation, 4);
        // Minus-prefixed row between two plain rows, just above the final total.
        IFIntegerField orgWealthChange = createIntegerFieldWithMinusPrefix(REALISATION_PROFIT, false);
        form.add(orgWealthChange);

        form.add(new IFHtmlEntityLabel(TAXABLE_INCOMES), 4);
        // Final total of the screen, a plain field on its own five-column row.
        IFIntegerField revenueSum = new IFIntegerField(TAXABLE_INCOMES, false);
        form.add(revenueSum);

        return form;
    }

    /**
     * This will create a button to open a sub dialog.
     *
     * @return The button.
     */
    private IFEntityButton createSubDialog(String dialogId, String buttonId, Component component) {
        // Only the button is returned; the dialog itself is created on each click.
        IFEntityButton button = new IFEntityButton(buttonId);
        // Smaller font so the button fits in a single column of the form row.
        UIUtils.setFontSize(LumoFontSize.XS, button);
        button.addClickListener(event -> {
            // A new dialog is built on every click with the same dialogId, and the same component
            // instance is added each time; in Vaadin, adding a component that already has a parent
            // moves it to the new one.
            IFContextConfirmDialog dialog = UIUtils.createContextDialog(IFConfirmDialogVariant.WIDTH_LARGE, dialogId);
            dialog.add(component);
            dialog.open();
        });
        return button;
    }

    /**
     * Puts the entity label for the given key and an info icon for the info key side by side in a
     * full-size row; callers give the result the span the plain label would have.
     */
    private HorizontalLayout createEntityLabelWithInfo(String label, String info) {
        HorizontalLayout hor = new HorizontalLayout();
        hor.setSizeFull();
        IFHtmlEntityLabel labelFwv = new IFHtmlEntityLabel(label);
        hor.add(labelFwv);
        IFInfoIcon info1 = UIUtils.createInfoIcon(info);
        hor.add(info1);
        return hor;
    }

    /**
     * Icon-only variant, used as a full-width hint row at the top of parts 3 and 4.
     */
    private HorizontalLayout createInfo(String info) {
        HorizontalLayout hor = new HorizontalLayout();
        hor.setSizeFull();
        IFInfoIcon info1 = UIUtils.createInfoIcon(info);
        hor.add(info1);
        return hor;
    }

    /**
     * Every caller passes false for readonly. A new IFHtmlKeyText is made for each field because a
     * Vaadin component can have only one parent at a time.
     */
    private IFIntegerField createIntegerFieldWithMinusPrefix(String label, boolean readonly) {
        IFIntegerField integerFieldAngefangen = new IFIntegerField(label, readonly);
        integerFieldAngefangen.setPrefixComponent(new IFHtmlKeyText(MINUS));
        return integerFieldAngefangen;
    }

}
