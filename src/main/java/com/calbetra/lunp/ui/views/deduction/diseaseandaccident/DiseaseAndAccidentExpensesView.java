/*
 * Builds the disease and accident expenses form for one person as a single-column stack of rows.
 * Most rows are a nested responsive form pairing a label with an integer field, covering the
 * expense items, their total, the compensation items and the uncovered total. Every field key is a
 * constant with the person string appended, so one class serves either partner, depending on the
 * constructor argument. Three rows also carry a small button. Each click on it opens a new dialog
 * holding a detail component that was built once, together with the row: a hospital-cost table, or
 * an editable grid of further expenses or allowances.
 */
package com.calbetra.lunp.ui.views.deduction.diseaseandaccident;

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
import com.calbetra.lunp.ui.layout.size.Horizontal;
import com.vaadin.flow.component.ClickEvent;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentEventListener;
import com.vaadin.flow.component.button.ButtonVariant;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.formlayout.FormLayout.ResponsiveStep;
import com.vaadin.flow.component.grid.ColumnTextAlign;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.html.Hr;
import com.vaadin.flow.component.orderedlayout.FlexComponent;
import com.vaadin.flow.component.orderedlayout.FlexLayout;
import com.vaadin.flow.component.orderedlayout.HorizontalLayout;

public class DiseaseAndAccidentExpensesView extends FlexLayout {

	private static final long serialVersionUID = -3747958493868786934L;

	/**
	 * Suffix values for the person argument. Only PARAM_PERSON1 is tested by name, so any other
	 * string selects the Partner2 grid beans and the Pers2 hospital keys.
	 */
	public static final String PARAM_PERSON1="Partner1";
	public static final String PARAM_PERSON2="Partner2";

	/**
	 * Breakpoints for getInnenFormLayout. From 0, 300, 500 and 700 pixels wide, a row has 5, 8, 12
	 * and 16 columns.
	 */
	private static final String MIN_WIDTH_1="300px";
	private static final String MIN_WIDTH_2="500px";
	private static final String MIN_WIDTH_3="700px";
	
	/**
	 * Message key of the text shown as a prefix in the compensation fields.
	 */
	private static final String MINUS = "generic.minus";

	private static final String CARING_COST_P2_LABEL = "caringCostP2";

	private static final String OTHER_EXPENSES = "otherExpenses";
	private static final String TOTAL_DISEASE_COST_LABEL = "totaldiseaseCost";

	private static final String COMPENSATION_LABEL = "compensation";

	private static final String TOTAL_COMPENSATION_COST_LABEL = "totalCompensationCost";

	/**
	 * The person suffix is appended to each of these keys; for example, EXCESS with Partner1 gives
	 * KU1_1SelbstbehaltPartner1, and that one string names both the label and the field of the
	 * row.
	 */
	private static final String EXCESS = "KU1_1Selbstbehalt";
	private static final String MEDICINE_COST = "KU1_2AerztlicheVerordnung";
	private static final String STAYING_COST = "KU1_3AuswaertigerAufenthalt";
	private static final String CARING_COST = "KU1_4Heimaufenthalt";
	private static final String DENTIST_COST = "KU1_5Zahnarztkosten";
	private static final String ADDICTIVE_COST = "KU1_6Brillen";
	private static final String FLATRATE_DIET_COST = "KU1_7ZoeliakiePauschal";
	private static final String EFFECTIVE_DIET_COST = "KU1_7DiaetkostenEffektiv";
	/**
	 * Same value as DISEASE_OTHEREXPENSES_TOTAL, so the summary field of the further-expenses row
	 * and the footers of its grid are built with one key.
	 */
	private static final String OTHER_COST = "KU1_8WeitereTotal";

	private static final String TOTAL_EXPENSES_COST = "KU1_ATotalKrankKosten";
	
	private static final String INSURANCE_PAYMENT = "KU1_9Krankenkasse";
	private static final String ADDICTION_PAYMENT = "KU1_10ErgLeistungen";
	private static final String LIABILITY_PAYMENT = "KU1_11Haftpflichtrecht";
	/**
	 * Same value as DISEASE_OTHERALLOWANCES_TOTAL, so the further-allowances summary field and its
	 * grid footers share one key.
	 */
	private static final String OTHER_COMPENSATION = "KU1_12WeitereTotal";
	
