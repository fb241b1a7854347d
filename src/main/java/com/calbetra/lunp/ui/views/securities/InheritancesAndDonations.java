/*
 * Builds a routed wizard page that captures inheritances and donations as rows of an editable
 * table, with two total fields below it. getCrud sets up a table whose column IDs match property
 * names of InheritancesAndDonationsCrudDataBean, and a two-column editor form for one row at a
 * time. createContent stacks the table above the footer that createTableFooter builds. The page is
 * built once, in the constructor, and the view frame then shows it.
 */
package com.calbetra.lunp.ui.views.securities;

import com.calbetra.component.combobox.IFComboBox;
import com.calbetra.component.crud.IFCrud;
import com.calbetra.component.html.IFEnumLabel;
import com.calbetra.component.html.IFHtmlEntityLabel;
import com.calbetra.component.textfield.IFDateField;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.component.util.css.TextAlign;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.formlayout.FormLayout.ResponsiveStep;
import com.vaadin.flow.component.grid.ColumnTextAlign;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.grid.Grid.Column;
import com.vaadin.flow.component.html.Span;
import com.vaadin.flow.router.Route;

/**
 * The view is reached at the route path "inheritancesAndDonations" and is shown inside MainLayout.
 */
@Route(value = "inheritancesAndDonations", layout = MainLayout.class)
public class InheritancesAndDonations extends SplitViewFrameWizard {

	private static final long serialVersionUID = 197559058092429706L;
	
	/**
	 * Each column ID from here to ID_COLUMN_TAXVALUE equals a field name of
	 * InheritancesAndDonationsCrudDataBean, so renaming one side means renaming the other.
	 */
	private static final String ID_TABLE = "inheritancesAndDonations";
	private static final String ID_COLUMN_TYPE = "inheritancesAndDonationsType";
	private static final String ID_COLUMN_LASTNAME = "inheritancesAndDonationsName";
	private static final String ID_COLUMN_FIRSTNAME = "inheritancesAndDonationsFirstName";
	private static final String ID_COLUMN_FULLNAME = "inheritancesAndDonationsFullName";
	private static final String ID_COLUMN_RESIDENCE = "inheritancesAndDonationsLastResidence";
	private static final String ID_COLUMN_DATE_OF_DEATH = "inheritancesAndDonationsDateOfDeath";
	private static final String ID_COLUMN_DATE = "inheritancesAndDonationsDate";
	private static final String ID_COLUMN_DESCRIPTION = "inheritancesAndDonationsDescription";
	private static final String ID_COLUMN_INCOME_OVERVIEW = "inheritancesAndDonationsIncomeDisplay";
	private static final String ID_COLUMN_INCOME = "inheritancesAndDonationsIncome";
	private static final String ID_COLUMN_TAXVALUE = "inheritancesAndDonationsTaxValue";
	/**
	 * Each footer ID is used for both the label and the field of one total row.
	 */
	private static final String ID_TOTAL_REVENUE_UNDISTRIBUTED_INHERITANCES = "revenueRestRevenueInheritanceEtc";
	private static final String ID_TOTAL_TAXVALUE_UNDISTRIBUTED_INHERITANCES = "assetMovablePropertyHeritageEtcFiscalValue";
	/**
	 * These are keys, not display text: getEnumLabel passes them to IFEnumLabel for the two editor
	 * subtitles.
	 */
	private static final String LABEL_1 = "inheritancesAndDonationsSubtitlePerson";
	private static final String LABEL_2 = "inheritancesAndDonationsSubtitleValues";

	public InheritancesAndDonations() {
		setViewContent(createContent());
	}

	/**
	 * The table is added before the footer, so the totals appear under the table.
	 */
	private final Component createContent() {
		FlexBoxLayout layout = createTableContentLayout();
		layout.add(getCrud());
		layout.add(createTableFooter());
		return layout;
	}

