/*
 * Builds a routed wizard page that lists employment income rows in an editable grid, with a footer
 * of per-partner totals below it. The constructor hands the result of createContent to the
 * inherited view frame; createContent stacks the layout from createTableContentLayout, the crud
 * from getCrud and the footer from createTableFooter in that order. getCrud shows four grid
 * columns but builds a much larger editor form, so most of a row's values are only seen while
 * editing it. A grid column and the editor field for the same value are created with the same id
 * constant.
 */
package com.calbetra.lunp.ui.views.revenue;

import com.calbetra.component.combobox.IFComboBox;
import com.calbetra.component.crud.IFCrud;
import com.calbetra.component.html.IFHtmlEntityLabel;
import com.calbetra.component.html.IFKeyText;
import com.calbetra.component.radiobutton.IFRadioButtonGroup;
import com.calbetra.component.textfield.IFDateField;
import com.calbetra.component.textfield.IFFloatField;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFIntegerFieldAsText;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.component.util.css.TextAlign;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.formlayout.FormLayout.ResponsiveStep;
import com.vaadin.flow.component.grid.ColumnTextAlign;
import com.vaadin.flow.component.grid.Grid.Column;
import com.vaadin.flow.component.html.Hr;
import com.vaadin.flow.router.Route;

/**
 * Registers the view at the employedRevenue2 path, rendered inside MainLayout.
 */
@Route(value = "employedRevenue2", layout = MainLayout.class)
public class EmployedRevenue2View extends SplitViewFrameWizard {

    private static final long serialVersionUID = -2755945820377886098L;

    /**
     * Breakpoints for the responsive steps: 0em applies from any width, so below 40em the editor
     * uses two columns and the footer one, and from 40em on they switch to four and six.
     */
    private static final String WIDTH_2_COLUMNS = "0em";
    private static final String WIDTH_4_COLUMNS = "40em";

    /**
     * Ids passed to the crud, its grid columns and editor fields; a column and the editor field
     * for the same value use the same constant.
     */
    private static final String ID_TABLE = "employedRevenueDetails";
    private static final String ID_TABLE_PERSON = "employedRevenueDetailPerson";
    private static final String ID_TABLE_TYPE = "employedRevenueDetailType";
    private static final String ID_TABLE_EMPLOYER = "employedRevenueDetailEmployer";
    private static final String ID_TABLE_PLACE = "employedRevenueDetailPlaceOfWork";
    private static final String ID_TABLE_STINT = "employedRevenueDetailStint";
    private static final String ID_TABLE_WORKDAYS = "employedRevenueDetailWorkdays";
    private static final String ID_TABLE_BEGIN = "employedRevenueDetailEmploymentBegin";
    private static final String ID_TABLE_END = "employedRevenueDetailEmploymentEnd";
    private static final String ID_TABLE_JOB = "employedRevenueDetailJob";
    private static final String ID_TABLE_REVENUE = "employedRevenueDetailRevenue";

    private static final String ID_COLUMN_AP_HAS_ANCILLARYPAY = "employedRevenueDetailHasAncillaryPay";
    private static final String ID_COLUMN_AP_DESCRIPTION = "employedRevenueDetailAncillaryPayDescription";
    private static final String ID_COLUMN_AP_REVENUE = "employedRevenueDetailAncillaryPayRevenue";

    private static final String ID_COLUMN_AP_HAS_BUSINESSVEHICLE = "employedRevenueDetailHasBusinessVehicle";
    private static final String ID_COLUMN_BV_DESCRIPTION = "employedRevenueDetailBusinessVehicleDescription";
    private static final String ID_COLUMN_BV_PURCHASE_PRICE = "employedRevenueDetailBusinessVehiclePurchasePrice";
    private static final String ID_COLUMN_BV_PRIVATE_PORTION = "employedRevenueDetailBusinessVehiclePrivatePortion";

