/*
 * Builds a routed wizard page for job expenses. The page is a CRUD table of expense entries, with
 * a footer of P1 and P2 totals below it. The constructor calls createContent once; it places the
 * CRUD from createJobExpenses above the footer from createTableFooter, inside the layout supplied
 * by the parent frame. The grid shows three columns, while the editor form builds every entry
 * field from a string key and hands it to the matching bind method on the same IFCrud. Footer
 * buttons come from createSubDialog, and each one opens a dialog around a summary or questionnaire
 * component built in advance.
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
import com.calbetra.lunp.ui.views.deduction.jobexpenses.Summary2;
import com.calbetra.lunp.ui.views.deduction.questionnaire.TravellingMerchantAndInsuranceAgent;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentEventListener;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.grid.ColumnTextAlign;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.html.Hr;
import com.vaadin.flow.component.orderedlayout.FlexComponent;
import com.vaadin.flow.component.orderedlayout.FlexLayout;
import com.vaadin.flow.router.Route;

import java.io.Serializable;

@Route(value = "jobExpenses2", layout=MainLayout.class)
public class JobExpensesView2 extends SplitViewFrameWizard {

    private static final long serialVersionUID = 1L;

    /**
     * Minimum widths for the responsive steps. From 0em the editor and footer use 2 columns; from
     * 40em the editor uses 4 and the footer 6. For example, at 30em wide both forms have 2
     * columns.
     */
    private static final String WIDTH_2_COLUMNS = "0em";
    private static final String WIDTH_4_COLUMNS = "40em";

    /**
     * Keys passed to the IFCrud, the column factories and the field constructors; the person and
     * type keys serve both a grid column and an editor field.
     */
    private static final String ID_TABLE = "jobExpensesDetail";
    private static final String ID_COLUMN_PERSON = "jobExpensesDetailPerson";
    private static final String ID_COLUMN_TYPE = "jobExpensesDetailType";
    private static final String ID_COLUMN_START = "jobExpensesDetailStartDate";
    private static final String ID_COLUMN_END = "jobExpensesDetailEndDate";
    private static final String ID_COLUMN_LOCATION_FROM = "jobExpensesDetailLocationFrom";
    private static final String ID_COLUMN_LOCATION_TO = "jobExpensesDetailLocationTo";
    private static final String ID_COLUMN_DESCRIPTION = "jobExpensesDetailDescription";
    private static final String ID_COLUMN_WORKPLACE = "jobExpensesDetailWorkPlace";
    private static final String ID_COLUMN_VEHICLE_TYPE = "jobExpensesDetailVehicleType";
    private static final String ID_COLUMN_VEHICLE_AMOUNT = "jobExpensesDetailVehicleAmount";
    private static final String ID_COLUMN_VEHICLE_LEASING = "jobExpensesDetailIsLeasing";
    private static final String ID_COLUMN_VEHICLE_DISTANCE = "jobExpensesDetailDistance";
    private static final String ID_COLUMN_VEHICLE_TRIPS = "jobExpensesDetailTripsPerDay";
    private static final String ID_COLUMN_VEHICLE_TOTAL_DISTANCE = "jobExpensesDetailTotalDistance";
    private static final String ID_COLUMN_WORKDAYS = "jobExpensesDetailWorkDays";
    private static final String ID_COLUMN_AMOUNT = "jobExpensesDetailAmount";
    /**
     * Only the grid uses this key; the editor's amount field is built with ID_COLUMN_AMOUNT, so
     * the column and the field carry different keys.
     */
    private static final String ID_COLUMN2_AMOUNT = "jobExpensesDetailAmountDisplay";

    /**
     * Each key is shared by a footer label and the value beside it; the prefixes match those
     * passed to the two Summary2 instances.
     */
    private static final String ID_TOTAL_JOBEXPENSES_P1 = "BAST_TotBerufsauslagen";
    private static final String ID_TOTAL_JOBEXPENSES_P2 = "BAEF_TotBerufsauslagen";

    public JobExpensesView2() {

	Component content = createContent();
	setViewContent(content);
    }

    /**
     * The order of the add calls sets the order on screen: the CRUD comes first and the footer
     * sits below it.
     */
    private final Component createContent() {
	
	FlexBoxLayout table = createTableContentLayout();

	Component jobExpenses = createJobExpenses();
	table.add(jobExpenses);
	
	Component tableFooter = createTableFooter();
	table.add(tableFooter);
	return table;
    }
    
    private Component createJobExpenses() {

	// table/editor
	IFCrud crud = new IFCrud(ID_TABLE, JobExpensesCrudDataBean.class);
	// A 14em minimum height keeps the table at a visible size even when it has no rows.
	crud.setMinHeight("14em");
	crud.addThemeName(IFCrudVariant.WIDTH_LARGE.getVariantName());
	
	// grid
	crud.getGrid().setSizeFull();
	// Flex grow 1 for person and 2 for type splits any leftover width 1:2, so 90px of spare width
	// gives 30px and 60px; the amount column stays fixed at 8em with flexGrow 0.
	Grid.Column<JobExpensesCrudDataBean> personColumn = crud.addComboBoxAsTextColumn(JobExpensesView2.ID_COLUMN_PERSON);
	personColumn.setTextAlign(ColumnTextAlign.START);
	personColumn.setAutoWidth(true).setFlexGrow(1);
	
	Grid.Column<JobExpensesCrudDataBean> typeColumn = crud.addComboBoxAsTextColumn(JobExpensesView2.ID_COLUMN_TYPE);
	typeColumn.setTextAlign(ColumnTextAlign.START);
	typeColumn.setAutoWidth(true).setFlexGrow(2);

	Grid.Column<JobExpensesCrudDataBean> amountColumn = crud.addIntegerFieldAsTextColumn(JobExpensesView2.ID_COLUMN2_AMOUNT);
	amountColumn.setTextAlign(ColumnTextAlign.END);
	amountColumn.setWidth("8em").setFlexGrow(0);
	
	// editor
	FormLayout form = crud.getEditorView();
	form.setSizeFull();
	// Below 40em the editor has 2 columns and from 40em it has 4, so the colspans set below are
	// measured against 4 columns on wide screens.
	form.setResponsiveSteps(
		new FormLayout.ResponsiveStep(WIDTH_2_COLUMNS, 2),
		new FormLayout.ResponsiveStep(WIDTH_4_COLUMNS, 4));
	
	IFComboBox person = new IFComboBox(JobExpensesView2.ID_COLUMN_PERSON);
	crud.bindComboBoxToEditor(person);
	
	IFComboBox type = new IFComboBox(JobExpensesView2.ID_COLUMN_TYPE);
	crud.bindComboBoxToEditor(type);
	
	// With a colspan of 4, person and type each fill a whole row at 4 columns, and the Hr added
	// next also spans 4, giving a full-width divider under them.
	form.setColspan(person, 4);
	form.setColspan(type, 4);
	
	form.add(new Hr(), 4);
	
	// The work place spans 2 columns, and the vehicle type and leasing group take 1 each, so at 4
	// columns these three fill one row.
	IFTextField workPlace = new IFTextField(ID_COLUMN_WORKPLACE);
	crud.bindTextFieldToEditor(workPlace);
	form.setColspan(workPlace, 2);

	IFComboBox vehicleType = new IFComboBox(JobExpensesView2.ID_COLUMN_VEHICLE_TYPE);
	crud.bindComboBoxToEditor(vehicleType);

	// The radio group is built and bound inline with no local reference, so it keeps the default
	// colspan of 1.
	crud.bindRadioGroupToEditor(UIUtils.createYesNoRadioGroup(JobExpensesView2.ID_COLUMN_VEHICLE_LEASING));

	IFIntegerField workDays = new IFIntegerField(JobExpensesView2.ID_COLUMN_WORKDAYS);
	crud.bindTextFieldToEditor(workDays);
	
	IFIntegerField distance = new IFIntegerField(JobExpensesView2.ID_COLUMN_VEHICLE_DISTANCE);
	crud.bindTextFieldToEditor(distance);
	
	IFIntegerField trips = new IFIntegerField(JobExpensesView2.ID_COLUMN_VEHICLE_TRIPS);
	crud.bindTextFieldToEditor(trips);
	
	IFIntegerField totalDistance = new IFIntegerField(JobExpensesView2.ID_COLUMN_VEHICLE_TOTAL_DISTANCE);
	crud.bindTextFieldToEditor(totalDistance);
	
	IFFloatField vehicleAmount = new IFFloatField(JobExpensesView2.ID_COLUMN_VEHICLE_AMOUNT);
	crud.bindTextFieldToEditor(vehicleAmount);
	
	IFTextField description = new IFTextField(ID_COLUMN_DESCRIPTION);
	crud.bindTextFieldToEditor(description);
	form.setColspan(description, 2);

	IFDateField start = new IFDateField(JobExpensesView2.ID_COLUMN_START);
	crud.bindDateFieldToEditor(start);
	
	IFDateField end = new IFDateField(JobExpensesView2.ID_COLUMN_END);
	crud.bindDateFieldToEditor(end);
	
	IFIntegerField amount = new IFIntegerField(JobExpensesView2.ID_COLUMN_AMOUNT);
	crud.bindTextFieldToEditor(amount);
	form.setColspan(amount, 2);
	
	IFTextField locationFrom = new IFTextField(JobExpensesView2.ID_COLUMN_LOCATION_FROM);
	crud.bindTextFieldToEditor(locationFrom);
	
	IFTextField locationTo = new IFTextField(JobExpensesView2.ID_COLUMN_LOCATION_TO);
	crud.bindTextFieldToEditor(locationTo);
	
	// The two location fields span 2 each, 4 columns together.
	form.setColspan(locationFrom, 2);
	form.setColspan(locationTo, 2);
	// The IFCrud itself is returned as the component, so grid and editor are added to the page as
	// one unit.
	return crud;
    }
    
    private Component createTableFooter() {
	
	// Six-column footer form: below 40em it falls back to 2 columns.
	FormLayout fl = new FormLayout();
	fl.setWidthFull();

	// 6 columns
	fl.setResponsiveSteps(
		new FormLayout.ResponsiveStep(WIDTH_2_COLUMNS, 2),
		new FormLayout.ResponsiveStep(WIDTH_4_COLUMNS, 6));
	
	// jobExpenses P1
	
	IFHtmlEntityLabel jobExpensesP1TotalLabel = new IFHtmlEntityLabel(ID_TOTAL_JOBEXPENSES_P1);
	// Label 3 + button 2 + value 1 fill all 6 columns, so each total takes one row on wide
	// screens.
	fl.add(jobExpensesP1TotalLabel, 3);
	
	// The value field is created before the button but added after it; add order, not creation
	// order, makes the row read label, button, value.
	IFIntegerFieldAsText jobExpensesP1 = new IFIntegerFieldAsText(ID_TOTAL_JOBEXPENSES_P1);
	// Summary2 is built here, once, with the same prefix as the P1 total key; every click of the
	// button shows this same instance.
	Component summaryP1 = createSubDialog("jobExpensesSummaryP1", "jobExpensesSummaryP1Button", new Summary2("BAST_"));
	fl.add(summaryP1, 2);
	fl.add(jobExpensesP1);
	
	// jobExpenses P2
	
	IFHtmlEntityLabel jobExpensesP2TotalLabel = new IFHtmlEntityLabel(ID_TOTAL_JOBEXPENSES_P2);
	fl.add(jobExpensesP2TotalLabel, 3);
	
	Component summaryP2 = createSubDialog("jobExpensesSummaryP2", "jobExpensesSummaryP2Button", new Summary2("BAEF_"));
	fl.add(summaryP2, 2);
	
	IFIntegerFieldAsText jobExpensesP2 = new IFIntegerFieldAsText(ID_TOTAL_JOBEXPENSES_P2);
	fl.add(jobExpensesP2);
	
	// traveling merchant and insurance agent P1
	
	Hr hr = new Hr();
	// The divider and the title each span all 6 columns, setting the traveling merchant rows apart
	// from the totals above.
	fl.add(hr, 6);

	IFHtmlKeyText travelingMerchantLabel = new IFHtmlKeyText("jobExpenses.title.travelingMerchantAndInsuranceAgent");
	fl.add(travelingMerchantLabel, 6);
	
	IFHtmlEntityLabel travelingMerchantP1Label = new IFHtmlEntityLabel("travelingMerchantAndInsuranceAgentP1Label");
	// Label 4 + button 1 + difference value 1 make a full row of 6 columns.
	fl.add(travelingMerchantP1Label, 4);
	
	Component travelingMerchantP1Expenses = createSubDialog("travelingMerchantAndInsuranceAgentP1", "travelingMerchantAndInsuranceAgentP1Button", new TravellingMerchantAndInsuranceAgent("HVST_"));
	fl.add(travelingMerchantP1Expenses);
	
	// Uses the same key prefix as the questionnaire built just above for P1.
	IFIntegerFieldAsText travelingMerchantP1DifferenceText = new IFIntegerFieldAsText("HVST_DifferenzSpesen");
	fl.add(travelingMerchantP1DifferenceText);

	// traveling merchant and insurance agent P2
	
	IFHtmlEntityLabel travelingMerchantP2Label = new IFHtmlEntityLabel("travelingMerchantAndInsuranceAgentP2Label");
	fl.add(travelingMerchantP2Label, 4);
	
	// Built with the HVEF_ prefix, which is also the prefix of the difference key that follows.
	Component travelingMerchantP2Expenses = createSubDialog("travelingMerchantAndInsuranceAgentP2", "travelingMerchantAndInsuranceAgentP2Button", new TravellingMerchantAndInsuranceAgent("HVEF_"));
	fl.add(travelingMerchantP2Expenses);
	
	IFIntegerFieldAsText travelingMerchantP2DifferenceText = new IFIntegerFieldAsText("HVEF_DifferenzSpesen");
	fl.add(travelingMerchantP2DifferenceText);

	// Right-aligns the four value fields so that their numbers line up along the footer's right
	// edge.
	UIUtils.setTextAlign(TextAlign.RIGHT, jobExpensesP1, jobExpensesP2, travelingMerchantP1DifferenceText, travelingMerchantP2DifferenceText);
	
	// Stacks the footer form in a column with large vertical padding, at 99% of the available
	// width.
	FlexBoxLayout wrapper = new FlexBoxLayout();
	wrapper.setFlexDirection(FlexLayout.FlexDirection.COLUMN);
	wrapper.setAlignItems(FlexComponent.Alignment.AUTO);
	wrapper.setPadding(Vertical.L);
	wrapper.setWidth("99%");
	wrapper.add(fl);
	return wrapper;
    }

    /**
     * Returns a button labelled by buttonKey. The content component is passed in already built and
     * is reused on every click, while title is applied to each new dialog.
     */
    private IFEntityButton createSubDialog(String title, String buttonKey, Component content) {
	
	IFEntityButton button = new IFEntityButton(buttonKey);
	UIUtils.setFontSize(LumoFontSize.XS, button);
	// The intersection cast makes Java compile the lambda as Serializable, so the listener can be
	// serialized together with the button and view.
	button.addClickListener((ComponentEventListener & Serializable) click-> {
	    // Each click creates a fresh large dialog titled by the title key, then adds the same
	    // content instance to it before opening it.
	    IFContextConfirmDialog dialog = UIUtils.createContextDialog(IFConfirmDialogVariant.WIDTH_LARGE, title);
	    dialog.add(content);
	    dialog.open();
	});
	return button;
    }
}
