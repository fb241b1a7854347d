/*
 * Small working replacement of the maker's services library (not available), written from its
 * callers: the logging mixin.
 */
package com.calbetra.services.B;

import java.util.logging.Logger;

/**
 * Gives the implementing class a logger named after it. Keeps no state: implementors are
 * serialized with the UI.
 */
public interface A {

  /**
   * @return the logger of the implementing class
   */
  default Logger getLogger() {
    return Logger.getLogger(getClass().getName());
  }
}