    private static final String ID_TOTAL_MAIN_P1 = "employedRevenueMainRevenuePartner1";
    private static final String ID_TOTAL_MAIN_P2 = "employedRevenueMainRevenuePartner2";
    private static final String ID_TOTAL_SIDELINE_P1 = "employedRevenueSidelineRevenuePartner1";
    private static final String ID_TOTAL_SIDELINE_P2 = "employedRevenueSidelineRevenuePartner2";
    /**
     * Each footer id is used twice, once for a row's label and once for its value field.
     */
    private static final String ANCILLARYPAYS_TOTAL_P1 = "STES2_STUSPrivAntTotal";
    private static final String ANCILLARYPAYS_TOTAL_P2 = "STES2_EFUSPrivAntTotal";

    /**
     * Key for the text shown as suffix of the stint field.
     */
    private static final String KEY_PERCENTAGE = "employedRevenueDetails.percentage";

    /**
     * The whole component tree is built once here; nothing in this class rebuilds it later.
     */
    public EmployedRevenue2View() {
        setViewContent(createContent());
    }

    /**
     * The add order fixes the vertical order: grid first, then the totals footer.
     */
    private final Component createContent() {
        FlexBoxLayout content = createTableContentLayout();
        content.add(getCrud());
        content.add(createTableFooter());
        return content;
    }

