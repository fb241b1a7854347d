/*
 * Builds a vertical layout holding an accordion of three panels for one insured person, chosen by
 * the insurancePerson string passed to the constructor. Each panel fills its content lazily from
 * an opened-change listener, so the forms for personal details, effective handicap costs and the
 * handicap flat rate are built only when a panel is opened. Field keys are made by joining
 * constant prefixes with a person suffix: the raw string, a digit 1 or 2, or Pers1/Pers2. Two rows
 * in the effective-cost panel carry buttons that open dialogs with a nursing home cost table or a
 * grid of further expenses.
 */
package com.calbetra.lunp.ui.views.deduction.handicap;

import com.calbetra.component.accordion.IFAccordionPanel;
import com.calbetra.component.button.IFEntityButton;
import com.calbetra.component.dialog.IFConfirmDialogVariant;
import com.calbetra.component.dialog.IFContextConfirmDialog;
import com.calbetra.component.grid.IFGridView;
import com.calbetra.component.html.IFEntityLabel;
import com.calbetra.component.html.IFHtmlEntityLabel;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.textfield.IFFloatField;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFIntegerFieldAsText;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.component.util.css.Overflow;
import com.calbetra.component.util.lumo.LumoFontSize;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.layout.navigation.NaviAccordion;
import com.calbetra.lunp.ui.layout.size.Horizontal;
import com.calbetra.lunp.ui.views.deduction.handicap.OtherExpensesPartner1GridDataBean;
import com.calbetra.lunp.ui.views.deduction.handicap.OtherExpensesPartner2GridDataBean;
import com.vaadin.flow.component.ClickEvent;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentEventListener;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.button.ButtonVariant;
import com.vaadin.flow.component.details.Details.OpenedChangeEvent;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.formlayout.FormLayout.ResponsiveStep;
import com.vaadin.flow.component.grid.ColumnTextAlign;
import com.vaadin.flow.component.grid.Grid.Column;
import com.vaadin.flow.component.html.Hr;
import com.vaadin.flow.component.orderedlayout.FlexLayout;
import com.vaadin.flow.component.orderedlayout.HorizontalLayout;

import java.io.Serializable;

public class HandicapExpensesView extends FlexLayout {

	private static final long serialVersionUID = -3747958493868786934L;
	/**
	 * Only PARAM_PERSON1 is ever compared against. Any other value, PARAM_PERSON2 included,
	 * selects the digit 2 and the Pers2 keys, while the raw string is still appended as given
	 * wherever it is used as a suffix.
	 */
	public static final String PARAM_PERSON1 = "Partner1";
	public static final String PARAM_PERSON2 = "Partner2";

	/**
	 * Breakpoints for the responsive steps below; a step applies once the layout is at least this
	 * wide.
	 */
	private static final String MIN_WIDTH_1 = "300px";
	private static final String MIN_WIDTH_2 =  "500px";
	private static final String MIN_WIDTH_3 =  "700px";
	/**
	 * Key of the text shown as prefix on the fields marked as subtracted in the effective-cost
	 * panel.
	 */
	private static final String MINUS = "generic.minus";

	// Labels
	private static final String DAY_NUMBER_INFO = "dayNumberInfo";
	private static final String HANDICAP_STAYING_COST_LABEL = "handicapStayingCost";
	private static final String HANDICAP_TOTAL_COST_LABEL = "handicapTotalCost";
	private static final String HANDICAP_EFFECTIVE_INFO = "handicapExpenses.effectiveCost.info";
	private static final String TOTAL_EFFEKTIVE_HANDICAP_EXPENSES_LABEL = "totalEffektiveHandicapExpenses";
	private static final String MAINTENANCE_INFO = "maintenanceInfo";
	private static final String HANDICAP_FLATRATE = "handicapFlatrate";
	private static final String TOTAL_HANDICAP_FLATRATE_LABEL = "totalHandicapFlatrate";
	private static final String HANDICAP_FLATRATE_INFO = "handicapFlatrateInfo";

