/*
 * Small working replacement of the maker's tax-year module (not available), written from its
 * callers: the two rules of the securities list that the pages depend on (no tax rules).
 */
package com.calbetra.lunp2021.model.rules;

import static com.calbetra.lunp2021.model.taxstatements.adapters.TaxStatementAdapter.ANNEX_NAME;
import static com.calbetra.lunp2021.model.taxstatements.adapters.TaxStatementAdapter.SECURITIES;
import static com.calbetra.lunp2021.model.taxstatements.adapters.TaxStatementAdapter.STATEMENTS;
import static com.calbetra.lunp2021.model.taxstatements.adapters.TaxStatementAdapter.STATEMENT_ROW;

import com.calbetra.fk.impl.D.H;
import com.calbetra.services.D;
import com.vaadin.flow.component.UI;

/**
 * Rules of the securities list, run by the model: the display columns of a security row, and the
 * removal of a tax statement with its securities and its annex.
 */
public final class SecuritiesRules {

  /** The annexes to delete, read and cleared by TaxStatementPresenter. */
  private static final String DELETED = "deletedTaxStatements";

  private SecuritiesRules() {
  }

  /**
   * After a value of a security row changed: fills the row's display columns (row number,
   * description, valor or account number, tax value, gross revenue) from its entered values.
   *
   * @param model the case model
   * @param scope the scope of the changed value
   * @param id the id of the changed value
   */
  public static void valueChanged(H model, String scope, String id) {
    if (!id.startsWith("securityList_") || !scope.startsWith(SECURITIES + "[") || scope.contains("/")) {
      return;
    }
    Object valor = model.getValue(scope, "securityList_ValorNumber");
    model.setValue(scope, "securityRowNumber", scope.substring(SECURITIES.length() + 1, scope.length() - 1));
    model.setValue(scope, "securityListColumn_Description", model.getValue(scope, "securityList_EnteredDescription"));
    model.setValue(scope, "securityListColumn_ValorOrAccountNumber",
        valor != null ? valor : model.getValue(scope, "securityList_AccountNumber"));
    model.setValue(scope, "securityListColumn_TaxValueEndOfYear", model.getValue(scope, "securityList_TaxValueEndOfYear"));
    model.setValue(scope, "securityListColumn_GrossRevenue", model.getValue(scope, "securityList_GrossRevenue"));
  }

  /**
   * Before a row of table {@code taxStatements} is removed: removes the statement's securities and
   * notes the id of its annex (in the open case: category {@code SECURITES}, the name noted on the
   * statement, with or without a type suffix) in {@code deletedTaxStatements}, whose annexes
   * TaxStatementPresenter then deletes.
   *
   * @param model the case model
   * @param rowKey the key of the statement row
   */
  public static void statementRemoved(H model, int rowKey) {
    for (Integer security : model.getRowKeys("", SECURITIES)) {
      Object link = model.getValue(H.rowScope("", SECURITIES, security), STATEMENT_ROW);
      if (link instanceof Number && ((Number) link).intValue() == rowKey) {
        model.removeRow("", SECURITIES, security);
      }
    }
    Object name = model.getValue(H.rowScope("", STATEMENTS, rowKey), ANNEX_NAME);
    if (name == null || UI.getCurrent() == null) {
      return;
    }
    D.Q().getAnnexes().stream().filter(a -> "SECURITES".equals(a.getType()))
        .filter(a -> a.getName().equals(name) || a.getName().startsWith(name + ".")).findFirst().ifPresent(a -> {
          Object before = model.getValue("", DELETED);
          model.setValue("", DELETED, before == null || before.toString().isEmpty() ? a.getId()
              : before + "," + a.getId());
        });
  }
}
