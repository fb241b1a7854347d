/*
 * Lays out a summary form of job-expense totals as label and value rows inside a column
 * FlexLayout, with each component's ID made from the constructor's prefix joined to a fixed
 * suffix. The constructor calls getPanel once. getPanel fills a FormLayout top to bottom in
 * display order: transport totals, a divider, further totals, a three-choice radio group, an
 * unemployment line built by createUnemploymentRow, more totals, a grand total and a carry-over
 * row. Once every value field exists, getPanel right-aligns them all in a single call, so any new
 * value field must also be added to that call.
 */
package com.calbetra.lunp.ui.views.deduction.jobexpenses;

import com.calbetra.component.html.IFHtmlEntityLabel;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.radiobutton.IFKeyRadioButtonGroupInteger;
import com.calbetra.component.radiobutton.IFKeyRadioButtonInteger;
import com.calbetra.component.radiobutton.IFRadioButtonGroup;
import com.calbetra.component.tabs.IFEntityTab;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFIntegerFieldAsText;
import com.calbetra.component.util.css.TextAlign;
import com.calbetra.lunp.ui.UIUtils;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.html.Hr;
import com.vaadin.flow.component.html.Span;
import com.vaadin.flow.component.orderedlayout.FlexLayout;
import com.vaadin.flow.component.orderedlayout.HorizontalLayout;
import com.vaadin.flow.component.radiobutton.RadioGroupVariant;

import java.util.Arrays;

public class Summary extends FlexLayout {

	private static final long serialVersionUID = -499682487794401668L;

	/**
	 * Suffixes joined to the constructor's prefix to build component IDs; in each row the label
	 * and its value field get the same combined ID, so editing one string changes both.
	 */
	private final static String ID_TOTAL_PUBLIC_TRANSPORTATION_P1 = "OEVerkBetrTot";
	private final static String ID_TOTAL_BICYLCE_P1 = "Velo";
	private final static String ID_TOTAL_COST_SHARING_P1 = "GenehmKosten";
	private final static String ID_TOTAL_PRIVATE_VEHICLE_P1 = "TotPrivFahrzeugBetr";
	private final static String ID_TOTAL_BUSINESS_VEHICLE_P1 = "GeschFahrzeugTotLeistung";
	private final static String ID_TOTAL_TRANSPORTATION_P1 = "TotFahrkostenKanton";
	private final static String ID_TOTAL_MEALS_WITHOUT_P1 = "VerpfTot1";
	private final static String ID_TOTAL_MEALS_WITH_P1 = "VerpfTot2";
	private final static String ID_TOTAL_MEALS_SHIFT_P1 = "VerpfSchichtTot";
	private final static String ID_REMAINING_CHOOSER_P1 = "PauschEffRadio";
	private final static String ID_TOTAL_REMAINING_P1 = "UebBerufskosten";
	private final static String ID_UNEMPLOYED_P1 = "Erwerbsausfall";
	private final static String ID_TOTAL_WEEKSTAY_HOTEL_P1 = "WATotUnterkunft";
	private final static String ID_TOTAL_WEEKSTAY_CATERING_P1 = "WATotVerpflegung";
	private final static String ID_TOTAL_SIDELINE_P1 = "PauschNebenerw";
	private final static String ID_TOTAL_JOBEXPENSES_P1 = "TotBerufsauslagen";
	/**
	 * Suffix for the last row, which sits below the divider that follows the grand-total row.
	 */
	private final static String CARRYOVER_BUSINESSVEHICLE_P1 = "GeschFahrzeugTotLeistungUebertrag";

	/**
	 * Ctor
	 *
	 * @param prefix prefix of the widget IDs
	 */
	public Summary(String prefix) {
		super();
		// Column direction stacks children vertically; the constructor adds a single child, the
		// form returned by getPanel.
		setFlexDirection(FlexLayout.FlexDirection.COLUMN);
		setWidth("99%");
		add(getPanel(prefix));
	}

