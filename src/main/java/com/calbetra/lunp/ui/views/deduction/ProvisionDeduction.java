/*
 * Builds a routed wizard page with a grid of provision deduction rows above a fixed form of
 * totals. The constructor hands the result of createContent to the frame, and createContent stacks
 * the CRUD grid and then the footer form in a table layout. Every column, editor field, label and
 * input is built from a string key, so the same key appears wherever one value is shown and
 * edited. The footer puts each label beside its input on a six-column form.
 */
package com.calbetra.lunp.ui.views.deduction;

import com.calbetra.component.combobox.IFComboBox;
import com.calbetra.component.crud.IFCrud;
import com.calbetra.component.html.IFHtmlEntityLabel;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFIntegerFieldAsText;
import com.calbetra.component.util.css.TextAlign;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.grid.ColumnTextAlign;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.router.Route;

/**
 * Page for the provision deductions.
 */
@Route(value = "provisionDeduction", layout = MainLayout.class)
public class ProvisionDeduction extends SplitViewFrameWizard {

    /**
     * auto-generated serial version UID
     */
    private static final long serialVersionUID = 4195199235554351594L;
    /**
     * Key given to IFCrud for the grid as a whole; the keys below name single columns and fields.
     */
    private static final String TABLE = "provisionDeduction";

    /**
     * Each of these keys is given both to a grid column and to its editor field, so both always
     * share one value. The values also match the property names of ProvisionDeductionCrudDataBean.
     */
    private static final String PERSON = "provisionDeductionPerson";
    private static final String TYPE = "provisionDeductionType";
    private static final String AMOUNT = "provisionDeductionAmount";

    /**
     * Keys for the two yes/no questions in the footer, one for P1 and one for P2; each key serves
     * as both the label key and the radio group key.
     */
    private static final String HASPROVISIONS_SECONDPILLAR_P1 = "provisionDeductionHasContributionsSecondPillarP1";
    private static final String HASPROVISIONS_SECONDPILLAR_P2 = "provisionDeductionHasContributionsSecondPillarP2";

    /**
     * Keys of the footer totals, used unchanged as both label key and field key. They come in P1
     * and P2 pairs.
     */
    private static final String TOTAL_PROVISION_COLUMN3A_P1 = "STES3_SelbstVorsorgeST";
    private static final String TOTAL_PROVISION_COLUMN3A_P2 = "STES3_SelbstVorsorgeEF";
    private static final String TOTAL_PROVISION_COLUMN2_ORDINARY_P1 = "STES3_STBeitrag2Saeule";
    private static final String TOTAL_PROVISION_COLUMN2_ORDINARY_P2 = "STES3_EFBeitrag2Saeule";
    private static final String TOTAL_PROVISION_COLUMN2_BUYIN_P1 = "STES3_STBeit2SaeuleEinkauf";
    private static final String TOTAL_PROVISION_COLUMN2_BUYIN_P2 = "STES3_EFBeit2SaeuleEinkauf";
    private static final String TOTAL_PROVISION_EMPLOYEE_P1 = "STES3_STAHVBeitr";
    private static final String TOTAL_PROVISION_EMPLOYEE_P2 = "STES3_EFAHVBeitr";

    public ProvisionDeduction() {
        setViewContent(createContent());
    }

    private final Component createContent() {
        // The table layout is used here, while DeductibleView uses the no-table layout for its
        // form-only page.
        FlexBoxLayout layout = createTableContentLayout();
        layout.add(getCrud());
        // The footer is added after the grid so that the totals sit below the rows.
        layout.add(createTableFooter());
        return layout;
    }

    /**
     * A new IFCrud is created on every call, so this must run only once per view; createContent is
     * its only caller.
     */
    private final IFCrud<ProvisionDeductionCrudDataBean> getCrud() {
        IFCrud<ProvisionDeductionCrudDataBean> crud = new IFCrud<>(TABLE, ProvisionDeductionCrudDataBean.class);
        // The grid fills the crud, so this minimum height keeps it visible even when there are few
        // rows.
        crud.setMinHeight("14em");
        crud.getGrid().setSizeFull();

        // Person and type are chosen with combo boxes but shown as left-aligned text. The amount
        // is shown right aligned, like the footer totals.
        Grid.Column<ProvisionDeductionCrudDataBean> colPerson = crud.addComboBoxAsTextColumn(PERSON);
        colPerson.setAutoWidth(true);
        colPerson.setTextAlign(ColumnTextAlign.START);

        Grid.Column<ProvisionDeductionCrudDataBean> colType = crud.addComboBoxAsTextColumn(TYPE);
        colType.setAutoWidth(true);
        colType.setTextAlign(ColumnTextAlign.START);

        Grid.Column<ProvisionDeductionCrudDataBean> colAmount = crud.addIntegerFieldAsTextColumn(AMOUNT);
        colAmount.setAutoWidth(true);
        colAmount.setTextAlign(ColumnTextAlign.END);

        crud.getEditorView().setSizeFull();

        // Editor fields are bound with the same keys as the columns and in the same order: person,
        // type, amount.
        crud.bindComboBoxToEditor(new IFComboBox(PERSON));
        crud.bindComboBoxToEditor(new IFComboBox(TYPE));
        crud.bindTextFieldToEditor(new IFIntegerField(AMOUNT));

        return crud;
    }