    /**
     * Builds a new crud on each call; the constructor path calls it once. The grid shows only
     * person, type, employer and revenue, while the editor gets every bound field in three groups,
     * with a horizontal rule added before the second and third group.
     */
    private final IFCrud<EmployedRevenueCrudDataBean> getCrud() {

        final IFCrud<EmployedRevenueCrudDataBean> crud = new IFCrud<>(ID_TABLE,
                EmployedRevenueCrudDataBean.class);
        // Keeps the crud at least 14em tall even if the surrounding layout offers less space.
        crud.setMinHeight("14em");
        crud.getGrid().setSizeFull();

        // Text columns are start-aligned and sized to their content.
        Column<EmployedRevenueCrudDataBean> columnPerson = crud.addComboBoxAsTextColumn(ID_TABLE_PERSON);
        columnPerson.setTextAlign(ColumnTextAlign.START);
        columnPerson.setAutoWidth(true);

        Column<EmployedRevenueCrudDataBean> columnType = crud.addComboBoxAsTextColumn(ID_TABLE_TYPE);
        columnType.setTextAlign(ColumnTextAlign.START);
        columnType.setAutoWidth(true);

        Column<EmployedRevenueCrudDataBean> columnEmployer = crud.addTextFieldAsTextColumn(ID_TABLE_EMPLOYER);
        columnEmployer.setTextAlign(ColumnTextAlign.START);
        columnEmployer.setAutoWidth(true);

        // Only the revenue column is end-aligned, so amounts line up by their last digit.
        Column<EmployedRevenueCrudDataBean> columnRevenue = crud.addIntegerFieldAsTextColumn(ID_TABLE_REVENUE);
        columnRevenue.setTextAlign(ColumnTextAlign.END);
        columnRevenue.setAutoWidth(true);

        final FormLayout editorView = crud.getEditorView();
        editorView.setSizeFull();
        // Two columns below 40em and four from 40em; the spans set below are counted against
        // these, so at the narrow step a span of 2 already fills a row.
        editorView.setResponsiveSteps(new ResponsiveStep(WIDTH_2_COLUMNS, 2),
                new ResponsiveStep(WIDTH_4_COLUMNS, 4));

        // Core fields, each bound to the editor right after it is created; person, type, employer
        // and revenue reuse their grid column's id.
        final IFComboBox<EmployedRevenueCrudDataBean> fieldPerson = new IFComboBox<>(ID_TABLE_PERSON);
        crud.bindComboBoxToEditor(fieldPerson);
        final IFComboBox<EmployedRevenueCrudDataBean> fieldType = new IFComboBox<>(ID_TABLE_TYPE);
        crud.bindComboBoxToEditor(fieldType);
        final IFTextField<EmployedRevenueCrudDataBean> fieldEmployer = new IFTextField<>(ID_TABLE_EMPLOYER);
        crud.bindTextFieldToEditor(fieldEmployer);
        final IFTextField<EmployedRevenueCrudDataBean> fieldPlaceOfWork = new IFTextField<>(ID_TABLE_PLACE);
        crud.bindTextFieldToEditor(fieldPlaceOfWork);
        // Stint takes whole numbers and shows a percentage suffix from KEY_PERCENTAGE, while
        // workdays use a float field, so fractional days are accepted.
        final IFIntegerField<EmployedRevenueCrudDataBean> fieldStint = new IFIntegerField<>(ID_TABLE_STINT);
        fieldStint.setSuffixComponent(new IFKeyText(KEY_PERCENTAGE));
        crud.bindTextFieldToEditor(fieldStint);
        final IFFloatField<EmployedRevenueCrudDataBean> fieldWorkdays = new IFFloatField<>(ID_TABLE_WORKDAYS);
        crud.bindTextFieldToEditor(fieldWorkdays);
        final IFDateField<EmployedRevenueCrudDataBean> fieldBegin = new IFDateField<>(ID_TABLE_BEGIN);
        crud.bindDateFieldToEditor(fieldBegin);
        final IFDateField<EmployedRevenueCrudDataBean> fieldEnd = new IFDateField<>(ID_TABLE_END);
        crud.bindDateFieldToEditor(fieldEnd);
        final IFTextField<EmployedRevenueCrudDataBean> fieldJob = new IFTextField<>(ID_TABLE_JOB);
        crud.bindTextFieldToEditor(fieldJob);
        final IFIntegerField<EmployedRevenueCrudDataBean> fieldRevenue = new IFIntegerField<>(ID_TABLE_REVENUE);
        crud.bindTextFieldToEditor(fieldRevenue);

        // These six fields span 2, so at four columns two share a row; stint, workdays, begin and
        // end keep span 1 and fit four to a row.
        UIUtils.setColSpan(2, fieldPerson, fieldType, fieldEmployer, fieldPlaceOfWork, fieldJob, fieldRevenue);

        // ancillary pays
        editorView.add(new Hr(), 4);
        // Yes/no choice over Boolean values for the ancillary pay group, bound like the other
        // editor fields.
        final IFRadioButtonGroup<Boolean> fieldHasAncillaryPay = UIUtils
                .createYesNoRadioGroup(ID_COLUMN_AP_HAS_ANCILLARYPAY);
        crud.bindRadioGroupToEditor(fieldHasAncillaryPay);
        final IFTextField<EmployedRevenueCrudDataBean> fieldAncillaryPayDescription = new IFTextField<>(
                ID_COLUMN_AP_DESCRIPTION);
        crud.bindTextFieldToEditor(fieldAncillaryPayDescription);
        final IFIntegerField<EmployedRevenueCrudDataBean> fieldAncillaryPayRevenue = new IFIntegerField<>(
                ID_COLUMN_AP_REVENUE);
        crud.bindTextFieldToEditor(fieldAncillaryPayRevenue);

        // The question gets a full four-column row of its own, and description and revenue then
        // share the next row at span 2 each.
        editorView.setColspan(fieldHasAncillaryPay, 4);
        UIUtils.setColSpan(2, fieldAncillaryPayDescription, fieldAncillaryPayRevenue);

        // business vehicles
        editorView.add(new Hr(), 4);
        final IFRadioButtonGroup<Boolean> fieldHasBusinessVehicle = UIUtils
                .createYesNoRadioGroup(ID_COLUMN_AP_HAS_BUSINESSVEHICLE);
        crud.bindRadioGroupToEditor(fieldHasBusinessVehicle);
        final IFTextField<EmployedRevenueCrudDataBean> fieldBusinessVehicleDescription = new IFTextField<>(
                ID_COLUMN_BV_DESCRIPTION);
        crud.bindTextFieldToEditor(fieldBusinessVehicleDescription);
        final IFIntegerField<EmployedRevenueCrudDataBean> fieldBusinessVehiclePurchasePrice = new IFIntegerField<>(
                ID_COLUMN_BV_PURCHASE_PRICE);
        crud.bindTextFieldToEditor(fieldBusinessVehiclePurchasePrice);
        final IFIntegerField<EmployedRevenueCrudDataBean> fieldBusinessVehiclePrivatePortion = new IFIntegerField<>(
                ID_COLUMN_BV_PRIVATE_PORTION);
        crud.bindTextFieldToEditor(fieldBusinessVehiclePrivatePortion);

        // Here the question spans only 2, unlike the ancillary pay group, so at four columns it
        // shares a row with the description, and purchase price and private portion fill the next
        // row.
        UIUtils.setColSpan(2, fieldHasBusinessVehicle, fieldBusinessVehicleDescription,
                fieldBusinessVehiclePurchasePrice, fieldBusinessVehiclePrivatePortion);
        return crud;

    }