	private static final String TOTAL_COMPENSATION = "KU1_ATotalUngedeckteKrankKosten";
	
	/**
	 * Grid and column keys. The description or amount key plus the suffix spells the property name
	 * of the matching grid bean; for example, KU1_8WeitereArt with Partner1 gives
	 * KU1_8WeitereArtPartner1.
	 */
	private static final String DISEASE_OTHEREXPENSES="KU1_KrankheitskostenTable";
	private static final String DISEASE_OTHEREXPENSE_DESCRIPTION="KU1_8WeitereArt";
	private static final String DISEASE_OTHEREXPENSE_AMOUNT="KU1_8Weitere";
	private static final String DISEASE_OTHEREXPENSES_TOTAL="KU1_8WeitereTotal";
	
	private static final String DISEASE_OTHERALLOWANCES="KU1_BeitraegeDritterTable";
	private static final String DISEASE_OTHERALLOWANCE_DESCRIPTION="KU1_12WeitereArt";
	private static final String DISEASE_OTHERALLOWANCE_AMOUNT="KU1_12Weitere";
	private static final String DISEASE_OTHERALLOWANCES_TOTAL="KU1_12WeitereTotal";

	/**
	 * The person string is appended to every entity key without any check. It also chooses the
	 * grid bean classes and the hospital key infix, and the whole form, all dialog contents
	 * included, is built here at once.
	 */
	public DiseaseAndAccidentExpensesView(String person) {
		setFlexDirection(FlexDirection.COLUMN);
		add(getDetails1(person));
	}

	/**
	 * Rows run top to bottom in the order of the tax form. First come the excess and the separate
	 * expense items, with the caring row opening the hospital table, then the diet row, the
	 * further-expenses row and their total. After a rule come the compensation heading, three
	 * payments, the further allowances and the uncovered total.
	 */
	private FormLayout getDetails1(String person) {
		FormLayout formLayout2 = new FormLayout();
		// One column at every width, so each row takes the full width and splits its own columns.
		formLayout2.setResponsiveSteps(new ResponsiveStep("0", 1));

		formLayout2.add(getInnenElement(EXCESS + person));
		formLayout2.add(new Hr());
		formLayout2.add(new IFHtmlKeyText(OTHER_EXPENSES));
		formLayout2.add(getInnenElement(MEDICINE_COST + person));
		formLayout2.add(getInnenElement(STAYING_COST + person));
		formLayout2.add(getDiseaseHospitalExpensesLayout(person));
		formLayout2.add(new IFHtmlKeyText(CARING_COST_P2_LABEL));
		formLayout2.add(getInnenElement(DENTIST_COST + person));
		formLayout2.add(getInnenElement(ADDICTIVE_COST + person));
		formLayout2.add(getDietCostLayout(person));
		formLayout2.add(getOtherExpensesLayout(person));
		formLayout2.add(getElementWithHtmlLabel(TOTAL_DISEASE_COST_LABEL, TOTAL_EXPENSES_COST + person));
		formLayout2.add(new Hr());
		formLayout2.add(new IFHtmlKeyText(COMPENSATION_LABEL));
		// The true flag changes only the prefix component; the field itself is built the same way
		// as in the expense rows.
		formLayout2.add(getInnenElement(INSURANCE_PAYMENT + person, true));
		formLayout2.add(getInnenElement(ADDICTION_PAYMENT + person, true));
		formLayout2.add(getInnenElement(LIABILITY_PAYMENT + person, true));
		formLayout2.add(getOtherCompensationLayout(person));
		formLayout2.add(getElementWithHtmlLabel(TOTAL_COMPENSATION_COST_LABEL, TOTAL_COMPENSATION + person));

		return formLayout2;
	}