	/**
	 * Sets up the grid with four summary columns, then the editor form in which the full record of
	 * one row is edited.
	 */
	private final IFCrud<InheritancesAndDonationsCrudDataBean> getCrud() {
		IFCrud<InheritancesAndDonationsCrudDataBean> crud = new IFCrud<>(ID_TABLE, InheritancesAndDonationsCrudDataBean.class);
		// The minimum height keeps the table visible even with no rows.
		crud.setMinHeight("14em");
		Grid<InheritancesAndDonationsCrudDataBean> grid = crud.getGrid();
		grid.setSizeFull();
		// Text columns are left-aligned and the income column is right-aligned, so the numbers
		// line up on their last digit.
		Column<InheritancesAndDonationsCrudDataBean> typeColumn = crud.addComboBoxAsTextColumn(ID_COLUMN_TYPE);
		typeColumn.setAutoWidth(true);
		typeColumn.setTextAlign(ColumnTextAlign.START);
		Column<InheritancesAndDonationsCrudDataBean> fullNameColumn = crud.addTextFieldAsTextColumn(ID_COLUMN_FULLNAME);
		fullNameColumn.setAutoWidth(true);
		fullNameColumn.setTextAlign(ColumnTextAlign.START);
		Column<InheritancesAndDonationsCrudDataBean> descriptionColumn = crud.addTextFieldAsTextColumn(ID_COLUMN_DESCRIPTION);
		descriptionColumn.setAutoWidth(true);
		descriptionColumn.setTextAlign(ColumnTextAlign.START);
		// The grid shows the IncomeDisplay property, while the editor below binds the separate
		// Income property.
		Column<InheritancesAndDonationsCrudDataBean> incomeColumn = crud.addIntegerFieldAsTextColumn(ID_COLUMN_INCOME_OVERVIEW);
		incomeColumn.setAutoWidth(true);
		incomeColumn.setTextAlign(ColumnTextAlign.END);
		FormLayout editorView = crud.getEditorView();
		editorView.setSizeFull();
		// Below 40em the editor uses one column; from 40em up it uses two, filled row by row.
		editorView.setResponsiveSteps(
				new ResponsiveStep("0", 1),
				new ResponsiveStep("40em", 2));
		// Editor fields land in the form in the order of the bind and add calls below, so moving
		// one call shifts every later field into another cell.
		IFComboBox typeComboBox = new IFComboBox(ID_COLUMN_TYPE);
		crud.bindComboBoxToEditor(typeComboBox);
		// empty cell to fill the rest of the row
		editorView.add(new Span());
		// Spanning both columns puts the subtitle on a row of its own above the person fields.
		IFEnumLabel sub1 = getEnumLabel(LABEL_1);
		editorView.add(sub1, 2);
		IFTextField name = new IFTextField(ID_COLUMN_LASTNAME);
		crud.bindTextFieldToEditor(name);
		IFTextField firstname = new IFTextField(ID_COLUMN_FIRSTNAME);
		crud.bindTextFieldToEditor(firstname);
		IFTextField residence = new IFTextField(ID_COLUMN_RESIDENCE);
		crud.bindTextFieldToEditor(residence);
		// This filler closes the row after residence, so that both dates start together on a fresh
		// row.
		editorView.add(new Span());
		IFDateField deathDate = new IFDateField(ID_COLUMN_DATE_OF_DEATH);
		crud.bindDateFieldToEditor(deathDate);
		IFDateField date = new IFDateField(ID_COLUMN_DATE);
		crud.bindDateFieldToEditor(date);
		IFEnumLabel sub2 = getEnumLabel(LABEL_2);
		editorView.add(sub2, 2);
		IFTextField description = new IFTextField(ID_COLUMN_DESCRIPTION);
		crud.bindTextFieldToEditor(description);
		IFIntegerField income = new IFIntegerField(ID_COLUMN_INCOME);
		crud.bindTextFieldToEditor(income);
		IFIntegerField taxvalue = new IFIntegerField(ID_COLUMN_TAXVALUE);
		crud.bindTextFieldToEditor(taxvalue);
		// Each of these three fields spans both columns, so each takes a full row under the values
		// subtitle.
		UIUtils.setColSpan(2, description, income, taxvalue);
		return crud;
	}

	/**
	 * Wraps the key in an IFEnumLabel with extra space above it, using the Lumo theme's xl spacing
	 * variable, to set each subtitle apart from the fields above it.
	 */
	private IFEnumLabel getEnumLabel(String key) {
		IFEnumLabel label = new IFEnumLabel(key);
		label.getElement().getStyle().set("padding-top", "var(--lumo-space-xl)");
		return label;
	}

	private Component createTableFooter() {
		FormLayout footer = new FormLayout();
		footer.setWidthFull();
		// From 20em up the footer has 6 columns: a label spanning 5 plus a field spanning 1 makes
		// 5 + 1 = 6, one full row per total. Below 20em there is one column and each item stacks.
		footer.setResponsiveSteps(
				new ResponsiveStep("0em", 1),
				new ResponsiveStep("20em", 6));
		IFHtmlEntityLabel totalIncome = new IFHtmlEntityLabel(ID_TOTAL_REVENUE_UNDISTRIBUTED_INHERITANCES);
		footer.add(totalIncome, 5);
		IFIntegerField totalIncomeField = new IFIntegerField(ID_TOTAL_REVENUE_UNDISTRIBUTED_INHERITANCES, false);
		footer.add(totalIncomeField);
		IFHtmlEntityLabel totalTaxValue = new IFHtmlEntityLabel(ID_TOTAL_TAXVALUE_UNDISTRIBUTED_INHERITANCES);
		footer.add(totalTaxValue, 5);
		IFIntegerField totalTaxValueField = new IFIntegerField(ID_TOTAL_TAXVALUE_UNDISTRIBUTED_INHERITANCES, false);
		footer.add(totalTaxValueField);
		// Right-aligning both total fields matches them to the right-aligned income column of the
		// grid.
		UIUtils.setTextAlign(TextAlign.RIGHT, totalIncomeField,totalTaxValueField);
		return footer;
	}

}
