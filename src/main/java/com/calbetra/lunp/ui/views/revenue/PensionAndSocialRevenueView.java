/*
 * Routed view at "pension" inside MainLayout that stacks a CRUD table of
 * PensionAndSocialRevenueCrudDataBean rows above a footer of totals. The grid shows three of the
 * five row properties: person, type and taxable amount. The editor binds all five properties
 * through two nested form layouts. The footer pairs each total id with a label and a read-as-text
 * integer field, one pair per row on wide screens, with all values right-aligned.
 */
package com.calbetra.lunp.ui.views.revenue;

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
 * Mounted under MainLayout at the path "pension".
 */
@Route(value = "pension", layout = MainLayout.class)
public class PensionAndSocialRevenueView extends SplitViewFrameWizard {

    private static final long serialVersionUID = -2755945820377886098L;

    /**
     * The table id, and the column and editor ids below it, which must equal
     * PensionAndSocialRevenueCrudDataBean's property names.
     */
    private static final String ID_TABLE = "pensionDetails";
    private static final String ID_TABLE_PERSON = "pensionDetailPerson";
    private static final String ID_TABLE_TYPE = "pensionDetailType";
    private static final String ID_TABLE_AMOUNT100 = "pensionDetailAmount100";
    private static final String ID_TABLE_PERCENTAGE = "pensionDetailTaxable";
    private static final String ID_TABLE_AMOUNT_TAXABLE = "pensionDetailTaxableAmount";

    /**
     * Footer ids: five P1/P2 pairs and one single compensation total, all rendered by
     * createTableFooter.
     */
    private static final String ID_TOTAL_AHV_P1 = "STES2_STAHV_IV_Renten";
    private static final String ID_TOTAL_AHV_P2 = "STES2_EFAHV_IV_Renten";
    private static final String ID_TOTAL_PENSION_P1 = "STES2_STResRenten";
    private static final String ID_TOTAL_PENSION_P2 = "STES2_EFResRenten";
    private static final String ID_TOTAL_LIFEANNUITY_P1 = "STES2_STResLeibrenten";
    private static final String ID_TOTAL_LIFEANNUITY_P2 = "STES2_EFResLeibrenten";
    private static final String ID_TOTAL_OTHER_P1 = "STES2_STUebRenten";
    private static final String ID_TOTAL_OTHER_P2 = "STES2_EFUebRenten";
    private static final String ID_TOTAL_UNEMPLOYMENT_P1 = "STES2_STErwerbAusfall";
    private static final String ID_TOTAL_UNEMPLOYMENT_P2 = "STES2_EFErwerbAusfall";
    private static final String ID_TOTAL_COMPENSATION = "STES2_VonAusglKasse";

    public PensionAndSocialRevenueView() {
        setViewContent(createContent());
    }

    private final Component createContent() {
        // The CRUD is added before the footer, so the totals appear below the table.
        FlexBoxLayout tableLayout = createTableContentLayout();
        tableLayout.add(getCrud());
        tableLayout.add(createTableFooter());
        return tableLayout;
    }

    /**
     * Builds a new CRUD on each call, despite the get prefix. The constructor calls it only once.
     */
    private final IFCrud<PensionAndSocialRevenueCrudDataBean> getCrud() {
        IFCrud<PensionAndSocialRevenueCrudDataBean> crud = new IFCrud<>(ID_TABLE,
                PensionAndSocialRevenueCrudDataBean.class);
        // The 14em minimum height keeps the CRUD from collapsing, and the grid fills whatever
        // space the CRUD gets.
        crud.setMinHeight("14em");
        crud.getGrid().setSizeFull();

        // Only person, type and taxable amount become grid columns. amount100 and the taxable
        // choice are visible only in the editor.
        Grid.Column<PensionAndSocialRevenueCrudDataBean> columnPerson = crud
                .addComboBoxAsTextColumn(ID_TABLE_PERSON);
        columnPerson.setTextAlign(ColumnTextAlign.START);
        // Base widths are 15em, 30em and 10em. Flex grow 1 and 2 split any spare width between
        // person and type 1:2, while the taxable amount column (flex 0) stays at 10em.
        columnPerson.setWidth("15em").setFlexGrow(1);

        Grid.Column<PensionAndSocialRevenueCrudDataBean> columnPensionType = crud
                .addComboBoxAsTextColumn(ID_TABLE_TYPE);
        columnPensionType.setTextAlign(ColumnTextAlign.START);
        columnPensionType.setWidth("30em").setFlexGrow(2);

        Grid.Column<PensionAndSocialRevenueCrudDataBean> columnTaxableAmount = crud
                .addIntegerFieldAsTextColumn(ID_TABLE_AMOUNT_TAXABLE);
        columnTaxableAmount.setWidth("10em").setFlexGrow(0);
        columnTaxableAmount.setTextAlign(ColumnTextAlign.END);

        // Set editor form layout
        FormLayout formLayout = crud.getEditorView();
        formLayout.setSizeFull();
        formLayout.setResponsiveSteps(new FormLayout.ResponsiveStep("0em", 1));

        FormLayout formLayoutLeft = new FormLayout();
        formLayoutLeft.setSizeFull();
        // The item variable is reused, but every bind call receives a newly built combo box, so no
        // component is shared between fields.
        IFComboBox<Object> item = new IFComboBox<Object>(ID_TABLE_PERSON);
        crud.bindComboBoxToEditor(formLayoutLeft, item);

        item = new IFComboBox<Object>(ID_TABLE_TYPE);
        crud.bindComboBoxToEditor(formLayoutLeft, item);

        FormLayout formLayoutRight = new FormLayout();
        formLayoutRight.setSizeFull();
        // The right sub-form has 1 column below 40em and 3 from 40em, so its three fields share
        // one row on wide screens.
        formLayoutRight.setResponsiveSteps(new FormLayout.ResponsiveStep("0em", 1),
                new FormLayout.ResponsiveStep("40em", 3));

        IFIntegerField field = new IFIntegerField(ID_TABLE_AMOUNT100);
        // Text fields and combo boxes have separate bind methods on the CRUD, matched to the field
        // type.
        crud.bindTextFieldToEditor(formLayoutRight, field);

        item = new IFComboBox<Object>(ID_TABLE_PERCENTAGE);
        crud.bindComboBoxToEditor(formLayoutRight, item);

        field = new IFIntegerField(ID_TABLE_AMOUNT_TAXABLE);
        crud.bindTextFieldToEditor(formLayoutRight, field);

        formLayout.add(formLayoutLeft, formLayoutRight);
        return crud;
    }

