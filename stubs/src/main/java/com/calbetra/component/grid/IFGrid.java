/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.grid;

import com.calbetra.component.IFComponentUtil;
import com.calbetra.component.IFHasEntity;
import com.calbetra.component.IFHasValueContext;
import com.calbetra.component.combobox.IFComboBoxItem;
import com.calbetra.component.crud.IFCrudRefreshEvent;
import com.calbetra.component.radiobutton.IFKeyRadioButtonBoolean;
import com.calbetra.component.radiobutton.IFRadioButton;
import com.calbetra.fk.B.R.B;
import com.calbetra.fk.impl.D.H;
import com.calbetra.services.D;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.vaadin.flow.component.ComponentUtil;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.data.provider.ListDataProvider;
import com.vaadin.flow.function.SerializableFunction;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The grid of a model table: one row bean per row of the table (in the grid's value context), filled from the
 * row's values; re-read when the model changes. Used by IFCrud and IFGridView.
 *
 * @param <T> the row bean type
 */
public class IFGrid<T extends GridDataBean> extends Grid<T> implements IFHasValueContext, IFHasEntity {

  private static final long serialVersionUID = 1L;

  private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy");

  private final String tableId;
  private final Class<T> beanType;
  private transient Map<String, PropertyDescriptor> properties;
  private final List<T> rows = new ArrayList<>();
  private final Set<String> displayIds = new LinkedHashSet<>();
  private final ModelListener modelListener = new ModelListener();
  private String valueContext;
  private String loadedScope;
  private boolean autoSelectionOfFirstItem;
  private boolean writing;
  private transient EventBus bus;

  /**
   * @param tableId the model id of the table
   * @param beanType the row bean type, with a (fk.B.R.H, Integer) constructor
   */
  public IFGrid(String tableId, Class<T> beanType) {
    this.tableId = tableId;
    this.beanType = beanType;
    setItems(new ListDataProvider<>(rows));
    addAttachListener(e -> {
      bus = D.Q().l();
      bus.register(modelListener);
      reconnect();
    });
    addDetachListener(e -> {
      if (bus != null) {
        bus.unregister(modelListener);
        bus = null;
      }
    });
  }

  private static H model() {
    return (H) D.Q().X();
  }

  @Override
  public String getModelId() {
    return tableId;
  }

  @Override
  public void setValueContext(String valueContext) {
    this.valueContext = valueContext;
  }

  @Override
  public String getValueContext() {
    return valueContext;
  }

  /**
   * Selects the first row after each load.
   */
  public void setAutoSelectionOfFirstItem(boolean autoSelectionOfFirstItem) {
    this.autoSelectionOfFirstItem = autoSelectionOfFirstItem;
  }

  /** @return the scope in which the table is read: the grid's value context or that around it */
  public String getTableScope() {
    return valueContext != null ? valueContext : IFComponentUtil.resolveValueContext(this);
  }

  /**
   * @return the scope of a row's values
   */
  public String getRowScope(T row) {
    return row.getRowScope();
  }

  /**
   * Re-reads the table's rows in the current value context.
   */
  @Override
  public void reconnect() {
    load(getTableScope());
  }

  /**
   * Reads the table's rows in the scope; later changes of the model are read in the same scope.
   */
  private void load(String scope) {
    H model = model();
    loadedScope = scope;
    rows.clear();
    for (Integer key : model.getRowKeys(scope, tableId)) {
      rows.add(createRow(model, scope, key));
    }
    getDataProvider().refreshAll();
    if (autoSelectionOfFirstItem && !rows.isEmpty()) {
      select(rows.get(0));
    }
  }

  /** @return the scope the rows were read in */
  private String scope() {
    if (loadedScope == null) {
      loadedScope = getTableScope();
    }
    return loadedScope;
  }

  /**
   * Appends a row to the table, re-reads the rows and fires an {@link IFCrudRefreshEvent}.
   *
   * @return the new row's bean
   */
  public T addRow() {
    int key = write(() -> model().addRow(scope(), tableId));
    load(scope());
    ComponentUtil.fireEvent(this, new IFCrudRefreshEvent(this, true));
    return rows.stream().filter(r -> r.getPosition() == key).findFirst().orElse(null);
  }

  /**
   * Removes the row from the table, re-reads the rows and fires an {@link IFCrudRefreshEvent}.
   */
  public void deleteRow(T row) {
    write(() -> {
      model().removeRow(scope(), tableId, row.getPosition());
      return 0;
    });
    load(scope());
    ComponentUtil.fireEvent(this, new IFCrudRefreshEvent(this, true));
  }

  /**
   * Writes values (by variable id) into the row, then re-reads the rows.
   */
  public void writeRow(T row, Map<String, Object> values) {
    write(() -> {
      values.forEach((id, value) -> model().setValue(row.getRowScope(), id, value));
      return 0;
    });
    load(scope());
  }

  private int write(java.util.function.IntSupplier change) {
    writing = true;
    try {
      return change.getAsInt();
    }
    finally {
      writing = false;
    }
  }

  /**
   * After a model change: re-reads the rows when rows came or went or a shown value changed.
   */
  private void modelChanged() {
    if (writing || !isAttached()) {
      return;
    }
    H model = model();
    String scope = scope();
    List<Integer> keys = model.getRowKeys(scope, tableId);
    List<Integer> shown = rows.stream().map(GridDataBean::getPosition).toList();
    boolean changed = !keys.equals(shown);
    for (int i = 0; !changed && i < rows.size(); i++) {
      T fresh = createRow(model, scope, keys.get(i));
      for (String id : displayIds) {
        if (!Objects.equals(getProperty(rows.get(i), id), getProperty(fresh, id))) {
          changed = true;
        }
      }
    }
    if (changed) {
      load(scope);
    }
  }

  private T createRow(H model, String scope, Integer key) {
    String rowScope = H.rowScope(scope, tableId, key);
    try {
      Constructor<T> ctor = beanType.getDeclaredConstructor(com.calbetra.fk.B.R.H.class, Integer.class);
      ctor.setAccessible(true);
      T row = ctor.newInstance(model.getContext(rowScope), key);
      for (PropertyDescriptor p : properties().values()) {
        if (p.getWriteMethod() != null) {
          Object value = toBeanValue(model, p.getPropertyType(), p.getName(), model.getValue(rowScope, p.getName()));
          if (value != null) {
            p.getWriteMethod().invoke(row, value);
          }
        }
      }
      return row;
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException("cannot read row " + rowScope + " into " + beanType.getName(), e);
    }
  }

  /**
   * Converts a model value to the type of a bean property.
   */
  private static Object toBeanValue(H model, Class<?> type, String id, Object value) {
    if (value == null) {
      return null;
    }
    if (type == String.class) {
      return value instanceof BigDecimal ? ((BigDecimal) value).toPlainString() : value.toString();
    }
    if (type == Boolean.class) {
      return value instanceof Boolean ? value : Boolean.valueOf(value.toString());
    }
    if (type == IFKeyRadioButtonBoolean.class) {
      Boolean b = value instanceof Boolean ? (Boolean) value : Boolean.valueOf(value.toString());
      return new IFKeyRadioButtonBoolean(b, b ? "yesNo.yes" : "yesNo.no");
    }
    if (type == IFComboBoxItem.class) {
      String code = value.toString();
      String text = model.getCodeList(id).stream().filter(i -> code.equals(i.A())).map(B::C).findFirst().orElse(code);
      return new IFComboBoxItem<Object>(code, text);
    }
    if (type == LocalDate.class) {
      if (value instanceof LocalDate) {
        return value;
      }
      try {
        return LocalDate.parse(value.toString(), DATE);
      }
      catch (DateTimeParseException e) {
        return null;
      }
    }
    return type.isInstance(value) ? value : null;
  }

  private Map<String, PropertyDescriptor> properties() {
    if (properties == null) {
      properties = new HashMap<>();
      try {
        for (PropertyDescriptor p : Introspector.getBeanInfo(beanType, GridDataBean.class).getPropertyDescriptors()) {
          properties.put(p.getName(), p);
        }
      }
      catch (IntrospectionException e) {
        throw new IllegalStateException(e);
      }
    }
    return properties;
  }

  /**
   * @return the value of a row bean's property (the column id), null when the bean has no such property
   */
  public Object getProperty(T row, String id) {
    PropertyDescriptor p = properties().get(id);
    if (p == null || p.getReadMethod() == null) {
      getLogger().log(Level.WARNING, () -> beanType.getSimpleName() + " has no property " + id);
      return null;
    }
    try {
      return p.getReadMethod().invoke(row);
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Sets a row bean's property (the column id).
   */
  public void setProperty(T row, String id, Object value) {
    try {
      properties().get(id).getWriteMethod().invoke(row, value);
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Adds a read-only column showing a property as text.
   *
   * @param id the column id = property name = variable id; the header is its model label
   * @param format the text of a property value (not null)
   */
  Column<T> addTextColumn(String id, SerializableFunction<Object, String> format) {
    displayIds.add(id);
    Column<T> column = addColumn(row -> {
      Object value = getProperty(row, id);
      return value == null ? "" : format.apply(value);
    });
    column.setKey(id);
    column.setHeader(model().getLabel(id));
    return column;
  }

  /**
   * @return a text column of the property's plain text
   */
  public Column<T> addTextFieldAsTextColumn(String id) {
    return addTextColumn(id, Object::toString);
  }

  /**
   * @return a text column of a combo item's text
   */
  public Column<T> addComboBoxAsTextColumn(String id) {
    return addTextColumn(id, v -> v instanceof IFComboBoxItem ? ((IFComboBoxItem<?>) v).getText() : v.toString());
  }

  /**
   * @return a text column of a whole number, with thousands separators
   */
  public Column<T> addIntegerFieldAsTextColumn(String id) {
    return addTextColumn(id, v -> formatNumber(v, "#,##0"));
  }

  /**
   * @return a text column of a decimal number
   */
  public Column<T> addFloatFieldAsTextColumn(String id) {
    return addTextColumn(id, v -> formatNumber(v, "#,##0.00####"));
  }

  /**
   * @return a text column of a date (dd.MM.yyyy)
   */
  public Column<T> addDateFieldAsTextColumn(String id) {
    return addTextColumn(id, v -> v instanceof LocalDate ? DATE.format((LocalDate) v) : v.toString());
  }

  /**
   * @return a column showing a check mark for a true Boolean property or yes/no item
   */
  public Column<T> addCheckboxAsTextColumn(String id) {
    return addTextColumn(id, v -> Boolean.TRUE.equals(v instanceof IFRadioButton ? ((IFRadioButton<?>) v).getValue() : v) ? "\u2714" : "");
  }

  private static String formatNumber(Object value, String pattern) {
    try {
      BigDecimal number = new BigDecimal(value.toString().replaceAll("[\\s'\u2019]", ""));
      return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(new Locale("de", "CH"))).format(number);
    }
    catch (NumberFormatException e) {
      return value.toString();
    }
  }

  private Logger getLogger() {
    return Logger.getLogger(getClass().getName());
  }

  /**
   * Listens on the session's event bus for changes of the model.
   */
  private final class ModelListener implements Serializable {

    private static final long serialVersionUID = 1L;

    @Subscribe
    public void onModelChanged(com.calbetra.fk.impl.M.D event) {
      modelChanged();
    }

    @Subscribe
    public void onModelReplaced(com.calbetra.fk.A.L event) {
      if (isAttached()) {
        load(scope());
      }
    }
  }
}
