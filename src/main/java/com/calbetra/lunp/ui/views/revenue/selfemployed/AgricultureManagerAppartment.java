/*
 * Lays out a seven-column form with three parallel flat columns: address and municipality first,
 * then per-flat room counts and construction levels, then scores and rental figures, and finally
 * rental-value totals. Keys ending 0, 1 and 2 (or 1, 2 and 3) hold the values for the first,
 * second and third flat column. The caption of a per-flat row reuses the key of its first column.
 * Every row is padded with empty Span elements so that its column spans add up to seven, which
 * keeps the values aligned under the three flat headers at the widest responsive step.
 */
package com.calbetra.lunp.ui.views.revenue.selfemployed;

import com.calbetra.component.combobox.IFComboBox;
import com.calbetra.component.html.IFHtmlEntityLabel;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.textfield.IFFloatField;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.component.util.css.TextAlign;
import com.calbetra.lunp.ui.UIUtils;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.formlayout.FormLayout.ResponsiveStep;
import com.vaadin.flow.component.html.Span;
import com.vaadin.flow.component.orderedlayout.FlexLayout;

public class AgricultureManagerAppartment extends FlexLayout {

	private static final long serialVersionUID = -7793630708684340242L;

	private static final String MUNICIPALITY = "SES700_Gemeinde";
	private static final String MUNICIPALITY_PART = "SES700_GemeindeTeil";
	private static final String ADDRESS_1 = "SES700_LiegAdresse1";
	private static final String ADDRESS_2 = "SES700_LiegAdresse2";
	private static final String ADDRESS_3 = "SES700_LiegAdresse3";
	private static final String TOTAL_ROOMS_1 = "SES700_Raumeinheiten0";
	private static final String TOTAL_ROOMS_2 = "SES700_Raumeinheiten1";
	private static final String TOTAL_ROOMS_3 = "SES700_Raumeinheiten2";
	private static final String OFFICE_1 = "SES700_Buero0";
	private static final String OFFICE_2 = "SES700_Buero1";
	private static final String OFFICE_3 = "SES700_Buero2";
	private static final String EMPLOYEE_NAME = "SES700_AngestelltenNamen";
	private static final String EMPLOYEE_ROOM_1 = "SES700_Angestelltenraeume0";
	private static final String EMPLOYEE_ROOM_2 = "SES700_Angestelltenraeume1";
	private static final String EMPLOYEE_ROOM_3 = "SES700_Angestelltenraeume2";
	private static final String RENTED_ROOM_1 = "SES700_Vermietet0";
	private static final String RENTED_ROOM_2 = "SES700_Vermietet1";
	private static final String RENTED_ROOM_3 = "SES700_Vermietet2";
	private static final String LIFE_ESTATE_1 = "SES700_Wohnrecht0";
	private static final String LIFE_ESTATE_2 = "SES700_Wohnrecht1";
	private static final String LIFE_ESTATE_3 = "SES700_Wohnrecht2";

	private static final String REAL_MUNICIPALITY = "SES700_RealGemeinde";
	private static final String CONSTRUCTION_LEVEL_1 = "SES700_Bauzustand0";
	private static final String CONSTRUCTION_LEVEL_2 = "SES700_Bauzustand1";
	private static final String CONSTRUCTION_LEVEL_3 = "SES700_Bauzustand2";
	private static final String SCORE0 = "SES700_Punkte0";
	private static final String SCORE1 = "SES700_Punkte1";
	private static final String SCORE2 = "SES700_Punkte2";
	private static final String SCALED_RENTAL_VALUE0 = "SES700_Mietwertansatz0";
	private static final String SCALED_RENTAL_VALUE1 = "SES700_Mietwertansatz1";
	private static final String SCALED_RENTAL_VALUE2 = "SES700_Mietwertansatz2";
	private static final String TOTAL_RENTED_ROOMS_1 = "SES700_RaumTotal0";
	private static final String TOTAL_RENTED_ROOMS_2 = "SES700_RaumTotal1";
	private static final String TOTAL_RENTED_ROOMS_3 = "SES700_RaumTotal2";
	private static final String RENTAL_VALUE_1 = "SES700_Mietwert0";
	private static final String RENTAL_VALUE_2 = "SES700_Mietwert1";
	private static final String RENTAL_VALUE_3 = "SES700_Mietwert2";
	private static final String ID_TOTAL_VALUE_RENTED = "SES700_MietwertTotal";
	private static final String ID_TOTAL_VALUE_TAXABLE = "SES700_MietwertSteuerbar";