	/**
	 * Returns a new layout on each call, because every row needs its own container. Row spans are
	 * chosen to add up to 16, the column count at 700px and wider.
	 */
	private FormLayout getInnenFormLayout() {
		FormLayout formLayout3 = new FormLayout();
		formLayout3.setResponsiveSteps(new ResponsiveStep("0", 5), new ResponsiveStep(MIN_WIDTH_1, 8),
				new ResponsiveStep(MIN_WIDTH_2, 12), new ResponsiveStep(MIN_WIDTH_3, 16));

		return formLayout3;

	}

	private FormLayout getInnenElement(String key) {
		return getInnenElement(key, false);
	}

	/**
	 * The label spans 12 columns and the field 4, which fills the 16 columns of the widest step.
	 * The same key serves for the entity label and the field.
	 */
	private FormLayout getInnenElement(String key, boolean isNegative) {
		FormLayout formLayout3 = getInnenFormLayout();
		IFEntityLabel ifLabel = new IFEntityLabel(key);
		formLayout3.add(ifLabel);
		IFIntegerField ifintField = new IFIntegerField(key, false);
		if (isNegative) {
			ifintField.setPrefixComponent(new IFHtmlKeyText(MINUS)); // add minus
		}
		formLayout3.add(ifintField);

		UIUtils.setColSpan(12, ifLabel);
		UIUtils.setColSpan(4, ifintField);
		return formLayout3;
	}

	/**
	 * Like getInnenElement, except that the label text comes from a message key separate from the
	 * field key; this is used for the two total rows.
	 */
	private FormLayout getElementWithHtmlLabel(String labelKey, String fieldKey) {
		FormLayout formLayout3 = getInnenFormLayout();
		IFHtmlKeyText ifLabel = new IFHtmlKeyText(labelKey);
		formLayout3.add(ifLabel);
		IFIntegerField ifintField = new IFIntegerField(fieldKey, false);
		formLayout3.add(ifintField);

		UIUtils.setColSpan(12, ifLabel);
		UIUtils.setColSpan(4, ifintField);
		return formLayout3;
	}

	/**
	 * Two label-and-field pairs share one row: 3+2 columns for the flat-rate diet cost and 7+4 for
	 * the effective one, which again totals 16.
	 */
	private FormLayout getDietCostLayout(String person) {
		FormLayout formLayoutDiet = getInnenFormLayout();

		IFEntityLabel ifLabel = new IFEntityLabel(FLATRATE_DIET_COST + person);
		formLayoutDiet.add(ifLabel);
		IFIntegerField ifintField = new IFIntegerField(FLATRATE_DIET_COST + person, false);
		formLayoutDiet.add(ifintField);

		IFEntityLabel ifLabel2 = new IFEntityLabel(EFFECTIVE_DIET_COST + person);
		formLayoutDiet.add(ifLabel2);
		IFIntegerField ifintField2 = new IFIntegerField(EFFECTIVE_DIET_COST + person, false);
		formLayoutDiet.add(ifintField2);

		UIUtils.setColSpan(3, ifLabel);
		UIUtils.setColSpan(2, ifintField);
		UIUtils.setColSpan(7, ifLabel2);
		UIUtils.setColSpan(4, ifintField2);

		return formLayoutDiet;
	}

	/**
	 * The label takes 9 columns, the detail button 3 and the field 4, which totals 16. The
	 * hospital table is built here, before any click, and is handed to the button.
	 */
	private FormLayout getDiseaseHospitalExpensesLayout(String person) {
		FormLayout formLayout2 = getInnenFormLayout();

		IFEntityLabel ifLabel = new IFEntityLabel(CARING_COST + person);
		formLayout2.add(ifLabel, 9);

		// The button label key carries the person suffix, so each partner's button has its own
		// key.
		formLayout2.add(createDetailDialog("diseaseAndAccidentHospitalExpenses", "diseaseAndAccidentHospitalExpenses" + person,
				createDetailContentDiseaseHospitalExpenses(person)), 3);

		IFIntegerField ifintField = new IFIntegerField(CARING_COST + person, false);
		formLayout2.add(ifintField, 4);

		return formLayout2;
	}

