/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.crud;

import com.calbetra.component.IFComponentUtil;
import com.calbetra.component.IFHasValueContext;
import com.calbetra.component.checkbox.IFEntityCheckbox;
import com.calbetra.component.combobox.IFComboBox;
import com.calbetra.component.combobox.IFComboBoxItem;
import com.calbetra.component.grid.IFGrid;
import com.calbetra.component.radiobutton.IFKeyRadioButtonBoolean;
import com.calbetra.component.radiobutton.IFRadioButton;
import com.calbetra.component.radiobutton.IFRadioButtonGroup;
import com.calbetra.component.textarea.IFTextArea;
import com.calbetra.component.textfield.IFDateField;
import com.calbetra.component.textfield.IFFloatField;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFTextField;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentUtil;
import com.vaadin.flow.component.HasValue;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.button.ButtonVariant;
import com.vaadin.flow.component.crud.BinderCrudEditor;
import com.vaadin.flow.component.crud.Crud;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.icon.VaadinIcon;
import com.vaadin.flow.data.binder.Binder;
import com.vaadin.flow.function.SerializableFunction;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A crud over a model table: a grid of the rows (read-only columns), a "new" button that appends a row and an
 * editor dialog whose fields are bound to the row bean. Save writes the bound properties into the row, Delete
 * removes the row, Cancel removes a new row again. While the editor is open, everything in it (and the UI's
 * default) resolves model ids in the edited row.
 *
 * @param <T> the row bean type
 */
public class IFCrud<T extends CrudDataBean> extends Crud<T> {

  private static final long serialVersionUID = 1L;

  private final Binder<T> binder;
  private final Map<String, Binder.Binding<T, ?>> bindings = new HashMap<>();
  private final Map<String, SerializableFunction<Object, Object>> toModel = new LinkedHashMap<>();
  private String contextBeforeEdit;

  /**
   * @param tableId the model id of the table
   * @param beanType the row bean type
   */
  public IFCrud(String tableId, Class<T> beanType) {
    this(new IFGrid<>(tableId, beanType), beanType, new Binder<>());
  }

  private IFCrud(IFGrid<T> grid, Class<T> beanType, Binder<T> binder) {
    super(beanType, grid, new RowEditor<>(binder, new FormLayout()));
    this.binder = binder;
    Grid.Column<T> edit = grid.addComponentColumn(row -> {
      Button button = new Button(VaadinIcon.EDIT.create(), e -> startEdit(row));
      button.addThemeVariants(ButtonVariant.LUMO_TERTIARY_INLINE);
      button.getElement().setAttribute("title", getTranslation("table.edit"));
      return button;
    });
    edit.setWidth("4em").setFlexGrow(0).setFrozen(true);
    grid.addItemDoubleClickListener(e -> startEdit(e.getItem()));
    addSaveListener(e -> {
      endEdit();
      Map<String, Object> values = new LinkedHashMap<>();
      toModel.forEach((id, convert) -> values.put(id, convert.apply(getGrid().getProperty(e.getItem(), id))));
      getGrid().writeRow(e.getItem(), values);
    });
    addDeleteListener(e -> {
      endEdit();
      getGrid().deleteRow(e.getItem());
    });
    addCancelListener(e -> {
      endEdit();
      if (getEditMode() == EditMode.NEW_ITEM) {
        getGrid().deleteRow(e.getItem());
      }
      else {
        getGrid().reconnect();
        // the fields show the stored row again, and report what of it they can't read
        getGrid().getListDataView().getItems().filter(row -> row.getPosition().equals(e.getItem().getPosition()))
            .findFirst().ifPresent(binder::setBean);
      }
    });
  }

  @SuppressWarnings("unchecked")
  @Override
  public IFGrid<T> getGrid() {
    return (IFGrid<T>) super.getGrid();
  }

  /** @return the form of the editor */
  public FormLayout getEditorView() {
    return (FormLayout) getEditor().getView();
  }

