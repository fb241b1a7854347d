/*
 * Builds a static form grid for agricultural personal rent figures: one optional count at the top,
 * then rows that each pair a text header with three value fields, one per numbered flat column.
 * The constructor calls addContent once and adds the FormLayout it returns. Each row is a header
 * spanning four columns followed by three single-column fields, so a full row fills the
 * seven-column layout. Fields are keyed by the SES800 string constants, and the same key also
 * feeds the matching label. No values are computed, read or cross-linked here, and fields are kept
 * only as locals.
 */
package com.calbetra.lunp.ui.views.revenue.selfemployed;

import com.calbetra.component.html.IFHtmlEntityLabel;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.icon.IFInfoIcon;
import com.calbetra.component.radiobutton.IFKeyRadioButtonGroupString;
import com.calbetra.component.radiobutton.IFKeyRadioButtonString;
import com.calbetra.component.radiobutton.IFRadioButton;
import com.calbetra.component.textfield.IFFloatField;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.component.util.css.TextAlign;
import com.calbetra.lunp.ui.UIUtils;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.orderedlayout.HorizontalLayout;

import java.util.Arrays;

public class AgriculturePersonalRent extends Div {

	private static final long serialVersionUID = -7793630708684340242L;
	/**
	 * Field keys, where the suffix 1, 2 or 3 picks the column under the matching FLAT_ header.
	 * NUMBER_OF_SAK and DIRECT_TAX are each used twice: once for a label and once for the input,
	 * so renaming one changes both.
	 */
	private static final String NUMBER_OF_SAK = "SES800_AnzahlSAK";
	private static final String MANAGER_FLAT_1 = "SES800_PachtRaeume1";
	private static final String MANAGER_FLAT_2 = "SES800_PachtRaeume2";
	private static final String MANAGER_FLAT_3 = "SES800_PachtRaeume3";
	private static final String OFFICE_1 = "SES800_PachtBuero1";
	private static final String OFFICE_2 = "SES800_PachtBuero2";
	private static final String OFFICE_3 = "SES800_PachtBuero3";
	private static final String EMPLOYEE_NAME = "SES800_PachtAngestelltenName";
	private static final String EMPLOYEE_FLAT_1 = "SES800_PachtAngestelltenraeume1";
	private static final String EMPLOYEE_FLAT_2 = "SES800_PachtAngestelltenraeume2";
	private static final String EMPLOYEE_FLAT_3 = "SES800_PachtAngestelltenraeume3";
	private static final String RENTED_FLAT_1 = "SES800_PachtVermietete1";
	private static final String RENTED_FLAT_2 = "SES800_PachtVermietete2";
	private static final String RENTED_FLAT_3 = "SES800_PachtVermietete3";
	private static final String PRIVATE_PART_1 = "SES800_PachtRaumeinheitenTotal1";
	private static final String PRIVATE_PART_2 = "SES800_PachtRaumeinheitenTotal2";
	private static final String PRIVATE_PART_3 = "SES800_PachtRaumeinheitenTotal3";
	private static final String RENT_VALUE_1 = "SES800_PachtMietwert1";
	private static final String RENT_VALUE_2 = "SES800_PachtMietwert2";
	private static final String RENT_VALUE_3 = "SES800_PachtMietwert3";
	private static final String CAPITALISED_VALUE_1 = "SES800_PachtErtragswert1";
	private static final String CAPITALISED_VALUE_2 = "SES800_PachtErtragswert2";
	private static final String CAPITALISED_VALUE_3 = "SES800_PachtErtragswert3";
	private static final String DIRECT_TAX = "SES800_Schatzung";
	private static final String DIRECT_TAX_OF_RENT_VALUE_1 = "SES800_PachtMietwertTotal1";
	private static final String DIRECT_TAX_OF_RENT_VALUE_2 = "SES800_PachtMietwertTotal2";
	private static final String DIRECT_TAX_OF_RENT_VALUE_3 = "SES800_PachtMietwertTotal3";
	private static final String DIRECT_TAX_OF_CAPITALISED_VALUE_1 = "SES800_PachtErtragswertTotal1";
	private static final String DIRECT_TAX_OF_CAPITALISED_VALUE_2 = "SES800_PachtErtragswertTotal2";
	private static final String DIRECT_TAX_OF_CAPITALISED_VALUE_3 = "SES800_PachtErtragswertTotal3";
	private static final String RENT_TOTAL_1 = "SES800_PachtTotal1";
	private static final String RENT_TOTAL_2 = "SES800_PachtTotal2";
	private static final String RENT_TOTAL_3 = "SES800_PachtTotal3";
	private static final String CARRY_OVER_1 = "SES800_PachtPrivatanteil1";
	private static final String CARRY_OVER_2 = "SES800_PachtPrivatanteil2";
	private static final String CARRY_OVER_3 = "SES800_PachtPrivatanteil3";

