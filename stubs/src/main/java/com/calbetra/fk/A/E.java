/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.fk.A;

import java.util.logging.Logger;

import com.calbetra.fk.B.R.H;

/**
 * Base of the presenters that work on a case model.
 */
public abstract class E {

  /** @return the logger of this presenter's class */
  public Logger getLogger() {
    return Logger.getLogger(getClass().getName());
  }

  /**
   * @param ctx the model
   * @param variableKey the variable id
   * @param variableScope the scope
   * @return the context of the variable in that scope
   * @throws com.calbetra.fk.B.R.E when there is no model
   */
  protected H getModelContext(com.calbetra.fk.B.D.C ctx, String variableKey, String variableScope)
      throws com.calbetra.fk.B.R.E {
    if (ctx == null) {
      throw new com.calbetra.fk.B.R.E("no model for " + variableKey);
    }
    return ctx.A(ctx.A(variableKey, new com.calbetra.Q.D(variableScope)));
  }

  /** @return the default value context (GLOBAL) */
  public String getDefaultContextAsString() {
    return com.calbetra.Q.D.GLOBAL.toString();
  }
}
