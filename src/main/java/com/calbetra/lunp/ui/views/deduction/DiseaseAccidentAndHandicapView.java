/*
 * Builds the disease, accident and handicap expense step of the wizard for two persons. Each
 * person row has name, first name and birth date fields plus two buttons. createDetailDialog makes
 * each button open a wide dialog holding an expense view created for Partner1 or Partner2. Below
 * the person rows, two total fields sit under the button columns, and getFooter adds a second form
 * of label and total rows. Fields and labels are addressed by the string ids and text keys in the
 * constants.
 */
package com.calbetra.lunp.ui.views.deduction;

import com.calbetra.component.button.IFEntityButton;
import com.calbetra.component.dialog.IFConfirmDialogVariant;
import com.calbetra.component.dialog.IFContextConfirmDialog;
import com.calbetra.component.html.IFHtmlEntityLabel;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.textfield.IFDateField;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFIntegerFieldAsText;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.component.util.css.FontWeight;
import com.calbetra.component.util.css.TextAlign;
import com.calbetra.component.util.lumo.LumoFontSize;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.calbetra.lunp.ui.views.deduction.diseaseandaccident.DiseaseAndAccidentExpensesView;
import com.calbetra.lunp.ui.views.deduction.handicap.HandicapExpensesView;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentEventListener;
import com.vaadin.flow.component.button.ButtonVariant;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.html.Hr;
import com.vaadin.flow.component.html.Span;
import com.vaadin.flow.router.Route;

import java.io.Serializable;

/**
 * Wizard view for the deduction of disease, accident and handicap expenses.
 * <p>
 * View.Id: diseaseAccidentAndHandicapExpenses
 */
@Route(value = "diseaseAccidentAndHandicapExpenses", layout = MainLayout.class)
public class DiseaseAccidentAndHandicapView extends SplitViewFrameWizard {

    private static final long serialVersionUID = 5199168920305722806L;

    /**
     * Field ids of the person rows; suffix 1 belongs to the Partner1 row and suffix 2 to the
     * Partner2 row.
     */
    private static final String ID_OFFICIALNAME1 = "KU1_Name1";
    private static final String ID_FIRSTNAME1 = "KU1_Vorname1";
    private static final String ID_DATEOFBIRTH1 = "KU1_GebDat1";
    private static final String ID_OFFICIALNAME2 = "KU1_Name2";
    private static final String ID_FIRSTNAME2 = "KU1_Vorname2";
    private static final String ID_DATEOFBIRTH2 = "KU1_GebDat2";

    /**
     * Button text ids; both person rows use the same pair.
     */
    private static final String ID_BUTTON_DISEASEANDACCIDENT = "diseaseAndAccidentExpenses";
    private static final String ID_BUTTON_HANDICAP = "handicapExpenses";

    /**
     * Total fields placed under the two button columns, left and right.
     */
    private static final String TOTAL_LEFT = "KU1_ATotalAmount";
    private static final String TOTAL_RIGHT = "KU1_BCTotalAmount";

    /**
     * Footer field ids; TOTAL_ACCIDENTDISEASE and DEDUCTIVE_ACCIDENTDISEASE also serve as the ids
     * of their own labels.
     */
    private static final String TOTAL_ACCIDENTDISEASE = "KU1_ATotalUngedeckteKrankKosten";
    private static final String DEDUCTIVE_ACCIDENTDISEASE = "KU1_13AbzugSelbstbehalt";
    private static final String ID_TOTAL_A = "KU1_ATotalKrankAbzug";
    private static final String ID_TOTAL_B = "KU1_BTotalEffektBeKosten";
    private static final String ID_TOTAL_C = "KU1_20Pauschalabzug";
    private static final String ID_TOTAL_D = "KU1_Total";

    /**
     * Text keys for the labels of the four bold footer totals.
     */
    private static final String KEY_TOTAL_A = "diseaseAccidentAndHandicapExpenses.label.totalA";
    private static final String KEY_TOTAL_B = "diseaseAccidentAndHandicapExpenses.label.totalB";
    private static final String KEY_TOTAL_C = "diseaseAccidentAndHandicapExpenses.label.totalC";
    private static final String KEY_TOTAL_D = "diseaseAccidentAndHandicapExpenses.label.totalD";

    /** Identifier for the dialog to enter disease and accident expenses. */
    private static final String ID_DIALOG_DISEASEANDACCIDENT = "diseaseAndAccidentExpenses";

    /** Identifier for the dialog to enter handicap expenses. */
    private static final String ID_DIALOG_HANDICAP = "handicapExpenses";

    /**
     * All forms and the four expense views are created here, before any dialog is opened.
     */
    public DiseaseAccidentAndHandicapView() {
        setViewContent(createContent());
    }

    private final Component createContent() {
        // Form and footer are stacked in this order in the table content layout.
        final FlexBoxLayout content = createTableContentLayout();

        content.add(getForm());
        content.add(getFooter());

        return content;
    }

