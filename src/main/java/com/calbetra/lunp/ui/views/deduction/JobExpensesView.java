/*
 * Builds the routed job-expenses page: an editable table of JobExpensesCrudDataBean rows above a
 * footer of totals. In the footer, buttons open summary and questionnaire sub-forms in dialogs.
 * The constructor builds everything once through createContent, which stacks the table from
 * createJobExpenses over the footer from createTableFooter inside the layout given by the wizard
 * base class. The shown code links table columns and editor fields to bean properties only through
 * id strings that equal the bean's property names. Each footer button receives its sub-form
 * instance at build time and shows that same instance on every click through createSubDialog.
 */
package com.calbetra.lunp.ui.views.deduction;

import com.calbetra.component.button.IFEntityButton;
import com.calbetra.component.combobox.IFComboBox;
import com.calbetra.component.crud.IFCrud;
import com.calbetra.component.crud.IFCrudVariant;
import com.calbetra.component.dialog.IFConfirmDialogVariant;
import com.calbetra.component.dialog.IFContextConfirmDialog;
import com.calbetra.component.html.IFHtmlEntityLabel;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.textfield.IFDateField;
import com.calbetra.component.textfield.IFFloatField;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFIntegerFieldAsText;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.component.util.css.TextAlign;
import com.calbetra.component.util.lumo.LumoFontSize;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.layout.size.Vertical;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.calbetra.lunp.ui.views.deduction.jobexpenses.Summary;
import com.calbetra.lunp.ui.views.deduction.questionnaire.TravellingMerchantAndInsuranceAgent;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.grid.ColumnTextAlign;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.html.Hr;
import com.vaadin.flow.component.orderedlayout.FlexComponent;
import com.vaadin.flow.component.orderedlayout.FlexLayout;
import com.vaadin.flow.router.Route;

/**
 * Berufsauslagen
 *
 */
@Route(value = "jobExpenses", layout = MainLayout.class)
public class JobExpensesView extends SplitViewFrameWizard {

	private static final long serialVersionUID = 1L;

	/**
	 * These are the responsive breakpoints. From 0em wide both forms use 2 columns, and from 40em
	 * the editor uses 4 and the footer 6. The colspans below are counted against the wide layout.
	 */
	private static final String WIDTH_2_COLUMNS = "0em";
	private static final String WIDTH_4_COLUMNS = "40em";

	
	/**
	 * Every column and editor id below equals a property name of JobExpensesCrudDataBean, so
	 * jobExpensesDetailPerson pairs with getJobExpensesDetailPerson. Renaming either side breaks
	 * that match.
	 */
	private static final String ID_TABLE			= "jobExpensesDetail";
	private static final String ID_COLUMN_PERSON	= "jobExpensesDetailPerson";
	private static final String ID_COLUMN_TYPE		= "jobExpensesDetailType";
	private static final String ID_COLUMN_START		= "jobExpensesDetailStartDate";
	private static final String ID_COLUMN_END		= "jobExpensesDetailEndDate";
	private static final String ID_COLUMN_LOCATION_FROM = "jobExpensesDetailLocationFrom";
	private static final String ID_COLUMN_LOCATION_TO	= "jobExpensesDetailLocationTo";
	private static final String ID_COLUMN_DESCRIPTION = "jobExpensesDetailDescription";
	
	private static final String ID_COLUMN_WORKPLACE = "jobExpensesDetailWorkPlace";
	private static final String ID_COLUMN_VEHICLE_TYPE = "jobExpensesDetailVehicleType";
	private static final String ID_COLUMN_VEHICLE_AMOUNT = "jobExpensesDetailVehicleAmount";
	private static final String ID_COLUMN_VEHICLE_LEASING = "jobExpensesDetailIsLeasing";
	private static final String ID_COLUMN_VEHICLE_DISTANCE = "jobExpensesDetailDistance";
	private static final String ID_COLUMN_VEHICLE_TRIPS = "jobExpensesDetailTripsPerDay";
	private static final String ID_COLUMN_VEHICLE_TOTAL_DISTANCE = "jobExpensesDetailTotalDistance";
	private static final String ID_COLUMN_WORKDAYS_INCL_FIELDWORK = "jobExpensesDetailWorkDaysIncludingFieldWork";
	private static final String ID_COLUMN_FIELDWORK = "jobExpensesDetailFieldWorkPercentage";
	private static final String ID_COLUMN_WORKDAYS = "jobExpensesDetailWorkDays";
	
