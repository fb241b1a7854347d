/*
 * Builds a routed wizard page for job-oriented further education costs: a CRUD table of cost
 * entries backed by JobOrientedFurtherEducationCostCrudDataBean, followed by a footer with two
 * totals. The constructor calls createContent, which places the CRUD from createPayments above the
 * footer from createTableFooter in the layout from the parent frame. Every editor key is spelled
 * the same as a property of the bean, while the grid shows only person, description and deductible
 * amount.
 */
package com.calbetra.lunp.ui.views.deduction;

import com.calbetra.component.combobox.IFComboBox;
import com.calbetra.component.crud.IFCrud;
import com.calbetra.component.html.IFHtmlEntityLabel;
import com.calbetra.component.textfield.IFDateField;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFIntegerFieldAsText;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.component.util.css.TextAlign;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.grid.ColumnTextAlign;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.router.Route;

@Route(value = "jobOrientedFurtherEducationCost", layout=MainLayout.class)
public class JobOrientedFurtherEducationCostsView extends SplitViewFrameWizard {

    private static final long serialVersionUID = 1L;

    /**
     * Responsive step widths: below 40em the editor and footer each use 1 column; from 40em the
     * editor uses 3 and the footer 6, both keyed off this 40em step.
     */
    private static final String WIDTH_1_COLUMNS = "0em";
    private static final String WIDTH_3_COLUMNS = "40em";

    /**
     * Keys match the bean's property names; keep both sides in step when renaming either one.
     */
    private static final String COSTS = "jobOrientedFurtherEducationCosts";
    private static final String COST_PERSON = "jobOrientedFurtherEducationCostPerson";
    private static final String COST_DATE = "jobOrientedFurtherEducationCostDate";
    private static final String COST_BILLER = "jobOrientedFurtherEducationCostBiller";
    private static final String COST_DESCRIPTION = "jobOrientedFurtherEducationCostDescription";
    private static final String COST_AMOUNT = "jobOrientedFurtherEducationCostAmount";
    private static final String COST_CREDIT = "jobOrientedFurtherEducationCostEmployerCredit";
    private static final String COST_DEDUCTIBLE = "jobOrientedFurtherEducationCostDeductibleAmount";
    
    
    /**
     * Each total key is used twice, once for the label and once for the value field next to it.
     */
    private static final String TOTAL_P1 = "jobOrientedFurtherEducationCostsP1";
    private static final String TOTAL_P2 = "jobOrientedFurtherEducationCostsP2";

    public JobOrientedFurtherEducationCostsView() {

	Component content = createContent();
	setViewContent(content);
    }

    private final Component createContent() {

	FlexBoxLayout table = createTableContentLayout();

	Component costsTable = createPayments();
	table.add(costsTable);

	Component tableFooter = createTableFooter();
	table.add(tableFooter);
	return table;
    }
  
    private Component createPayments() {

	/* table/editor */
	IFCrud crud = new IFCrud(COSTS, JobOrientedFurtherEducationCostCrudDataBean.class);
	// A 14em minimum height keeps the table visible even when there are no cost entries.
	crud.setMinHeight("14em");

	/* grid */
	crud.getGrid().setSizeFull();

	// Auto-width sizes each of the three columns to its content. Date, biller, amount and credit
	// appear only in the editor.
	Grid.Column<JobOrientedFurtherEducationCostCrudDataBean> personColumn = crud.addComboBoxAsTextColumn(COST_PERSON);
	personColumn.setTextAlign(ColumnTextAlign.START);
	personColumn.setAutoWidth(true);

	Grid.Column<JobOrientedFurtherEducationCostCrudDataBean> descriptionColumn = crud.addTextFieldAsTextColumn(COST_DESCRIPTION);
	descriptionColumn.setTextAlign(ColumnTextAlign.START);
	descriptionColumn.setAutoWidth(true);

	Grid.Column<JobOrientedFurtherEducationCostCrudDataBean> deductibleColumn = crud.addIntegerFieldAsTextColumn(COST_DEDUCTIBLE);
	deductibleColumn.setTextAlign(ColumnTextAlign.END);
	deductibleColumn.setAutoWidth(true);
	/* editor */
	FormLayout form = crud.getEditorView();
	form.setSizeFull();
	// One column below 40em and three from 40em; the colspans below assume the three-column case.
	form.setResponsiveSteps(
		new FormLayout.ResponsiveStep(WIDTH_1_COLUMNS, 1),
		new FormLayout.ResponsiveStep(WIDTH_3_COLUMNS, 3));
	
	IFComboBox person = new IFComboBox(COST_PERSON);
	crud.bindComboBoxToEditor(person);
	
	IFDateField date = new IFDateField(COST_DATE);
	crud.bindDateFieldToEditor(date);

	IFTextField biller = new IFTextField(COST_BILLER);
	crud.bindTextFieldToEditor(biller);

	IFTextField description = new IFTextField(COST_DESCRIPTION);
	crud.bindTextFieldToEditor(description);

	IFIntegerField amount = new IFIntegerField(COST_AMOUNT);
	crud.bindTextFieldToEditor(amount);

	IFIntegerField credit = new IFIntegerField(COST_CREDIT);
	crud.bindTextFieldToEditor(credit);
	
	IFIntegerField deductibleAmount = new IFIntegerField(COST_DEDUCTIBLE);
	crud.bindTextFieldToEditor(deductibleAmount);
	
	// At 3 columns, person 2 + date 1 fill the first row, biller and description each take a full
	// row, and amount, credit and deductible at 1 each share the last row. At 1 column every field
	// sits on its own row.
	form.setColspan(person, 2);
	form.setColspan(date, 1);

	form.setColspan(biller, 3);
	form.setColspan(description, 3);
	
	form.setColspan(amount, 1);
	form.setColspan(credit, 1);
	form.setColspan(deductibleAmount, 1);
	
	return crud;
    }

    private Component createTableFooter() {

	FormLayout fl = new FormLayout();
	fl.setWidthFull();

	fl.setResponsiveSteps(
		new FormLayout.ResponsiveStep(WIDTH_1_COLUMNS, 1),
		new FormLayout.ResponsiveStep(WIDTH_3_COLUMNS, 6));

	// Total row P1 
	IFHtmlEntityLabel jobOrientedFurtherEducationCostsP1 = new IFHtmlEntityLabel(TOTAL_P1);
	// Label 5 + value 1 fill the six footer columns; below 40em the single column stacks the label
	// above its value.
	fl.add(jobOrientedFurtherEducationCostsP1, 5);
	IFIntegerFieldAsText totalP1Field = new IFIntegerFieldAsText(TOTAL_P1);
	fl.add(totalP1Field);

	// Total row P2
	IFHtmlEntityLabel jobOrientedFurtherEducationCostsP2 = new IFHtmlEntityLabel(TOTAL_P2);
	fl.add(jobOrientedFurtherEducationCostsP2, 5);
	IFIntegerFieldAsText totalP2Field = new IFIntegerFieldAsText(TOTAL_P2);
	fl.add(totalP2Field);
	
	// Right-aligns both totals so their digits line up under each other.
	UIUtils.setTextAlign(TextAlign.RIGHT, totalP1Field,totalP2Field);

	// The form is returned without a wrapper, so it takes the full width set above.
	return fl;
    }
}