	// Tabs id
	private static final String ID_PANEL_1 = "handicapExpensesPanel1";
	private static final String ID_PANEL_2 = "handicapExpensesPanel2";
	private static final String ID_PANEL_3 = "handicapExpensesPanel3";

	// Connections
	// Panel1 and Panel2
	private static final String NAME = "KU1_FullName";
	/**
	 * Unlike most keys, this one and HANDICAP_STAYING_COST_1 take a digit suffix: Partner1 gives
	 * KU1_1AnzahlTage1, and any other person gives KU1_1AnzahlTage2.
	 */
	private static final String DAY_NUMBER = "KU1_1AnzahlTage";
	private static final String HANDICAP_BENEFIT = "KU1_14BehindIV";
	private static final String HANDICAP_STAYING_COST_1 = "KU1_15BehindHeimaufenthalt";
	private static final String HANDICAP_TOTAL_COST = "KU1_BTotalBehindKosten";
	private static final String COMPENSATION = "KU1_16Hilflosenentschaedigung";
	private static final String ADDITIONAL_PAYMENT = "KU1_17ErgLeistungen";
	private static final String MAINTENANCE_COST = "KU1_18LebenshaltungHeimaufenthalt";
	/**
	 * Same key as HANDICAP_OTHEREXPENSES_TOTAL, so the grid footers in the dialog and the total
	 * field in the effective-cost panel are bound to one entity.
	 */
	private static final String OTHER_EXPENSES_AMOUNT = "KU1_19WeitereTotal";
	private static final String TOTAL_EFFEKTIVE_HANDICAP_EXPENSES = "KU1_BTotalEffektBeKosten";

	// Panel3
	private static final String NUMBER_HANDICAP_LIGHT = "KU1_LeichterGrad";
	private static final String NUMBER_HANDICAP_MEDIUM = "KU1_MittlererGrad";
    private static final String NUMBER_HANDICAP_HEAVY = "KU1_SchwererGrad";
    private static final String NUMBER_FLATRATE_KIDNEY = "KU1_Nierenkrankheit";
    private static final String NUMBER_FLATRATE_DEAF = "KU1_Gehoerlosigkeit";
    private static final String TOTAL_HANDICAP_FLATRATE = "KU1_20Pauschalabzug";
    
    // Detail tables - Dialogs
    private static final String HANDICAP_OTHEREXPENSES = "KU1_BehinderungskostenTable";
    /**
     * Column keys of the further-expenses grid; like the grid key, they are suffixed with the
     * person string.
     */
    private static final String HANDICAP_OTHEREXPENSE_DESCRIPTION = "handicapOtherExpensesDetailDescription";
    private static final String HANDICAP_OTHEREXPENSE_AMOUNT = "handicapOtherExpensesDetailAmount";
	private static final String HANDICAP_OTHEREXPENSES_TOTAL = "KU1_19WeitereTotal";
    