	private static final String ID_COLUMN_AMOUNT		= "jobExpensesDetailAmount";
	
	/**
	 * The grid's amount column uses the display property, while the editor field further down uses
	 * ID_COLUMN_AMOUNT, a different property.
	 */
	private static final String ID_COLUMN2_AMOUNT	= "jobExpensesDetailAmountDisplay";

	/**
	 * Each footer total uses this one id for both its label and its read-only value field. Its
	 * prefix, BAST_ or BAEF_, is also passed to the matching Summary.
	 */
	private static final String ID_TOTAL_JOBEXPENSES_P1 = "BAST_TotBerufsauslagen";
	private static final String ID_TOTAL_JOBEXPENSES_P2 = "BAEF_TotBerufsauslagen";

	
	public JobExpensesView() {
		final Component content = createContent();
		setViewContent(content);
	}
	
	/**
	 * Adds the table before the footer, so the totals sit below the rows.
	 */
	private final Component createContent() {
		FlexBoxLayout semiWrapper = super.createTableContentLayout();
            
		final Component insuranceTable = createJobExpenses();
		semiWrapper.add(insuranceTable);
		
		final Component footer = createTableFooter();
		semiWrapper.add(footer);
		
		return semiWrapper;
	}
	
	/**
	 * The grid shows only three columns: person, type and the display amount. Every other property
	 * is reachable only through the editor form.
	 */
	private Component createJobExpenses() {
		IFCrud<JobExpensesCrudDataBean> crud = new IFCrud<>(ID_TABLE, JobExpensesCrudDataBean.class);
		crud.setMinHeight("14em");
		crud.addThemeName(IFCrudVariant.WIDTH_LARGE.getVariantName());
		crud.getGrid().setSizeFull();
		Grid.Column<JobExpensesCrudDataBean> column = crud.addComboBoxAsTextColumn(ID_COLUMN_PERSON);
		column.setTextAlign(ColumnTextAlign.START);
		// Type grows twice as fast as person, with flex 1 against flex 2. The amount column
		// further down keeps a fixed 8em with flex 0 so it never stretches.
		column.setAutoWidth(true).setFlexGrow(1);
		column = crud.addComboBoxAsTextColumn(ID_COLUMN_TYPE);
		column.setTextAlign(ColumnTextAlign.START);
		column.setAutoWidth(true).setFlexGrow(2);
		column = crud.addIntegerFieldAsTextColumn(ID_COLUMN2_AMOUNT);
		column.setTextAlign(ColumnTextAlign.END);
		column.setWidth("8em").setFlexGrow(0);
		FormLayout form = crud.getEditorView();
		form.setSizeFull();
		form.setResponsiveSteps(
                new FormLayout.ResponsiveStep(WIDTH_2_COLUMNS, 2),
                new FormLayout.ResponsiveStep(WIDTH_4_COLUMNS, 4));		
		
		// The comboBox, textField and intField variables are reused. Each setColspan runs right
		// after its bind call, so it applies to the field just bound and not the next one.
		IFComboBox<JobExpensesCrudDataBean> comboBox = new IFComboBox<>(ID_COLUMN_PERSON);
		crud.bindComboBoxToEditor(comboBox);
		form.setColspan(comboBox, 4);
		comboBox = new IFComboBox<>(ID_COLUMN_TYPE);
		crud.bindComboBoxToEditor(comboBox);
		form.setColspan(comboBox, 4);
		// A rule across all 4 columns separates person and type from the vehicle fields.
		form.add(new Hr(), 4);

		IFTextField textField = new IFTextField(ID_COLUMN_WORKPLACE);
		crud.bindTextFieldToEditor(textField);
		form.setColspan(textField, 2);
		comboBox = new IFComboBox<>(ID_COLUMN_VEHICLE_TYPE);
		crud.bindComboBoxToEditor(comboBox);
		// The leasing radio group is built inline and gets no colspan, so it takes the default
		// single column.
		crud.bindRadioGroupToEditor(UIUtils.createYesNoRadioGroup(ID_COLUMN_VEHICLE_LEASING));
		
		// These integer editors, like the float field after them, bind to properties that the bean
		// holds as String.
		IFIntegerField intField = new IFIntegerField(ID_COLUMN_WORKDAYS_INCL_FIELDWORK);
		crud.bindTextFieldToEditor(intField);
		intField = new IFIntegerField(ID_COLUMN_FIELDWORK);
		crud.bindTextFieldToEditor(intField);
		intField = new IFIntegerField(ID_COLUMN_WORKDAYS);
		crud.bindTextFieldToEditor(intField);
		intField = new IFIntegerField(ID_COLUMN_VEHICLE_DISTANCE);
		crud.bindTextFieldToEditor(intField);
		intField = new IFIntegerField(ID_COLUMN_VEHICLE_TRIPS);
		crud.bindTextFieldToEditor(intField);
		intField = new IFIntegerField(ID_COLUMN_VEHICLE_TOTAL_DISTANCE);
		crud.bindTextFieldToEditor(intField);

		// This is the only decimal input in the editor.
		IFFloatField floatField = new IFFloatField(ID_COLUMN_VEHICLE_AMOUNT);
		crud.bindTextFieldToEditor(floatField);

		textField = new IFTextField(ID_COLUMN_DESCRIPTION);
		crud.bindTextFieldToEditor(textField);
		form.setColspan(textField, 2);
		
		IFDateField dateField = new IFDateField(ID_COLUMN_START);
		crud.bindDateFieldToEditor(dateField);
		dateField = new IFDateField(ID_COLUMN_END);
		crud.bindDateFieldToEditor(dateField);
		
		// The editable amount is an integer field that spans 2 columns.
		IFIntegerField amountField = new IFIntegerField(ID_COLUMN_AMOUNT);
		crud.bindTextFieldToEditor(amountField);
		form.setColspan(amountField, 2);

		textField = new IFTextField(ID_COLUMN_LOCATION_FROM);
		crud.bindTextFieldToEditor(textField);
		form.setColspan(textField, 2);
		textField = new IFTextField(ID_COLUMN_LOCATION_TO);
		crud.bindTextFieldToEditor(textField);
		form.setColspan(textField, 2);
		
		return crud;
	}
	