	/**
	 * The label is a fixed message key for both persons. The field key, OTHER_COST plus the
	 * person, equals the total key used in the footers of this grid.
	 */
	private FormLayout getOtherExpensesLayout(String person) {
		FormLayout formLayout2 = getInnenFormLayout();

		IFHtmlKeyText ifLabel = new IFHtmlKeyText("diseaseAccidentAndHandicap.disease.otherExpenses");
		formLayout2.add(ifLabel, 9);

		formLayout2.add(createDetailDialog("diseaseAndAccidentOtherExpenses", "diseaseAndAccidentOtherExpensesExists",
				createDetailContentOtherExpenses(person)), 3);

		IFIntegerField ifintField = new IFIntegerField(OTHER_COST + person, false);
		formLayout2.add(ifintField, 4);

		return formLayout2;
	}

	/**
	 * Same 9/3/4 split as the further-expenses row. The field, like the other compensation fields,
	 * shows the minus prefix.
	 */
	private FormLayout getOtherCompensationLayout(String person) {
		FormLayout formLayout2 = getInnenFormLayout();

		IFHtmlKeyText ifLabel = new IFHtmlKeyText("diseaseAccidentAndHandicap.disease.otherAllowances");
		formLayout2.add(ifLabel, 9);

		formLayout2.add(createDetailDialog("diseaseAndAccidentOtherAllowances", "diseaseAndAccidentOtherAllowancesExists",
				createDetailContentOtherAllowances(person)), 3);

		IFIntegerField ifintField = new IFIntegerField(OTHER_COMPENSATION + person, false);
		ifintField.setPrefixComponent(new IFHtmlKeyText(MINUS));
		formLayout2.add(ifintField, 4);

		return formLayout2;
	}

	/**
	 * title is the message key for the dialog and label the key for the button. Every click
	 * creates and opens a new dialog, but it adds the same component instance, so values entered
	 * in that component are still there the next time the dialog opens.
	 */
	private IFEntityButton createDetailDialog(String title, String label, Component component) {
		IFEntityButton show = new IFEntityButton(label);
		show.addThemeVariants(ButtonVariant.LUMO_PRIMARY);
		UIUtils.setFontSize(LumoFontSize.XS, show); // kleine Schrift

		show.addClickListener((ComponentEventListener<ClickEvent<IFEntityButton>>) e -> {
			final IFContextConfirmDialog lunpConfirmDialog = UIUtils.createContextDialog(IFConfirmDialogVariant.WIDTH_LARGE, title);
			lunpConfirmDialog.add(component);

			lunpConfirmDialog.open();
		});

		return show;
	}