	/**
	 * The person string is only captured by the panel listeners here; no field is built until a
	 * panel is opened.
	 */
	public HandicapExpensesView(String insurancePerson) {
	    setFlexDirection(FlexLayout.FlexDirection.COLUMN);
	    add(createContent(insurancePerson));
	}

	
	/**
	 * Each listener acts only when its panel opens, not when it closes, and every opening replaces
	 * the panel's content with a freshly built form. The intersection cast with Serializable makes
	 * each lambda serializable, so it can be stored along with the component tree.
	 */
	private final Component createContent(String insurancePerson) {
		NaviAccordion accordion = new NaviAccordion();
		// First Panel
		IFAccordionPanel firstAccordionPanel = UIUtils.getPrimaryAccordionPanel(ID_PANEL_1);
		firstAccordionPanel.addOpenedChangeListener((ComponentEventListener<OpenedChangeEvent> & Serializable)
		event -> {
			if(event.isOpened()) {
				//Lazy loading
				firstAccordionPanel.setContent(getPersonalDetail(insurancePerson));
			}
		});
		accordion.add(firstAccordionPanel);

		// Second Panel
		IFAccordionPanel secondaryAccordionPanel2 = UIUtils.getPrimaryAccordionPanel(ID_PANEL_2);
		secondaryAccordionPanel2.addOpenedChangeListener((ComponentEventListener<OpenedChangeEvent> & Serializable)
		event -> {
			if(event.isOpened()) {
				//Lazy loading
				secondaryAccordionPanel2.setContent(getEffectiveCostLayout(insurancePerson));
			}
		});
		accordion.add(secondaryAccordionPanel2);

		IFAccordionPanel secondaryAccordionPanel3 = UIUtils.getPrimaryAccordionPanel(ID_PANEL_3);
		secondaryAccordionPanel3.addOpenedChangeListener((ComponentEventListener<OpenedChangeEvent> & Serializable)
		event -> {
			if(event.isOpened()) {
				//Lazy loading
				secondaryAccordionPanel3.setContent(getDetails3(insurancePerson));
			}
		});
		accordion.add(secondaryAccordionPanel3);
		return accordion;
	}

	/**
	 * The grid has 4 columns below 500px, 8 from 500px and 13 from 700px. At 700px the name (span
	 * 11) and the day count (span 2) fill one 13-column row, and the info text, spanning 13, takes
	 * the next row. For Partner1 the keys are KU1_FullNamePartner1 and KU1_1AnzahlTage1.
	 */
	private FormLayout getPersonalDetail(String insurancePerson) {
		FormLayout formLayout = new FormLayout();
		formLayout.setResponsiveSteps(
			new ResponsiveStep("0", 4),
			new ResponsiveStep(MIN_WIDTH_2, 8),
			new ResponsiveStep(MIN_WIDTH_3, 13)
		);
		IFTextField textField = new IFTextField(NAME + insurancePerson);
		formLayout.add(textField, 11);
		IFIntegerField integerField = new IFIntegerField(
			DAY_NUMBER + (PARAM_PERSON1.equals(insurancePerson) ? 1 : 2)
		);
		formLayout.add(integerField, 2);
		IFHtmlKeyText info = new IFHtmlKeyText(DAY_NUMBER_INFO);
		formLayout.add(info, 13);
		return formLayout;
	}
	
	/**
	 * Shared grid for label-and-amount rows, with 5, 8, 12 and 16 columns at 0, 300, 500 and
	 * 700px. A 12-column label plus a 4-column field fills exactly one 16-column row at the widest
	 * step.
	 */
	private FormLayout getInnenFormLayout() {
		FormLayout innenFormLayout = new FormLayout();
		innenFormLayout.setResponsiveSteps(
			new ResponsiveStep("0", 5),
			new ResponsiveStep(MIN_WIDTH_1, 8),
			new ResponsiveStep(MIN_WIDTH_2, 12),
			new ResponsiveStep(MIN_WIDTH_3, 16)
		);
		return innenFormLayout;
	}
	
	private FormLayout getInnenElement(String source) {
		return getInnenElement(source, false);
	}
	
	/**
	 * One key names both the entity label and the integer field, so the row shows that entity's
	 * label beside its value. With hasMinus true, the field gets the minus text as its prefix
	 * component.
	 */
	private FormLayout getInnenElement(String source, boolean hasMinus) {
		FormLayout innenFormLayout = getInnenFormLayout();
		IFEntityLabel label = new IFEntityLabel(source);
		innenFormLayout.add(label);
		IFIntegerField integerField = new IFIntegerField(source, false);
		if(hasMinus) {
			integerField.setPrefixComponent(new IFHtmlKeyText(MINUS));
		}
		innenFormLayout.add(integerField);
		UIUtils.setColSpan(12, label);
		UIUtils.setColSpan(4, integerField);
		return innenFormLayout;
	}
	
