/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.core;

import java.util.logging.Level;
import java.util.logging.Logger;

import com.calbetra.Q.N;

/**
 * The form definition of one meta version (case kind).
 */
public class F {

  private final String metaVersion;

  /**
   * @param metaVersion the meta version ("LUNP", "LUEG")
   */
  public F(String metaVersion) {
    this.metaVersion = metaVersion;
  }

  /** @return the meta version */
  public String G() {
    return metaVersion;
  }

  /**
   * Makes the configured object with that id: the class named by the setting "bean.&lt;id&gt;"
   * ({@link D#setting(String, String)}).
   *
   * @param beanId the id, e.g. "taxStatementAdapter"
   * @param key the key of the value base (unused)
   * @return a new instance, null when none is configured
   */
  public Object B(String beanId, N key) {
    String className = D.setting("bean." + beanId, null);
    if (className == null) {
      return null;
    }
    try {
      return Class.forName(className).getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      getLogger().log(Level.SEVERE, "cannot create " + className, e);
      return null;
    }
  }

  private Logger getLogger() {
    return Logger.getLogger(getClass().getName());
  }
}
