/*
 * Small working replacement of the maker's tax-year module (not available), written from its
 * callers: empties the result of the securities search.
 */
package com.calbetra.lunp2021.model.actions;

import java.util.Locale;

import com.calbetra.Q.D;
import com.calbetra.Q.N;
import com.calbetra.fk.impl.D.H;
import com.calbetra.message.B.G;
import com.calbetra.model.action.B;
import com.calbetra.model.action.F;

/**
 * Removes the rows of table {@code searchResult} (the hits of {@link LUSearchAction}).
 */
public class LUClearSearchAction {

  /**
   * @param valueBase the values of the case
   * @param key the key of the value base (unused)
   * @param scope the scope of the hits
   * @param ctx the change context (unused)
   * @param locale the locale (unused)
   * @return success
   */
  public F A(com.calbetra.model.C valueBase, N key, D scope, com.calbetra.F.E ctx, Locale locale) {
    H model = valueBase.getModel();
    for (Integer row : model.getRowKeys(scope.toString(), LUSearchAction.RESULT)) {
      model.removeRow(scope.toString(), LUSearchAction.RESULT, row);
    }
    return new F(true, new B(new G()));
  }
}
