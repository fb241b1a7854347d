/*
 * Builds the routed "questionaireTaxRelief" wizard page with three yes/no radio groups stacked in
 * a one-column form. The constructor builds them once and hands them to the inherited frame
 * through setViewContent.
 */
package com.calbetra.lunp.ui.views.personal;

import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.router.Route;

/**
 * Fragebogen Richtbeträge, Entlastungsbetrag
 */
@SuppressWarnings("serial")
@Route(value = "questionaireTaxRelief", layout = MainLayout.class)
public class QuestionaireTaxRelief extends SplitViewFrameWizard {

    private static final long serialVersionUID = -6513366153953320465L;

    /**
     * Same id string as ProfileLUEG's representative question ("wizardProfileRepresentative").
     */
    private static final String ID_REPRESENTATIVE = "wizardProfileRepresentative";
    private static final String ID_SUPPLEMENTARY_BENEFITS = "questionaireTaxReliefHasSupplementaryBenefits";
    private static final String ID_SOCIAL_WELFARE = "questionaireTaxReliefHasSocialWelfare";

    public QuestionaireTaxRelief() {
        super();
        setViewContent(createContent());
    }

    private final Component createContent() {
        FlexBoxLayout content = createNoTableContentLayout();
        content.add(createQuestions());
        return content;
    }

    private final FormLayout createQuestions() {
        FormLayout questions = new FormLayout();
        // One step starting at width "0" keeps a single column at any width, so the three
        // questions stack in the order added.
        questions.setResponsiveSteps(
                new FormLayout.ResponsiveStep("0", 1));
        questions.add(UIUtils.createYesNoRadioGroup(ID_REPRESENTATIVE));
        questions.add(UIUtils.createYesNoRadioGroup(ID_SUPPLEMENTARY_BENEFITS));
        questions.add(UIUtils.createYesNoRadioGroup(ID_SOCIAL_WELFARE));
        return questions;
    }
}
