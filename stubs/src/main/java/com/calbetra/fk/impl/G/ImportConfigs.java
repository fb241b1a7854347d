/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.fk.impl.G;

/**
 * The import configurations of a case model.
 */
public class ImportConfigs {

  /**
   * @param id the id of an import configuration ({@link E#A()})
   * @return that configuration
   */
  public Entry A(String id) {
    return new Entry();
  }

  /** One import configuration. */
  public static class Entry {

    /** @return true when import files are enciphered (setting "import.file.encrypted") */
    public boolean isImportFileEncrypted() {
      return Boolean.parseBoolean(com.calbetra.core.D.setting("import.file.encrypted", "false"));
    }
  }
}