	/**
	 * Builds the editable grid of further expense rows. Only PARAM_PERSON1 picks the Partner1
	 * bean. Any other value, null included, falls to Partner2, because equals is called on the
	 * constant.
	 */
	private final Component createDetailContentOtherExpenses(final String SUFFIX) {
		if (PARAM_PERSON1.equals(SUFFIX)) {

			IFGridView<OtherExpensesPartner1GridDataBean> grid = new IFGridView<>(DISEASE_OTHEREXPENSES + SUFFIX, OtherExpensesPartner1GridDataBean.class);
			grid.setSizeFull();

			// The column key plus the suffix matches a bean property, here
			// KU1_8WeitereArtPartner1, and flex grow 4 makes the description column the widest.
			Grid.Column<OtherExpensesPartner1GridDataBean> disease_otherExpenses_Description_col = grid.addTextFieldColumn(DISEASE_OTHEREXPENSE_DESCRIPTION + SUFFIX);

			disease_otherExpenses_Description_col.setFlexGrow(4);
			disease_otherExpenses_Description_col.setTextAlign(ColumnTextAlign.START);
			// The description footer shows the total's label and the amount footer shows the total
			// as text, both under the same key, so the footer reads as a label followed by a sum.
			disease_otherExpenses_Description_col.setFooter(new IFEntityLabel(DISEASE_OTHEREXPENSES_TOTAL + SUFFIX));

			Grid.Column<OtherExpensesPartner1GridDataBean> disease_ohterExpenses_Amount_col = grid.addIntegerFieldColumn(DISEASE_OTHEREXPENSE_AMOUNT + SUFFIX);

			disease_ohterExpenses_Amount_col.setTextAlign(ColumnTextAlign.END);
			disease_ohterExpenses_Amount_col.setFooter(new IFIntegerFieldAsText(DISEASE_OTHEREXPENSES_TOTAL + SUFFIX));
			return grid;
		} else {
			// Same layout as the branch above, but typed on the Partner2 bean, whose property
			// names end in Partner2.
			IFGridView<OtherExpensesPartner2GridDataBean> grid = new IFGridView<>(DISEASE_OTHEREXPENSES + SUFFIX, OtherExpensesPartner2GridDataBean.class);
			grid.setSizeFull();

			Grid.Column<OtherExpensesPartner2GridDataBean> disease_otherExpenses_Description_col = grid.addTextFieldColumn(DISEASE_OTHEREXPENSE_DESCRIPTION + SUFFIX);

			disease_otherExpenses_Description_col.setFlexGrow(4);
			disease_otherExpenses_Description_col.setTextAlign(ColumnTextAlign.START);
			disease_otherExpenses_Description_col.setFooter(new IFEntityLabel(DISEASE_OTHEREXPENSES_TOTAL + SUFFIX));
			
			Grid.Column<OtherExpensesPartner2GridDataBean> disease_ohterExpenses_Amount_col = grid.addIntegerFieldColumn(DISEASE_OTHEREXPENSE_AMOUNT + SUFFIX);

			disease_ohterExpenses_Amount_col.setTextAlign(ColumnTextAlign.END);
			disease_ohterExpenses_Amount_col.setFooter(new IFIntegerFieldAsText(DISEASE_OTHEREXPENSES_TOTAL + SUFFIX));
			return grid;			
		}
	}

	/**
	 * Same structure as createDetailContentOtherExpenses, with the allowance keys KU1_12…, the
	 * BeitraegeDritter table key and the allowance beans.
	 */
	private final Component createDetailContentOtherAllowances(final String SUFFIX) {
		if (PARAM_PERSON1.equals(SUFFIX)) {

			IFGridView<OtherAllowancesPartner1GridDataBean> grid = new IFGridView<>(DISEASE_OTHERALLOWANCES + SUFFIX, OtherAllowancesPartner1GridDataBean.class);
			grid.setSizeFull();

			Grid.Column<OtherAllowancesPartner1GridDataBean> disease_otherAllowances_Description_col = grid.addTextFieldColumn(DISEASE_OTHERALLOWANCE_DESCRIPTION + SUFFIX);

			disease_otherAllowances_Description_col.setFlexGrow(4);
			disease_otherAllowances_Description_col.setTextAlign(ColumnTextAlign.START);
			disease_otherAllowances_Description_col.setFooter(new IFEntityLabel(DISEASE_OTHERALLOWANCES_TOTAL + SUFFIX));

			// The amount column is aligned to the end, and its footer shows the allowance total as
			// text under the key shared with the summary field.
			Grid.Column<OtherAllowancesPartner1GridDataBean> disease_otherAllowances_Amount_col = grid.addIntegerFieldColumn(DISEASE_OTHERALLOWANCE_AMOUNT + SUFFIX);

			disease_otherAllowances_Amount_col.setTextAlign(ColumnTextAlign.END);
			disease_otherAllowances_Amount_col.setFooter(new IFIntegerFieldAsText(DISEASE_OTHERALLOWANCES_TOTAL + SUFFIX));
			return grid;

			
		} else {
			// Partner2 branch, chosen for any suffix other than PARAM_PERSON1.
			IFGridView<OtherAllowancesPartner2GridDataBean> grid = new IFGridView<>(DISEASE_OTHERALLOWANCES + SUFFIX, OtherAllowancesPartner2GridDataBean.class);
			grid.setSizeFull();

			Grid.Column<OtherAllowancesPartner2GridDataBean> disease_otherAllowances_Description_col = grid.addTextFieldColumn(DISEASE_OTHERALLOWANCE_DESCRIPTION + SUFFIX);

			disease_otherAllowances_Description_col.setFlexGrow(4);
			disease_otherAllowances_Description_col.setTextAlign(ColumnTextAlign.START);
			disease_otherAllowances_Description_col.setFooter(new IFEntityLabel(DISEASE_OTHERALLOWANCES_TOTAL + SUFFIX));
			
			Grid.Column<OtherAllowancesPartner2GridDataBean> disease_otherAllowances_Amount_col = grid.addIntegerFieldColumn(DISEASE_OTHERALLOWANCE_AMOUNT + SUFFIX);

			disease_otherAllowances_Amount_col.setTextAlign(ColumnTextAlign.END);
			disease_otherAllowances_Amount_col.setFooter(new IFIntegerFieldAsText(DISEASE_OTHERALLOWANCES_TOTAL + SUFFIX));
			return grid;
		}

	}

