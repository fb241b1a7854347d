/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.Q;

import java.util.Objects;

/**
 * A value scope: the value context of a component. GLOBAL is the empty context; a table row's scope is
 * built by {@link com.calbetra.fk.impl.D.H#rowScope(String, String, int)}.
 */
public class D {

  /** The global scope (""). */
  public static final D GLOBAL = new D("");

  private final String valueContext;

  /**
   * @param valueContext the value context, null or "" for GLOBAL
   */
  public D(String valueContext) {
    this.valueContext = valueContext == null ? "" : valueContext;
  }

  @Override
  public String toString() {
    return valueContext;
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof D && ((D) obj).valueContext.equals(valueContext);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(valueContext);
  }
}
