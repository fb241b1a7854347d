/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component;

/**
 * A component that can be closed.
 */
public interface IFHasClose {

  /**
   * Closes the component.
   */
  void close();
}
