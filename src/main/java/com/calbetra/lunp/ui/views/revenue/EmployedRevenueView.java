/*
 * Builds the routed screen for employment revenue entries: a crud grid of
 * EmployedRevenueCrudDataBean rows followed by a footer of totals, both placed in the table
 * content layout supplied by SplitViewFrameWizard. The constructor calls createContent once, which
 * runs getCrud to set up four grid columns and a responsive editor form, then createTableFooter to
 * lay out eight label and value pairs. Every column, editor field and footer value is addressed by
 * a string id, and the editor ids spell the bean's property names exactly. Only components and
 * layout are set up here; no listeners or value logic are attached.
 */
package com.calbetra.lunp.ui.views.revenue;

import com.calbetra.component.combobox.IFComboBox;
import com.calbetra.component.combobox.IFComboBoxItem;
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
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.html.Hr;
import com.vaadin.flow.router.Route;

/**
 * Bearbeitungsmaske für die Einkommen
 *
 */
@Route(value = "employedRevenue", layout = MainLayout.class)
public class EmployedRevenueView extends SplitViewFrameWizard {

  /**
   * Java serialization checks this value against stored instances; change it only when old
   * serialized forms may be discarded.
   */
  private static final long serialVersionUID = -2755945820377886098L;
  
  /**
   * Minimum widths for the responsive steps: from 0em the editor has two columns and the footer
   * one, from 40em up they have four and six.
   */
  private static final String WIDTH_2_COLUMNS = "0em";
  private static final String WIDTH_4_COLUMNS = "40em";
  
  /**
   * Id of the crud itself; every ID_TABLE_ and ID_COLUMN_ id below equals a property name of
   * EmployedRevenueCrudDataBean, so keep both sides in step when renaming.
   */
  private static final String ID_TABLE = "employedRevenueDetails";
  private static final String ID_TABLE_PERSON = "employedRevenueDetailPerson";
  private static final String ID_TABLE_TYPE = "employedRevenueDetailType";
  private static final String ID_TABLE_EMPLOYER = "employedRevenueDetailEmployer";
  private static final String ID_TABLE_PLACE = "employedRevenueDetailPlaceOfWork";
  private static final String ID_TABLE_STINT = "employedRevenueDetailStint";
  private static final String ID_TABLE_WORKDAYS =  "employedRevenueDetailWorkdays";
  private static final String ID_TABLE_BEGIN =  "employedRevenueDetailEmploymentBegin";
  private static final String ID_TABLE_END =  "employedRevenueDetailEmploymentEnd";
  private static final String ID_TABLE_JOB =  "employedRevenueDetailJob";
  private static final String ID_TABLE_REVENUE = "employedRevenueDetailRevenue";
  private static final String ID_COLUMN_AP_HAS_ANCILLARYPAY = "employedRevenueDetailHasAncillaryPay";
  private static final String ID_COLUMN_AP_DESCRIPTION = "employedRevenueDetailAncillaryPayDescription";
  private static final String ID_COLUMN_AP_REVENUE = "employedRevenueDetailAncillaryPayRevenue";
  private static final String ID_COLUMN_AP_HAS_BUSINESSVEHICLE = "employedRevenueDetailHasBusinessVehicle";
  private static final String ID_COLUMN_BV_DESCRIPTION = "employedRevenueDetailBusinessVehicleDescription";
  private static final String ID_COLUMN_BV_PURCHASE_PRICE =  "employedRevenueDetailBusinessVehiclePurchasePrice";
  private static final String ID_COLUMN_BV_PRIVATE_PORTION =  "employedRevenueDetailBusinessVehiclePrivatePortion";
  
  /**
   * Footer ids, each used twice: once for the label and once for the value field of the same row.
   */
  private static final String ID_TOTAL_MAIN_P1 = "employedRevenueMainRevenuePartner1";
  private static final String ID_TOTAL_MAIN_P2 = "employedRevenueMainRevenuePartner2";

  private static final String ID_TOTAL_SIDELINE_P1 = "employedRevenueSidelineRevenuePartner1";
  private static final String ID_TOTAL_SIDELINE_P2 = "employedRevenueSidelineRevenuePartner2";
  
  /**
   * Passed as given to the footer label and field; unlike the ids above they do not follow the
   * bean property naming.
   */
  private static final String ANCILLARYPAYS_TOTAL_P1 = "STES2_STUSPrivAntTotal";
  private static final String ANCILLARYPAYS_TOTAL_P2 = "STES2_EFUSPrivAntTotal";

  private static final String CARRYOVER_BUSINESSVEHICLE_P1 = "BAST_GeschFahrzeugTotLeistungUebertrag";
  private static final String CARRYOVER_BUSINESSVEHICLE_P2 = "BAEF_GeschFahrzeugTotLeistungUebertrag";

  /**
   * Key for the suffix text shown after the stint input.
   */
  private static final String KEY_PERCENTAGE = "employedRevenueDetails.percentage";
  
