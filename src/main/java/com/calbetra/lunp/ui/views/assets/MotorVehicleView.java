/*
 * Builds a routed wizard page that lists vehicles in an editable CRUD grid and shows a total
 * underneath. The constructor passes the result of createContent to setViewContent once, and
 * createContent places the CRUD first and the footer below it inside the parent's table layout.
 * The CRUD's rows are MotorVehiclesCrudDataBean instances, and the property ids given to columns
 * and editor fields match that bean's property names.
 */
package com.calbetra.lunp.ui.views.assets;

import com.calbetra.component.crud.IFCrud;
import com.calbetra.component.html.IFHtmlEntityLabel;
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

@Route(value = "motorvehicles", layout = MainLayout.class)
public class MotorVehicleView extends SplitViewFrameWizard {

	private static final long serialVersionUID = 1L;

	/**
	 * Breakpoints shared by the editor and the footer: below 40em both use one column, from 40em
	 * the editor uses two and the footer six.
	 */
	private static final String WIDTH_1_COLUMNS = "0em";
	private static final String WIDTH_2_COLUMNS = "40em";

	/**
	 * MOTORVEHICLES_TOTAL is used as the id of both the footer label and the total field, so the
	 * two stay paired.
	 */
	private static final String MOTORVEHICLES = "movablePropertyVehicles";
	private static final String MOTORVEHICLE_DESCRIPTION = "vehicleDescription";
	private static final String MOTORVEHICLE_PRICE = "vehiclePurchasePrice";
	private static final String MOTORVEHICLE_YEAR = "vehicleYear";
	private static final String MOTORVEHICLE_FISCAL = "vehicleFiscalValue";
	private static final String MOTORVEHICLES_TOTAL = "movablePropertyVehiclesTotal";

	public MotorVehicleView() {
		setViewContent(createContent());
	}

	private final Component createContent() {
		FlexBoxLayout content = createTableContentLayout();
		content.add(createMotorVehicles());
		content.add(createTableFooter());
		return content;
	}

	private Component createMotorVehicles() {
		IFCrud crud = new IFCrud(MOTORVEHICLES, MotorVehiclesCrudDataBean.class);
		crud.setMinHeight("14em");
		crud.getGrid().setSizeFull();
		// Only description and fiscal value become grid columns; purchase price and year can be
		// seen and changed only in the editor.
		Grid.Column<?> descriptionColumn = crud.addTextFieldAsTextColumn(MOTORVEHICLE_DESCRIPTION);
		descriptionColumn.setAutoWidth(true);
		descriptionColumn.setTextAlign(ColumnTextAlign.START);
		Grid.Column<?> fiscalValueColumn = crud.addIntegerFieldAsTextColumn(MOTORVEHICLE_FISCAL);
		fiscalValueColumn.setTextAlign(ColumnTextAlign.END);

		// The editor form comes from the CRUD itself, so its layout is set here before the fields
		// are bound into it.
		FormLayout editorView = crud.getEditorView();
		editorView.setSizeFull();
		editorView.setResponsiveSteps(new ResponsiveStep(WIDTH_1_COLUMNS, 1),
				new ResponsiveStep(WIDTH_2_COLUMNS, 2));

		// Description is a text field and the other three are integer fields, although the bean
		// stores all four as Strings.
		crud.bindTextFieldToEditor(new IFTextField(MOTORVEHICLE_DESCRIPTION));
		crud.bindTextFieldToEditor(new IFIntegerField(MOTORVEHICLE_PRICE));
		crud.bindTextFieldToEditor(new IFIntegerField(MOTORVEHICLE_YEAR));
		crud.bindTextFieldToEditor(new IFIntegerField(MOTORVEHICLE_FISCAL));
		return crud;
	}

	private Component createTableFooter() {
		FormLayout formLayout = new FormLayout();
		formLayout.setWidthFull();
		formLayout.setResponsiveSteps(
				// Use one column by default
				new ResponsiveStep(WIDTH_1_COLUMNS, 1),
				// Use six columns, if layout's width exceeds 40em
				new ResponsiveStep(WIDTH_2_COLUMNS, 6));

		// From 40em the label spans 5 of the 6 columns and the total takes the last one, so both
		// sit on one row; below 40em each takes a full row.
		formLayout.add(new IFHtmlEntityLabel(MOTORVEHICLES_TOTAL), 5);
		IFIntegerFieldAsText total = new IFIntegerFieldAsText(MOTORVEHICLES_TOTAL);
		formLayout.add(total);
		UIUtils.setTextAlign(TextAlign.RIGHT, total);
		return formLayout;
	}

}
