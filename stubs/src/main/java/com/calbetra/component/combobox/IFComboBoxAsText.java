/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.combobox;

import com.calbetra.component.IFBinding;
import com.calbetra.component.IFValueText;
import com.calbetra.fk.B.R.B;

/**
 * A read-only display of the text of the code chosen for its id.
 */
public class IFComboBoxAsText extends IFValueText {

  private static final long serialVersionUID = 1L;

  /**
   * @param id the model id
   */
  public IFComboBoxAsText(String id) {
    super(id);
  }

  @Override
  protected String text(Object value) {
    if (value == null) {
      return "";
    }
    return IFBinding.model().getCodeList(getModelId()).stream().filter(code -> value.toString().equals(code.A()))
        .map(B::C).findFirst().orElse(value.toString());
  }
}
