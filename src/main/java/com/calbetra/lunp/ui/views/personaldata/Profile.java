/*
 * Builds the profile questionnaire view on the "profile" route. It is a single vertical flex
 * layout built once in the constructor. An intro text in the error colour comes first, followed by
 * a representative yes/no question. Then come three sections (revenue, deductions, assets), each
 * separated by a horizontal rule and opened by a bold title, each made of yes/no radio groups. A
 * confirmation checkbox closes the list. Every string literal is an id handed to a component or to
 * UIUtils.createYesNoRadioGroup.
 */
package com.calbetra.lunp.ui.views.personaldata;

import com.calbetra.component.checkbox.IFEntityCheckbox;
import com.calbetra.component.combobox.IFComboBoxAsText;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.util.css.FontWeight;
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

@Route(value = "profile", layout = MainLayout.class)
public class Profile extends SplitViewFrameWizard {

    private static final long serialVersionUID = 5792076560740696582L;

    public Profile() {
        // Content is created once at construction; nothing in this view rebuilds it later.
        setViewContent(createContent());
    }

    private final Component createContent() {
        // Uses the table-style content layout from the superclass. Full size plus START alignment
        // keeps children at the start of the cross axis rather than centred or stretched.
        final FlexBoxLayout content = createTableContentLayout();
        content.setSizeFull();
        content.setAlignItems(FlexComponent.Alignment.START);
        final IFHtmlKeyText intro = new IFHtmlKeyText("profile.intro");
        // Colours the intro text with the Lumo error colour.
        UIUtils.setTextColor(LumoTextColor.ERROR, intro);
        content.add(intro);
        // The representative question stands alone, before the first rule and outside the three
        // titled sections.
        content.add(UIUtils.createYesNoRadioGroup("wizardProfileRepresentative"));
        content.add(new Hr());
        // Each section repeats the same sequence: a horizontal rule, a bold title built by
        // createQuestionaireTitle, then its yes/no groups in display order.
        content.add(createQuestionaireTitle("wizardProfileRevenueTitle"));
        content.add(UIUtils.createYesNoRadioGroup("wizardProfileRevenueEmployed"));
        content.add(UIUtils.createYesNoRadioGroup("wizardProfileRevenueSelfemployed"));
        content.add(UIUtils.createYesNoRadioGroup("wizardProfileRevenueSocial"));
        content.add(UIUtils.createYesNoRadioGroup("wizardProfileRevenueAlimony"));
        content.add(UIUtils.createYesNoRadioGroup("wizardProfileRevenueOther"));
        content.add(new Hr());
        content.add(createQuestionaireTitle("wizardProfileDeductionsTitle"));
        content.add(UIUtils.createYesNoRadioGroup("wizardProfileDeductionJobExpensesTravelingMerchantAndInsuranceAgent"));
        content.add(UIUtils.createYesNoRadioGroup("wizardProfileDeductionEducation"));
        content.add(UIUtils.createYesNoRadioGroup("wizardProfileDeductionAlimony"));
        content.add(UIUtils.createYesNoRadioGroup("wizardProfileDeductionPensionPayments"));
        content.add(UIUtils.createYesNoRadioGroup("wizardProfileDeductionProvisions"));
        content.add(UIUtils.createYesNoRadioGroup("wizardProfileDeductionAccidentAndDisease"));
        content.add(UIUtils.createYesNoRadioGroup("wizardProfileDeductionHandicap"));
        content.add(UIUtils.createYesNoRadioGroup("wizardProfileDeductionCharitiesAndPoliticalParties"));
        content.add(UIUtils.createYesNoRadioGroup("wizardProfileDeductionSupportedPersons"));
        content.add(UIUtils.createYesNoRadioGroup("wizardProfileDeductionOther"));
        content.add(new Hr());
        content.add(createQuestionaireTitle("wizardProfileAssetsTitle"));
        content.add(UIUtils.createYesNoRadioGroup("wizardProfileProperties"));
        content.add(UIUtils.createYesNoRadioGroup("wizardProfileDeductionLiabilities"));
        content.add(UIUtils.createYesNoRadioGroup("wizardProfileAssetsLifeIncurance"));
        content.add(UIUtils.createYesNoRadioGroup("wizardProfileCapitalBenefits"));
        content.add(UIUtils.createYesNoRadioGroup("wizardProfileDonationsInheritances"));
        content.add(UIUtils.createYesNoRadioGroup("wizardProfileAssetsMovable"));
        content.add(UIUtils.createYesNoRadioGroup("wizardProfileAssetsCash"));
        content.add(UIUtils.createYesNoRadioGroup("wizardProfileForeignSecurities"));

        // The final rule is wrapped in a full-size Div with a minimum height of 2em, which keeps
        // visible space between the last question and the confirmation checkbox.
        final Div div = new Div();
        div.setSizeFull();
        div.setMinHeight("2em");
        div.add(new Hr());
        content.add(div);
        // The confirmation checkbox is added last, so it always appears below every question.
        content.add(new IFEntityCheckbox("wizardProfileConfirmation"));

        return content;
    }

    /**
     * Builds a section heading from an IFComboBoxAsText created with the given id, sets its font
     * weight to bold and adds the "padding-t-l" CSS class.
     */
    private Component createQuestionaireTitle(final String id) {
        final IFComboBoxAsText title = new IFComboBoxAsText(id);
        UIUtils.setFontWeight(FontWeight.BOLD, title);
        title.addClassName("padding-t-l");
        return title;
    }
}