  /**
   * A new row: appended to the model table at once, so that the editor's fields and dialogs write into it.
   */
  @Override
  protected T createNewItem() {
    return getGrid().addRow();
  }

  /**
   * Opens the editor for the row: its form, the components in it and the UI's default resolve model ids in the
   * row's scope.
   */
  @Override
  public void edit(T item, EditMode mode) {
    String rowScope = getGrid().getRowScope(item);
    UI ui = UI.getCurrent();
    if (getEditMode() == null) {
      contextBeforeEdit = ui == null ? null : (String) ComponentUtil.getData(ui, IFComponentUtil.VALUE_CONTEXT);
    }
    if (ui != null) {
      IFComponentUtil.setValueContextOnCurrentUI(ui, rowScope);
    }
    ComponentUtil.setData(getEditorView(), IFComponentUtil.VALUE_CONTEXT, rowScope);
    super.edit(item, mode);
    IFComponentUtil.getAllChildren(getEditorView()).filter(IFHasValueContext.class::isInstance)
        .map(IFHasValueContext.class::cast).forEach(c -> {
          c.setValueContext(null);
          c.reconnect();
        });
  }

  private void endEdit() {
    UI ui = UI.getCurrent();
    if (ui != null) {
      IFComponentUtil.setValueContextOnCurrentUI(ui, contextBeforeEdit);
    }
  }

  public Grid.Column<T> addTextFieldAsTextColumn(String id) {
    return getGrid().addTextFieldAsTextColumn(id);
  }

  public Grid.Column<T> addComboBoxAsTextColumn(String id) {
    return getGrid().addComboBoxAsTextColumn(id);
  }

  public Grid.Column<T> addIntegerFieldAsTextColumn(String id) {
    return getGrid().addIntegerFieldAsTextColumn(id);
  }

  public Grid.Column<T> addFloatFieldAsTextColumn(String id) {
    return getGrid().addFloatFieldAsTextColumn(id);
  }

  public Grid.Column<T> addDateFieldAsTextColumn(String id) {
    return getGrid().addDateFieldAsTextColumn(id);
  }

  public Grid.Column<T> addCheckboxAsTextColumn(String id) {
    return getGrid().addCheckboxAsTextColumn(id);
  }

  /**
   * Binds a text, whole-number or decimal field to the String property of its id and adds it to the editor.
   */
  public void bindTextFieldToEditor(IFTextField<?> field) {
    bindTextFieldToEditor(getEditorView(), field);
  }

  /**
   * Binds a text, whole-number or decimal field to the String property of its id and adds it to the target.
   */
  public void bindTextFieldToEditor(FormLayout target, IFTextField<?> field) {
    field.setModelBound(false);
    SerializableFunction<Object, Object> convert = field instanceof IFIntegerField ? v -> number(v, true)
        : field instanceof IFFloatField ? v -> number(v, false) : IFCrud::text;
    bind(target, field, field.getModelId(), v -> v, v -> v, convert);
  }

  public void bindDateFieldToEditor(IFDateField<?> field) {
    bindDateFieldToEditor(getEditorView(), field);
  }

  /**
   * Binds a date field to the (text) property of its id and adds it to the target.
   */
  public void bindDateFieldToEditor(FormLayout target, IFDateField<?> field) {
    field.setModelBound(false);
    bind(target, field, field.getModelId(), v -> v, v -> v, IFCrud::text);
  }

  public void bindTextAreaToEditor(IFTextArea field) {
    bindTextAreaToEditor(getEditorView(), field);
  }

  /**
   * Binds a text area to the String property of its id and adds it to the target.
   */
  public void bindTextAreaToEditor(FormLayout target, IFTextArea field) {
    field.setModelBound(false);
    bind(target, field, field.getModelId(), v -> v, v -> v, IFCrud::text);
  }