	/**
	 * Each footer row fills exactly 6 columns. A total's row is its label (3), its button (2) and
	 * its value field (default 1). The title row and the rule each span 6. A travel row is its
	 * label (4), its button (1) and its value (1).
	 */
	private Component createTableFooter() {
		FormLayout layout = new FormLayout();
		layout.setWidthFull();
		layout.setResponsiveSteps(
                new FormLayout.ResponsiveStep(WIDTH_2_COLUMNS, 2),
                new FormLayout.ResponsiveStep(WIDTH_4_COLUMNS, 6));
		
		final Component labelP1 = new IFHtmlEntityLabel(ID_TOTAL_JOBEXPENSES_P1);
		layout.add(labelP1, 3);

                
        // textP1 is created before the button but added after it, so the add order, not the
        // creation order, puts the value at the end of the row.
        final IFIntegerFieldAsText textP1 = new IFIntegerFieldAsText(ID_TOTAL_JOBEXPENSES_P1);
        Summary summaryWizard = new Summary("BAST_");
		final IFEntityButton dialogButton1 = createSubDialog("jobExpensesSummaryP1", "jobExpensesSummaryP1Button", summaryWizard);
		layout.add(dialogButton1, 2);
		layout.add(textP1);
		
		
		final Component labelP2 = new IFHtmlEntityLabel(ID_TOTAL_JOBEXPENSES_P2);
		layout.add(labelP2, 3);

		// A second, separate Summary instance is built for BAEF_, so the two dialogs never share
		// one sub-form.
		summaryWizard = new Summary("BAEF_");
		final IFEntityButton dialogButton2 = createSubDialog("jobExpensesSummaryP2", "jobExpensesSummaryP2Button", summaryWizard);
		layout.add(dialogButton2, 2);
            
		final IFIntegerFieldAsText textP2 = new IFIntegerFieldAsText(ID_TOTAL_JOBEXPENSES_P2);
		layout.add(textP2);
		layout.add(new Hr(), 6);

		final Component labelT1 = new IFHtmlKeyText("jobExpenses.title.travelingMerchantAndInsuranceAgent");
		layout.add(labelT1, 6);
		// Persoonreis Marktreis Versicherungsagenten minus Spesen P1
		final String ID1_PREFIX = "HVST_";
		// Each questionnaire row uses its prefix twice: it goes to the sub-form, and it makes the
		// value field id, for example "HVST_DifferenzSpesen".
		final IFEntityButton dialogButton3 = createSubDialog("travelingMerchantAndInsuranceAgentP1", 
				"travelingMerchantAndInsuranceAgentP1Button",
				new TravellingMerchantAndInsuranceAgent(ID1_PREFIX) );
		final Component labelT2 = new IFHtmlEntityLabel("travelingMerchantAndInsuranceAgentP1Label");
		layout.add(labelT2, 4);
		layout.add(dialogButton3);
		final IFIntegerFieldAsText textP3 = new IFIntegerFieldAsText(ID1_PREFIX+"DifferenzSpesen");
		layout.add(textP3);
		
		// Persoonreis Marktreis Versicherungsagenten minus Spesen P2
		final String ID2_PREFIX = "HVEF_";
		final IFEntityButton dialogButton4 = createSubDialog("travelingMerchantAndInsuranceAgentP2", 
				"travelingMerchantAndInsuranceAgentP2Button",
				new TravellingMerchantAndInsuranceAgent(ID2_PREFIX) );
		final Component labelT3 = new IFHtmlEntityLabel("travelingMerchantAndInsuranceAgentP2Label");
		layout.add(labelT3, 4);
		layout.add(dialogButton4);
		final IFIntegerFieldAsText textP4 = new IFIntegerFieldAsText(ID2_PREFIX+"DifferenzSpesen");
		layout.add(textP4);
		
		
		// Right-aligns all four total values so their digits line up in the last column.
		UIUtils.setTextAlign(TextAlign.RIGHT, textP1, textP2, textP3, textP4);
		
		// Wraps the form in a column with large vertical padding and 99% width.
		FlexBoxLayout divLayout = new FlexBoxLayout();
		divLayout.setFlexDirection(FlexLayout.FlexDirection.COLUMN);
		divLayout.setAlignItems(FlexComponent.Alignment.AUTO);
		divLayout.setPadding(Vertical.L);
		divLayout.setWidth("99%");
		divLayout.add(layout);

		return divLayout;
	}
	
	/**
	 * Builds a small button, keyed by key. Each click creates a new dialog titled dialogTitle and
	 * adds the subContent built once by the caller. Because that one component is reused, whatever
	 * it holds carries over between openings instead of being rebuilt.
	 */
	private IFEntityButton createSubDialog(final String dialogTitle, final String key, final Component subContent) {
		final IFEntityButton btn = new IFEntityButton(key);
		UIUtils.setFontSize(LumoFontSize.XS, btn);
		btn.addClickListener(
				event -> {
					final IFContextConfirmDialog dialog = UIUtils.createContextDialog(IFConfirmDialogVariant.WIDTH_LARGE, dialogTitle);
					dialog.add(subContent);
					dialog.open();
				}
		);
		return btn;
	}
}