    /**
     * Builds six label and value rows of totals: main revenue, sideline revenue and private
     * ancillary pay, each for partner 1 and partner 2. None of these fields is bound to the crud
     * in this class.
     */
    private Component createTableFooter() {
        final FormLayout footerLayout = new FormLayout();
        footerLayout.setWidthFull();
        // At the wide step each label spans 5 and its value 1, so 5 + 1 = 6 fills exactly one row;
        // at the single-column step the label takes the row and its value moves below.
        footerLayout.setResponsiveSteps(new ResponsiveStep(WIDTH_2_COLUMNS, 1),
                new ResponsiveStep(WIDTH_4_COLUMNS, 6));
        footerLayout.add(new IFHtmlEntityLabel(ID_TOTAL_MAIN_P1), 5);
        final IFIntegerFieldAsText fieldMainRevenuePartner1 = new IFIntegerFieldAsText(ID_TOTAL_MAIN_P1);
        footerLayout.add(fieldMainRevenuePartner1);
        footerLayout.add(new IFHtmlEntityLabel(ID_TOTAL_MAIN_P2), 5);
        final IFIntegerFieldAsText fieldMainRevenuePartner2 = new IFIntegerFieldAsText(ID_TOTAL_MAIN_P2);
        footerLayout.add(fieldMainRevenuePartner2);

        footerLayout.add(new IFHtmlEntityLabel(ID_TOTAL_SIDELINE_P1), 5);
        final IFIntegerFieldAsText fieldSidelineRevenuePartner1 = new IFIntegerFieldAsText(
                ID_TOTAL_SIDELINE_P1);
        footerLayout.add(fieldSidelineRevenuePartner1);
        footerLayout.add(new IFHtmlEntityLabel(ID_TOTAL_SIDELINE_P2), 5);
        final IFIntegerFieldAsText fieldSidelineRevenuePartner2 = new IFIntegerFieldAsText(
                ID_TOTAL_SIDELINE_P2);
        footerLayout.add(fieldSidelineRevenuePartner2);

        footerLayout.add(new IFHtmlEntityLabel(ANCILLARYPAYS_TOTAL_P1), 5);
        final IFIntegerFieldAsText fieldPrivateAncillaryPayPartner1 = new IFIntegerFieldAsText(
                ANCILLARYPAYS_TOTAL_P1);
        footerLayout.add(fieldPrivateAncillaryPayPartner1);
        footerLayout.add(new IFHtmlEntityLabel(ANCILLARYPAYS_TOTAL_P2), 5);
        final IFIntegerFieldAsText fieldPrivateAncillaryPayPartner2 = new IFIntegerFieldAsText(
                ANCILLARYPAYS_TOTAL_P2);
        footerLayout.add(fieldPrivateAncillaryPayPartner2);

        // Right alignment makes the totals line up by their last digit, like the revenue column in
        // the grid.
        UIUtils.setTextAlign(TextAlign.RIGHT, fieldMainRevenuePartner1, fieldMainRevenuePartner2,
                fieldSidelineRevenuePartner1, fieldSidelineRevenuePartner2, fieldPrivateAncillaryPayPartner1,
                fieldPrivateAncillaryPayPartner2);

        return footerLayout;
    }

}
