/*
 * Builds the routed "questionaireLimitedTaxLiability" wizard page as a single-column form with two
 * question blocks. The first block asks about the case with residence: a text question, two yes/no
 * radio groups and an explanatory note. The second block asks about the case without residence: a
 * text question, one yes/no radio group and a note. The constructor builds the form once and
 * passes it to the inherited frame through setViewContent.
 */
package com.calbetra.lunp.ui.views.personal;

import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.router.Route;

/**
 * Fragebogen zur unbeschränkten/beschränkten Steuerpflicht
 */
@SuppressWarnings("serial")
@Route(value = "questionaireLimitedTaxLiability", layout = MainLayout.class)
public class QuestionaireLimitedTaxLiability extends SplitViewFrameWizard {

    private static final long serialVersionUID = -6513366153953320465L;

    /**
     * The value is the same id string as ProfileLUEG's properties question
     * ("wizardProfileProperties").
     */
    private static final String ID_HAS_PROPERTIES_IN_LU = "wizardProfileProperties";
    private static final String ID_HAS_BUSINESS_OPERATIONS_IN_LU = "wizardProfileBusinessOperations";

    private static final String ID_TAXATION_MAXIMUM_RATES = "wizardProfileTaxationMaximumRates";

    /**
     * Keys resolved by IFHtmlKeyText into the title, question and note texts.
     */
    private static final String KEY_TITLE = "questionaireLimitedTaxLiability.title";

    private static final String KEY_WITH_RESIDENCE_QUESTION = "questionaireLimitedTaxLiability.withResidence.question";
    private static final String KEY_WITH_RESIDENCE_NOTE = "questionaireLimitedTaxLiability.withResidence.note";
    
    private static final String KEY_WITHOUT_RESIDENCE_QUESTION = "questionaireLimitedTaxLiability.withoutResidence.question";
    private static final String KEY_WITHOUT_RESIDENCE_NOTE = "questionaireLimitedTaxLiability.withoutResidence.note";
    

    public QuestionaireLimitedTaxLiability() {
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
        // A single step at width "0" gives one column at every width, so each added item takes its
        // own row, in the order added.
        questions.setResponsiveSteps(
                new FormLayout.ResponsiveStep("0", 1));
        IFHtmlKeyText title = new IFHtmlKeyText(KEY_TITLE);
        // The "padding-b-l" class adds space below the title, and below the first note, to
        // separate the blocks.
        title.addClassName("padding-b-l");
        questions.add(title);
        
        IFHtmlKeyText question1 = new IFHtmlKeyText(KEY_WITH_RESIDENCE_QUESTION);
        questions.add(question1);
        // The two radio groups answer the residence question above them and come before its note.
        questions.add(UIUtils.createYesNoRadioGroup(ID_HAS_PROPERTIES_IN_LU));
        questions.add(UIUtils.createYesNoRadioGroup(ID_HAS_BUSINESS_OPERATIONS_IN_LU));
        IFHtmlKeyText note1 = new IFHtmlKeyText(KEY_WITH_RESIDENCE_NOTE);
        note1.addClassName("padding-b-l");
        questions.add(note1);
        
        IFHtmlKeyText question2 = new IFHtmlKeyText(KEY_WITHOUT_RESIDENCE_QUESTION);
        questions.add(question2);
        questions.add(UIUtils.createYesNoRadioGroup(ID_TAXATION_MAXIMUM_RATES));
        
        IFHtmlKeyText note2 = new IFHtmlKeyText(KEY_WITHOUT_RESIDENCE_NOTE);
        questions.add(note2);
        
        return questions;
    }
}
