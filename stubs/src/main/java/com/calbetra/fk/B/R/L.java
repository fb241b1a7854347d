/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.fk.B.R;

/**
 * A reference to a variable: its id and scope, valid in any model.
 */
public class L {

  private final String id;

  private final String scope;

  /**
   * @param id the variable id
   * @param scope the scope
   */
  public L(String id, String scope) {
    this.id = id;
    this.scope = scope;
  }

  /** @return the variable id */
  public String getId() {
    return id;
  }

  /** @return the scope */
  public String getScope() {
    return scope;
  }
}
