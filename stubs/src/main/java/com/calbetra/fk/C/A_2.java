/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.fk.C;

/**
 * The message counts of the case, filled when the navigation tree is built.
 */
public class A_2 {

  private int warnings;

  private int errors;

  private int dialogErrors;

  /**
   * Sets the counts.
   *
   * @param warnings the number of warnings
   * @param errors the number of errors
   * @param dialogErrors the number of dialog errors (the third count)
   */
  public void setCounts(int warnings, int errors, int dialogErrors) {
    this.warnings = warnings;
    this.errors = errors;
    this.dialogErrors = dialogErrors;
  }

  /** @return the number of warnings */
  public int G() {
    return warnings;
  }

  /** @return the number of errors */
  public int F() {
    return errors;
  }

  /** @return the number of dialog errors */
  public int D() {
    return dialogErrors;
  }
}
