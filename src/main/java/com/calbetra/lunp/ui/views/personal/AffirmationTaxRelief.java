/*
 * Routed page at affirmationTaxRelief inside MainLayout that shows one form without a table: a
 * title, an explanation, a question, two checkboxes, and a location text field beside a date
 * field. The constructor hands createContent's result to setViewContent, and createContent puts
 * the form from createQuestions into the no-table layout supplied by SplitViewFrameWizard. Text
 * components receive the dotted constants, and inputs receive their ids as given, with no prefix.
 */
package com.calbetra.lunp.ui.views.personal;

import com.calbetra.component.checkbox.IFEntityCheckbox;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.textfield.IFDateField;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.router.Route;

@Route(value = "affirmationTaxRelief", layout = MainLayout.class)
public class AffirmationTaxRelief extends SplitViewFrameWizard {
	private static final long serialVersionUID = -6513366153953320465L;

	private static final String ID_SUPPLEMENTARY_BENEFITS = "affirmationTaxReliefHasSupplementaryBenefits";
	private static final String ID_SOCIAL_WELFARE = "affirmationTaxReliefHasSocialWelfare";
	
	private static final String KEY_TITLE = "affirmationTaxRelief.title";
	private static final String KEY_EXPLANATION = "affirmationTaxRelief.explanation";
	private static final String KEY_QUESTION = "affirmationTaxRelief.question";
	
	private static final String LOCATION = "STES4_Ort";
	
	private static final String DATE = "STES4_Datum";
	
	public AffirmationTaxRelief() {
		setViewContent(createContent());
	}
	
	private final Component createContent() {
		FlexBoxLayout noTableLayout = createNoTableContentLayout();
		noTableLayout.add(createQuestions());
		return noTableLayout;
	}

	private final FormLayout createQuestions() {
		FormLayout formLayout = new FormLayout();
		// One column below 20em, three from there. The title keeps the default span of 1, so the
		// explanation's span of 3 cannot fit beside it and starts the next row. Location (2) and
		// date (1) share the last row.
		formLayout.setResponsiveSteps(new FormLayout.ResponsiveStep("0", 1), new FormLayout.ResponsiveStep("20em", 3));
		
		IFHtmlKeyText title = new IFHtmlKeyText(KEY_TITLE);
		title.addClassName("padding-b-l");
		formLayout.add(title);
		
		IFHtmlKeyText explanation = new IFHtmlKeyText(KEY_EXPLANATION);
		explanation.addClassName("padding-b-l");
		formLayout.add(explanation, 3);
		
		formLayout.add(new IFHtmlKeyText(KEY_QUESTION), 3);
		
		formLayout.add(new IFEntityCheckbox(ID_SUPPLEMENTARY_BENEFITS), 3);
		formLayout.add(new IFEntityCheckbox(ID_SOCIAL_WELFARE), 3);
		
		formLayout.add(new IFTextField(LOCATION), 2);
		formLayout.add(new IFDateField(DATE));
		
		return formLayout;
	}
}
