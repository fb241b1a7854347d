/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.attachment.A.A;

import com.calbetra.fk.B.D.C;
import com.calbetra.fk.impl.D.H;

/**
 * Reads and writes a model's values in its default scope.
 */
public final class A {

  private A() {
  }

  /**
   * @param ctx the model (an fk.impl.D.H)
   * @param variableId the variable id
   * @return the value, null when undefined
   */
  public static Object A(C ctx, String variableId) {
    return ((H) ctx).getValue(ctx.B().toString(), variableId);
  }

  /**
   * @param ctx the model (an fk.impl.D.H)
   * @param variableId the variable id
   * @param value the value, null = undefined
   */
  public static void A(C ctx, String variableId, Object value) {
    ((H) ctx).setValue(ctx.B().toString(), variableId, value);
  }
}