	/**
	 * Works like getInnenElement, but the left side is an HTML text looked up by its own key, so
	 * the label text need not come from the bound entity.
	 */
	private FormLayout getElementWithHtmlLabel(String htmlLabel, String labelKey) {
		FormLayout innenFormLayout = getInnenFormLayout();
		IFHtmlKeyText label = new IFHtmlKeyText(htmlLabel);
		innenFormLayout.add(label);
		IFIntegerField integerField = new IFIntegerField(labelKey, false);
		innenFormLayout.add(integerField);
		UIUtils.setColSpan(12, label);
		UIUtils.setColSpan(4, integerField);
		return innenFormLayout;
	}

	/**
	 * Single-column form that stacks rows top to bottom: info text, benefit, nursing-home row with
	 * its dialog, staying-cost text, total cost, a rule, three rows marked with minus, the
	 * further-expenses row also marked with minus, another rule, the effective total and a closing
	 * info text. Values are only shown and entered here; no sum is computed in this class.
	 */
	private FormLayout getEffectiveCostLayout(String insurancePerson) {
		FormLayout formLayout = new FormLayout();
		formLayout.setResponsiveSteps(
			new ResponsiveStep("0", 1)
		);
		IFHtmlKeyText info = new IFHtmlKeyText(HANDICAP_EFFECTIVE_INFO);
		formLayout.add(info);
		formLayout.add(getInnenElement(HANDICAP_BENEFIT + insurancePerson));
		formLayout.add(getHandicapNursingHomeExpensesPerson1Layout(insurancePerson));
		IFHtmlKeyText stayingCost = new IFHtmlKeyText(HANDICAP_STAYING_COST_LABEL);
		formLayout.add(stayingCost);
		formLayout.add(getElementWithHtmlLabel(HANDICAP_TOTAL_COST_LABEL,
				HANDICAP_TOTAL_COST + insurancePerson));
		formLayout.add(new Hr());
		formLayout.add(getInnenElement(COMPENSATION + insurancePerson, true));
		formLayout.add(getInnenElement(ADDITIONAL_PAYMENT + insurancePerson, true));
		formLayout.add(getInnenElement(MAINTENANCE_COST + insurancePerson, true));
		formLayout.add(getHandicapOtherExpensesLayout(insurancePerson));
		formLayout.add(new Hr());
		formLayout.add(getElementWithHtmlLabel(TOTAL_EFFEKTIVE_HANDICAP_EXPENSES_LABEL,
				TOTAL_EFFEKTIVE_HANDICAP_EXPENSES + insurancePerson));
		IFHtmlKeyText maintenanceInfo = new IFHtmlKeyText(MAINTENANCE_INFO);
		formLayout.add(maintenanceInfo);
		return formLayout;
	}

	/**
	 * Label and field share the key with the digit suffix. Label 9 plus button 3 plus field 4
	 * gives 16 columns, one full row at the widest step. The detail table is built now, before the
	 * button, and handed to createDetailDialog.
	 */
	private FormLayout getHandicapNursingHomeExpensesPerson1Layout(String insurancePerson) {
		String labelId = HANDICAP_STAYING_COST_1 + (PARAM_PERSON1.equals(insurancePerson) ? 1 : 2);
		FormLayout innenFormLayout = getInnenFormLayout();
		IFEntityLabel label = new IFEntityLabel(labelId);
		innenFormLayout.add(label, 9);
		IFEntityButton dialogButton = createDetailDialog("handicapHospitalExpenses", "handicapHospitalExpensesPerson1",
		createDetailContentHandicapNursingHomeExpenses(insurancePerson));
		innenFormLayout.add(dialogButton, 3);
		IFIntegerField integerField = new IFIntegerField(labelId, false);
		innenFormLayout.add(integerField, 4);
		return innenFormLayout;
	}