  public EmployedRevenueView() {
    // The whole component tree is built once per view instance, during construction.
    setViewContent(createContent());
  }

  private final Component createContent() {
    // The crud is added before the footer, so the totals appear below the grid.
    final FlexBoxLayout content = createTableContentLayout();
    content.add(getCrud());
    content.add(createTableFooter());
    return content;
  }

  private final IFCrud<EmployedRevenueCrudDataBean> getCrud() {
    // A new crud is created on each call; createContent is the only caller, so there is one per
    // view.
    IFCrud<EmployedRevenueCrudDataBean> crud = new IFCrud<>(ID_TABLE, EmployedRevenueCrudDataBean.class);
    crud.setMinHeight("14em");
    crud.getGrid().setSizeFull();
    // Only person, type, employer and revenue become grid columns; the remaining properties are
    // edited solely in the form below.
    Grid.Column<EmployedRevenueCrudDataBean> colPerson = crud.addComboBoxAsTextColumn(ID_TABLE_PERSON);
    colPerson.setTextAlign(ColumnTextAlign.START);
    colPerson.setAutoWidth(true);
    Grid.Column<EmployedRevenueCrudDataBean> colType = crud.addComboBoxAsTextColumn(ID_TABLE_TYPE);
    colType.setTextAlign(ColumnTextAlign.START);
    colType.setAutoWidth(true);
    Grid.Column<EmployedRevenueCrudDataBean> colEmployer = crud.addTextFieldAsTextColumn(ID_TABLE_EMPLOYER);
    colEmployer.setTextAlign(ColumnTextAlign.START);
    colEmployer.setAutoWidth(true);
    Grid.Column<EmployedRevenueCrudDataBean> colRevenue = crud.addIntegerFieldAsTextColumn(ID_TABLE_REVENUE);
    // The amount column is end-aligned while the text columns start-aligned; autoWidth sizes each
    // column to its content.
    colRevenue.setTextAlign(ColumnTextAlign.END);
    colRevenue.setAutoWidth(true);
    FormLayout editorView = crud.getEditorView();
    editorView.setSizeFull();
    // Two columns below 40em, four from 40em up; for example a field with span 2 fills half a row
    // at four columns and a whole row at two.
    editorView.setResponsiveSteps(new ResponsiveStep(WIDTH_2_COLUMNS, 2), new ResponsiveStep(WIDTH_4_COLUMNS, 4));
    IFComboBox<EmployedRevenueCrudDataBean> person = new IFComboBox<>(ID_TABLE_PERSON);
    crud.bindComboBoxToEditor(person);
    IFComboBox<EmployedRevenueCrudDataBean> type = new IFComboBox<>(ID_TABLE_TYPE);
    crud.bindComboBoxToEditor(type);
    IFTextField employer = new IFTextField(ID_TABLE_EMPLOYER);
    crud.bindTextFieldToEditor(employer);
    IFTextField placeOfWork = new IFTextField(ID_TABLE_PLACE);
    crud.bindTextFieldToEditor(placeOfWork);
    // Stint gets a suffix component built from KEY_PERCENTAGE after its input.
    IFIntegerField stint = new IFIntegerField(ID_TABLE_STINT);
    stint.setSuffixComponent(new IFKeyText(KEY_PERCENTAGE));
    crud.bindTextFieldToEditor(stint);
    // Workdays, begin and end are created inline and receive no explicit span, so each keeps
    // FormLayout's default of one column.
    crud.bindTextFieldToEditor(new IFFloatField(ID_TABLE_WORKDAYS));
    crud.bindDateFieldToEditor(new IFDateField(ID_TABLE_BEGIN));
    crud.bindDateFieldToEditor(new IFDateField(ID_TABLE_END));
    IFTextField job = new IFTextField(ID_TABLE_JOB);
    crud.bindTextFieldToEditor(job);
    IFIntegerField revenue = new IFIntegerField(ID_TABLE_REVENUE);
    crud.bindTextFieldToEditor(revenue);
    // At four columns two span-2 fields fit side by side, so these six fields take three rows,
    // while the span-1 fields can share a row four at a time.
    UIUtils.setColSpan(2, person, type, employer, placeOfWork, job, revenue);
    // Add ancillary pay fields
    editorView.add(new Hr(), 4);
    // The separator added just above spans all four columns, so on the wide layout it occupies a
    // row of its own.
    IFRadioButtonGroup ancillaryPayGroup = UIUtils.createYesNoRadioGroup(ID_COLUMN_AP_HAS_ANCILLARYPAY);
    crud.bindRadioGroupToEditor(ancillaryPayGroup);
    IFTextField ancillaryPayDescription = new IFTextField(ID_COLUMN_AP_DESCRIPTION);
    crud.bindTextFieldToEditor(ancillaryPayDescription);
    IFIntegerField ancillaryPayRevenue = new IFIntegerField(ID_COLUMN_AP_REVENUE);
    crud.bindTextFieldToEditor(ancillaryPayRevenue);
    // Span 4 puts the yes/no choice on its own row, leaving description and amount to share the
    // next one at span 2 each.
    editorView.setColspan(ancillaryPayGroup, 4);
    UIUtils.setColSpan(2, ancillaryPayDescription, ancillaryPayRevenue);
    // Add business vehicle fields
    editorView.add(new Hr(), 4);
    // This yes/no group is listed with span 2 below rather than 4, so it can sit beside the
    // description field.
    IFRadioButtonGroup businessVehicleGroup = UIUtils.createYesNoRadioGroup(ID_COLUMN_AP_HAS_BUSINESSVEHICLE);
    crud.bindRadioGroupToEditor(businessVehicleGroup);
    IFTextField businessVehicleDescription = new IFTextField(ID_COLUMN_BV_DESCRIPTION);
    crud.bindTextFieldToEditor(businessVehicleDescription);
    IFIntegerField businessVehiclePurchasePrice = new IFIntegerField(ID_COLUMN_BV_PURCHASE_PRICE);
    crud.bindTextFieldToEditor(businessVehiclePurchasePrice);
    IFIntegerField businessVehiclePrivatePortion = new IFIntegerField(ID_COLUMN_BV_PRIVATE_PORTION);
    crud.bindTextFieldToEditor(businessVehiclePrivatePortion);
    UIUtils.setColSpan(2, businessVehicleGroup, businessVehicleDescription, businessVehiclePurchasePrice, businessVehiclePrivatePortion);
    // Returned with columns and editor fields configured; no data is loaded here.
    return crud;
  }

