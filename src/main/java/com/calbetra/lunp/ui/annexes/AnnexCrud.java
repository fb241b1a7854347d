/*
 * Wraps Vaadin's Crud for annex metadata with a plain Grid and the given editor, so editing starts
 * only from existing rows. It saves an annex's type when editing starts so that a cancel can
 * restore it. It refreshes the grid's data provider after each save, and also whenever an event is
 * fired on the grid. The binder passed in is only stored and handed out by getEditorBinder.
 */
package com.calbetra.lunp.ui.annexes;

import java.util.Locale;

import com.calbetra.component.crud.IFCrudRefreshEvent;
import com.calbetra.services.data.AnnexMetadata;
import com.vaadin.flow.component.ComponentUtil;
import com.vaadin.flow.component.crud.Crud;
import com.vaadin.flow.component.crud.CrudEditor;
import com.vaadin.flow.component.crud.CrudI18n;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.data.binder.Binder;

/**
 * The annexes' grid with an editor for the category. Annexes come only by upload or from the drop
 * box, so there is no "new" button; the grid is refreshed after a save and on
 * {@link IFCrudRefreshEvent}.
 */
public class AnnexCrud extends Crud<AnnexMetadata> {

  private static final long serialVersionUID = 1L;

  private final Binder<AnnexMetadata> binder;

  /** The category of the edited annex when the editor opened. */
  private String typeBeforeEdit;

  public AnnexCrud(final Binder<AnnexMetadata> binder, final CrudEditor<AnnexMetadata> editor) {
    super(AnnexMetadata.class, new Grid<>(), editor);
    this.binder = binder;
    setId("annexCrud");
    setNewButtonVisible(false);
    // The texts are looked up once, in the locale that getLocale reports at construction time.
    setI18n(getI18nProperties(getLocale()));
    // Other code can reload the grid by firing IFCrudRefreshEvent on it.
    ComponentUtil.addListener(getGrid(), IFCrudRefreshEvent.class, e -> getGrid().getDataProvider().refreshAll());
    // refreshAll queries the data provider again, so the saved row shows its new category.
    addSaveListener(e -> getGrid().getDataProvider().refreshAll());
    // the editor's binder writes into the annex at once, so a cancel puts its category back
    addCancelListener(e -> e.getItem().setType(typeBeforeEdit));
  }

  @Override
  public void edit(final AnnexMetadata item, final EditMode mode) {
    // Saved before super.edit opens the editor. The cancel listener writes this value back into
    // the item.
    typeBeforeEdit = item.getType();
    super.edit(item, mode);
  }

  public Binder<AnnexMetadata> getEditorBinder() {
    return binder;
  }

  /**
   * @return the texts of the editor and the row actions in the given locale
   */
  public CrudI18n getI18nProperties(final Locale locale) {
    // Starts from Crud's default texts and replaces only edit, save, cancel and delete, each
    // translated for the given locale.
    CrudI18n i18n = CrudI18n.createDefault();
    i18n.setEditItem(getTranslation("annexcrud.editor.edit", locale));
    i18n.setSaveItem(getTranslation("annexcrud.editor.save", locale));
    i18n.setCancel(getTranslation("common.cancel", locale));
    i18n.setDeleteItem(getTranslation("annexcrud.editor.delete", locale));
    return i18n;
  }
}
