/*
 * Defines the routed page for charity and political-party donations inside MainLayout: a CRUD
 * table of CharitiesAndPoliticalPartiesCrudDataBean rows and, below it, a footer with two
 * read-only totals. The table has four summary columns and an editor form whose fields use the
 * same ids as the bean's property names. One pair of breakpoint constants drives both the editor
 * form and the footer.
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
import com.vaadin.flow.component.formlayout.FormLayout.ResponsiveStep;
import com.vaadin.flow.component.grid.ColumnTextAlign;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.router.Route;

@Route(value = "charitiesAndPoliticalParties", layout = MainLayout.class)
public class CharitiesPoliticalPartiesView extends SplitViewFrameWizard {

	private static final long serialVersionUID = 1L;
	/**
	 * These breakpoints are shared by the editor form (1 or 3 columns) and the footer (1 or 6
	 * columns); 40em is the width at which the editor goes to 3 columns and the footer to 6.
	 */
	private static final String WIDTH_1_COLUMNS = "0em";
	private static final String WIDTH_3_COLUMNS = "40em";
	
	private static final String ID_TABLE = "charitiesAndPoliticalParties";
	
	private static final String ID_COLUMN_TYPE = "charitiesAndPoliticalPartiesType";
	private static final String ID_COLUMN_DATE = "charitiesAndPoliticalPartiesDate";
	private static final String ID_COLUMN_DESCRIPTION = "charitiesAndPoliticalPartiesDescription";
	private static final String ID_COLUMN_AMOUNT = "charitiesAndPoliticalPartiesAmount";
	/**
	 * These are the footer keys; each is used both as a label key and as the id of the value field
	 * beside it.
	 */
	private static final String ID_TOTAL_CHARITIES = "deductionCharity";
	private static final String ID_TOTAL_POLITICAL = "furtherDeductionPoliticalPartyDeductibleAmountCantonal";
	
	public CharitiesPoliticalPartiesView() {
		super();
		setViewContent(createContent());
	}

	private final Component createContent() {
		final FlexBoxLayout layout = createTableContentLayout();	
		layout.add(createCharities());
		layout.add(createTableFooter());
		return layout;
	}
	
	private Component createCharities() {
		final IFCrud table = new IFCrud(ID_TABLE, CharitiesAndPoliticalPartiesCrudDataBean.class);
		table.setMinHeight("14em"); 
		table.getGrid().setSizeFull();

		/*Summary Table view*/
		final Grid.Column<CharitiesAndPoliticalPartiesCrudDataBean> descriptionColumn = table.addTextFieldAsTextColumn(ID_COLUMN_DESCRIPTION);
		// The summary columns in order are description, date, type and amount. Only the amount is
		// right-aligned, and the date column keeps the grid's default alignment.
		descriptionColumn.setAutoWidth(true);
		descriptionColumn.setTextAlign(ColumnTextAlign.START);

		table.addDateFieldAsTextColumn(ID_COLUMN_DATE).setAutoWidth(true);
		
		final Grid.Column<CharitiesAndPoliticalPartiesCrudDataBean> typeColumn = table.addComboBoxAsTextColumn(ID_COLUMN_TYPE);
		typeColumn.setAutoWidth(true);
		typeColumn.setTextAlign(ColumnTextAlign.START);

		final Grid.Column<CharitiesAndPoliticalPartiesCrudDataBean> amountColumn = table.addIntegerFieldAsTextColumn(ID_COLUMN_AMOUNT);
		amountColumn.setAutoWidth(true);
		amountColumn.setTextAlign(ColumnTextAlign.END);

		/* Detail Window view*/
		final FormLayout editorForm = table.getEditorView();
		editorForm.setSizeFull();

		// One column below 40em of width, three from 40em.
		editorForm.setResponsiveSteps(
				new ResponsiveStep(WIDTH_1_COLUMNS, 1), 
				new ResponsiveStep(WIDTH_3_COLUMNS, 3) 
		);	

		final IFComboBox typeComboBox = new IFComboBox(ID_COLUMN_TYPE);	
		table.bindComboBoxToEditor(typeComboBox);
				
		final IFTextField descriptionTextField = new IFTextField(ID_COLUMN_DESCRIPTION);
		table.bindTextFieldToEditor(descriptionTextField);

		final IFDateField dateField = new IFDateField(ID_COLUMN_DATE); 
		table.bindDateFieldToEditor(dateField);

		final IFIntegerField amountTextField = new IFIntegerField(ID_COLUMN_AMOUNT);
		table.bindTextFieldToEditor(amountTextField);	
				
		// At 3 columns a span-2 field leaves one column, which only a span-1 item such as the date
		// field can share. Spans above the column count are capped, so below 40em every field
		// takes the full single column.
		editorForm.setColspan(typeComboBox, 2);
		editorForm.setColspan(descriptionTextField, 2);
		editorForm.setColspan(amountTextField, 2); 
		
		return table;
	}	

	private Component createTableFooter() {
		final FormLayout layout = new FormLayout();
		layout.setWidthFull();
		
		// At 6 columns each label spans 5 and its value 1, so every total fills exactly one row;
		// below 40em label and value stack.
		layout.setResponsiveSteps(
				new ResponsiveStep(WIDTH_1_COLUMNS, 1), 
				new ResponsiveStep(WIDTH_3_COLUMNS, 6)
		);

		layout.add(new IFHtmlEntityLabel(ID_TOTAL_CHARITIES), 5);
		final IFIntegerFieldAsText specialDeductionTextField  = new IFIntegerFieldAsText(ID_TOTAL_CHARITIES);	
		layout.add(specialDeductionTextField);
		
		layout.add(new IFHtmlEntityLabel(ID_TOTAL_POLITICAL), 5);
		final IFIntegerFieldAsText specialPoliticalTextField  = new IFIntegerFieldAsText(ID_TOTAL_POLITICAL);	
		layout.add(specialPoliticalTextField);	
		
        // Only the two values are right-aligned; the labels keep their default alignment.
        UIUtils.setTextAlign(TextAlign.RIGHT, specialDeductionTextField, specialPoliticalTextField);
        
		return layout;
	}

}
