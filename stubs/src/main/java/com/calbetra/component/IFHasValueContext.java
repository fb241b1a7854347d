/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component;

/**
 * A component that reads the model in a value context (a scope: GLOBAL "" or a table row).
 */
public interface IFHasValueContext {

  /**
   * @param valueContext the scope to read and write in
   */
  void setValueContext(String valueContext);

  /**
   * @return the scope the component reads and writes in
   */
  String getValueContext();

  /**
   * Re-reads the model in the current value context.
   */
  default void reconnect() {
    // nothing to re-read
  }
}