	/**
	 * Hospital cost table: a title, then two rows with a fixed daily-rate label, one row with a
	 * free-text description plus rate and days, one row with text and an amount, then the Z5 and
	 * Total rows. Keys are KU2_Suffe1bis3, then Pers1 or Pers2, then the row part; for Partner1
	 * the first key is KU2_Suffe1bis3Pers1Z1Ansatz.
	 */
	private final Component createDetailContentDiseaseHospitalExpenses(final String SUFFIX) {

		// the hospital expense keys use Pers1/Pers2 instead of the partner suffix
		String HILFE = PARAM_PERSON1.equals(SUFFIX) ? "Pers1" : "Pers2";

		FlexBoxLayout tableContent = createTableContentLayout();

		tableContent.add(new IFHtmlKeyText("diseaseAndAccidentHospitalExpenses.title"));
		tableContent.add(createRowTemplate1a("KU2_Suffe1bis3" + HILFE + "Z1Ansatz", "KU2_Suffe1bis3" + HILFE + "Z1Tage",
				"KU2_Suffe1bis3" + HILFE + "Z1"));
		tableContent.add(createRowTemplate1a("KU2_Suffe1bis3" + HILFE + "Z2Ansatz", "KU2_Suffe1bis3" + HILFE + "Z2Tage",
				"KU2_Suffe1bis3" + HILFE + "Z2"));
		tableContent.add(createRowTemplate2("KU2_Suffe1bis3" + HILFE + "Z3Text", "KU2_Suffe1bis3" + HILFE + "Z3Ansatz",
				"KU2_Suffe1bis3" + HILFE + "Z3Tage", "KU2_Suffe1bis3" + HILFE + "Z3"));
		tableContent.add(createRowTemplate3("KU2_Suffe1bis3" + HILFE + "Z4Text", "KU2_Suffe1bis3" + HILFE + "Z4"));
		tableContent.add(createRowTemplate4("KU2_Suffe1bis3" + HILFE + "Z5"));
		tableContent.add(createRowTemplate4("KU2_Suffe1bis3" + HILFE + "Total"));

		return tableContent;
	}

	/**
	 * 3 columns below 40em and 5 from 40em on. The row templates use spans that add up to 5.
	 */
	private final FormLayout createRowTemplateFormLayout() {
		FormLayout formLayout3 = new FormLayout();
		formLayout3.setResponsiveSteps(new ResponsiveStep("0", 3), new ResponsiveStep("40em", 5)); 

		return formLayout3;
	}

	/**
	 * The label takes 2 columns, the rate-times-days panel 2 and the amount field the last one.
	 */
	private final Component createRowTemplate1(final String LABEL, final String RATE_KEY, final String DAYS_KEY,
			final String AMOUNT_KEY) {
		FormLayout rowTemplate = createRowTemplateFormLayout();
		IFHtmlKeyText ifLabel = new IFHtmlKeyText(LABEL);
		rowTemplate.add(ifLabel, 2);
		Component dailyRatesPanel= createDailyRatesPanel(RATE_KEY, DAYS_KEY);
		rowTemplate.add(dailyRatesPanel, 2);
		rowTemplate.add(new IFIntegerField(AMOUNT_KEY));
		
		return rowTemplate;
	}

