/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.fk.impl.G;

/**
 * The services of a case model: the importers.
 */
public class ModelServices {

  /** @return the import service */
  public Imports H() {
    return new Imports();
  }

  /** The import service: an importer per source. */
  public static class Imports {

    /**
     * @param source the import source
     * @return its importer
     */
    public PreviousYearImporter A(E source) {
      return new PreviousYearImporter();
    }
  }
}