  /**
   * From 40em there are six columns, each label spans five and its value one, so every total takes
   * a row with the value in the last column; below 40em the single column stacks label over value.
   */
  private Component createTableFooter() {
    FormLayout formLayout = new FormLayout();
    formLayout.setWidthFull();
    formLayout.setResponsiveSteps(new ResponsiveStep(WIDTH_2_COLUMNS, 1), new ResponsiveStep(WIDTH_4_COLUMNS, 6));
    
    // Label and value are both built from the same id.
    formLayout.add(new IFHtmlEntityLabel(ID_TOTAL_MAIN_P1), 5);
    IFIntegerFieldAsText partner1MainTotal = new IFIntegerFieldAsText(ID_TOTAL_MAIN_P1);
    formLayout.add(partner1MainTotal);
    
    formLayout.add(new IFHtmlEntityLabel(ID_TOTAL_MAIN_P2), 5);
    IFIntegerFieldAsText partner2MainTotal = new IFIntegerFieldAsText(ID_TOTAL_MAIN_P2);
    formLayout.add(partner2MainTotal);

    formLayout.add(new IFHtmlEntityLabel(ID_TOTAL_SIDELINE_P1), 5);
    IFIntegerFieldAsText partner1SidelineTotal = new IFIntegerFieldAsText(ID_TOTAL_SIDELINE_P1);
    formLayout.add(partner1SidelineTotal);
    // This label is added before the blank line yet still ahead of its value field, so the pair
    // keeps the same label-then-value order as the others.
    formLayout.add(new IFHtmlEntityLabel(ID_TOTAL_SIDELINE_P2), 5);

    IFIntegerFieldAsText partner2SidelineTotal = new IFIntegerFieldAsText(ID_TOTAL_SIDELINE_P2);
    formLayout.add(partner2SidelineTotal);

    formLayout.add(new IFHtmlEntityLabel(ANCILLARYPAYS_TOTAL_P1), 5);
    IFIntegerFieldAsText stusTotal = new IFIntegerFieldAsText(ANCILLARYPAYS_TOTAL_P1);
    formLayout.add(stusTotal);
    formLayout.add(new IFHtmlEntityLabel(ANCILLARYPAYS_TOTAL_P2), 5);
    IFIntegerFieldAsText efusTotal = new IFIntegerFieldAsText(ANCILLARYPAYS_TOTAL_P2);
    formLayout.add(efusTotal);
    
    formLayout.add(new IFHtmlEntityLabel(CARRYOVER_BUSINESSVEHICLE_P1), 5);
    IFIntegerFieldAsText bvPart1 = new IFIntegerFieldAsText(CARRYOVER_BUSINESSVEHICLE_P1);
    formLayout.add(bvPart1);
    formLayout.add(new IFHtmlEntityLabel(CARRYOVER_BUSINESSVEHICLE_P2), 5);
    IFIntegerFieldAsText bvPart2 = new IFIntegerFieldAsText(CARRYOVER_BUSINESSVEHICLE_P2);
    formLayout.add(bvPart2);
    
    // Right alignment applies to all eight value fields; the labels keep their default alignment.
    UIUtils.setTextAlign(TextAlign.RIGHT,
        partner1MainTotal, partner2MainTotal,
        partner1SidelineTotal, partner2SidelineTotal,
        stusTotal, efusTotal,
        bvPart1, bvPart2);
    return formLayout;
  }
  
}