	/**
	 * Header text keys for the three flat columns, also reused as row captions in the score rows;
	 * each use creates a new component because a Vaadin component can have only one parent.
	 */
	private static final String FLAT_1 = "selfemployedRevenueAgricultureManagerAppartment1";
	private static final String FLAT_2 = "selfemployedRevenueAgricultureManagerAppartment2";
	private static final String FLAT_3 = "selfemployedRevenueAgricultureManagerAppartment3";

	/**
	 * Key of the prefix text placed inside each scaled-rental-value field and each
	 * total-rented-rooms field.
	 */
	private static final String MULTILPE = "generic.multilpe";

	/**
	 * Fills its parent, stacks its children vertically and adds the form as its only child.
	 */
	public AgricultureManagerAppartment() {
		super();
		setSizeFull();
		setFlexDirection(FlexDirection.COLUMN);

		add(addContent());
	}

	private FormLayout addContent() {
		FormLayout layout = new FormLayout();
		layout.setSizeFull();
		// One column below 25em, four from 25em and seven from 40em; the padding arithmetic in
		// this method assumes seven columns, and at the four-column step the rows wrap instead of
		// aligning.
		layout.setResponsiveSteps(new ResponsiveStep("0em", 1), new ResponsiveStep("25em", 4),
				new ResponsiveStep("40em", 7));

		// Row 1: info icon (1) + three address fields (2 each) = 7 columns.
		layout.add(UIUtils.createInfoIcon("selfemployment.agriculture.info.roompoints"));
		layout.add(new IFTextField(ADDRESS_1), 2);
		layout.add(new IFTextField(ADDRESS_2), 2);
		layout.add(new IFTextField(ADDRESS_3), 2);
		// Row 2: this Span (1) + two combo boxes (2 each) + Span (2) = 7, so the combo boxes sit
		// under the address fields.
		layout.add(new Span());

		layout.add(new IFComboBox(MUNICIPALITY), 2);
		layout.add(new IFComboBox(MUNICIPALITY_PART), 2);
		layout.add(new Span(), 2);
		// Row 3: a four-column Span pushes the three flat headers into columns 5, 6 and 7, the
		// positions used by every per-flat value below.
		layout.add(new Span(), 4);

		IFHtmlKeyText flabel1 = new IFHtmlKeyText(FLAT_1);
		layout.add(flabel1);
		IFHtmlKeyText flabel2 = new IFHtmlKeyText(FLAT_2);
		layout.add(flabel2);
		IFHtmlKeyText flabel3 = new IFHtmlKeyText(FLAT_3);
		layout.add(flabel3);
		UIUtils.setTextAlign(TextAlign.CENTER, flabel1, flabel2, flabel3);

		// Per-flat rows: a four-column caption plus three single fields = 7, so fields 1, 2 and 3
		// fall under headers 1, 2 and 3.
		layout.add(new IFHtmlEntityLabel(TOTAL_ROOMS_1), 4);
		layout.add(new IFFloatField(TOTAL_ROOMS_1, false));
		layout.add(new IFFloatField(TOTAL_ROOMS_2, false));
		layout.add(new IFFloatField(TOTAL_ROOMS_3, false));

		layout.add(new IFHtmlEntityLabel(OFFICE_1), 4);
		layout.add(new IFFloatField(OFFICE_1, false));
		layout.add(new IFFloatField(OFFICE_2, false));
		layout.add(new IFFloatField(OFFICE_3, false));

		// Here the caption (2) shares its four columns with a text field (2), and the three
		// per-flat values follow.
		layout.add(new IFHtmlEntityLabel(EMPLOYEE_NAME), 2);
		layout.add(new IFTextField(EMPLOYEE_NAME, false), 2);
		layout.add(new IFFloatField(EMPLOYEE_ROOM_1, false));
		layout.add(new IFFloatField(EMPLOYEE_ROOM_2, false));
		layout.add(new IFFloatField(EMPLOYEE_ROOM_3, false));

		layout.add(new IFHtmlEntityLabel(RENTED_ROOM_1), 4);
		layout.add(new IFFloatField(RENTED_ROOM_1, false));
		layout.add(new IFFloatField(RENTED_ROOM_2, false));
		layout.add(new IFFloatField(RENTED_ROOM_3, false));

		layout.add(new IFHtmlEntityLabel(LIFE_ESTATE_1), 4);
		layout.add(new IFFloatField(LIFE_ESTATE_1, false));
		layout.add(new IFFloatField(LIFE_ESTATE_2, false));
		layout.add(new IFFloatField(LIFE_ESTATE_3, false));

		layout.add(new IFHtmlEntityLabel(REAL_MUNICIPALITY), 2);
		layout.add(new IFTextField(REAL_MUNICIPALITY, false), 2);
		layout.add(new IFComboBox(CONSTRUCTION_LEVEL_1, false));
		layout.add(new IFComboBox(CONSTRUCTION_LEVEL_2, false));
		layout.add(new IFComboBox(CONSTRUCTION_LEVEL_3, false));

		// Score rows form a diagonal: caption (2), score in column 3, scaled rental value in
		// column 4, then the total field under its own flat header. For flat 1 this gives 2+1+1,
		// so the total lands in column 5 and a Span (2) closes the row.
		layout.add(new IFHtmlKeyText(FLAT_1), 2);
		layout.add(new IFIntegerField(SCORE0));
		IFFloatField scaledRentalValueField0 = new IFFloatField(SCALED_RENTAL_VALUE0);
		scaledRentalValueField0.setPrefixComponent(new IFHtmlKeyText(MULTILPE));
		layout.add(scaledRentalValueField0);
		IFFloatField totalRentedRoomsField0 = new IFFloatField(TOTAL_RENTED_ROOMS_1);
		totalRentedRoomsField0.setPrefixComponent(new IFHtmlKeyText(MULTILPE));
		layout.add(totalRentedRoomsField0);
		layout.add(new Span(), 2);

		layout.add(new IFHtmlKeyText(FLAT_2), 2);
		layout.add(new IFIntegerField(SCORE1));
		IFFloatField scaledRentalValueField1 = new IFFloatField(SCALED_RENTAL_VALUE1);
		scaledRentalValueField1.setPrefixComponent(new IFHtmlKeyText(MULTILPE));
		layout.add(scaledRentalValueField1);
		// This Span moves the flat 2 total to column 6, and the trailing Span brings the row to 7.
		layout.add(new Span());
		IFFloatField totalRentedRoomsField1 = new IFFloatField(TOTAL_RENTED_ROOMS_2);
		totalRentedRoomsField1.setPrefixComponent(new IFHtmlKeyText(MULTILPE));
		layout.add(totalRentedRoomsField1);
		layout.add(new Span());

		layout.add(new IFHtmlKeyText(FLAT_3), 2);
		layout.add(new IFIntegerField(SCORE2));
		IFFloatField scaledRentalValueField2 = new IFFloatField(SCALED_RENTAL_VALUE2);
		scaledRentalValueField2.setPrefixComponent(new IFHtmlKeyText(MULTILPE));
		layout.add(scaledRentalValueField2);
		// A two-column Span puts the flat 3 total in column 7.
		layout.add(new Span(), 2);
		IFFloatField totalRentedRoomsField2 = new IFFloatField(TOTAL_RENTED_ROOMS_3);
		totalRentedRoomsField2.setPrefixComponent(new IFHtmlKeyText(MULTILPE));
		layout.add(totalRentedRoomsField2);

		layout.add(new IFHtmlEntityLabel(RENTAL_VALUE_1), 4);
		layout.add(new IFIntegerField(RENTAL_VALUE_1, false));
		layout.add(new IFIntegerField(RENTAL_VALUE_2, false));
		layout.add(new IFIntegerField(RENTAL_VALUE_3, false));

		// Total rows: caption (4) + one field spanning the three flat columns (3) = 7.
		layout.add(new IFHtmlEntityLabel(ID_TOTAL_VALUE_RENTED), 4);
		layout.add(new IFIntegerField(ID_TOTAL_VALUE_RENTED, false), 3);

		layout.add(new IFHtmlEntityLabel(ID_TOTAL_VALUE_TAXABLE), 4);
		layout.add(new IFIntegerField(ID_TOTAL_VALUE_TAXABLE, false), 3);

		return layout;
	}

}