	/**
	 * Uses the same 9/3/4 split as the nursing-home row, with a fixed label key, and the total
	 * field is always prefixed with minus. Its key equals the footer key of the grid that the
	 * button opens.
	 */
	private FormLayout getHandicapOtherExpensesLayout(String insurancePerson) {
		FormLayout innenFormLayout = getInnenFormLayout();
		IFHtmlKeyText labelLeft = new IFHtmlKeyText("diseaseAccidentAndHandicap.handicap.otherExpenses");
		innenFormLayout.add(labelLeft, 9);
		IFEntityButton dialogButton = createDetailDialog("handicapOtherExpenses", "handicapOtherExpensesExists",
				createDetailContentOtherHandicapExpenses(insurancePerson));
		innenFormLayout.add(dialogButton, 3);
		IFIntegerField integerField = new IFIntegerField(
			HANDICAP_OTHEREXPENSES_TOTAL + insurancePerson, false
		);
		integerField.setPrefixComponent(new IFHtmlKeyText(MINUS));
		innenFormLayout.add(integerField, 4);
		return innenFormLayout;
	}
	
	/**
	 * Rows in order: light and medium grade counts, heavy grade and deafness counts, kidney
	 * disease count alone, the flat-rate total with an HTML label, and an info text given extra
	 * top padding by the padding-t-l class.
	 */
	private FormLayout getDetails3(String insurancePerson) {
		FormLayout formLayout = new FormLayout();
		formLayout.setResponsiveSteps(
			new ResponsiveStep("0", 1)
		);
		formLayout.add(new IFHtmlKeyText(HANDICAP_FLATRATE));
		formLayout.add(getHandicapDetailsLayout(NUMBER_HANDICAP_LIGHT + insurancePerson, 
				NUMBER_HANDICAP_MEDIUM + insurancePerson));
		formLayout.add(getHandicapDetailsLayout(NUMBER_HANDICAP_HEAVY + insurancePerson, 
				NUMBER_FLATRATE_DEAF + insurancePerson));
		formLayout.add(getHandicapDetailsLayout(NUMBER_FLATRATE_KIDNEY + insurancePerson));
		formLayout.add(getElementWithHtmlLabel(TOTAL_HANDICAP_FLATRATE_LABEL,
				TOTAL_HANDICAP_FLATRATE + insurancePerson));
		IFHtmlKeyText flatrateInfo = new IFHtmlKeyText(HANDICAP_FLATRATE_INFO);
		flatrateInfo.addClassName("padding-t-l");
		formLayout.add(flatrateInfo);
		return formLayout;
	}
	
	/**
	 * Each key yields an integer field followed by a text with the same key. The field takes 1
	 * column and the text 4, so a pair needs 5. Below 500px the 5 columns hold one pair per row;
	 * from 500px the 10 columns hold two pairs side by side. With no keys the layout stays empty.
	 */
	private FormLayout getHandicapDetailsLayout(String... numbers) {
		FormLayout innenFormLayout = new FormLayout();
		innenFormLayout.setResponsiveSteps(
			new ResponsiveStep("0", 5),
			new ResponsiveStep(MIN_WIDTH_2, 10)
		);
		for (String elemString: numbers) {
			IFIntegerField integerField = new IFIntegerField(elemString, false);
			innenFormLayout.add(integerField);
			IFHtmlKeyText label = new IFHtmlKeyText(elemString);
			innenFormLayout.add(label);
			UIUtils.setColSpan(4, label);
		}
		return innenFormLayout;
	}

