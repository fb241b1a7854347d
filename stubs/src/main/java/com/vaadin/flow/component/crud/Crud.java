/*
 * Small working replacement of Vaadin's commercial Crud component (com.vaadin.flow.component.crud, paid
 * licence, kept out of the build), written from its callers: only the members they use. Built on Grid,
 * Dialog and Binder.
 */
package com.vaadin.flow.component.crud;

import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentEvent;
import com.vaadin.flow.component.ComponentEventListener;
import com.vaadin.flow.component.HasSize;
import com.vaadin.flow.component.HasStyle;
import com.vaadin.flow.component.HasTheme;
import com.vaadin.flow.component.Tag;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.button.ButtonVariant;
import com.vaadin.flow.component.dialog.Dialog;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.data.provider.DataProvider;
import com.vaadin.flow.shared.Registration;

/**
 * A grid of items with a "new" button below it and an editor dialog (Save, Cancel, Delete) for one item.
 *
 * @param <E> the item type
 */
@Tag("div")
public class Crud<E> extends Component implements HasSize, HasTheme, HasStyle {

  private static final long serialVersionUID = 1L;

  /** Whether the editor shows a new item or an existing one. */
  public enum EditMode {
    NEW_ITEM, EXISTING_ITEM
  }

  private final Class<E> beanType;
  private final Grid<E> grid;
  private final CrudEditor<E> editor;
  private final Button newButton = new Button();
  private final Dialog dialog = new Dialog();
  private final Button saveButton = new Button();
  private final Button cancelButton = new Button();
  private final Button deleteButton = new Button();
  private CrudI18n i18n = CrudI18n.createDefault();
  private EditMode editMode;

  /**
   * A crud over an empty grid (the caller adds the columns).
   */
  public Crud(Class<E> beanType, CrudEditor<E> editor) {
    this(beanType, new Grid<>(), editor);
  }

  /**
   * A crud over the given grid.
   */
  public Crud(Class<E> beanType, Grid<E> grid, CrudEditor<E> editor) {
    this.beanType = beanType;
    this.grid = grid;
    this.editor = editor;
    // Vaadin's Crud is the vaadin-crud web element, which draws its own grid, toolbar and editor.
    // This stub is a plain div instead: its flex column holds the grid and a toolbar with the
    // "new" button, and its editor opens in a separate Dialog that is added to the UI.
    getElement().getStyle().set("display", "flex").set("flex-direction", "column").set("width", "100%").set("height", "400px");
    grid.getElement().getStyle().set("flex-grow", "1").set("min-height", "0");
    newButton.addThemeVariants(ButtonVariant.LUMO_PRIMARY);
    newButton.addClickListener(e -> startNew());
    Div toolbar = new Div(newButton);
    toolbar.getStyle().set("display", "flex").set("justify-content", "flex-end").set("padding", "var(--lumo-space-s)");
    getElement().appendChild(grid.getElement(), toolbar.getElement());

    saveButton.addThemeVariants(ButtonVariant.LUMO_PRIMARY);
    saveButton.addClickListener(e -> save());
    cancelButton.addClickListener(e -> cancel());
    deleteButton.addThemeVariants(ButtonVariant.LUMO_ERROR);
    deleteButton.getStyle().set("margin-right", "auto");
    deleteButton.addClickListener(e -> delete());
    dialog.getFooter().add(deleteButton, cancelButton, saveButton);
    dialog.add(editor.getView());
    dialog.setCloseOnOutsideClick(false);
    dialog.addDialogCloseActionListener(e -> cancel());
    setI18n(i18n);
  }

  /** @return the grid of the items */
  public Grid<E> getGrid() {
    return grid;
  }

  /** @return the editor */
  public CrudEditor<E> getEditor() {
    return editor;
  }

  /** @return the texts of the buttons */
  public CrudI18n getI18n() {
    return i18n;
  }

  /** Sets the texts of the buttons. */
  public void setI18n(CrudI18n i18n) {
    this.i18n = i18n;
    newButton.setText(i18n.getNewItem());
    saveButton.setText(i18n.getSaveItem());
    cancelButton.setText(i18n.getCancel());
    deleteButton.setText(i18n.getDeleteItem());
  }

  /** Sets the items of the grid. */
  public void setDataProvider(DataProvider<E, ?> provider) {
    grid.setDataProvider(provider);
  }

  /** Shows or hides the "new" button. */
  protected void setNewButtonVisible(boolean visible) {
    newButton.setVisible(visible);
  }

  /**
   * Opens the editor with the item.
   */
  public void edit(E item, EditMode mode) {
    editMode = mode;
    editor.setItem(item, false);
    dialog.setHeaderTitle(mode == EditMode.NEW_ITEM ? i18n.getNewItem() : i18n.getEditItem());
    deleteButton.setVisible(mode == EditMode.EXISTING_ITEM);
    dialog.getElement().getThemeList().clear();
    dialog.getElement().getThemeList().addAll(getThemeNames());
    // into the UI, not into an open (confirm) dialog, which can't take a new child while open
    if (dialog.getParent().isEmpty() && UI.getCurrent() != null) {
      UI.getCurrent().add(dialog);
    }
    dialog.open();
  }