  public void bindComboBoxToEditor(IFComboBox<?> field) {
    bindComboBoxToEditor(getEditorView(), field);
  }

  /**
   * Binds a combo box to the code-list item property of its id and adds it to the target.
   */
  public void bindComboBoxToEditor(FormLayout target, IFComboBox<?> field) {
    field.setModelBound(false);
    bind(target, field, field.getModelId(), v -> v, v -> v,
        v -> v instanceof IFComboBoxItem ? ((IFComboBoxItem<?>) v).getValue() : null);
  }

  public void bindCheckboxToEditor(IFEntityCheckbox field) {
    bindCheckboxToEditor(getEditorView(), field);
  }

  /**
   * Binds a checkbox to the Boolean property of its id and adds it to the target.
   */
  public void bindCheckboxToEditor(FormLayout target, IFEntityCheckbox field) {
    field.setModelBound(false);
    bind(target, field, field.getModelId(), v -> v == null ? Boolean.FALSE : v, v -> v, v -> v);
  }

  public void bindRadioGroupToEditor(IFRadioButtonGroup<?> field) {
    bindRadioGroupToEditor(getEditorView(), field);
  }

  /**
   * Binds a yes/no radio group to the yes/no item property of its id and adds it to the target.
   */
  public void bindRadioGroupToEditor(FormLayout target, IFRadioButtonGroup<?> field) {
    field.setModelBound(false);
    bind(target, field, field.getModelId(), v -> v, v -> v instanceof IFRadioButton && !(v instanceof IFKeyRadioButtonBoolean)
        ? new IFKeyRadioButtonBoolean((Boolean) ((IFRadioButton<?>) v).getValue(), ((IFRadioButton<?>) v).getTextKey()) : v,
        v -> v instanceof IFRadioButton ? ((IFRadioButton<?>) v).getValue() : null);
  }

  /**
   * Adds the field to the target and binds it to the bean property of its id (replacing an earlier binding of
   * that id); on save the property goes into the row through {@code convert}.
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  private void bind(FormLayout target, Component field, String id, SerializableFunction<Object, Object> toField,
      SerializableFunction<Object, Object> toBean, SerializableFunction<Object, Object> convert) {
    target.add(field);
    Binder.Binding<T, ?> old = bindings.remove(id);
    if (old != null) {
      binder.removeBinding(old);
    }
    // no validators: the field itself marks input it can't read, which the binder must not reset
    bindings.put(id, binder.forField((HasValue) field).withValidationStatusHandler(status -> { }).bind(row -> toField.apply(getGrid().getProperty((T) row, id)),
        (row, value) -> getGrid().setProperty((T) row, id, toBean.apply(value))));
    toModel.put(id, convert);
  }

  private static Object text(Object value) {
    return value == null || value.toString().isBlank() ? null : value.toString();
  }

  /**
   * @return the number of the text, or the text itself when it isn't one (the field reports it)
   */
  private static Object number(Object value, boolean whole) {
    Object text = text(value);
    if (text == null) {
      return null;
    }
    try {
      return whole ? Long.valueOf(text.toString().trim()) : new BigDecimal(text.toString().trim().replace(',', '.'));
    }
    catch (NumberFormatException e) {
      return text;
    }
  }

  /**
   * The editor: the binder keeps the row bean set, so fields bound while the editor is open show its values.
   */
  private static final class RowEditor<T> extends BinderCrudEditor<T> {

    private static final long serialVersionUID = 1L;

    private RowEditor(Binder<T> binder, Component view) {
      super(binder, view);
    }

    @Override
    public void setItem(T item, boolean validate) {
      getBinder().setBean(item);
    }

    @Override
    public T getItem() {
      return getBinder().getBean();
    }

    @Override
    public void clear() {
      getBinder().setBean(null);
    }

    @Override
    public void writeItemChanges() {
      // the binder wrote each change into the bean already
    }
  }
}