	/**
	 * detailContent is created once by the caller. Each click builds a new large dialog titled by
	 * dialogTitleKey and adds that same component instance to it, so whatever state the component
	 * holds carries over between openings.
	 */
	private IFEntityButton createDetailDialog(String dialogTitleKey, String buttonLabelKey, Component detailContent) {
		IFEntityButton button = new IFEntityButton(buttonLabelKey);
		button.addThemeVariants(ButtonVariant.LUMO_PRIMARY);
		UIUtils.setFontSize(LumoFontSize.XS, button);
		button.addClickListener((ComponentEventListener<ClickEvent<Button>> & Serializable) event ->  {
			IFContextConfirmDialog dialog = UIUtils.createContextDialog(
					IFConfirmDialogVariant.WIDTH_LARGE, dialogTitleKey);
			dialog.add(detailContent);
			dialog.open();
		});
		return button;
	}
	
    /**
     * Created to host detail table KU1_BehinderungskostenTable
     */
    private final Component createDetailContentOtherHandicapExpenses(String insurancePerson) {
		// Both branches build the same grid and differ only in the row bean class. Keys end with
		// the person string, for example KU1_BehinderungskostenTablePartner1. The description
		// column grows four times as much as the amount column. Both footers use the
		// other-expenses total key: a label under the description and the value as text under the
		// amount.
		if(PARAM_PERSON1.equals(insurancePerson)) { 		
			IFGridView table = new IFGridView(HANDICAP_OTHEREXPENSES + insurancePerson, 
					OtherExpensesPartner1GridDataBean.class);
	        table.setSizeFull();
	        
	        Column column = table.addTextFieldColumn(
					HANDICAP_OTHEREXPENSE_DESCRIPTION + insurancePerson);
	        column.setFlexGrow(4);
	        column.setTextAlign(ColumnTextAlign.START);
	        column.setFooter(new IFEntityLabel(OTHER_EXPENSES_AMOUNT + insurancePerson));
	        
	        column = table.addIntegerFieldColumn(HANDICAP_OTHEREXPENSE_AMOUNT + insurancePerson);
	        column.setTextAlign(ColumnTextAlign.END);
	        column.setFooter(new IFIntegerFieldAsText(OTHER_EXPENSES_AMOUNT + insurancePerson));
	        
	        return table;
		}
		else {
			IFGridView table = new IFGridView(HANDICAP_OTHEREXPENSES + insurancePerson, 
					OtherExpensesPartner2GridDataBean.class);
	        table.setSizeFull();
			Column column = table.addTextFieldColumn(
					HANDICAP_OTHEREXPENSE_DESCRIPTION + insurancePerson);
	        column.setFlexGrow(4);
	        column.setTextAlign(ColumnTextAlign.START);
	        column.setFooter(new IFEntityLabel(OTHER_EXPENSES_AMOUNT + insurancePerson));
	        
	        column = table.addIntegerFieldColumn(HANDICAP_OTHEREXPENSE_AMOUNT + insurancePerson);
	        column.setTextAlign(ColumnTextAlign.END);
	        column.setFooter(new IFIntegerFieldAsText(OTHER_EXPENSES_AMOUNT + insurancePerson));
	        return table;
		}
    }
	
