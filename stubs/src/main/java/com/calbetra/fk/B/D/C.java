/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.fk.B.D;

import com.calbetra.Q.D;
import com.calbetra.fk.B.R.H;
import com.calbetra.fk.B.R.L;

/**
 * A model context: the values of a case and what belongs to them.
 */
public interface C {

  /** @return the validation results */
  com.calbetra.fk.B.H.B A();

  /** @return the texts */
  B D();

  /** @return the meta version ("LUNP", "LUEG") */
  String C();

  /**
   * @param variableId the variable id
   * @param scope the scope
   * @return a reference to the variable in that scope
   */
  L A(String variableId, D scope);

  /** @return the default scope (GLOBAL) */
  D B();

  /**
   * @param ref a variable reference
   * @return the variable's node in this model (an fk.B.R.N)
   */
  H A(L ref);
}