  /** @return how the open editor was started, null when it is closed */
  protected EditMode getEditMode() {
    return editMode;
  }

  /** @return the editor dialog */
  protected Dialog getEditorDialog() {
    return dialog;
  }

  /**
   * Makes the item that the "new" button edits. By default through the bean type's no-arg constructor.
   */
  protected E createNewItem() {
    try {
      return beanType.getDeclaredConstructor().newInstance();
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException("cannot create a new " + beanType.getName(), e);
    }
  }

  /**
   * The "new" button: makes an item, opens the editor and fires a {@link NewEvent}.
   */
  protected void startNew() {
    E item = createNewItem();
    if (item != null) {
      edit(item, EditMode.NEW_ITEM);
      fireEvent(new NewEvent<>(this, true, item));
    }
  }

  /**
   * The edit trigger of a row: opens the editor and fires an {@link EditEvent}.
   */
  protected void startEdit(E item) {
    edit(item, EditMode.EXISTING_ITEM);
    fireEvent(new EditEvent<>(this, true, item));
  }

  private void save() {
    if (!editor.validate()) {
      return;
    }
    editor.writeItemChanges();
    E item = editor.getItem();
    fireEvent(new SaveEvent<>(this, true, item));
    closeEditor();
  }

  /**
   * Vaadin's Crud asks for confirmation before it fires its delete event. This stub fires
   * DeleteEvent as soon as Delete is clicked, then closes the editor.
   */
  private void delete() {
    E item = editor.getItem();
    fireEvent(new DeleteEvent<>(this, true, item));
    closeEditor();
  }

  /**
   * Vaadin's Crud asks whether to discard unsaved changes when the editor holds any. This stub
   * never asks: it fires CancelEvent and closes, also when the dialog is closed with Escape.
   */
  private void cancel() {
    E item = editor.getItem();
    fireEvent(new CancelEvent<>(this, true, item));
    closeEditor();
  }

  private void closeEditor() {
    editMode = null;
    dialog.close();
    dialog.getElement().removeFromParent();
    editor.clear();
    grid.getDataProvider().refreshAll();
  }

  public Registration addNewListener(ComponentEventListener<NewEvent<E>> listener) {
    return addCrudListener(NewEvent.class, listener);
  }

  public Registration addEditListener(ComponentEventListener<EditEvent<E>> listener) {
    return addCrudListener(EditEvent.class, listener);
  }

  public Registration addSaveListener(ComponentEventListener<SaveEvent<E>> listener) {
    return addCrudListener(SaveEvent.class, listener);
  }

  public Registration addDeleteListener(ComponentEventListener<DeleteEvent<E>> listener) {
    return addCrudListener(DeleteEvent.class, listener);
  }

  public Registration addCancelListener(ComponentEventListener<CancelEvent<E>> listener) {
    return addCrudListener(CancelEvent.class, listener);
  }

  @SuppressWarnings({ "unchecked", "rawtypes" })
  private Registration addCrudListener(Class type, ComponentEventListener listener) {
    return addListener(type, listener);
  }

  /** Base of the crud's events: the item concerned. */
  public abstract static class CrudEvent<E> extends ComponentEvent<Crud<E>> {
    private static final long serialVersionUID = 1L;
    private final E item;

    protected CrudEvent(Crud<E> source, boolean fromClient, E item) {
      super(source, fromClient);
      this.item = item;
    }

    /** @return the item concerned */
    public E getItem() {
      return item;
    }
  }

  /** The "new" button made an item and opened the editor. */
  public static class NewEvent<E> extends CrudEvent<E> {
    private static final long serialVersionUID = 1L;

    public NewEvent(Crud<E> source, boolean fromClient, E item) {
      super(source, fromClient, item);
    }
  }

  /** The editor was opened for an existing item. */
  public static class EditEvent<E> extends CrudEvent<E> {
    private static final long serialVersionUID = 1L;

    public EditEvent(Crud<E> source, boolean fromClient, E item) {
      super(source, fromClient, item);
    }
  }

  /** The editor's values were written into the item. */
  public static class SaveEvent<E> extends CrudEvent<E> {
    private static final long serialVersionUID = 1L;

    public SaveEvent(Crud<E> source, boolean fromClient, E item) {
      super(source, fromClient, item);
    }
  }

  /** The item is to be deleted. */
  public static class DeleteEvent<E> extends CrudEvent<E> {
    private static final long serialVersionUID = 1L;

    public DeleteEvent(Crud<E> source, boolean fromClient, E item) {
      super(source, fromClient, item);
    }
  }

  /** The editor was closed without saving. */
  public static class CancelEvent<E> extends CrudEvent<E> {
    private static final long serialVersionUID = 1L;

    public CancelEvent(Crud<E> source, boolean fromClient, E item) {
      super(source, fromClient, item);
    }
  }
}
