/*
 * An immutable pair of code and display text: the code is what the new-case form compares and
 * stores as the meta version, and the text is what the combo box shows through getText.
 */
package com.calbetra.lunp.ui.csmngr;

import java.io.Serializable;

/**
 * A case category (meta version) for the category filter and the new-case form: the code and its label.
 */
public class MetaVersionBean implements Serializable {

  private static final long serialVersionUID = 1L;

  private final String code;

  private final String text;

  public MetaVersionBean(String code, String text) {
    this.code = code;
    this.text = text;
  }

  public String getCode() {
    return code;
  }

  public String getText() {
    return text;
  }
}
