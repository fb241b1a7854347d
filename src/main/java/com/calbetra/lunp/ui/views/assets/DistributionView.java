/*
 * Builds the distribution page at route distribution inside MainLayout as three stacked blocks. At
 * the top is a form with two total amounts and two checkboxes, in the middle a grid of share rows,
 * and at the bottom a form with the two percent totals. The three builder methods are static and
 * each returns a fresh component, so they share no state; createContent calls each once, in that
 * order. The grid keys equal DistributionGridDataBean's property names, while the form keys belong
 * to no bean shown here.
 */
package com.calbetra.lunp.ui.views.assets;

import com.calbetra.component.checkbox.IFEntityCheckbox;
import com.calbetra.component.grid.IFGridView;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.textfield.IFFloatField;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.grid.ColumnTextAlign;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.html.Span;
import com.vaadin.flow.component.orderedlayout.FlexComponent;
import com.vaadin.flow.component.orderedlayout.FlexLayout;
import com.vaadin.flow.router.Route;

@Route(value = "distribution", layout = MainLayout.class)
public class DistributionView extends SplitViewFrameWizard {

  private static final long serialVersionUID = 1L;
  
  // Layout order: top form, table, bottom form
  
  private static final String INCOME_TOTAL_AMOUNT = "EGS2_Reineinkommen";
  private static final String ASSETS_TOTAL_AMOUNT = "EGS2_Reinvermoegen";
  private static final String INCOME_EQUAL_SHARES = "EGS1_GleicheEinkommen";
  private static final String ASSETS_EQUAL_SHARES = "EGS1_GleicheVermoegen";
  
  private static final String DISTRIBUTION = "EGS1_Tabelle";
  private static final String HEIR = "EGS1_TNameUSW";
  private static final String INCOME_SHARE_PERCENT = "EGS1_TAntEinInProzent";
  private static final String INCOME_SHARE_AMOUNT = "ESG1_TEinkommen";
  private static final String ASSETS_SHARE_PERCENT = "EGS1_TAntVermInProzent";
  private static final String ASSETS_SHARE_AMOUNT = "EGS1_TVermoegen";
  
  private static final String INCOME_TOTAL_PERCENT = "EGS1_TAntEinInProzentTotal";
  private static final String ASSETS_TOTAL_PERCENT = "EGS1_TAntVermInProzentTotal";
  
  /**
   * These keys are for heading texts, not data fields; each one goes to an IFHtmlKeyText.
   */
  private static final String TOTAL_AMOUNT = "distributionTotalAmount";
  private static final String EQUAL_SHARES = "distributionEqualShares";
  private static final String TOTAL_PERCENT = "distributionTotalPercent";
  
