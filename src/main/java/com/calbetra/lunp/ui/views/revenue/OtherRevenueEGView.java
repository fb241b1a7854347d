/*
 * Builds the routed screen for further revenue entries: an IFGridView of
 * OtherRevenueEGGridDataBean rows with a kind column and an amount column, followed by a footer
 * holding one total, both inside the table content layout from SplitViewFrameWizard. The
 * constructor builds the content once. The column ids equal the bean's property names, while the
 * footer label and value share a separate id.
 */
package com.calbetra.lunp.ui.views.revenue;

import com.calbetra.component.grid.IFGridView;
import com.calbetra.component.html.IFHtmlEntityLabel;
import com.calbetra.component.textfield.IFIntegerFieldAsText;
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
import com.vaadin.flow.router.Route;

/**
 * Bearbeitungsmaske für sonstige Einkommen
 *
 */
@Route(value = "otherRevenueEG", layout = MainLayout.class)
public class OtherRevenueEGView extends SplitViewFrameWizard {

  /**
   * Java serialization checks this value against stored instances of the view.
   */
  private static final long serialVersionUID = 5206710190590295013L;

  /**
   * Id of the grid view itself, distinct from the column ids.
   */
  private static final String TABLE = "EGS2_WeitereEinkTable";

  // id in the table
  private static final String KIND = "EGS2_WeitereEinkArt";
  private static final String AMOUNT = "EGS2_WeitereEinkBetrag";
  /**
   * Not a table column: this id names both the footer label and its value field.
   */
  private static final String TOTAL = "EGS2_WeitereEinkTotal";

  public OtherRevenueEGView() {
    // Content is built once, during construction.
    setViewContent(createContent());
  }

  private final Component createContent() {
    final FlexBoxLayout content = createTableContentLayout();
    content.add(getTable());
    content.add(createTableFooter());
    return content;
  }

  /**
   * Flex grow 4 against 1 splits spare width four to one; for example 500px of extra space gives
   * the kind column 400px and the amount column 100px.
   */
  private IFGridView<OtherRevenueEGGridDataBean> getTable() {
    IFGridView<OtherRevenueEGGridDataBean> source = new IFGridView<>(TABLE, OtherRevenueEGGridDataBean.class);
    source.setSizeFull();
    Grid.Column<OtherRevenueEGGridDataBean> colKind = source.addTextFieldColumn(KIND);
    colKind.setFlexGrow(4);
    colKind.setTextAlign(ColumnTextAlign.START);
    Grid.Column<OtherRevenueEGGridDataBean> colAmount = source.addIntegerFieldColumn(AMOUNT);
    colAmount.setFlexGrow(1);
    colAmount.setTextAlign(ColumnTextAlign.END);
    return source;
  }

  private Component createTableFooter() {
    FormLayout formLayout = new FormLayout();
    formLayout.setWidthFull();
    // One column below 40em and six from 40em, where the label's span of five leaves the last
    // column for the total.
    formLayout.setResponsiveSteps(new ResponsiveStep("0em", 1), new ResponsiveStep("40em", 6));

    formLayout.add(new IFHtmlEntityLabel(TOTAL), 5);
    IFIntegerFieldAsText total = new IFIntegerFieldAsText(TOTAL);
    formLayout.add(total);
    
    // Only the value is right-aligned; the label keeps its default alignment.
    UIUtils.setTextAlign(TextAlign.RIGHT, total);
    return formLayout;
  }

}
