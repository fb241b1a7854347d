/*
 * An immutable holder of three values set once in the constructor: the name of last year's file,
 * the imported model object and the meta version. The constructor checks nothing, so any of them
 * may be null. The new-case form's writeItem reads the meta version from it, so the saved case
 * keeps the version of the imported model.
 */
package com.calbetra.lunp.ui.csmngr;

/**
 * The result of importing last year's case file into a new model: held by the presenter until the
 * new case is saved.
 */
public class PreviousYearImportObject {

  private final String previousYearName;

  private final com.calbetra.fk.B.D.A modelFromImport;

  private final String metaVersion;

  public PreviousYearImportObject(String previousYearName, com.calbetra.fk.B.D.A modelFromImport, String metaVersion) {
    this.previousYearName = previousYearName;
    this.modelFromImport = modelFromImport;
    this.metaVersion = metaVersion;
  }

  /**
   * @return the file name of last year's case
   */
  public String getPreviousYearName() {
    return previousYearName;
  }

  /**
   * @return the model filled with last year's values
   */
  public com.calbetra.fk.B.D.A getModelFromImport() {
    return modelFromImport;
  }

  /**
   * @return the meta version the model was built for
   */
  public String getMetaVersion() {
    return metaVersion;
  }
}