	/**
	 * Text keys for row headers, column headers, the radio options and the footer, each passed to
	 * an IFHtmlKeyText or radio button rather than shown as literal text.
	 */
	private static final String TITLE = "selfemploymentAgricultureRentTitel";
	private static final String FLAT_1 = "selfemploymentAgricultureRentFlat1";
	private static final String FLAT_2 = "selfemploymentAgricultureRentFlat2";
	private static final String FLAT_3 = "selfemploymentAgricultureRentFlat3";
	private static final String MANAGER_FLAT = "selfemploymentAgricultureRentManagerFlat";
	private static final String OFFICE = "selfemploymentAgricultureRentOffice";
	private static final String EMPLOYEE_FLAT = "selfemploymentAgricultureRentEmployeeFlat";
	private static final String RENTED_FLAT = "selfemploymentAgricultureRentFlat";
	private static final String PRIVATE_PART = "selfemploymentAgricultureRentPrivatePart";
	private static final String RENT_VALUE = "selfemploymentAgricultureRentValue";
	private static final String CAPITALISED_VALUE = "selfemploymentAgricultureRentCapitalisedValue";
	/**
	 * Each of these three keys is paired with a year string in the radio group, which uses the
	 * year as the value and the key as the caption.
	 */
	private static final String DIRECT_TAX_1996 = "selfemploymentAgricultureRentDirectTax1996";
	private static final String DIRECT_TAX_2004 = "selfemploymentAgricultureRentDirectTax2004";
	private static final String DIRECT_TAX_2018 = "selfemploymentAgricultureRentDirectTax2018";
	private static final String DIRECT_TAX_OF_RENT_VALUE = "selfemploymentAgricultureRentDirectTaxOfRentValue";
	private static final String DIRECT_TAX_OF_CAPITALISED_VALUE = "selfemploymentAgricultureRentDirectTaxOfCapitalisedValue";
	private static final String RENT_TOTAL = "selfemploymentAgricultureRentTotal";
	private static final String CARRY_OVER = "selfemploymentAgricultureRentCarryOver";
	private static final String FOOTER = "selfemploymentAgricultureRentFooter";

	/**
	 * Builds the whole form eagerly, so every field exists as soon as the view is constructed.
	 */
	public AgriculturePersonalRent() {
		super();
		setSizeFull();
		add(addContent());
	}

