/*
 * Builds the sideline revenue list as an IFCrud over SidelineRevenueCrudDataBean and adds it to
 * this Div. getCrud sets up the owner and amount grid columns, lays out the editor form and binds
 * one input per key. The key strings equal the bean's field names.
 */
package com.calbetra.lunp.ui.views.revenue.selfemployed;

import com.calbetra.component.combobox.IFComboBox;
import com.calbetra.component.crud.IFCrud;
import com.calbetra.component.textfield.IFDateField;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.lunp.ui.UIUtils;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.formlayout.FormLayout.ResponsiveStep;
import com.vaadin.flow.component.grid.ColumnTextAlign;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.html.Span;

public final class SidelineRevenueLayout extends Div {

	private static final long serialVersionUID = -6546017992183407872L;

	private static final String TABLE_ID = "STES2_AufstellungTable";

	private static final String DATE = "STES2_AufstellungDatum";
	private static final String RECEIVER = "STES2_AufstellungEmpfaenger";
	private static final String OWNER2 = "STES2_AufstellungInhaber";
	private static final String TYPE = "STES2_AufstellungArt";
	private static final String AMOUNT = "STES2_AufstellungBetrag";

	public SidelineRevenueLayout() {
		add(getCrud());
	}

	/**
	 * Builds the CRUD grid for the sideline revenue list together with its editor.
	 */
	private IFCrud<SidelineRevenueCrudDataBean> getCrud() {

		// IFCrud is created as a raw type, so assigning it to the parameterized variable is an
		// unchecked conversion, which the annotation silences.
		@SuppressWarnings("unchecked")
		IFCrud<SidelineRevenueCrudDataBean> crud = new IFCrud(TABLE_ID, SidelineRevenueCrudDataBean.class);
		crud.setMinHeight("14em");

		Grid<SidelineRevenueCrudDataBean> grid = crud.getGrid();
		grid.setSizeFull();

		Grid.Column<SidelineRevenueCrudDataBean> owner = crud.addComboBoxAsTextColumn(OWNER2);
		owner.setAutoWidth(true);
		owner.setTextAlign(ColumnTextAlign.START);

		// The amount column is aligned to the end, while the owner column is aligned to the start.
		Grid.Column<SidelineRevenueCrudDataBean> amounts = crud.addIntegerFieldAsTextColumn(AMOUNT);
		amounts.setAutoWidth(true);
		amounts.setTextAlign(ColumnTextAlign.END);

		FormLayout editorView = crud.getEditorView();
		editorView.setSizeFull();
		// The editor form has one column below 10em, two from 10em and four from 40em.
		editorView.setResponsiveSteps(new ResponsiveStep("0em", 1), new ResponsiveStep("10em", 2),
				new ResponsiveStep("40em", 4));

		IFComboBox comboBox = new IFComboBox(OWNER2);
		crud.bindComboBoxToEditor(comboBox);

		// An empty Span that takes two columns of the editor form.
		Span span = new Span();
		editorView.add(span, 2);

		IFTextField receiver = new IFTextField(RECEIVER);
		crud.bindTextFieldToEditor(receiver);

		IFTextField type = new IFTextField(TYPE);
		crud.bindTextFieldToEditor(type);

		IFDateField dateField = new IFDateField(DATE);
		crud.bindDateFieldToEditor(dateField);

		// The integer field goes through bindTextFieldToEditor, the same binder used for the
		// receiver and type fields.
		IFIntegerField amount = new IFIntegerField(AMOUNT);
		crud.bindTextFieldToEditor(amount);

		// Passes the combo box, receiver and type with a width of 2; the date and amount fields
		// are not passed.
		UIUtils.setColSpan(2, comboBox, receiver, type);

		return crud;
	}

}