	/**
	 * Row variant whose label is the fixed daily-rate message key, used for rows Z1 and Z2.
	 */
	private final Component createRowTemplate1a(final String RATE_KEY, final String DAYS_KEY, final String AMOUNT_KEY) {
		return createRowTemplate1("diseaseAndAccidentHospitalExpenses.daily", RATE_KEY, DAYS_KEY, AMOUNT_KEY);
	}

	/**
	 * Like createRowTemplate1, but the first cell is a text field where the user types the
	 * description.
	 */
	private final Component createRowTemplate2(final String TEXT_KEY, final String RATE_KEY, final String DAYS_KEY,
			final String AMOUNT_KEY) {
		FormLayout rowTemplate = createRowTemplateFormLayout();

		IFTextField ifTextField = new IFTextField(TEXT_KEY);
		rowTemplate.add(ifTextField, 2);
		
		Component dailyRatesPanel= createDailyRatesPanel(RATE_KEY, DAYS_KEY);
		rowTemplate.add(dailyRatesPanel, 2);

		IFIntegerField ifintField = new IFIntegerField(AMOUNT_KEY);
		rowTemplate.add(ifintField);

		return rowTemplate;
	}

	/**
	 * A text field across 4 columns, with the amount in the last column; this row has no rate or
	 * days.
	 */
	private final Component createRowTemplate3(final String TEXT_KEY, final String AMOUNT_KEY) {
		FormLayout rowTemplate = createRowTemplateFormLayout();

		IFTextField ifTextField = new IFTextField(TEXT_KEY);
		rowTemplate.add(ifTextField, 4);

		IFIntegerField ifintField = new IFIntegerField(AMOUNT_KEY);
		rowTemplate.add(ifintField);

		return rowTemplate;
	}

	/**
	 * One key names both the HTML label and the field; this is used for the Z5 and Total rows.
	 */
	private final Component createRowTemplate4(final String SUMME_KEY) {
		FormLayout rowTemplate = createRowTemplateFormLayout();

		IFHtmlEntityLabel ifEntityLabel = new IFHtmlEntityLabel(SUMME_KEY);
		rowTemplate.add(ifEntityLabel, 4);

		IFIntegerField ifintField = new IFIntegerField(SUMME_KEY, false);
		rowTemplate.add(ifintField);

		return rowTemplate;
	}

	/**
	 * A rate field (float) and a days field (integer) at 40% each, separated by the multiply
	 * message text. BASELINE lines up the text of the fields, and the sign is centred on its own.
	 * The amount beside this panel is a separate field that this code does not fill.
	 */
	private final Component createDailyRatesPanel(final String RATE_KEY, final String DAYS_KEY) {
		HorizontalLayout dailyRatesPanel = new HorizontalLayout();
		dailyRatesPanel.setSizeFull();
		dailyRatesPanel.setDefaultVerticalComponentAlignment(FlexComponent.Alignment.BASELINE);

		IFFloatField ifdblField = new IFFloatField(RATE_KEY);
		ifdblField.setWidth("40%");
		dailyRatesPanel.add(ifdblField);

		IFHtmlKeyText ifLabel2 = new IFHtmlKeyText("diseaseAndAccidentHospitalExpenses.multiply");
		dailyRatesPanel.add(ifLabel2);
		dailyRatesPanel.setVerticalComponentAlignment(Alignment.CENTER, ifLabel2);

		IFIntegerField ifintField = new IFIntegerField(DAYS_KEY);
		ifintField.setWidth("40%");
		dailyRatesPanel.add(ifintField);

		return dailyRatesPanel;

	}

	/**
	 * Column container for the dialog content. The auto horizontal margin centres it, auto
	 * overflow lets it scroll when the content is larger, and the 100% limits keep it within its
	 * parent.
	 */
	private final FlexBoxLayout createTableContentLayout() {
		FlexBoxLayout tableContent = new FlexBoxLayout();
		tableContent.setFlexDirection(FlexDirection.COLUMN);
		tableContent.setAlignItems(Alignment.AUTO);
		tableContent.setMargin(Horizontal.AUTO);
		tableContent.setOverflow(Overflow.AUTO);
		tableContent.setMaxWidth("100%");
		tableContent.setHeight("100%");
		return tableContent;
	}
}
