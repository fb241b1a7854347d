/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.fk.impl.C;

import com.calbetra.fk.B.C.B;

/**
 * The descriptor of an alert that a confirm dialog shows: type, text and button captions.
 */
public class C {

  private final B type;

  private final String text;

  private int defaultOption;

  private Integer[] options = new Integer[0];

  private String[] buttonLabels = new String[0];

  /**
   * @param type the alert type
   * @param text the text
   */
  public C(B type, String text) {
    this.type = type;
    this.text = text;
  }

  /**
   * @param defaultOption the index of the default option
   */
  public void C(int defaultOption) {
    this.defaultOption = defaultOption;
  }

  /**
   * @param options the options
   */
  public void A(Integer... options) {
    this.options = options;
  }

  /**
   * @param labels the button captions
   */
  public void A(String... labels) {
    this.buttonLabels = labels;
  }

  /** @return the alert type */
  public B getType() {
    return type;
  }

  /** @return the text */
  public String getText() {
    return text;
  }

  /** @return the button captions, empty when none were set */
  public String[] getButtonLabels() {
    return buttonLabels;
  }
}
