/*
 * Builds the capital benefit payments page, routed at capitalBenefitPayments inside MainLayout.
 * The constructor calls createContent, which takes the frame's table layout and stacks the
 * payments CRUD grid above a totals footer; setViewContent then installs the result. The grid is
 * typed by CapitalBenefitPaymentsCrudDataBean, and each row key string equals one of that bean's
 * property names, so renaming either side means renaming both. The footer total uses its own key,
 * which is not a property of the row bean.
 */
package com.calbetra.lunp.ui.views.assets;

import com.calbetra.component.combobox.IFComboBox;
import com.calbetra.component.crud.IFCrud;
import com.calbetra.component.html.IFHtmlEntityLabel;
import com.calbetra.component.textfield.IFDateField;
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
import com.vaadin.flow.component.grid.ColumnTextAlign;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.router.Route;

@Route(value = "capitalBenefitPayments", layout = MainLayout.class)
public class CapitalBenefitPaymentsView extends SplitViewFrameWizard {

  private static final long serialVersionUID = 1L;
  
  /**
   * These are breakpoint widths. From 0em a form has one column, and from 40em it has the count
   * given where it is used: 2 in the editor and 6 in the footer.
   */
  private static final String WIDTH_1_COLUMNS = "0em";
  private static final String WIDTH_2_COLUMNS = "40em";
  
  private static final String PAYMENTS = "capitalBenefitPayments";

  private static final String PAYMENT_PERSON = "capitalBenefitPaymentPerson";
  private static final String PAYMENT_DATE = "capitalBenefitPaymentDate";
  private static final String PAYMENT_DESCRIPTION = "capitalBenefitPaymentDescription";
  private static final String PAYMENT_AMOUNT = "capitalBenefitPaymentAmount";
  private static final String PAYMENTS_TOTAL = "capitalBenefitPaymentsTotal";
  
  public CapitalBenefitPaymentsView() {
    super();
    // The whole layout is built at construction, so each view instance gets its own grid and
    // footer.
    Component content = createContent();
    setViewContent(content);
  }
  
  /**
   * Creates the wizard view.
   * 
   * @return {@link Component}
   */
  private final Component createContent() {
    
    FlexBoxLayout table = createTableContentLayout();
    
    table.add(createPayments());
    table.add(createTableFooter());

    return table;
  }

  private Component createPayments() {
    IFCrud paymentsGrid = new IFCrud(PAYMENTS, CapitalBenefitPaymentsCrudDataBean.class);

    // Make table full size and use full (rounded) height
    paymentsGrid.setMinHeight("14em");
    paymentsGrid.getGrid().setSizeFull();
    
    // Table columns
    {
      // Only person, description and amount get table columns; the date is edited in the form but
      // not shown in the table.
      Grid.Column<?> col = paymentsGrid.addComboBoxAsTextColumn(PAYMENT_PERSON);
      col.setTextAlign(ColumnTextAlign.START);
      
      Grid.Column<?> actionCol = paymentsGrid.addTextFieldAsTextColumn(PAYMENT_DESCRIPTION);
      // A flex grow of 2 lets the description column take twice the share of spare width that each
      // other column gets.
      actionCol.setFlexGrow(2);
      actionCol.setTextAlign(ColumnTextAlign.START);

      col = paymentsGrid.addIntegerFieldAsTextColumn(PAYMENT_AMOUNT);
      // Amounts align to the end so their digits line up.
      col.setTextAlign(ColumnTextAlign.END);
    }
    
    // Form layout
    {
      // Make form layout full size
      FormLayout layout = paymentsGrid.getEditorView();
      layout.setSizeFull();
      // The editor has one field per row below 40em and two side by side from 40em. Fields are
      // filled in binding order: person, description, date, amount.
      layout.setResponsiveSteps(
          new FormLayout.ResponsiveStep(WIDTH_1_COLUMNS, 1),
          new FormLayout.ResponsiveStep(WIDTH_2_COLUMNS, 2)
      );
      
      // Form fields
      paymentsGrid.bindComboBoxToEditor(new IFComboBox(PAYMENT_PERSON));
      paymentsGrid.bindTextFieldToEditor(new IFTextField(PAYMENT_DESCRIPTION));
      paymentsGrid.bindDateFieldToEditor(new IFDateField(PAYMENT_DATE));
      paymentsGrid.bindTextFieldToEditor(new IFIntegerField(PAYMENT_AMOUNT));
    }

    return paymentsGrid;
  }
  

  private Component createTableFooter() {
    FormLayout layout  = new FormLayout();
    layout.setWidthFull();

    // At 40em and wider there are six columns: the label spans 5 and the total takes the sixth, so
    // both sit on one row with the total at the right edge. Below 40em there is one column and the
    // total drops under its label.
    layout.setResponsiveSteps(
        new FormLayout.ResponsiveStep(WIDTH_1_COLUMNS, 1),
        new FormLayout.ResponsiveStep(WIDTH_2_COLUMNS, 6)
    );

    layout.add(new IFHtmlEntityLabel(PAYMENTS_TOTAL), 5);
    IFIntegerFieldAsText total = new IFIntegerFieldAsText(PAYMENTS_TOTAL);
    layout.add(total);
    
    UIUtils.setTextAlign(TextAlign.RIGHT, total);

    return layout;
  }
}
