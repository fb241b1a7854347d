/*
 * Small working replacement of Vaadin's commercial Crud component (com.vaadin.flow.component.crud, paid
 * licence, kept out of the build), written from its callers: only the members they use.
 */
package com.vaadin.flow.component.crud;

import java.io.Serializable;

/**
 * The texts of a {@link Crud}'s buttons and editor title.
 */
public class CrudI18n implements Serializable {

  private static final long serialVersionUID = 1L;

  private String newItem;
  private String editItem;
  private String saveItem;
  private String cancel;
  private String deleteItem;

  /**
   * @return the texts the program shows by default (German, the program's language)
   */
  public static CrudI18n createDefault() {
    // createDefault fills German texts here, unlike Vaadin's CrudI18n, whose defaults are English;
    // Vaadin's class also holds confirmation-dialog texts, absent from this stub.
    CrudI18n i18n = new CrudI18n();
    i18n.setNewItem("Neuer Eintrag");
    i18n.setEditItem("Eintrag bearbeiten");
    i18n.setSaveItem("Speichern");
    i18n.setCancel("Abbrechen");
    i18n.setDeleteItem("Löschen");
    return i18n;
  }

  public String getNewItem() {
    return newItem;
  }

  public void setNewItem(String newItem) {
    this.newItem = newItem;
  }

  public String getEditItem() {
    return editItem;
  }

  public void setEditItem(String editItem) {
    this.editItem = editItem;
  }

  public String getSaveItem() {
    return saveItem;
  }

  public void setSaveItem(String saveItem) {
    this.saveItem = saveItem;
  }

  public String getCancel() {
    return cancel;
  }

  public void setCancel(String cancel) {
    this.cancel = cancel;
  }

  public String getDeleteItem() {
    return deleteItem;
  }

  public void setDeleteItem(String deleteItem) {
    this.deleteItem = deleteItem;
  }
}
