/*
 * Builds a routed wizard page with a form for cash and one vehicle, followed by an editable grid
 * of other assets whose footer shows a total. createContent adds the form to the table layout
 * first and the grid second, so the grid always appears below the form. Each form row pairs a
 * label with an input under the same property id, built by one of the two helpers. The grid's rows
 * are MovableAssetsGridDataBean instances.
 */
package com.calbetra.lunp.ui.views.assets;

import com.calbetra.component.grid.GridDataBean;
import com.calbetra.component.grid.IFGridView;
import com.calbetra.component.html.IFEntityLabel;
import com.calbetra.component.html.IFHtmlEntityLabel;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFIntegerFieldAsText;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.formlayout.FormLayout.FormItem;
import com.vaadin.flow.component.formlayout.FormLayout.ResponsiveStep;
import com.vaadin.flow.component.grid.ColumnTextAlign;
import com.vaadin.flow.component.grid.FooterRow;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.html.Hr;
import com.vaadin.flow.router.Route;

@Route(value = "movableAssets", layout = MainLayout.class)
public class MovableAssetsView extends SplitViewFrameWizard {

	private static final long serialVersionUID = 1L;

	/**
	 * Property ids passed to the components; OTHER_KIND and OTHER_AMOUNT equal the field names of
	 * MovableAssetsGridDataBean.
	 */
	private static final String CASH = "EGS2_BargeldGold";
	private static final String VEHICLE_KIND = "EGS2_Art";
	private static final String VEHICLE_PURCHASE_PRICE = "EGS2_Kaufpreis";
	private static final String VEHICLE_PURCHASE_YEAR = "EGS2_AutoAnschafJahr";
	private static final String VEHICLE_TAX_VALUE = "EGS2_Restwert";
	private static final String OTHER = "EGS2_UebrigeVermoegenTable";
	private static final String OTHER_KIND = "EGS2_UebrigeVermoegenBez";
	private static final String OTHER_AMOUNT = "EGS2_UebrigeVermoegen";
	private static final String OTHER_TOTAL = "EGS2_UebrigeVermoegenTotal";
	private static final String VEHICLE = "movableAssetsVehicle";

	public MovableAssetsView() {
		setViewContent(createContent());
	}

	private final Component createContent() {
		FlexBoxLayout content = createTableContentLayout();

		FormLayout formLayout = new FormLayout();
		formLayout.setWidthFull();
		// Both steps keep one column and only move the labels: above the fields below 40em, beside
		// them from 40em.
		formLayout.setResponsiveSteps(
				new ResponsiveStep("0", 1, ResponsiveStep.LabelsPosition.TOP),
				new ResponsiveStep("40em", 1, ResponsiveStep.LabelsPosition.ASIDE));

		addFormItemLabelInteger(formLayout, CASH);
		// The two horizontal rules bracket the vehicle group, which starts with the VEHICLE
		// heading text.
		formLayout.add(new Hr());
		IFHtmlKeyText vehicleKey = new IFHtmlKeyText(VEHICLE);
		vehicleKey.addClassName("padding-t-s");
		formLayout.add(vehicleKey);
		// Vehicle kind is the only text input; the other form rows take integers.
		addFormItemLabelText(formLayout, VEHICLE_KIND);
		addFormItemLabelInteger(formLayout, VEHICLE_PURCHASE_PRICE);
		addFormItemLabelInteger(formLayout, VEHICLE_PURCHASE_YEAR);
		addFormItemLabelInteger(formLayout, VEHICLE_TAX_VALUE);
		formLayout.add(new Hr());
		content.add(formLayout);

		content.add(getOtherAssetsTable());

		return content;
	}

	/**
	 * Adds one form row whose label and integer field share propertyId.
	 */
	private void addFormItemLabelInteger(FormLayout formLayout, String propertyId) {
		IFHtmlEntityLabel element = new IFHtmlEntityLabel(propertyId);
		element.setSizeFull();
		IFIntegerField integerField = new IFIntegerField(propertyId, false);
		integerField.setSizeFull();
		FormItem formItem = formLayout.addFormItem(integerField, element);
		// This custom property sets the label column width when labels sit beside the field, so
		// the label gets 80% of the row and the field the remaining 20%.
		formItem.getElement().getStyle().set("--vaadin-form-item-label-width", "80%");
	}

	/**
	 * Same as addFormItemLabelInteger except that the input is a text field.
	 */
	private void addFormItemLabelText(FormLayout formLayout, String propertyId) {
		IFHtmlEntityLabel element = new IFHtmlEntityLabel(propertyId);
		element.setSizeFull();
		IFTextField textField = new IFTextField(propertyId, false);
		textField.setSizeFull();
		FormItem formItem = formLayout.addFormItem(textField, element);
		formItem.getElement().getStyle().set("--vaadin-form-item-label-width", "80%");
	}

	/**
	 * Static because it reads only the class constants and no instance state.
	 */
	private final static IFGridView<? extends GridDataBean> getOtherAssetsTable() {
		IFGridView<? extends GridDataBean> table = new IFGridView<>(OTHER, MovableAssetsGridDataBean.class);
		table.setSizeFull();
		// add columns
		Grid.Column<?> otherKind = table.addTextFieldColumn(OTHER_KIND);
		otherKind.setTextAlign(ColumnTextAlign.START);
		otherKind.setAutoWidth(true);
		Grid.Column<?> otherAmount = table.addIntegerFieldColumn(OTHER_AMOUNT);
		otherAmount.setTextAlign(ColumnTextAlign.END);
		otherAmount.setAutoWidth(true);
		// add footer
		FooterRow footerRow = table.getGrid().appendFooterRow();
		footerRow.getCell(otherKind).setComponent(new IFEntityLabel(OTHER_TOTAL));
		IFIntegerFieldAsText totalControl = new IFIntegerFieldAsText(OTHER_TOTAL);
		footerRow.getCell(otherAmount).setComponent(totalControl);
		// Floating the total to the right lines it up with the end-aligned amounts in the column
		// above.
		UIUtils.setFloat(com.calbetra.component.util.css.Float.RIGHT, totalControl);
		return table;
	}

}
