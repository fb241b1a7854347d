/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.grid;

import com.calbetra.component.IFHasValueContext;
import com.calbetra.component.combobox.IFComboBox;
import com.calbetra.component.datepicker.IFDatePicker;
import com.calbetra.component.textfield.IFDateField;
import com.calbetra.component.textfield.IFFloatField;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.services.D;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.HasSize;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.button.ButtonVariant;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.icon.VaadinIcon;
import com.vaadin.flow.function.SerializableSupplier;

/**
 * A model table shown in a grid whose editable cells are model-bound fields of their row, with a delete action
 * per row and a button that appends a row.
 *
 * @param <T> the row bean type
 */
public class IFGridView<T extends GridDataBean> extends Div {

  private static final long serialVersionUID = 1L;

  private final IFGrid<T> grid;
  private final Button newItem;
  private final Grid.Column<T> actionColumn;

  /**
   * @param tableId the model id of the table
   * @param beanType the row bean type
   */
  public IFGridView(String tableId, Class<T> beanType) {
    grid = new IFGrid<>(tableId, beanType);
    getStyle().set("display", "flex").set("flex-direction", "column");
    grid.getStyle().set("flex-grow", "1").set("min-height", "0");
    actionColumn = grid.addComponentColumn(row -> {
      Button delete = new Button(VaadinIcon.TRASH.create(), e -> grid.deleteRow(row));
      delete.addThemeVariants(ButtonVariant.LUMO_TERTIARY_INLINE, ButtonVariant.LUMO_ERROR);
      delete.getElement().setAttribute("title", getTranslation("table.deleteRow"));
      return delete;
    });
    actionColumn.setWidth("4em").setFlexGrow(0).setFrozen(true);
    newItem = new Button(getTranslation("table.newRow"), VaadinIcon.PLUS.create(), e -> grid.addRow());
    newItem.addThemeVariants(ButtonVariant.LUMO_SMALL);
    Div toolbar = new Div(newItem);
    toolbar.getStyle().set("display", "flex").set("justify-content", "flex-end").set("padding", "var(--lumo-space-xs)");
    add(grid, toolbar);
  }

  /** @return the grid */
  public IFGrid<T> getGrid() {
    return grid;
  }

  /** Shows or hides the button that appends a row. */
  public void setNewItemComponentVisible(boolean visible) {
    newItem.setVisible(visible);
  }

  /** Shows or hides the delete action of the rows. */
  public void setActionColumnVisible(boolean visible) {
    actionColumn.setVisible(visible);
  }

  /**
   * Adds a column whose cells are model-bound fields in their row's scope.
   */
  private <C extends Component & IFHasValueContext & HasSize> Grid.Column<T> addFieldColumn(String id, SerializableSupplier<C> field) {
    Grid.Column<T> column = grid.addComponentColumn(row -> {
      C cell = field.get();
      cell.setValueContext(grid.getRowScope(row));
      cell.setWidthFull();
      return cell;
    });
    column.setKey(id);
    column.setHeader(((com.calbetra.fk.impl.D.H) D.Q().X()).getLabel(id));
    return column;
  }

  public Grid.Column<T> addTextFieldColumn(String id) {
    return addFieldColumn(id, () -> new IFTextField<>(id, false));
  }

  public Grid.Column<T> addIntegerFieldColumn(String id) {
    return addFieldColumn(id, () -> new IFIntegerField<>(id, false));
  }

  public Grid.Column<T> addFloatFieldColumn(String id) {
    return addFieldColumn(id, () -> new IFFloatField<>(id, false));
  }

  public Grid.Column<T> addDateFieldColumn(String id) {
    return addFieldColumn(id, () -> {
      IFDateField<?> cell = new IFDateField<>(id);
      cell.addAttachListener(e -> cell.setLabel(null));
      return cell;
    });
  }

  public Grid.Column<T> addDatePickerColumn(String id) {
    return addFieldColumn(id, () -> {
      IFDatePicker cell = new IFDatePicker(id);
      cell.addAttachListener(e -> cell.setLabel(null));
      return cell;
    });
  }

  public Grid.Column<T> addComboBoxColumn(String id) {
    return addFieldColumn(id, () -> new IFComboBox<>(id, false));
  }

  public Grid.Column<T> addTextFieldAsTextColumn(String id) {
    return grid.addTextFieldAsTextColumn(id);
  }

  public Grid.Column<T> addIntegerFieldAsTextColumn(String id) {
    return grid.addIntegerFieldAsTextColumn(id);
  }

  public Grid.Column<T> addFloatFieldAsTextColumn(String id) {
    return grid.addFloatFieldAsTextColumn(id);
  }

  public Grid.Column<T> addDateFieldAsTextColumn(String id) {
    return grid.addDateFieldAsTextColumn(id);
  }
}