	private FormLayout addContent() {
		FormLayout wrapper = new FormLayout();
		wrapper.setSizeFull();
		// Below 25em each component takes a full row. From 25em, a four-column row header fills
		// its own line and the three fields share the next. From 40em, header (4) plus three
		// fields (1 each) gives exactly 7, so every row lines up with the column headers.
		wrapper.setResponsiveSteps(new FormLayout.ResponsiveStep("0em", 1), new FormLayout.ResponsiveStep("25em", 4),
				new FormLayout.ResponsiveStep("40em", 7));

		// The label spans 6 and the field 1, so this line also totals 7 and the field sits in the
		// last column.
		wrapper.add(new IFHtmlEntityLabel(NUMBER_OF_SAK), 6);
		IFFloatField numberOfSak = new IFFloatField(NUMBER_OF_SAK, false);
		wrapper.add(numberOfSak);

		// Header row: the title takes the four-column header slot, and FLAT_1 to FLAT_3 label the
		// three value columns below them, so each later row must keep the same 4+1+1+1 shape.
		wrapper.add(new IFHtmlKeyText(TITLE), 4);
		IFHtmlKeyText flat1 = new IFHtmlKeyText(FLAT_1);
		wrapper.add(flat1);
		IFHtmlKeyText flat2 = new IFHtmlKeyText(FLAT_2);
		wrapper.add(flat2);
		IFHtmlKeyText flat3 = new IFHtmlKeyText(FLAT_3);
		wrapper.add(flat3);
		// Centring the column headers sets them over the single-column fields beneath.
		UIUtils.setTextAlign(TextAlign.CENTER, flat1, flat2, flat3);

		wrapper.add(new IFHtmlKeyText(MANAGER_FLAT), 4);
		IFFloatField managerFlat1 = new IFFloatField(MANAGER_FLAT_1, false);
		wrapper.add(managerFlat1);
		IFFloatField managerFlat2 = new IFFloatField(MANAGER_FLAT_2, false);
		wrapper.add(managerFlat2);
		IFFloatField managerFlat3 = new IFFloatField(MANAGER_FLAT_3, false);
		wrapper.add(managerFlat3);

		wrapper.add(new IFHtmlKeyText(OFFICE), 4);
		IFFloatField office1 = new IFFloatField(OFFICE_1, false);
		wrapper.add(office1);
		IFFloatField office2 = new IFFloatField(OFFICE_2, false);
		wrapper.add(office2);
		IFFloatField office3 = new IFFloatField(OFFICE_3, false);
		wrapper.add(office3);

		// This row splits its four-column header into a label (2) and a free-text name (2), so the
		// three fields still land in the value columns.
		wrapper.add(new IFHtmlKeyText(EMPLOYEE_FLAT), 2);
		wrapper.add(new IFTextField(EMPLOYEE_NAME), 2);
		IFFloatField employeeFlat1 = new IFFloatField(EMPLOYEE_FLAT_1, false);
		wrapper.add(employeeFlat1);
		IFFloatField employeeFlat2 = new IFFloatField(EMPLOYEE_FLAT_2, false);
		wrapper.add(employeeFlat2);
		IFFloatField employeeFlat3 = new IFFloatField(EMPLOYEE_FLAT_3, false);
		wrapper.add(employeeFlat3);

		wrapper.add(new IFHtmlKeyText(RENTED_FLAT), 4);
		IFFloatField rentedFlat1 = new IFFloatField(RENTED_FLAT_1, false);
		wrapper.add(rentedFlat1);
		IFFloatField rentedFlat2 = new IFFloatField(RENTED_FLAT_2, false);
		wrapper.add(rentedFlat2);
		IFFloatField rentedFlat3 = new IFFloatField(RENTED_FLAT_3, false);
		wrapper.add(rentedFlat3);

		wrapper.add(new IFHtmlKeyText(PRIVATE_PART), 4);
		IFFloatField privatePart1 = new IFFloatField(PRIVATE_PART_1, false);
		wrapper.add(privatePart1);
		IFFloatField privatePart2 = new IFFloatField(PRIVATE_PART_2, false);
		wrapper.add(privatePart2);
		IFFloatField privatePart3 = new IFFloatField(PRIVATE_PART_3, false);
		wrapper.add(privatePart3);

		// Only this row header carries an info icon, built by createKeyTextWithInfo, which still
		// spans the usual four columns.
		wrapper.add(createKeyTextWithInfo(RENT_VALUE, "selfemployment.agriculture.info.rent"), 4);
		// From here down the value fields are IFIntegerField, while the rows above use
		// IFFloatField.
		IFIntegerField rentValue1 = new IFIntegerField(RENT_VALUE_1, false);
		wrapper.add(rentValue1);
		IFIntegerField rentValue2 = new IFIntegerField(RENT_VALUE_2, false);
		wrapper.add(rentValue2);
		IFIntegerField rentValue3 = new IFIntegerField(RENT_VALUE_3, false);
		wrapper.add(rentValue3);

		wrapper.add(new IFHtmlKeyText(CAPITALISED_VALUE), 4);
		IFIntegerField capitalisedValue1 = new IFIntegerField(CAPITALISED_VALUE_1, false);
		wrapper.add(capitalisedValue1);
		IFIntegerField capitalisedValue2 = new IFIntegerField(CAPITALISED_VALUE_2, false);
		wrapper.add(capitalisedValue2);
		IFIntegerField capitalisedValue3 = new IFIntegerField(CAPITALISED_VALUE_3, false);
		wrapper.add(capitalisedValue3);

		// An empty Div spanning all seven columns leaves a blank row before the radio group.
		wrapper.add(new Div(), 7);
		// The label takes one column, the group three and the trailing empty Div three, so this
		// row also totals 7.
		wrapper.add(new IFHtmlEntityLabel(DIRECT_TAX));
		IFKeyRadioButtonGroupString directTax = new IFKeyRadioButtonGroupString(DIRECT_TAX, false);
		// The explicit IFRadioButton type witness makes asList build a list of IFRadioButton
		// instead of the narrower IFKeyRadioButtonString type it would otherwise infer.
		directTax.setItems(Arrays.<IFRadioButton>asList(new IFKeyRadioButtonString("1996", DIRECT_TAX_1996),
				new IFKeyRadioButtonString("2004", DIRECT_TAX_2004),
				new IFKeyRadioButtonString("2018", DIRECT_TAX_2018)));
		wrapper.add(directTax, 3);
		wrapper.add(new Div(), 3);

		wrapper.add(new IFHtmlKeyText(DIRECT_TAX_OF_RENT_VALUE), 4);
		IFIntegerField directTaxOfRentValue1 = new IFIntegerField(DIRECT_TAX_OF_RENT_VALUE_1, false);
		wrapper.add(directTaxOfRentValue1);
		IFIntegerField directTaxOfRentValue2 = new IFIntegerField(DIRECT_TAX_OF_RENT_VALUE_2, false);
		wrapper.add(directTaxOfRentValue2);
		IFIntegerField directTaxOfRentValue3 = new IFIntegerField(DIRECT_TAX_OF_RENT_VALUE_3, false);
		wrapper.add(directTaxOfRentValue3);

		wrapper.add(new IFHtmlKeyText(DIRECT_TAX_OF_CAPITALISED_VALUE), 4);
		IFIntegerField directTaxOfCapitalisedValue1 = new IFIntegerField(DIRECT_TAX_OF_CAPITALISED_VALUE_1, false);
		wrapper.add(directTaxOfCapitalisedValue1);
		IFIntegerField directTaxOfCapitalisedValue2 = new IFIntegerField(DIRECT_TAX_OF_CAPITALISED_VALUE_2, false);
		wrapper.add(directTaxOfCapitalisedValue2);
		IFIntegerField directTaxOfCapitalisedValue3 = new IFIntegerField(DIRECT_TAX_OF_CAPITALISED_VALUE_3, false);
		wrapper.add(directTaxOfCapitalisedValue3);

		wrapper.add(new IFHtmlKeyText(RENT_TOTAL), 4);
		IFIntegerField rentTotal1 = new IFIntegerField(RENT_TOTAL_1, false);
		wrapper.add(rentTotal1);
		IFIntegerField rentTotal2 = new IFIntegerField(RENT_TOTAL_2, false);
		wrapper.add(rentTotal2);
		IFIntegerField rentTotal3 = new IFIntegerField(RENT_TOTAL_3, false);
		wrapper.add(rentTotal3);

		wrapper.add(new IFHtmlKeyText(CARRY_OVER), 4);
		IFIntegerField carryOver1 = new IFIntegerField(CARRY_OVER_1, false);
		wrapper.add(carryOver1);
		IFIntegerField carryOver2 = new IFIntegerField(CARRY_OVER_2, false);
		wrapper.add(carryOver2);
		IFIntegerField carryOver3 = new IFIntegerField(CARRY_OVER_3, false);
		wrapper.add(carryOver3);

		// The footer spans all seven columns and closes the grid. Nothing is added after it.
		wrapper.add(new IFHtmlKeyText(FOOTER), 7);
		return wrapper;
	}

	/**
	 * Wraps a key text and an info icon side by side so they can take a row header's single grid
	 * slot. keyText goes to IFHtmlKeyText and infoKey to UIUtils.createInfoIcon. The caller
	 * supplies the column span when adding the result.
	 */
	private HorizontalLayout createKeyTextWithInfo(final String keyText, final String infoKey) {
		final HorizontalLayout hl = new HorizontalLayout();
		// Full size lets the layout fill the four columns its caller assigns instead of shrinking
		// to its contents.
		hl.setSizeFull();
		final IFHtmlKeyText keyTextRent = new IFHtmlKeyText(keyText);
		hl.add(keyTextRent);
		final IFInfoIcon infoIcon = UIUtils.createInfoIcon(infoKey);
		hl.add(infoIcon);
		return hl;
	}
}
