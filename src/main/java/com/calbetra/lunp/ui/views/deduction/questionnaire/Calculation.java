/*
 * Builds a filled accordion panel whose content is a form, created once in the constructor. Each
 * amount row pairs a label and an integer field made from the same key, keyPrefix plus a fixed
 * stem, so one class can serve several sections that differ only by prefix. Headings and radio
 * captions use unprefixed keys and read the same in every section.
 */
package com.calbetra.lunp.ui.views.deduction.questionnaire;

import com.calbetra.component.accordion.IFAccordionPanel;
import com.calbetra.component.accordion.IFAccordionPanelVariant;
import com.calbetra.component.html.IFHtmlEntityLabel;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.radiobutton.IFKeyRadioButtonBoolean;
import com.calbetra.component.radiobutton.IFKeyRadioButtonGroupBoolean;
import com.calbetra.component.radiobutton.IFRadioButtonGroup;
import com.calbetra.component.textfield.IFIntegerField;
import com.vaadin.flow.component.details.DetailsVariant;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.html.Hr;
import com.vaadin.flow.component.radiobutton.RadioGroupVariant;

import java.util.Arrays;

public class Calculation extends IFAccordionPanel {

	private static final long serialVersionUID = -499682487794401668L;

	/**
	 * Key stems appended to keyPrefix; a prefix such as "X_" turns the total row's key into
	 * "X_TotalKosten" for both its label and its field.
	 */
	private static final String TOTAL_COST = "TotalKosten";
	private static final String CATERING_AND_TRAVEL_BUS = "SpesenVerpflegung";
	private static final String OTHER_EXPENSES_BUS = "SpesenAndere";
	private static final String AUTO_EXPENSES_PRIVATE_KM = "PrivAnteilKm";
	private static final String AUTO_EXPENSES_PRIVATE = "PrivAnteilAuto";
	private static final String OTHER_EXPENSES_PRIVATE = "PrivAnteilAndere";
	private static final String DIFFERENCE = "DifferenzSpesen";
	private static final String SETTLE = "Abrechnen";

	private static final String COMPENSATION = "travelAndInsuranceCalculation.compensation";
	private static final String PRIVATE = "travelAndInsuranceCalculation.private";
	private static final String ACCOUNT = "travelAndInsuranceCalculation.account";
	private static final String OFFSET = "travelAndInsuranceCalculation.offset";

	/**
	 * The form is built and set here, so every field exists as soon as the panel is constructed;
	 * the summary colour variant is then added by name next to the FILLED theme.
	 */
	public Calculation(String summaryText, String keyPrefix) {
		super(summaryText);
		this.addThemeVariants(DetailsVariant.FILLED);
		this.setContent(getForm(keyPrefix));
		this.getThemeNames().add(IFAccordionPanelVariant.SUMMARY_COLOR_PRIMARY.getVariantName());
	}

	private final FormLayout getForm(String keyPrefix) {
		FormLayout form = new FormLayout();

		// Below 10em the form has 2 columns and from 10em on it has 6, so each wide row is sized
		// to add up to 6, e.g. label 4 plus field 2.
		form.setResponsiveSteps(new FormLayout.ResponsiveStep("0em", 2), new FormLayout.ResponsiveStep("10em", 6));

		form.add(new IFHtmlEntityLabel(keyPrefix + TOTAL_COST), 4);
		form.add(new IFIntegerField(keyPrefix + TOTAL_COST, false), 2);

		form.add(new IFHtmlKeyText(COMPENSATION), 6);

		form.add(new IFHtmlEntityLabel(keyPrefix + CATERING_AND_TRAVEL_BUS), 4);
		form.add(new IFIntegerField(keyPrefix + CATERING_AND_TRAVEL_BUS, false), 2);

		form.add(new IFHtmlEntityLabel(keyPrefix + OTHER_EXPENSES_BUS), 4);
		form.add(new IFIntegerField(keyPrefix + OTHER_EXPENSES_BUS, false), 2);

		// Extra top padding through a CSS class separates the private-share heading from the
		// business rows above it.
		IFHtmlKeyText private_expences = new IFHtmlKeyText(PRIVATE);
		private_expences.addClassName("padding-t-m");

		form.add(private_expences, 6);

		// One label spanning 2 heads two fields, the km value and the car amount, giving 2 + 2 + 2
		// = 6; the AUTO_EXPENSES_PRIVATE field has no label of its own.
		form.add(new IFHtmlEntityLabel(keyPrefix + AUTO_EXPENSES_PRIVATE_KM), 2);
		form.add(new IFIntegerField(keyPrefix + AUTO_EXPENSES_PRIVATE_KM, false), 2);
		form.add(new IFIntegerField(keyPrefix + AUTO_EXPENSES_PRIVATE, false), 2);

		form.add(new IFHtmlEntityLabel(keyPrefix + OTHER_EXPENSES_PRIVATE), 4);
		form.add(new IFIntegerField(keyPrefix + OTHER_EXPENSES_PRIVATE, false), 2);

		form.add(new Hr(), 6);

		form.add(new IFHtmlEntityLabel(keyPrefix + DIFFERENCE), 4);
		form.add(new IFIntegerField(keyPrefix + DIFFERENCE, false), 2);

		// Boolean choice keyed by keyPrefix plus the settle stem: TRUE is captioned by the account
		// key and FALSE by the offset key, stacked vertically.
		IFRadioButtonGroup<Boolean> settle = new IFKeyRadioButtonGroupBoolean(keyPrefix + SETTLE, false);
		settle.addThemeVariants(RadioGroupVariant.LUMO_VERTICAL);
		settle.setItems(Arrays.asList(new IFKeyRadioButtonBoolean(Boolean.TRUE, ACCOUNT),
				new IFKeyRadioButtonBoolean(Boolean.FALSE, OFFSET)));

		form.add(settle, 6);

		return form;
	}
}
