/*
 * Builds the step for expected income changes: a checkbox, and below it a form holding a labelled
 * integer field. The label and the field are created from the same key, EXPECTED_REVENUE. The form
 * switches the label from above the field to beside it once the form is 40em wide.
 */
package com.calbetra.lunp.ui.views.completion;

import com.calbetra.component.checkbox.IFEntityCheckbox;
import com.calbetra.component.html.IFEntityLabel;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.orderedlayout.FlexLayout;
import com.vaadin.flow.router.Route;

@Route(value = "significantChanges", layout = MainLayout.class)
public class SigificantChangesView extends SplitViewFrameWizard {
    private static final long serialVersionUID = 5416965213641330064L;
    private static final String REVENUE_CHANGE_EXPECTED                     = "STES3_EinkomVeraendErwartet";
    private static final String EXPECTED_REVENUE                            = "STES3_VorausSichtEinkommen";

    public SigificantChangesView() {
        setViewContent(createContent());
    }

    private final Component createContent() {
        // Assigning the result to FlexLayout compiles, so the returned FlexBoxLayout is a
        // FlexLayout.
        final FlexLayout rootLayout = createNoTableContentLayout();

        IFEntityCheckbox revenueChangeExpected = new IFEntityCheckbox(REVENUE_CHANGE_EXPECTED);
        rootLayout.add(revenueChangeExpected);

        rootLayout.add(createForm());

        return rootLayout;
    }

    private final Component createForm() {
        final FormLayout layout = new FormLayout();
        layout.setWidth("95%");
        // Both steps use one column. Below 40em labels sit on top, and from 40em they sit aside.
        layout.setResponsiveSteps(new FormLayout.ResponsiveStep("0", 1, FormLayout.ResponsiveStep.LabelsPosition.TOP),
                        new FormLayout.ResponsiveStep("40em", 1, FormLayout.ResponsiveStep.LabelsPosition.ASIDE));

        final IFEntityLabel label = new IFEntityLabel(EXPECTED_REVENUE);
        label.setSizeFull();
        final IFIntegerField field = new IFIntegerField(EXPECTED_REVENUE, false);
        field.setSizeFull();
        // The form item's label-width custom property is set to 80%, so the label takes most of
        // the row and the field gets the rest.
        layout.addFormItem(field, label).getElement().getStyle().set("--vaadin-form-item-label-width", "80%");

        return layout;
    }
}
