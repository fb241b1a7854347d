/*
 * An immutable pair of status code and display label for the status filter; equals is not
 * overridden, so two beans with the same code are distinct items.
 */
package com.calbetra.lunp.ui.csmngr;

import java.io.Serializable;

/**
 * A case status for the status filter: the ProductStatus name and its label.
 */
public class StatusBean implements Serializable {

  private static final long serialVersionUID = 1L;

  private final String code;

  private final String text;

  public StatusBean(String code, String text) {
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
