/*
 * Builds the edit form for an existing case and writes back only the name and the remarks. The
 * name is shown without its trailing extension. On save, the value getProductEndName returns for
 * the trimmed name is both compared with the stored name and stored. Uniqueness is only checked
 * when that value differs from the stored name, so saving an unchanged name does not clash with
 * the case itself.
 */
package com.calbetra.lunp.ui.csmngr;

import com.calbetra.services.D;
import com.calbetra.services.data.ProductMetadata;
import com.google.common.base.Strings;
import com.vaadin.flow.component.textfield.TextArea;
import com.vaadin.flow.component.textfield.TextField;

/**
 * The "edit case" form: name and remarks; owner, identifier and category come from the case's
 * model and are shown read-only.
 */
public class CaseManagerCUViewEdit extends CaseManagerCUComponent {

  private static final long serialVersionUID = 1L;

  private final TextField name;

  private final TextArea remarks;

  public CaseManagerCUViewEdit(ProductMetadata item, CaseManagerPresenter presenter) {
    super(item, presenter);

    name = new TextField(getTranslation("csmngr.cu.name"));
    name.setId("csmngr-cu-name");
    name.setRequired(true);
    // the stored name carries the extension, which the user does not edit
    String extension = D.Q().U().A("taxcase.filename.extension", D.g());
    String storedName = Strings.nullToEmpty(item.getName());
    name.setValue(storedName.endsWith(extension) ? storedName.substring(0, storedName.length() - extension.length()) : storedName);

    remarks = new TextArea(getTranslation("csmngr.cu.remarks"));
    remarks.setId("csmngr-cu-remarks");
    remarks.setValue(Strings.nullToEmpty(item.getRemarks()));

    add(readOnly("csmngr.grid.column.productOwner", item.getProductOwner()),
        readOnly("csmngr.grid.column.productIdentifier", item.getProductIdentifier()),
        readOnly("csmngr.view.category", presenter.getMetaVersionLabel(item.getMetaVersion())),
        name, remarks);
  }

  /**
   * Builds a read-only text field; a null value shows as an empty field.
   */
  private TextField readOnly(String labelKey, String value) {
    TextField field = new TextField(getTranslation(labelKey));
    field.setValue(Strings.nullToEmpty(value));
    field.setReadOnly(true);
    return field;
  }

  @Override
  public boolean writeItem() {
    String newName = name.getValue().trim();
    if (newName.isEmpty()) {
      name.setErrorMessage(getTranslation("csmngr.cu.name.required"));
      name.setInvalid(true);
      return false;
    }
    String endName = getPresenter().getProductEndName(newName);
    // The uniqueness call gets the trimmed name as typed, not the value from getProductEndName.
    if (!endName.equals(getItem().getName()) && !getPresenter().isProductUnique(newName, getItem().getProductStatus())) {
      name.setErrorMessage(getTranslation("csmngr.cu.name.notunique"));
      name.setInvalid(true);
      return false;
    }
    getItem().setName(endName);
    getItem().setRemarks(remarks.getValue());
    return true;
  }
}
