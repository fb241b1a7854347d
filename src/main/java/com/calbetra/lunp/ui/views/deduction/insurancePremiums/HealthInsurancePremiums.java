/*
 * Builds the health insurance premium section as a vertical FlexLayout holding one IFCrud over
 * HealthInsurancePremiumCrudDataBean. The grid shows only the person and amount columns; the
 * description is reachable only through the editor form. The editor form switches between one and
 * two columns by width and binds a combo box, an integer field and a full-width text field. Unlike
 * the accident view, the layout's own size is left as is.
 */
package com.calbetra.lunp.ui.views.deduction.insurancePremiums;

import com.calbetra.component.combobox.IFComboBox;
import com.calbetra.component.crud.IFCrud;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.lunp.ui.UIUtils;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.grid.ColumnTextAlign;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.orderedlayout.FlexLayout;

public class HealthInsurancePremiums extends FlexLayout {
	private static final long serialVersionUID = -7793630708684340242L;

	/**
	 * Each column id equals a property name of the bean, e.g. "healthInsurancePremiumAmount" for
	 * getHealthInsurancePremiumAmount, so renaming one means renaming the other.
	 */
	private static final String ID_TABLE = "healthInsurancePremiums";
	private static final String ID_COL_PERSON = "healthInsurancePremiumPerson";
	private static final String ID_COL_DESCRIPTION = "healthInsurancePremiumDescription";
	private static final String ID_COL_AMOUNT = "healthInsurancePremiumAmount";

	public HealthInsurancePremiums() {
		setFlexDirection(FlexLayout.FlexDirection.COLUMN);
		add(getCrud());
	}

	/**
	 * Builds a fresh IFCrud on each call; the constructor calls it exactly once.
	 */
	private final IFCrud<HealthInsurancePremiumCrudDataBean> getCrud() {
		IFCrud<HealthInsurancePremiumCrudDataBean> crud = new IFCrud<HealthInsurancePremiumCrudDataBean>(ID_TABLE,
				HealthInsurancePremiumCrudDataBean.class);
		// Keeps the component at least 14em tall even when the table has no rows.
		crud.setMinHeight("14em");
		crud.getGrid().setSizeUndefined();

		// The description is deliberately not added as a column here; it appears only in the
		// editor.
		Grid.Column<HealthInsurancePremiumCrudDataBean> person = crud.addComboBoxAsTextColumn(ID_COL_PERSON);
		person.setAutoWidth(true);
		person.setTextAlign(ColumnTextAlign.START);

		Grid.Column<HealthInsurancePremiumCrudDataBean> amount = crud.addTextFieldAsTextColumn(ID_COL_AMOUNT);
		amount.setAutoWidth(true);
		amount.setTextAlign(ColumnTextAlign.END);

		FormLayout formLayout = crud.getEditorView();
		formLayout.setSizeFull();
		// Below 15em of width the form uses one column; from 15em on it uses two, so the combo box
		// and amount field sit side by side.
		formLayout.setResponsiveSteps( //
				new FormLayout.ResponsiveStep("0em", 1), //
				new FormLayout.ResponsiveStep("15em", 2));

		IFComboBox oneCombo = new IFComboBox(ID_COL_PERSON);
		crud.bindComboBoxToEditor(oneCombo);

		// The amount is edited with an integer field but bound through the text-field binding, and
		// the bean stores it as a String.
		IFIntegerField integerField = new IFIntegerField(ID_COL_AMOUNT);
		crud.bindTextFieldToEditor(integerField);

		IFTextField textField = new IFTextField(ID_COL_DESCRIPTION);
		crud.bindTextFieldToEditor(textField);
		// Spanning two columns gives the description a full row in the two-column step and changes
		// nothing in the one-column step.
		UIUtils.setColSpan(2, textField);

		return crud;
	}
}
