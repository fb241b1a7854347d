/*
 * Builds a form with six deduction rows, grouped by code 350, 351, 352, 353, 360 and 370. Each row
 * has a label looked up by the key plus "Label", a float field for the children count and an
 * integer field for the amount. Row 360 has no count field, so an empty placeholder takes its
 * place. The form is built once in the constructor and nothing is kept in fields afterwards.
 */
package com.calbetra.lunp.ui.views.personaldata.children;

import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.textfield.IFFloatField;
import com.calbetra.component.textfield.IFIntegerField;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.html.Span;
import com.vaadin.flow.component.orderedlayout.FlexLayout;

public class SocialDeductions extends FlexLayout {

    private static final long serialVersionUID = -7793630708684340242L;

    /**
     * Keys for the amount fields, one per deduction code; 360 also builds its row label from its
     * amount key.
     */
    private static final String DEDUCTION_350_AMOUNT = "STES3_350Betrag";
    private static final String DEDUCTION_351_AMOUNT = "STES3_351Betrag";
    private static final String DEDUCTION_352_AMOUNT = "STES3_352Betrag";
    private static final String DEDUCTION_353_AMOUNT = "STES3_353Betrag";
    private static final String DEDUCTION_360_AMOUNT = "STES3_360Betrag";
    private static final String DEDUCTION_370_AMOUNT = "STES3_370Betrag";

    /**
     * Keys for the children-count fields; there is none for 360, and for the other rows the label
     * key is derived from these, e.g. "STES3_350AnzKinder" becomes "STES3_350AnzKinderLabel".
     */
    private static final String DEDUCTION_350_NUMBER_OF_CHILDREN = "STES3_350AnzKinder";
    private static final String DEDUCTION_351_NUMBER_OF_CHILDREN = "STES3_351AnzKinder";
    private static final String DEDUCTION_352_NUMBER_OF_CHILDREN = "STES3_352AnzKinder";
    private static final String DEDUCTION_353_NUMBER_OF_CHILDREN = "STES3_353AnzKinder";
    private static final String DEDUCTION_370_NUMBER_OF_CHILDREN = "STES3_370AnzKinder";

    public SocialDeductions() {

        setSizeFull();
        setFlexDirection(FlexDirection.COLUMN);

        add(createContent());
    }

    /**
     * Adds the components in a fixed order, label, count, amount, because the form layout fills
     * its columns in the order components are added.
     */
    private final Component createContent() {

        FormLayout layout = new FormLayout();
        layout.setSizeFull();

        // Use three or six columns, depending on browser width.
        layout.setResponsiveSteps(
                new FormLayout.ResponsiveStep("0", 3),
                new FormLayout.ResponsiveStep("30em", 6));

        //350
        layout.add(new IFHtmlKeyText(String.format("%sLabel", DEDUCTION_350_NUMBER_OF_CHILDREN)), 3);
        // Each row takes 3 + 1 + 2 = 6 columns. At 30em or wider the whole row fits on one line.
        // Below that width, the label fills a full three-column line, and the count (1) and amount
        // (2) share the next line.
        layout.add(new IFFloatField(DEDUCTION_350_NUMBER_OF_CHILDREN));

        layout.add(new IFIntegerField(DEDUCTION_350_AMOUNT), 2);

        //351
        layout.add(new IFHtmlKeyText(String.format("%sLabel", DEDUCTION_351_NUMBER_OF_CHILDREN)), 3);
        layout.add(new IFFloatField(DEDUCTION_351_NUMBER_OF_CHILDREN));

        layout.add(new IFIntegerField(DEDUCTION_351_AMOUNT), 2);

        //352
        layout.add(new IFHtmlKeyText(String.format("%sLabel", DEDUCTION_352_NUMBER_OF_CHILDREN)), 3);
        layout.add(new IFFloatField(DEDUCTION_352_NUMBER_OF_CHILDREN));

        layout.add(new IFIntegerField(DEDUCTION_352_AMOUNT), 2);

        //353
        layout.add(new IFHtmlKeyText(String.format("%sLabel", DEDUCTION_353_NUMBER_OF_CHILDREN)), 3);
        layout.add(new IFFloatField(DEDUCTION_353_NUMBER_OF_CHILDREN));

        layout.add(new IFIntegerField(DEDUCTION_353_AMOUNT), 2);

        //360
        layout.add(new IFHtmlKeyText(String.format("%sLabel", DEDUCTION_360_AMOUNT)), 3);
        // The empty span stands in for the missing count field. Without it, the amount field would
        // move one column left and every later row would be shifted.
        layout.add(new Span());

        layout.add(new IFIntegerField(DEDUCTION_360_AMOUNT), 2);

        //370
        layout.add(new IFHtmlKeyText(String.format("%sLabel", DEDUCTION_370_NUMBER_OF_CHILDREN)), 3);
        layout.add(new IFFloatField(DEDUCTION_370_NUMBER_OF_CHILDREN));

        layout.add(new IFIntegerField(DEDUCTION_370_AMOUNT), 2);

        return layout;
    }

}
