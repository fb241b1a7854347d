/*
 * Builds the child-alimony part of the personal-data form as a vertical flex layout that holds a
 * single FormLayout. createMainForm stacks a yes/no choice, a heading text and five fields
 * describing the dependent person, and puts the IFCrud table from getCrud last. The table shows
 * only the received and paid amounts as columns, while its editor also asks for the monthly amount
 * and the begin and end dates. Field and column IDs are string constants that match
 * AlimonyCrudDataBean's field names.
 */
package com.calbetra.lunp.ui.views.personaldata.children;

import com.calbetra.component.crud.IFCrud;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.textfield.IFDateField;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.lunp.ui.UIUtils;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.grid.ColumnTextAlign;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.orderedlayout.FlexLayout;

public class Alimony extends FlexLayout {

	private static final long serialVersionUID = -7793630708684340242L;

	// MainForm IDs:
	private static final String ID_ADVANCE = "childAlimonyAdvance";
	private static final String ID_PERSON_OFFICIALNAME = "childAlimonyDependentPersonOfficialName";
	private static final String ID_PERSON_FIRSTNAME = "childAlimonyDependentPersonFirstName";
	private static final String ID_PERSON_LOCATION = "childAlimonyDependentPersonLocation";
	private static final String ID_PERSON_DATE_BIRTH = "childAlimonyDependentPersonDateOfBirth";
	private static final String ID_PERSON_DATE_SEPERATED = "childAlimonyDependentPersonSeperatedDate";

	// Crud IDs:
	private static final String ID_TABLE = "childAlimonies";
	private static final String ID_COL_MONTHLY = "childAlimonyAmountMonthly";
	private static final String ID_COL_BEGIN = "childAlimonyBeginDate";
	private static final String ID_COL_END = "childAlimonyEndDate";
	private static final String ID_COL_RECEIVED = "childAlimonyAmountReceived";
	private static final String ID_COL_PAID = "childAlimonyAmountPaid";

	public Alimony() {
		setFlexDirection(FlexDirection.COLUMN);
		add(createMainForm());
	}

	private FormLayout createMainForm() {
		FormLayout advanceForm = new FormLayout();
		advanceForm.setSizeFull();
		// The form has 2 columns at 0em and 4 from 10em on. A colspan of 4 fills a row at the wide
		// step, and at the narrow step FormLayout limits it to the 2 available columns.
		advanceForm.setResponsiveSteps(
				new FormLayout.ResponsiveStep("0em", 2),
				new FormLayout.ResponsiveStep("10em", 4));

		advanceForm.add(UIUtils.createYesNoRadioGroup(ID_ADVANCE), 4);

		advanceForm.add(new IFHtmlKeyText("alimony.dependentPerson"), 4);

		IFTextField textFieldOfficialName = new IFTextField(
				ID_PERSON_OFFICIALNAME);
		advanceForm.add(textFieldOfficialName, 2);

		IFTextField textFieldFirstName = new IFTextField(ID_PERSON_FIRSTNAME);
		advanceForm.add(textFieldFirstName, 2);

		IFTextField textFieldLocation = new IFTextField(ID_PERSON_LOCATION);
		advanceForm.add(textFieldLocation, 2);

		// The two date fields are added without a colspan, so each takes one column. At 4 columns,
		// location (2), birth date (1) and separation date (1) therefore share one row.
		IFDateField dateFieldDateBirth = new IFDateField(ID_PERSON_DATE_BIRTH);
		advanceForm.add(dateFieldDateBirth);

		IFDateField dateFieldDateSeperated = new IFDateField(
				ID_PERSON_DATE_SEPERATED);
		advanceForm.add(dateFieldDateSeperated);

		advanceForm.add(getCrud(), 4);
		return advanceForm;
	}

	private final IFCrud<AlimonyCrudDataBean> getCrud() {
		IFCrud<AlimonyCrudDataBean> crud = new IFCrud<>(ID_TABLE,
				AlimonyCrudDataBean.class);

		crud.setMinHeight("14em");
		// Removes any set width and height so the grid is not stretched to its parent; the 14em
		// minimum height still applies.
		crud.getGrid().setSizeUndefined();
		
		Grid.Column<AlimonyCrudDataBean> colReceived = crud.addTextFieldAsTextColumn(ID_COL_RECEIVED);
		colReceived.setAutoWidth(true);
		colReceived.setTextAlign(ColumnTextAlign.END);
		
		Grid.Column<AlimonyCrudDataBean> colPaid = crud.addTextFieldAsTextColumn(ID_COL_PAID);
		colPaid.setAutoWidth(true);
		colPaid.setTextAlign(ColumnTextAlign.END);
		
		FormLayout editorWrapper = crud.getEditorView();
		editorWrapper.setSizeFull();
		// The editor grid has 8 columns, or 16 from 20em on. Monthly amount spans 8, which is a
		// full row at the narrow step and half a row at the wide one. Begin and end span 4 each.
		editorWrapper.setResponsiveSteps(
				new FormLayout.ResponsiveStep("0em", 8),
				new FormLayout.ResponsiveStep("20em", 16));
		
		IFIntegerField intFieldMonthly = new IFIntegerField(ID_COL_MONTHLY);
		crud.bindTextFieldToEditor(intFieldMonthly);
		
		IFDateField dateFieldBegin = new IFDateField(ID_COL_BEGIN);
		crud.bindDateFieldToEditor(dateFieldBegin);

		IFDateField dateFieldEnd = new IFDateField(ID_COL_END);
		crud.bindDateFieldToEditor(dateFieldEnd);

		IFIntegerField intFieldReceived = new IFIntegerField(ID_COL_RECEIVED);
		crud.bindTextFieldToEditor(intFieldReceived);
		// The info icon is added straight to the editor form rather than bound to a property, so
		// it carries no value.
		editorWrapper.add(UIUtils.createInfoIcon("personalData.children.alimony.info.received"));

		IFIntegerField intFieldPaid = new IFIntegerField(ID_COL_PAID);
		crud.bindTextFieldToEditor(intFieldPaid);
		editorWrapper.add(UIUtils.createInfoIcon("personalData.children.alimony.info.paid"));
		
		// Each amount field spans 7 so that, together with its info icon at the default span of 1,
		// it fills 8 columns.
		editorWrapper.setColspan(intFieldMonthly, 8);
		editorWrapper.setColspan(dateFieldBegin, 4);
		editorWrapper.setColspan(dateFieldEnd, 4);
		editorWrapper.setColspan(intFieldReceived, 7);
		editorWrapper.setColspan(intFieldPaid, 7);
		return crud;
	}
}