	/**
	 * Create layout for the nursing home expenses detail table
	 */
    private final Component createDetailContentHandicapNursingHomeExpenses(String insurancePerson) {
    	// Keys follow KU2_Suffe4bis12 + Pers1/Pers2 + row part, for example
    	// KU2_Suffe4bis12Pers1Z1Ansatz for row 1's daily rate and ...Z1Tage for its days. Rows Z1
    	// to Z6 alternate between the daily stay charge label (odd rows) and the daily label (even
    	// rows). Z7 has a free-text name, Z8 has a free text with only an amount, and Z9 and Total
    	// show an entity label with its own amount.
    	String person = PARAM_PERSON1.equals(insurancePerson) ? "Pers1" : "Pers2";

        FlexBoxLayout content = createTableContentLayout();
        content.add(new IFHtmlKeyText("nursingHomeExpenses.title"));
        
        content.add(createRowTemplate1b("KU2_Suffe4bis12" + person + "Z1Ansatz",
        		"KU2_Suffe4bis12" + person + "Z1Tage",
        		"KU2_Suffe4bis12" + person + "Z1"));
        content.add(createRowTemplate1c("KU2_Suffe4bis12" + person + "Z2Ansatz",
        		"KU2_Suffe4bis12" + person + "Z2Tage",
        		"KU2_Suffe4bis12" + person + "Z2"));
        content.add(createRowTemplate1b("KU2_Suffe4bis12" + person + "Z3Ansatz",
        		"KU2_Suffe4bis12" + person + "Z3Tage",
        		"KU2_Suffe4bis12" + person + "Z3"));
        content.add(createRowTemplate1c("KU2_Suffe4bis12" + person + "Z4Ansatz",
        		"KU2_Suffe4bis12" + person + "Z4Tage",
        		"KU2_Suffe4bis12" + person + "Z4"));
        content.add(createRowTemplate1b("KU2_Suffe4bis12" + person + "Z5Ansatz",
        		"KU2_Suffe4bis12" + person + "Z5Tage",
        		"KU2_Suffe4bis12" + person + "Z5"));
        content.add(createRowTemplate1c("KU2_Suffe4bis12" + person + "Z6Ansatz",
        		"KU2_Suffe4bis12" + person + "Z6Tage",
        		"KU2_Suffe4bis12" + person + "Z6"));
        content.add(createRowTemplate2("KU2_Suffe4bis12" + person + "Z7Text",
        		"KU2_Suffe4bis12" + person + "Z7Ansatz",
        		"KU2_Suffe4bis12" + person + "Z7Tage",
        		"KU2_Suffe4bis12" + person + "Z7"));
        content.add(createRowTemplate3("KU2_Suffe4bis12" + person + "Z8Text",
        		"KU2_Suffe4bis12" + person + "Z8"));
        content.add(createRowTemplate4("KU2_Suffe4bis12" + person + "Z9"));
        
        // Summe (labeled entity)
        content.add(createRowTemplate4("KU2_Suffe4bis12" + person + "Total"));
        return content;
    }
	
	/**
	 * Three columns below 40em and five from 40em, matching the 2+2+1 and 4+1 spans used by the
	 * row templates.
	 */
	private final FormLayout createRowTemplateFormLayout() {
        FormLayout gridLayout = new FormLayout();
        gridLayout.setResponsiveSteps(
                new ResponsiveStep("0", 3),
                new ResponsiveStep("40em", 5));
        return gridLayout;
    }
    
    /**
     * Row with a label, a daily rate times days panel and an amount field
     * 
     * @param nameText label key
     * @param nameFull daily rate RefName
     * @param nameHalf days RefName
     * @param amountFieldName amount RefName
     */
    private final Component createRowTemplate1(String nameText, String nameFull, String nameHalf, String amountFieldName) {
        // Label 2, rate panel 2 and amount 1 fill a five-column row at 40em and wider.
        FormLayout formLayout = createRowTemplateFormLayout();
        // Left component
        IFHtmlKeyText leftLabel = new IFHtmlKeyText(nameText);
        formLayout.add(leftLabel, 2);
        // Center component
        Component child = createDailyRatesPanel(nameFull, nameHalf);
        formLayout.add(child, 2);
        // Right component
        IFIntegerField amountField = new IFIntegerField(amountFieldName);
        formLayout.add(amountField);

        return formLayout;
    }

    /**
     * Only the label key differs between 1b and 1c; both delegate to createRowTemplate1.
     */
    private final Component createRowTemplate1b(String nameFull, String nameHalf, String amountFieldName) {
        return createRowTemplate1("nursingHomeExpenses.dailyStayCharge", nameFull, nameHalf, amountFieldName);
    }

    private final Component createRowTemplate1c(String nameFull, String nameHalf, String amountFieldName) {
        return createRowTemplate1("diseaseAndAccidentHospitalExpenses.daily", nameFull, nameHalf, amountFieldName);
    }
    
