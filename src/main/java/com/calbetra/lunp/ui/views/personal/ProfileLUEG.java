/*
 * Builds the routed "profileLUEG" wizard page as one vertical column of yes/no questions. The
 * constructor builds the content once and hands it to the inherited frame through setViewContent.
 * The content opens with an intro text, then holds eight sections, each started by a horizontal
 * rule. Each section has one main yes/no radio group. The securities and "other" sections also
 * hold follow-up radio groups, which are indented and created hidden. Every question is made
 * through UIUtils.createYesNoRadioGroup, keyed by one of the id constants.
 */
package com.calbetra.lunp.ui.views.personal;

import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.util.lumo.LumoTextColor;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.html.Hr;
import com.vaadin.flow.component.orderedlayout.FlexComponent;
import com.vaadin.flow.router.Route;

/**
 * Grundsatzfragebogen
 */
@SuppressWarnings("serial")
@Route(value = "profileLUEG", layout = MainLayout.class)
public class ProfileLUEG extends SplitViewFrameWizard {

    private static final long serialVersionUID = -6513366153953320465L;

    /**
     * Text key resolved by IFHtmlKeyText into the intro shown at the top of the page.
     */
    private static final String KEY_INTRO = "profile.intro";

    /**
     * Ids passed to UIUtils.createYesNoRadioGroup, one per main question, in the order the
     * sections appear.
     */
    private static final String ID_WIZARD_REPRESENTATIVE = "wizardProfileRepresentative";
    private static final String ID_WIZARD_REVENUE_SELFEMPLOYED = "wizardProfileRevenueSelfemployed";
    private static final String ID_WIZARD_SECURITIES = "wizardProfileSecurities";
    /**
     * These two ids are the follow-up questions shown indented under the securities question.
     */
    private static final String ID_WIZARD_SECURITIES_LUMPSUMTAXCREDIT = "wizardProfileSecuritiesLumpSumTaxCredit";
    private static final String ID_WIZARD_SECURITIES_USCITIZEN = "wizardProfileSecuritiesUsCitizen";
    private static final String ID_WIZARD_DEDUCTION_LIABILITIES = "wizardProfileDeductionLiabilities";
    private static final String ID_WIZARD_PROPERTIES = "wizardProfileProperties";
    private static final String ID_WIZARD_ASSETS_CASH = "wizardProfileAssetsCash";
    private static final String ID_WIZARD_ASSETS_MOVABLE = "wizardProfileAssetsMovable";
    private static final String ID_WIZARD_OTHER = "wizardProfileOther";

    /**
     * Follow-ups placed indented under the ID_WIZARD_OTHER question.
     */
    private static final String ID_WIZARD_REVENUE_OTHER = "wizardProfileOtherRevenue";
    private static final String ID_WIZARD_DEDUCTION_OTHER = "wizardProfileOtherDeduction";
    private static final String ID_WIZARD_ASSETS_OTHER = "wizardProfileOtherAssets";


    public ProfileLUEG() {
        super();
        setViewContent(createContent());
    }

    private final Component createContent() {
        // setSizeFull lets the layout fill the frame, and START alignment keeps children at their
        // natural width on the left.
        FlexBoxLayout content = createTableContentLayout();
        content.setSizeFull();
        content.setAlignItems(FlexComponent.Alignment.START);

        IFHtmlKeyText intro = new IFHtmlKeyText(KEY_INTRO);
        // Renders the intro in the Lumo error text color.
        UIUtils.setTextColor(LumoTextColor.ERROR, intro);
        content.add(intro);

        // Each section begins with an Hr, and one more Hr follows the last section, giving nine
        // rules for eight sections.
        content.add(new Hr());
        content.add(createMainProfileQuestion(ID_WIZARD_REPRESENTATIVE));

        content.add(new Hr());
        content.add(createMainProfileQuestion(ID_WIZARD_REVENUE_SELFEMPLOYED));

        content.add(new Hr());
        content.add(createMainProfileQuestion(ID_WIZARD_SECURITIES));
        content.add(createSecondaryProfileQuestion(ID_WIZARD_SECURITIES_LUMPSUMTAXCREDIT));
        content.add(createSecondaryProfileQuestion(ID_WIZARD_SECURITIES_USCITIZEN));

        content.add(new Hr());
        content.add(createMainProfileQuestion(ID_WIZARD_DEDUCTION_LIABILITIES));

        content.add(new Hr());
        content.add(createMainProfileQuestion(ID_WIZARD_PROPERTIES));

        content.add(new Hr());
        content.add(createMainProfileQuestion(ID_WIZARD_ASSETS_CASH));

        content.add(new Hr());
        content.add(createMainProfileQuestion(ID_WIZARD_ASSETS_MOVABLE));

        content.add(new Hr());
        content.add(createMainProfileQuestion(ID_WIZARD_OTHER));
        content.add(createSecondaryProfileQuestion(ID_WIZARD_REVENUE_OTHER));
        content.add(createSecondaryProfileQuestion(ID_WIZARD_DEDUCTION_OTHER));
        content.add(createSecondaryProfileQuestion(ID_WIZARD_ASSETS_OTHER));

        content.add(new Hr());
        return content;
    }

    /**
     * A main question is just the yes/no radio group for the id, with no wrapper.
     */
    private final Component createMainProfileQuestion(String id) {
        return UIUtils.createYesNoRadioGroup(id);
    }

    /**
     * Wraps a component in a Div with 3em left padding, which is what indents a follow-up under
     * its main question.
     */
    private final Component createSecondaryProfileQuestion(Component component) {
        Div secondaryQuestion = new Div();
        secondaryQuestion.getStyle().set("padding-left", "3em");

        secondaryQuestion.add(component);

        return secondaryQuestion;
    }

    private final Component createSecondaryProfileQuestion(String id) {
        Component component = createMainProfileQuestion(id);
        // Only the inner radio group is hidden, so the padded wrapper Div itself stays in the
        // layout.
        component.setVisible(false);
        return createSecondaryProfileQuestion(component);
    }
}
