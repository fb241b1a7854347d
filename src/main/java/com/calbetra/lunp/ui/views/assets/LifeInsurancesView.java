/*
 * Builds the life insurances page at route lifeInsurances inside MainLayout: a CRUD grid of
 * LifeInsurancesCrudDataBean rows above a footer with a total. The constructor hands the result of
 * createContent to setViewContent, and createContent stacks the grid from createLifeInsurances
 * above the footer from createTableFooter. The table shows only company and fiscal value, while
 * the editor form binds all seven bean properties through key strings that match the bean's
 * property names. The footer total uses its own key, which is not a property of the row bean.
 */
package com.calbetra.lunp.ui.views.assets;

import com.calbetra.component.combobox.IFComboBox;
import com.calbetra.component.crud.IFCrud;
import com.calbetra.component.html.IFHtmlEntityLabel;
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

@Route(value = "lifeInsurances", layout = MainLayout.class)
public class LifeInsurancesView extends SplitViewFrameWizard {

  private static final long serialVersionUID = 1L;

  /**
   * These are breakpoint widths. The editor uses 2 and 4 columns at them, and the footer uses 1
   * and 6.
   */
  private static final String WIDTH_2_COLUMNS = "0em";
  private static final String WIDTH_4_COLUMNS = "40em";
  
  private static final String LIFEINSURANCES = "movablePropertyLifeInsurances";

  private static final String LIFEINSURANCE_PERSON = "lifeInsurancePerson";
  private static final String LIFEINSURANCE_TYPE = "lifeInsuranceType";
  private static final String LIFEINSURANCE_COMPANY = "lifeInsuranceCompany";
  private static final String LIFEINSURANCE_FIXTURE = "lifeInsuranceFixtureYear";
  private static final String LIFEINSURANCE_EXPIRATION = "lifeInsuranceExpirationYear";
  private static final String LIFEINSURANCE_INSUREDVALUE = "lifeInsuranceInsuranceValue";
  private static final String LIFEINSURANCE_FISCALVALUE = "lifeInsuranceFiscalValue";
  
  private static final String LIFEINSURANCES_TOTAL = "moveablePropertyLifeInsurancesTotal";
  
  public LifeInsurancesView() {
    super();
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
    
    table.add(createLifeInsurances());
    table.add(createTableFooter());
    
    return table;
  }

  @SuppressWarnings("unchecked")
  private Component createLifeInsurances() {
    IFCrud lifeInsurancesGrid = new IFCrud(LIFEINSURANCES, LifeInsurancesCrudDataBean.class);

    // Make table full size and use full (rounded) height
    lifeInsurancesGrid.setMinHeight("14em");
    lifeInsurancesGrid.getGrid().setSizeFull();
    
    // Table columns
    {
      // Company is the only text column, so rows in the table are told apart by company and fiscal
      // value alone.
      Grid.Column<?> col = lifeInsurancesGrid.addTextFieldAsTextColumn(LIFEINSURANCE_COMPANY);
      col.setTextAlign(ColumnTextAlign.START);
      col = lifeInsurancesGrid.addIntegerFieldAsTextColumn(LIFEINSURANCE_FISCALVALUE);
      col.setTextAlign(ColumnTextAlign.END);
    }
    
    // Form layout
    {
      // Make form layout full size
      FormLayout layout = lifeInsurancesGrid.getEditorView();
      layout.setSizeFull();
      layout.setResponsiveSteps(
          new FormLayout.ResponsiveStep(WIDTH_2_COLUMNS, 2),
          new FormLayout.ResponsiveStep(WIDTH_4_COLUMNS, 4)
      );
      
      // Form fields
      IFComboBox comboBox1 = new IFComboBox(LIFEINSURANCE_PERSON);
      // Binding order sets the form order: person, type, company, insured value, fixture year,
      // expiration year, fiscal value.
      lifeInsurancesGrid.bindComboBoxToEditor(comboBox1);
      IFComboBox comboBox2 = new IFComboBox(LIFEINSURANCE_TYPE);
      lifeInsurancesGrid.bindComboBoxToEditor(comboBox2);
      IFTextField field1 = new IFTextField(LIFEINSURANCE_COMPANY);
      lifeInsurancesGrid.bindTextFieldToEditor(field1);
      IFIntegerField field3 = new IFIntegerField(LIFEINSURANCE_INSUREDVALUE);
      lifeInsurancesGrid.bindTextFieldToEditor(field3);
      lifeInsurancesGrid.bindTextFieldToEditor(new IFIntegerField(LIFEINSURANCE_FIXTURE));
      lifeInsurancesGrid.bindTextFieldToEditor(new IFIntegerField(LIFEINSURANCE_EXPIRATION));
      IFIntegerField field2 = new IFIntegerField(LIFEINSURANCE_FISCALVALUE);
      lifeInsurancesGrid.bindTextFieldToEditor(field2);
      
      // At four columns the five span-2 fields pair up: person with type, then company with
      // insured value, then the two years take one column each beside fiscal value. At two columns
      // each span-2 field fills a row, and only the two years share one.
      layout.setColspan(comboBox1, 2);
      layout.setColspan(comboBox2, 2);
      layout.setColspan(field1, 2);
      layout.setColspan(field2, 2);
      layout.setColspan(field3, 2);
      
    }
    return lifeInsurancesGrid;
  }
  
  private Component createTableFooter() {
    FormLayout layout  = new FormLayout();
    layout.setWidthFull();

    // From 40em there are six columns: the label spans 5 and the total fills the sixth, keeping
    // both on one row. Below 40em the single column stacks the total under its label.
    layout.setResponsiveSteps(
        new FormLayout.ResponsiveStep(WIDTH_2_COLUMNS, 1),
        new FormLayout.ResponsiveStep(WIDTH_4_COLUMNS, 6)
    );

    layout.add(new IFHtmlEntityLabel(LIFEINSURANCES_TOTAL), 5);
    IFIntegerFieldAsText total = new IFIntegerFieldAsText(LIFEINSURANCES_TOTAL);
    layout.add(total);
    UIUtils.setTextAlign(TextAlign.RIGHT, total);
    
    return layout;
  }
}
