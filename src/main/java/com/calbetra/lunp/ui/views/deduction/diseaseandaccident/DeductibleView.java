/*
 * Builds a routed wizard page with a single form and no table: an information text, two integer
 * inputs and a yes/no confirmation. The constructor passes createContent's layout to the frame.
 * createForm fills a form whose rows are six columns wide from 30em on.
 */
package com.calbetra.lunp.ui.views.deduction.diseaseandaccident;

import com.calbetra.component.html.IFHtmlEntityLabel;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.router.Route;

/**
 * Page for the disease and accident deductibles.
 */
@Route(value = "diseaseAndAccidentDeductible", layout = MainLayout.class)
public class DeductibleView extends SplitViewFrameWizard {

    /**
     * auto-generated serial version UID
     */
    private static final long serialVersionUID = 4195199235554351594L;

    public DeductibleView() {
        setViewContent(createContent());
    }

    private final Component createContent() {
        FlexBoxLayout layout = createNoTableContentLayout();
        layout.add(createForm());
        return layout;
    }

    private final FormLayout createForm() {
        FormLayout layout = new FormLayout();
        layout.setSizeFull();
        // From 30em a row has six columns. The information text and the yes/no group span all six,
        // and each label spans 5 so its integer field takes the last one. Below 30em every
        // component gets its own row.
        layout.setResponsiveSteps(new FormLayout.ResponsiveStep("0em", 1), new FormLayout.ResponsiveStep("30em", 6));

        layout.add(new IFHtmlKeyText("diseaseAndAccidentDeductible.information"), 6);

        layout.add(new IFHtmlEntityLabel("KU1_13SelbstbehaltKanton"), 5);
        // The field takes the same key as its label, so the label and its input always refer to
        // one value.
        layout.add(new IFIntegerField("KU1_13SelbstbehaltKanton", false));

        layout.add(new IFHtmlEntityLabel("KU1_13SelbstbehaltBund"), 5);
        layout.add(new IFIntegerField("KU1_13SelbstbehaltBund", false));

        // Unlike the groups in ProvisionDeduction, this yes/no group is made with only a key, and
        // it spans the full row.
        layout.add(UIUtils.createYesNoRadioGroup("wizardProfileDeductionAccidentAndDiseaseConfirmation"), 6);

        return layout;
    }
}
