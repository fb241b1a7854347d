/*
 * Builds the non-parental childcare section as a vertical flex layout of three parts, which the
 * constructor stacks in this order: a full-size reason combo box, an IFCrud table of individual
 * payments, and a footer form of totals. The table shows description and amount as columns, and
 * its editor also asks for payment date and recipient. The footer pairs labels with an editable
 * allowances field and three integer fields rendered as text for the total and the cantonal and
 * federal deductions; the two deduction labels carry info icons. All IDs are string constants, and
 * the table IDs equal NonParentalSupervisionCrudDataBean's field names.
 */
package com.calbetra.lunp.ui.views.personaldata.children;

import com.calbetra.component.combobox.IFComboBox;
import com.calbetra.component.crud.IFCrud;
import com.calbetra.component.html.IFHtmlEntityLabel;
import com.calbetra.component.textfield.IFDateField;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFIntegerFieldAsText;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.component.util.css.TextAlign;
import com.calbetra.lunp.ui.UIUtils;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.grid.ColumnTextAlign;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.orderedlayout.FlexLayout;
import com.vaadin.flow.component.orderedlayout.HorizontalLayout;

public class NonParentalSupervision extends FlexLayout {

	private static final long serialVersionUID = -7793630708684340242L;

	private static final String ID_REASON = "childNonParentalSupervisionReason";
	
	// Crud IDs:
	private static final String ID_TABLE = "childNonParentalSupervisions";
	private static final String ID_COL_DATE = "childNonParentalSupervisionPaymentDate";
	private static final String ID_COL_RECIPIENT = "childNonParentalSupervisionRecipient";
	private static final String ID_COL_DESCRIPTION = "childNonParentalSupervisionDescription";
	private static final String ID_COL_AMOUNT = "childNonParentalSupervisionAmount";
	/**
	 * These IDs belong to the footer, not to table rows; the bean has no fields for them.
	 */
	private static final String ID_ALLOWANCES = "childNonParentalSupervisionAllowances";
	private static final String ID_TOTAL = "childNonParentalSupervisionTotalAmount";
	private static final String ID_DEDUCTIBLE_CANTONAL = "childNonParentalSupervisionCantonalDeduction";
	private static final String ID_DEDUCTIBLE_FEDERAL = "childNonParentalSupervisionFederalDeduction";

	public NonParentalSupervision() {
		setFlexDirection(FlexDirection.COLUMN);
		add(createReasonLayout());
		add(createCrud());
		add(createTableFooter());
	}

	private Component createReasonLayout() {
		FlexLayout reasonLayout = new FlexLayout();
		reasonLayout.setSizeFull();
		
		IFComboBox comboBoxReason = new IFComboBox(ID_REASON);
		comboBoxReason.setSizeFull();
		reasonLayout.add(comboBoxReason);
		return reasonLayout;
	}

	private final IFCrud<NonParentalSupervisionCrudDataBean> createCrud() {
		IFCrud<NonParentalSupervisionCrudDataBean> crud = new IFCrud<>(ID_TABLE,
				NonParentalSupervisionCrudDataBean.class);

		crud.setMinHeight("14em");
		crud.getGrid().setSizeUndefined();

		Grid.Column<NonParentalSupervisionCrudDataBean> colDescription = crud.addTextFieldAsTextColumn(ID_COL_DESCRIPTION);
		colDescription.setAutoWidth(true);
		colDescription.setTextAlign(ColumnTextAlign.START);

		Grid.Column<NonParentalSupervisionCrudDataBean> colAmount = crud.addTextFieldAsTextColumn(ID_COL_AMOUNT);
		colAmount.setAutoWidth(true);
		colAmount.setTextAlign(ColumnTextAlign.END);

		FormLayout editorWrapper = crud.getEditorView();
		editorWrapper.setSizeFull();
		// The editor has 1 column, or 3 from 20em on. Date and amount take one column each, while
		// recipient and description span 2. With the fields in the order they are bound, the wide
		// layout puts date with recipient on one row and description with amount on the next.
		editorWrapper.setResponsiveSteps(
                new FormLayout.ResponsiveStep("0em", 1),
                new FormLayout.ResponsiveStep("20em", 3));

		IFDateField dateFieldPayment = new IFDateField(ID_COL_DATE);
        crud.bindDateFieldToEditor(dateFieldPayment);
		
		IFTextField textFieldRecipient = new IFTextField(ID_COL_RECIPIENT);
		crud.bindTextFieldToEditor(textFieldRecipient);

		IFTextField textFieldDescription = new IFTextField(ID_COL_DESCRIPTION);
		crud.bindTextFieldToEditor(textFieldDescription);

		IFIntegerField intFieldAmount = new IFIntegerField(ID_COL_AMOUNT);
		crud.bindTextFieldToEditor(intFieldAmount);

        editorWrapper.setColspan(textFieldRecipient, 2);
        editorWrapper.setColspan(textFieldDescription, 2);
        
		return crud;
	}
	
	private Component createTableFooter() {
		FormLayout wrapper = new FormLayout();
		wrapper.setWidthFull();
		// Footer grid with 1 column, or 4 from 20em on. Each label spans 3 and its value 1, so at
		// the wide step every label/value pair forms one row with the values in the rightmost
		// column; at the narrow step everything stacks.
		wrapper.setResponsiveSteps(
                new FormLayout.ResponsiveStep("0em", 1),
                new FormLayout.ResponsiveStep("20em", 4));
		
		wrapper.add(new IFHtmlEntityLabel(ID_ALLOWANCES), 3);
		// Unlike the other three footer values, allowances use an IFIntegerField rather than an
		// IFIntegerFieldAsText.
		wrapper.add(new IFIntegerField(ID_ALLOWANCES, false));
		wrapper.add(new IFHtmlEntityLabel(ID_TOTAL), 3);
		IFIntegerFieldAsText fieldTotal = new IFIntegerFieldAsText(ID_TOTAL);
		wrapper.add(fieldTotal);
		
		// Both deduction labels use the same info text key.
		wrapper.add(createEntityLabelWithInfo(ID_DEDUCTIBLE_CANTONAL, "personalData.children.nonparentalSupervision.info.deductible"), 3);
		IFIntegerFieldAsText fieldDeductibleCantonal = new IFIntegerFieldAsText(ID_DEDUCTIBLE_CANTONAL);
		wrapper.add(fieldDeductibleCantonal);
		wrapper.add(createEntityLabelWithInfo(ID_DEDUCTIBLE_FEDERAL, "personalData.children.nonparentalSupervision.info.deductible"), 3);
		IFIntegerFieldAsText fieldDeductibleFederal = new IFIntegerFieldAsText(ID_DEDUCTIBLE_FEDERAL);
		wrapper.add(fieldDeductibleFederal);
		
		// Right alignment is set only on the three text-rendered values; the allowances field
		// keeps its own alignment.
		UIUtils.setTextAlign(TextAlign.RIGHT, fieldTotal, fieldDeductibleCantonal, fieldDeductibleFederal);
		return wrapper;
	}

	/**
	 * Puts an entity label and its info icon into one full-size horizontal row, so the pair
	 * occupies a single form cell with colspan 3.
	 */
	private HorizontalLayout createEntityLabelWithInfo(String fieldId, String infoId) {
		HorizontalLayout wrapper = new HorizontalLayout();
		wrapper.setSizeFull();
		wrapper.add(new IFHtmlEntityLabel(fieldId));
		wrapper.add(UIUtils.createInfoIcon(infoId));		
		return wrapper;
	}
}
