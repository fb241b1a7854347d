/*
 * Builds the same prefix-keyed summary form as Summary, a column FlexLayout holding one
 * FormLayout, but without the business-vehicle total in the first group and without the carry-over
 * row. The form therefore ends on the divider after the grand total. The constructor calls
 * getPanel once. getPanel adds components in display order, delegates the unemployment line to
 * createUnemploymentRow, and then right-aligns all thirteen value fields in one call, which any
 * added value field must join.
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

public class Summary2 extends FlexLayout {

	private static final long serialVersionUID = -499682487794401668L;

	/**
	 * Each suffix joined to the prefix is the shared ID of a row's label and value field; with
	 * prefix "B", the first row's ID is "BOEVerkBetrTot".
	 */
	private final static String ID_TOTAL_PUBLIC_TRANSPORTATION_P1 = "OEVerkBetrTot";
	private final static String ID_TOTAL_BICYLCE_P1 = "Velo";
	private final static String ID_TOTAL_COST_SHARING_P1 = "GenehmKosten";
	private final static String ID_TOTAL_PRIVATE_VEHICLE_P1 = "TotPrivFahrzeugBetr";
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
	 * Ctor
	 *
	 * @param prefix prefix of the widget IDs
	 */
	public Summary2(String prefix) {
		super();
		// Stacks children vertically; the constructor adds only the form from getPanel.
		setFlexDirection(FlexLayout.FlexDirection.COLUMN);
		setWidth("99%");
		add(getPanel(prefix));
	}

	/**
	 * Components appear in the order they are added, with FormLayout wrapping to a new row once a
	 * colspan no longer fits. A null prefix is concatenated as the text "null".
	 */
	private final FormLayout getPanel(String prefix) {
		final FormLayout result = new FormLayout();
		// One column below 10em of width; four columns from 10em up, where a 3-span label plus a
		// 1-span field make one full row.
		result.setResponsiveSteps(new FormLayout.ResponsiveStep("0em", 1),
				new FormLayout.ResponsiveStep("10em", 4));
		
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

		// A full-width divider ends the four transport rows; no business-vehicle row precedes it
		// here.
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
	    // The options stack vertically, with the translated helper text shown above them.
	    remaining.addThemeVariants(
	    		RadioGroupVariant.LUMO_VERTICAL, RadioGroupVariant.LUMO_HELPER_ABOVE_FIELD);
	    remaining.setHelperText(getTranslation("jobExpenses.summary.remainingCost.helper"));
	    // Values 0, 1 and 2 stay bound to their translation keys whatever the list order.
	    remaining.setItems(Arrays.asList(
	    	new IFKeyRadioButtonInteger(0L, "jobExpense.allInclusiveRadio"),
	    	new IFKeyRadioButtonInteger(1L, "jobExpense.questionaryRadio"),
	    	new IFKeyRadioButtonInteger(2L, "jobExpense.seeUnclassifiedList")));
		result.add(remaining, 4);

		result.add(new IFHtmlEntityLabel(prefix + ID_TOTAL_REMAINING_P1), 3);
		final IFIntegerFieldAsText UebBerufskosten = new IFIntegerFieldAsText(prefix + ID_TOTAL_REMAINING_P1);
		result.add(UebBerufskosten);

		// With prefix "B", the label key becomes "jobExpenses.label.unemployment.B" and both the
		// entity tab and its integer field get the ID "BErwerbsausfall".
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
		// This divider is the last component in the form.
		result.add(new Hr(), 4);
		
		// Right-aligns all thirteen value fields; a field missing from this list keeps its default
		// alignment.
		UIUtils.setTextAlign(TextAlign.RIGHT, OEVerkBetrTot, Velo, GenehmKosten,
				TotPrivFahrzeugBetr,  TotFahrkostenKanton,
				VerpfTot1, VerpfTot2, VerpfSchichtTot, UebBerufskosten,
				WATotUnterkunft, WATotVerpflegung,
				PauschNebenerw, TotBerufsauslagen);
		return result;
	}

	/**
	 * Returns an IFEntityTab wrapping one full-width line: key text, a growing spacer, then prefix
	 * text, a 4em integer field and suffix text, with the field and the tab sharing id.
	 */
	private final IFEntityTab createUnemploymentRow(String labelKey, String id) {
		final HorizontalLayout row = new HorizontalLayout();
		row.setSizeFull();
		// Vertically centers the texts and the field within the line.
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
		// Only the spacer grows, so it takes all spare width and pushes the field group to the
		// right edge.
		row.setFlexGrow(1.0, grower);

		final IFEntityTab result = new IFEntityTab(id, false, row);
		// Inline styles take precedence over stylesheet rules for the same properties unless those
		// rules are marked important.
		result.getStyle().set("padding", "0");
		result.getStyle().set("color", "var(--lumo-body-text-color)");
		result.getStyle().set("cursor", "text");
		result.getStyle().remove("font-weight");
		// The numeric CSS weight 400 renders the content at normal weight.
		result.getStyle().set("font-weight", "400");
		return result;
	}
}