	/**
	 * The order of add calls is the on-screen order, because FormLayout places items in sequence
	 * and wraps to a new row when the next item's colspan no longer fits. The prefix is joined by
	 * string concatenation, so a null prefix yields IDs starting with the text "null" rather than
	 * an exception.
	 */
	private final FormLayout getPanel(String prefix) {
		final FormLayout result = new FormLayout();
		// Below 10em of width there is one column, so each label and its field stack. From 10em up
		// there are four columns, and a label spanning 3 plus a field spanning 1 fill exactly one
		// row.
		result.setResponsiveSteps(new FormLayout.ResponsiveStep("0em", 1),
				new FormLayout.ResponsiveStep("10em", 4));
		
		// With prefix "A", this label and the field below both get the ID "AOEVerkBetrTot".
		result.add(new IFHtmlEntityLabel(prefix + ID_TOTAL_PUBLIC_TRANSPORTATION_P1), 3);
		final IFIntegerFieldAsText OEVerkBetrTot = new IFIntegerFieldAsText(prefix + ID_TOTAL_PUBLIC_TRANSPORTATION_P1);
		result.add(OEVerkBetrTot);

		result.add(new IFHtmlEntityLabel(prefix + ID_TOTAL_BICYLCE_P1), 3);
		final IFIntegerFieldAsText Velo = new IFIntegerFieldAsText(prefix + ID_TOTAL_BICYLCE_P1);
		result.add(Velo);

		result.add(new IFHtmlEntityLabel(prefix + ID_TOTAL_COST_SHARING_P1), 3);
		final IFIntegerFieldAsText GenehmKosten = new IFIntegerFieldAsText(prefix + ID_TOTAL_COST_SHARING_P1);
		result.add(GenehmKosten);

		result.add(new IFHtmlEntityLabel(prefix + ID_TOTAL_PRIVATE_VEHICLE_P1), 3);
		final IFIntegerFieldAsText TotPrivFahrzeugBetr = new IFIntegerFieldAsText(prefix + ID_TOTAL_PRIVATE_VEHICLE_P1);
		result.add(TotPrivFahrzeugBetr);

		result.add(new IFHtmlEntityLabel(prefix + ID_TOTAL_BUSINESS_VEHICLE_P1), 3);
		final IFIntegerFieldAsText GeschFahrzeugTotLeistung = new IFIntegerFieldAsText(prefix + ID_TOTAL_BUSINESS_VEHICLE_P1);
		result.add(GeschFahrzeugTotLeistung);

		// A divider spanning all four columns closes the first group and makes the next label
		// start a fresh row.
		result.add(new Hr(), 4);

		result.add(new IFHtmlEntityLabel(prefix + ID_TOTAL_TRANSPORTATION_P1), 3);
		final IFIntegerFieldAsText TotFahrkostenKanton = new IFIntegerFieldAsText(prefix + ID_TOTAL_TRANSPORTATION_P1);
		result.add(TotFahrkostenKanton);

		result.add(new IFHtmlEntityLabel(prefix + ID_TOTAL_MEALS_WITHOUT_P1), 3);
		final IFIntegerFieldAsText VerpfTot1 = new IFIntegerFieldAsText(prefix + ID_TOTAL_MEALS_WITHOUT_P1);
		result.add(VerpfTot1);

		result.add(new IFHtmlEntityLabel(prefix + ID_TOTAL_MEALS_WITH_P1), 3);
		final IFIntegerFieldAsText VerpfTot2 = new IFIntegerFieldAsText(prefix + ID_TOTAL_MEALS_WITH_P1);
		result.add(VerpfTot2);

		result.add(new IFHtmlEntityLabel(prefix + ID_TOTAL_MEALS_SHIFT_P1), 3);
		final IFIntegerFieldAsText VerpfSchichtTot = new IFIntegerFieldAsText(prefix + ID_TOTAL_MEALS_SHIFT_P1);
		result.add(VerpfSchichtTot);

		final IFRadioButtonGroup remaining = (IFRadioButtonGroup)
				new IFKeyRadioButtonGroupInteger(prefix + ID_REMAINING_CHOOSER_P1, true);
	    // The vertical variant stacks the three options, and helper-above puts the translated
	    // helper text over them instead of below.
	    remaining.addThemeVariants(
	    		RadioGroupVariant.LUMO_VERTICAL, RadioGroupVariant.LUMO_HELPER_ABOVE_FIELD);
	    remaining.setHelperText(getTranslation("jobExpenses.summary.remainingCost.helper"));
	    // Values 0, 1 and 2 each pair with a translation key; reordering this list changes only
	    // the display order, not which value belongs to which key.
	    remaining.setItems(Arrays.asList(
	    	new IFKeyRadioButtonInteger(0L, "jobExpense.allInclusiveRadio"),
	    	new IFKeyRadioButtonInteger(1L, "jobExpense.questionaryRadio"),
	    	new IFKeyRadioButtonInteger(2L, "jobExpense.seeUnclassifiedList")));
		// Spanning 4 columns gives the radio group a whole row in the wide layout.
		result.add(remaining, 4);

		result.add(new IFHtmlEntityLabel(prefix + ID_TOTAL_REMAINING_P1), 3);
		final IFIntegerFieldAsText UebBerufskosten = new IFIntegerFieldAsText(prefix + ID_TOTAL_REMAINING_P1);
		result.add(UebBerufskosten);

		// The prefix is appended to the label key but prepended to the ID. With prefix "A", the
		// key is "jobExpenses.label.unemployment.A" and the ID is "AErwerbsausfall".
		final IFEntityTab Erwerbsausfall = createUnemploymentRow("jobExpenses.label.unemployment." +
				prefix, prefix+ ID_UNEMPLOYED_P1);
		result.add(Erwerbsausfall, 4);

		result.add(new IFHtmlEntityLabel(prefix + ID_TOTAL_WEEKSTAY_HOTEL_P1), 3);
		final IFIntegerFieldAsText WATotUnterkunft = new IFIntegerFieldAsText(prefix + ID_TOTAL_WEEKSTAY_HOTEL_P1);
		result.add(WATotUnterkunft);

		result.add(new IFHtmlEntityLabel(prefix + ID_TOTAL_WEEKSTAY_CATERING_P1), 3);
		final IFIntegerFieldAsText WATotVerpflegung = new IFIntegerFieldAsText(prefix + ID_TOTAL_WEEKSTAY_CATERING_P1);
		result.add(WATotVerpflegung);

		result.add(new IFHtmlEntityLabel(prefix + ID_TOTAL_SIDELINE_P1), 3);
		final IFIntegerFieldAsText PauschNebenerw = new IFIntegerFieldAsText(prefix + ID_TOTAL_SIDELINE_P1);
		result.add(PauschNebenerw);
		result.add(new Hr(), 6);

		result.add(new IFHtmlEntityLabel(prefix + ID_TOTAL_JOBEXPENSES_P1), 3);
		final IFIntegerFieldAsText TotBerufsauslagen = new IFIntegerFieldAsText(prefix + ID_TOTAL_JOBEXPENSES_P1);
		result.add(TotBerufsauslagen);
		// Divider separating the grand total from the carry-over row below it.
		result.add(new Hr(), 4);

		result.add(new IFHtmlEntityLabel(prefix + CARRYOVER_BUSINESSVEHICLE_P1), 3);
		final IFIntegerFieldAsText GeschFahrzeugTotLeistungUebertrag = new IFIntegerFieldAsText(prefix + CARRYOVER_BUSINESSVEHICLE_P1);
		result.add(GeschFahrzeugTotLeistungUebertrag);
		
		// Right-aligns all fifteen IFIntegerFieldAsText fields created above so their numbers line
		// up on the right edge; a field left out of this call keeps its default alignment.
		UIUtils.setTextAlign(TextAlign.RIGHT, OEVerkBetrTot, Velo, GenehmKosten,
				TotPrivFahrzeugBetr, GeschFahrzeugTotLeistung, TotFahrkostenKanton,
				VerpfTot1, VerpfTot2, VerpfSchichtTot, UebBerufskosten,
				WATotUnterkunft, WATotVerpflegung,
				PauschNebenerw, TotBerufsauslagen, GeschFahrzeugTotLeistungUebertrag);
		return result;
	}

