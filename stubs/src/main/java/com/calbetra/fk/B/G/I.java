/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.fk.B.G;

/**
 * The import file is of another tax year.
 */
public class I extends Exception {

  private static final long serialVersionUID = 1L;

  private final Object year;

  /**
   * @param year the tax year of the file
   */
  public I(Object year) {
    super("import file of tax year " + year);
    this.year = year;
  }

  /** @return the tax year of the file */
  public Object B() {
    return year;
  }
}