    private Component createTableFooter() {
        FormLayout layout = new FormLayout();
        layout.setWidthFull();
        // Below 40em every component takes a full row. From 40em on, a row has six columns: each
        // label spans 5 and its input takes the sixth, so one label and its input fill a row.
        layout.setResponsiveSteps(new FormLayout.ResponsiveStep("0em", 1), new FormLayout.ResponsiveStep("40em", 6));

        // Entries are added as label then input, and each pair relies on that order. Moving one
        // item would shift every later label and input into the wrong row.
        layout.add(new IFHtmlEntityLabel(HASPROVISIONS_SECONDPILLAR_P1), 5);
        layout.add(UIUtils.createYesNoRadioGroup(HASPROVISIONS_SECONDPILLAR_P1, false));

        layout.add(new IFHtmlEntityLabel(TOTAL_PROVISION_COLUMN3A_P1), 5);
        IFIntegerFieldAsText provision3AP1 = new IFIntegerFieldAsText(TOTAL_PROVISION_COLUMN3A_P1);
        layout.add(provision3AP1);

        layout.add(new IFHtmlEntityLabel(HASPROVISIONS_SECONDPILLAR_P2), 5);
        layout.add(UIUtils.createYesNoRadioGroup(HASPROVISIONS_SECONDPILLAR_P2, false));

        layout.add(new IFHtmlEntityLabel(TOTAL_PROVISION_COLUMN3A_P2), 5);
        IFIntegerFieldAsText provision3AP2 = new IFIntegerFieldAsText(TOTAL_PROVISION_COLUMN3A_P2);
        layout.add(provision3AP2);

        // The second-pillar totals are grouped by person, with both P1 entries before both P2
        // entries. The yes/no and third-pillar entries above alternate between P1 and P2.
        layout.add(new IFHtmlEntityLabel(TOTAL_PROVISION_COLUMN2_ORDINARY_P1), 5);
        IFIntegerFieldAsText provision2OrdinaryP1 = new IFIntegerFieldAsText(TOTAL_PROVISION_COLUMN2_ORDINARY_P1);
        layout.add(provision2OrdinaryP1);

        layout.add(new IFHtmlEntityLabel(TOTAL_PROVISION_COLUMN2_BUYIN_P1), 5);
        IFIntegerFieldAsText provision2BuyInP1 = new IFIntegerFieldAsText(TOTAL_PROVISION_COLUMN2_BUYIN_P1);
        layout.add(provision2BuyInP1);

        layout.add(new IFHtmlEntityLabel(TOTAL_PROVISION_COLUMN2_ORDINARY_P2), 5);
        IFIntegerFieldAsText provision2OrdinaryP2 = new IFIntegerFieldAsText(TOTAL_PROVISION_COLUMN2_ORDINARY_P2);
        layout.add(provision2OrdinaryP2);

        layout.add(new IFHtmlEntityLabel(TOTAL_PROVISION_COLUMN2_BUYIN_P2), 5);
        IFIntegerFieldAsText provision2BuyInP2 = new IFIntegerFieldAsText(TOTAL_PROVISION_COLUMN2_BUYIN_P2);
        layout.add(provision2BuyInP2);

        layout.add(new IFHtmlEntityLabel(TOTAL_PROVISION_EMPLOYEE_P1), 5);
        IFIntegerFieldAsText provisionAhvP1 = new IFIntegerFieldAsText(TOTAL_PROVISION_EMPLOYEE_P1);
        layout.add(provisionAhvP1);

        layout.add(new IFHtmlEntityLabel(TOTAL_PROVISION_EMPLOYEE_P2), 5);
        IFIntegerFieldAsText provisionAhvP2 = new IFIntegerFieldAsText(TOTAL_PROVISION_EMPLOYEE_P2);
        layout.add(provisionAhvP2);

        // The eight total fields are kept in locals only so they can be right aligned here,
        // matching the amount column in the grid. Any new total must be added to this list too.
        UIUtils.setTextAlign(TextAlign.RIGHT,
                provision3AP1,
                provision3AP2,
                provision2OrdinaryP1,
                provision2OrdinaryP2,
                provision2BuyInP1,
                provision2BuyInP2,
                provisionAhvP1,
                provisionAhvP2);

        return layout;
    }
}