  private static final String SHARE_FOOTNOTE = "distributionShareFootnote";

  
  public DistributionView() {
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
    
    table.add(getTopForm());
    table.add(getTable());
    table.add(getBottomForm());
    
    return table;
  }

  
  private static final FormLayout getTopForm(){
  	FormLayout topForm = new FormLayout();
  	// The form has one column below 30em, two from 30em and four from 50em. Headings span 2, so at
  	// four columns a heading and its two fields share one row, while at two columns the heading
  	// gets its own row above them.
  	topForm.setResponsiveSteps(
  			new FormLayout.ResponsiveStep("0", 1),
  			new FormLayout.ResponsiveStep("30em", 2),
        new FormLayout.ResponsiveStep("50em", 4)
    );
  		
		IFHtmlKeyText totalAmount = new IFHtmlKeyText(TOTAL_AMOUNT);
  	totalAmount.addClassName("padding-t-l");
		topForm.add(totalAmount, 2);
  		
  	IFIntegerField income = new IFIntegerField(INCOME_TOTAL_AMOUNT); 		
  	topForm.add(income);
		
  	IFIntegerField assets = new IFIntegerField(ASSETS_TOTAL_AMOUNT);
		topForm.add(assets);
  		
  	IFHtmlKeyText equalShares = new IFHtmlKeyText(EQUAL_SHARES);
  	equalShares.addClassName("padding-t-m");
  	equalShares.addClassName("padding-b-s");
		topForm.add(equalShares, 2);
  		
		IFEntityCheckbox equalSharesIncome = new IFEntityCheckbox(INCOME_EQUAL_SHARES);
  	topForm.add(equalSharesIncome);
  		
		IFEntityCheckbox equalSharesAssets = new IFEntityCheckbox(ASSETS_EQUAL_SHARES);
		topForm.add(equalSharesAssets);
    
  	return topForm;
  }
  
  
  /**
   * Five columns are added in the bean's property order, each auto-sized to its content; only the
   * asset amount sets end alignment.
   */
  private static final IFGridView<DistributionGridDataBean> getTable(){
    IFGridView<DistributionGridDataBean> grid = new IFGridView<>(DISTRIBUTION, DistributionGridDataBean.class);
  	grid.setSizeFull();
  	grid.setMinHeight("14em");
  	// Both the new-item component and the action column are turned off for this grid.
  	grid.setNewItemComponentVisible(false);
  	grid.setActionColumnVisible(false);
  	
  	Grid.Column<?> name = grid.addTextFieldColumn(HEIR);
  	name.setTextAlign(ColumnTextAlign.START);
  	name.setAutoWidth(true);
  	
  	Grid.Column<?> incomePercent = grid.addFloatFieldColumn(INCOME_SHARE_PERCENT);
  	incomePercent.setAutoWidth(true);
  	
  	Grid.Column<?> incomeValue = grid.addIntegerFieldColumn(INCOME_SHARE_AMOUNT);
  	incomeValue.setAutoWidth(true);

  	Grid.Column<?> assetsPercent = grid.addFloatFieldColumn(ASSETS_SHARE_PERCENT);
  	assetsPercent.setAutoWidth(true);

  	Grid.Column<?> assetsValue = grid.addIntegerFieldColumn(ASSETS_SHARE_AMOUNT);
  	assetsValue.setAutoWidth(true);
  	assetsValue.setTextAlign(ColumnTextAlign.END);
  	// An empty Div gives the asset column a cell in the first footer row; the footnote row is
  	// appended after it, so it sits lowest.
  	assetsValue.setFooter(new Div());
  	
  	FlexBoxLayout shareFooterCellLayout = new FlexBoxLayout();
  	// A column direction stacks the footnote content vertically inside the footer cell.
  	shareFooterCellLayout.setFlexDirection(FlexLayout.FlexDirection.COLUMN);
  	shareFooterCellLayout.setAlignItems(FlexComponent.Alignment.AUTO);
  	shareFooterCellLayout.add(new IFHtmlKeyText(SHARE_FOOTNOTE));
    
  	// Joining all five columns merges the appended footer row into a single cell across the grid's
  	// width, which holds the footnote layout.
  	grid.getGrid().appendFooterRow().join(name, incomePercent, incomeValue, assetsPercent, assetsValue)
  	.setComponent(shareFooterCellLayout);
  	
  	return grid;
  }
  
  
  private static final FormLayout getBottomForm() {
    FormLayout bottomForm = new FormLayout();
    bottomForm.setWidthFull();
    
    bottomForm.setResponsiveSteps(
        new FormLayout.ResponsiveStep("0", 1),
        new FormLayout.ResponsiveStep("30em", 2),
        new FormLayout.ResponsiveStep("50em", 4)
    );
    
    // The empty span adds a padded gap row between grid and totals. It spans all 4 columns at the
    // widest step, and at narrower steps its span is limited to the column count.
    Span bottomMargin = new Span();
    bottomMargin.addClassName("padding-t-l");
    bottomForm.add(bottomMargin, 4);
    
    IFHtmlKeyText totalShare = new IFHtmlKeyText(TOTAL_PERCENT);
    totalShare.addClassName("padding-t-l");
    // The heading spans 2, so from 50em the income and asset percent totals take the remaining two
    // of the four columns on the same row.
    bottomForm.add(totalShare, 2);
    
    IFFloatField incomeTotal = new IFFloatField(INCOME_TOTAL_PERCENT);
    bottomForm.add(incomeTotal);
    
    IFFloatField assetsTotal = new IFFloatField(ASSETS_TOTAL_PERCENT);
    bottomForm.add(assetsTotal);
    
    return bottomForm;
  }
}