    /**
     * At the 16-column step each person row fills exactly one row: name 3, first name 3, birth
     * date 2 and two buttons of 4 each. The total row uses an 8-column empty span, so TOTAL_LEFT
     * lines up under the disease and accident button and TOTAL_RIGHT under the handicap button.
     */
    private final FormLayout getForm() {
        final FormLayout layout = new FormLayout();
        layout.setResponsiveSteps(
            // Use one column by default.
            new FormLayout.ResponsiveStep("0", 1),
            // Use eight columns, if layout's width exceeds 30em.
            new FormLayout.ResponsiveStep("30em", 8),
            // Use sixteen columns, if layout's width exceeds 70em.
            new FormLayout.ResponsiveStep("70em", 16));

        // Person 1
        layout.add(new IFTextField(ID_OFFICIALNAME1), 3);
        layout.add(new IFTextField(ID_FIRSTNAME1), 3);
        layout.add(new IFDateField(ID_DATEOFBIRTH1), 2);
        // Each expense view is built once with its person label and reused on every click of its
        // button; Partner2 gets separate instances below.
        layout.add(createDetailDialog(ID_DIALOG_DISEASEANDACCIDENT, ID_BUTTON_DISEASEANDACCIDENT, new DiseaseAndAccidentExpensesView("Partner1")), 4);
        layout.add(createDetailDialog(ID_DIALOG_HANDICAP, ID_BUTTON_HANDICAP, new HandicapExpensesView("Partner1")), 4);

        // Person 2
        layout.add(new IFTextField(ID_OFFICIALNAME2), 3);
        layout.add(new IFTextField(ID_FIRSTNAME2), 3);
        layout.add(new IFDateField(ID_DATEOFBIRTH2), 2);
        layout.add(createDetailDialog(ID_DIALOG_DISEASEANDACCIDENT, ID_BUTTON_DISEASEANDACCIDENT, new DiseaseAndAccidentExpensesView("Partner2")), 4);
        layout.add(createDetailDialog(ID_DIALOG_HANDICAP, ID_BUTTON_HANDICAP, new HandicapExpensesView("Partner2")), 4);

        layout.add(new Hr(), 16);
        layout.add(new Span(), 8);
        layout.add(new IFIntegerField(TOTAL_LEFT, false), 4);
        layout.add(new IFIntegerField(TOTAL_RIGHT, false), 4);

        return layout;
    }

    /**
     * Works like a plain dialog button but with the primary theme: each click creates a new wide
     * dialog titled by headerId, adds the single content instance and opens it. The intersection
     * cast keeps the listener serializable with the view.
     */
    private final IFEntityButton createDetailDialog(final String headerId, final String buttonId,
            final Component content) {

        final IFEntityButton openDialogButton = new IFEntityButton(buttonId);
        openDialogButton.addThemeVariants(ButtonVariant.LUMO_PRIMARY);
        UIUtils.setFontSize(LumoFontSize.XS, openDialogButton);
        openDialogButton.addClickListener((ComponentEventListener & Serializable) event -> {
            final IFContextConfirmDialog dialog = UIUtils.createContextDialog(IFConfirmDialogVariant.WIDTH_LARGE, headerId);
            dialog.add(content);
            dialog.open();
        });
        return openDialogButton;
    }

    /**
     * The footer has no 16-column step, so from 30em every row is a 7-column label plus a 1-column
     * value.
     */
    private final Component getFooter() {
        final FormLayout layout = new FormLayout();
        layout.setResponsiveSteps(
            // Use one column by default.
            new FormLayout.ResponsiveStep("0", 1),
            // Use eight columns, if layout's width exceeds 30em.
            new FormLayout.ResponsiveStep("30em", 8));

        // 8-col grid: 7-col label + 1-col field per row
        final IFIntegerFieldAsText totalAccidentDiseaseField = new IFIntegerFieldAsText(TOTAL_ACCIDENTDISEASE);
        final IFIntegerFieldAsText deductiveAccidentDiseaseField = new IFIntegerFieldAsText(DEDUCTIVE_ACCIDENTDISEASE);
        final IFIntegerFieldAsText totalAField = new IFIntegerFieldAsText(ID_TOTAL_A);
        final IFIntegerFieldAsText totalBField = new IFIntegerFieldAsText(ID_TOTAL_B);
        final IFIntegerFieldAsText totalCField = new IFIntegerFieldAsText(ID_TOTAL_C);
        final IFIntegerFieldAsText totalDField = new IFIntegerFieldAsText(ID_TOTAL_D);
        // All six values are right-aligned so the numbers line up; only totals A to D are also
        // bold.
        UIUtils.setTextAlign(TextAlign.RIGHT, totalAccidentDiseaseField, deductiveAccidentDiseaseField, totalAField, totalBField, totalCField, totalDField);
        UIUtils.setFontWeight(FontWeight._600, totalAField, totalBField, totalCField, totalDField);

        layout.add(new IFHtmlEntityLabel(TOTAL_ACCIDENTDISEASE), 7);
        layout.add(totalAccidentDiseaseField);
        layout.add(new IFHtmlEntityLabel(DEDUCTIVE_ACCIDENTDISEASE), 7);
        layout.add(deductiveAccidentDiseaseField);

        // The rule separates the two disease and accident amounts from totals A to D.
        layout.add(new Hr(), 8);

        layout.add(new IFHtmlKeyText(KEY_TOTAL_A), 7);
        layout.add(totalAField);
        layout.add(new IFHtmlKeyText(KEY_TOTAL_B), 7);
        layout.add(totalBField);
        layout.add(new IFHtmlKeyText(KEY_TOTAL_C), 7);
        layout.add(totalCField);
        layout.add(new IFHtmlKeyText(KEY_TOTAL_D), 7);
        layout.add(totalDField);

        return layout;
    }

}