    /**
     * Row with a text field, a daily rate times days panel and an amount field
     * 
     * @param nameText text field RefName
     * @param nameFull daily rate RefName
     * @param nameHalf days RefName
     * @param amountFieldName amount RefName
     */
    private final Component createRowTemplate2(String nameText, String nameFull, String nameHalf, String amountFieldName) {
        // Uses the same 2+2+1 layout as createRowTemplate1, but the left side is an editable text
        // field bound to nameText instead of a fixed label, so the row's name is entered by the
        // user.
        FormLayout formLayout = createRowTemplateFormLayout();
        // Left component
        IFTextField leftTextField = new IFTextField(nameText);
        formLayout.add(leftTextField, 2);
        // Center component
        Component child = createDailyRatesPanel(nameFull, nameHalf);
        formLayout.add(child, 2);
        // Right component
        IFIntegerField amountField = new IFIntegerField(amountFieldName);
        formLayout.add(amountField);

        return formLayout;
    }
    
    /**
     * A free-text field spanning 4 columns and an amount in the fifth, with no rate-times-days
     * panel.
     */
    private final Component createRowTemplate3(String name, String amountField) {
        FormLayout formLayout = createRowTemplateFormLayout();
        // Left component
        IFTextField leftTextField = new IFTextField(name);
        formLayout.add(leftTextField, 4);
        // Right component
        IFIntegerField effectiveAmountField = new IFIntegerField(amountField);
        formLayout.add(effectiveAmountField);
        return formLayout;
    }
    
    /**
     * Entity label with an amount field for the same entity
     * 
     * @param RefName entity RefName
     */
    private final Component createRowTemplate4(String RefName) {
        // The label and the amount field are bound to the same RefName, as in getInnenElement in
        // the effective-cost panel.
        FormLayout formLayout = createRowTemplateFormLayout();
        // Left component
        IFHtmlEntityLabel label = new IFHtmlEntityLabel(RefName);
        formLayout.add(label, 4);
        // Right component
        IFIntegerField effectiveAmountField = new IFIntegerField(RefName, false);
        formLayout.add(effectiveAmountField);
        return formLayout;
    }
    
    /**
     * Panel with a daily rate field and a days field, separated by a multiply sign
     * 
     * @param part1 RefName
     * @param part2 RefName
     */
    private final Component createDailyRatesPanel(String part1, String part2) {
        // Rate and days each take 40% of the width, leaving the rest for the multiply sign. The
        // fields align on their text baseline, while the sign is centred vertically. The rate is a
        // float field and the days an integer field.
        HorizontalLayout content = new HorizontalLayout();
        content.setSizeFull();
        content.setDefaultVerticalComponentAlignment(Alignment.BASELINE);
        // Daily rate
        IFFloatField field1 = new IFFloatField(part1);
        field1.setWidth("40%");
        content.add(field1);
        // Multiply sign
        IFHtmlKeyText keyText = new IFHtmlKeyText("diseaseAndAccidentHospitalExpenses.multiply");
        content.add(keyText);
        content.setVerticalComponentAlignment(Alignment.CENTER, keyText);
        // Number of days
        IFIntegerField field2 = new IFIntegerField(part2);
        field2.setWidth("40%");
        content.add(field2);
        return content;
    }
    
    /**
     * Column flex box centred horizontally by automatic side margins, at full height and at most
     * full width, that scrolls when the rows do not fit.
     */
    private final FlexBoxLayout createTableContentLayout() {
        FlexBoxLayout tableLayout = new FlexBoxLayout();
        tableLayout.setFlexDirection(FlexDirection.COLUMN);
        tableLayout.setAlignItems(Alignment.AUTO);
        tableLayout.setMargin(Horizontal.AUTO);
        tableLayout.setOverflow(Overflow.AUTO);
        tableLayout.setMaxWidth("100%");
        tableLayout.setHeight("100%");
        return tableLayout;
    }
}