    private Component createTableFooter() {
        // At 40em and above there are 6 columns, and each label (5) plus value (1) fills one row.
        // Below 40em there is 1 column, so each label and its value stack.
        FormLayout formLayout = new FormLayout();
        formLayout.setWidthFull();
        formLayout.setResponsiveSteps(new FormLayout.ResponsiveStep("0em", 1),
                new FormLayout.ResponsiveStep("40em", 6));

        formLayout.add(new IFHtmlEntityLabel(ID_TOTAL_AHV_P1), 5);
        IFIntegerFieldAsText ahvP1 = new IFIntegerFieldAsText(ID_TOTAL_AHV_P1);
        formLayout.add(ahvP1);

        formLayout.add(new IFHtmlEntityLabel(ID_TOTAL_AHV_P2), 5);
        IFIntegerFieldAsText ahvP2 = new IFIntegerFieldAsText(ID_TOTAL_AHV_P2);
        formLayout.add(ahvP2);

        formLayout.add(new IFHtmlEntityLabel(ID_TOTAL_PENSION_P1), 5);
        IFIntegerFieldAsText pensionP1 = new IFIntegerFieldAsText(ID_TOTAL_PENSION_P1);
        formLayout.add(pensionP1);

        formLayout.add(new IFHtmlEntityLabel(ID_TOTAL_PENSION_P2), 5);
        IFIntegerFieldAsText pensionP2 = new IFIntegerFieldAsText(ID_TOTAL_PENSION_P2);
        formLayout.add(pensionP2);

        formLayout.add(new IFHtmlEntityLabel(ID_TOTAL_LIFEANNUITY_P1), 5);
        IFIntegerFieldAsText lifeAnnuityP1 = new IFIntegerFieldAsText(ID_TOTAL_LIFEANNUITY_P1);
        formLayout.add(lifeAnnuityP1);

        formLayout.add(new IFHtmlEntityLabel(ID_TOTAL_LIFEANNUITY_P2), 5);
        IFIntegerFieldAsText lifeAnnuityP2 = new IFIntegerFieldAsText(ID_TOTAL_LIFEANNUITY_P2);
        formLayout.add(lifeAnnuityP2);

        formLayout.add(new IFHtmlEntityLabel(ID_TOTAL_OTHER_P1), 5);
        IFIntegerFieldAsText otherP1 = new IFIntegerFieldAsText(ID_TOTAL_OTHER_P1);
        formLayout.add(otherP1);

        formLayout.add(new IFHtmlEntityLabel(ID_TOTAL_OTHER_P2), 5);
        IFIntegerFieldAsText otherP2 = new IFIntegerFieldAsText(ID_TOTAL_OTHER_P2);
        formLayout.add(otherP2);

        formLayout.add(new IFHtmlEntityLabel(ID_TOTAL_UNEMPLOYMENT_P1), 5);
        IFIntegerFieldAsText unemploymentP1 = new IFIntegerFieldAsText(ID_TOTAL_UNEMPLOYMENT_P1);
        formLayout.add(unemploymentP1);

        formLayout.add(new IFHtmlEntityLabel(ID_TOTAL_UNEMPLOYMENT_P2), 5);
        IFIntegerFieldAsText unemploymentP2 = new IFIntegerFieldAsText(ID_TOTAL_UNEMPLOYMENT_P2);
        formLayout.add(unemploymentP2);

        formLayout.add(new IFHtmlEntityLabel(ID_TOTAL_COMPENSATION), 5);
        IFIntegerFieldAsText compensation = new IFIntegerFieldAsText(ID_TOTAL_COMPENSATION);
        formLayout.add(compensation);

        // Right-aligns all eleven total values, matching the END alignment of the grid's taxable
        // amount column.
        UIUtils.setTextAlign(TextAlign.RIGHT, ahvP1, ahvP2, pensionP1, pensionP2, lifeAnnuityP1, lifeAnnuityP2, otherP1,
                otherP2, unemploymentP1, unemploymentP2, compensation);

        return formLayout;
    }
}
