/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.B;

import com.calbetra.Q.D;
import com.calbetra.Q.N;
import com.calbetra.model.C;

/**
 * Reads and writes values of a value base in a scope.
 */
public final class I {

  private I() {
  }

  /**
   * @param valueBase the value base
   * @param key its key (unused)
   * @param scope the scope
   * @param variableId the variable id
   * @return the value, null when undefined
   */
  public static Object A(C valueBase, N key, D scope, String variableId) {
    return valueBase.getModel().getValue(scope.toString(), variableId);
  }

  /**
   * @param valueBase the value base
   * @param key its key (unused)
   * @param scope the scope
   * @param variableId the variable id
   * @param value the value, null = undefined
   * @param ctx the change context (unused)
   */
  public static void A(C valueBase, N key, D scope, String variableId, Object value, com.calbetra.F.E ctx) {
    valueBase.getModel().setValue(scope.toString(), variableId, value);
  }
}