	/**
	 * Builds a full-width line with key text on the left, an empty span that absorbs spare width,
	 * then prefix text, a 4em integer field and suffix text pushed to the right. Both the field
	 * and the returned IFEntityTab use id, so with prefix "A" both carry "AErwerbsausfall".
	 */
	private final IFEntityTab createUnemploymentRow(String labelKey, String id) {
		final HorizontalLayout row = new HorizontalLayout();
		row.setSizeFull();
		// Centers every child on the row's cross axis so the texts and the field share a midline.
		row.setDefaultVerticalComponentAlignment(Alignment.CENTER);
		row.add(new IFHtmlKeyText(labelKey));
		
		// Add grower to shift fields to the right.
		final Span grower = new Span();
		row.add(grower);
		row.add(new IFHtmlKeyText("jobExpenses.label.unemployment.prefix"));
		final IFIntegerField percent = new IFIntegerField(id, false);
		percent.setWidth("4em");
		row.add(percent);
		row.add(new IFHtmlKeyText("jobExpenses.label.unemployment.suffix"));
		// Giving flex-grow 1 only to the grower hands it all leftover width while the other
		// children keep their natural widths. The field group therefore sits flush right; without
		// this call the grower stays empty and everything packs to the left.
		row.setFlexGrow(1.0, grower);

		final IFEntityTab result = new IFEntityTab(id, false, row);
		// These are inline styles, which win over stylesheet rules for the same properties unless
		// those rules are marked important, so padding, colour and cursor follow these values.
		result.getStyle().set("padding", "0");
		result.getStyle().set("color", "var(--lumo-body-text-color)");
		result.getStyle().set("cursor", "text");
		result.getStyle().remove("font-weight");
		// 400 is the numeric CSS weight for normal text, so the tab's content renders unbolded.
		result.getStyle().set("font-weight", "400");
		return result;
	}
}
