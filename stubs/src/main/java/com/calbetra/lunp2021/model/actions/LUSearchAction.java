/*
 * Small working replacement of the maker's tax-year module (not available), written from its
 * callers: the search of the securities price list, in a small bundled stand-in of the list.
 */
package com.calbetra.lunp2021.model.actions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import com.calbetra.Q.D;
import com.calbetra.Q.N;
import com.calbetra.fk.impl.D.H;
import com.calbetra.message.B.C;
import com.calbetra.message.B.G;
import com.calbetra.model.action.B;
import com.calbetra.model.action.F;

/**
 * Searches the securities price list of the tax year by the filters of the security search dialog
 * ({@code filterSecurityId} = valor, {@code filterISINNumber}, {@code filterSecurityName},
 * {@code filterCurrency}, the kinds {@code includeShares}, {@code includeDevts},
 * {@code includeFonds}, {@code includeBonds}; no kind ticked = every kind) and writes the hits as
 * the rows of table {@code searchResult}, in the scope given. Valor and ISIN match from their
 * start, the name anywhere, case aside. The online search ({@code isOnline}) reads the same list:
 * the price list server is not available.
 */
public class LUSearchAction {

  /** The most hits written. */
  static final int MAX_HITS = 10;

  /** The table of the hits. */
  static final String RESULT = "searchResult";

  private static final String PRICE_LIST = "/com/calbetra/lunp2021/model/securities/pricelist.csv";

  /**
   * @param valueBase the values of the case
   * @param key the key of the value base (unused)
   * @param scope the scope of the filters and the hits
   * @param ctx the change context (unused)
   * @param locale the locale (unused)
   * @return success, with an info message when nothing or too much was found
   */
  public F A(com.calbetra.model.C valueBase, N key, D scope, com.calbetra.F.E ctx, Locale locale) {
    H model = valueBase.getModel();
    String s = scope.toString();
    new LUClearSearchAction().A(valueBase, key, scope, ctx, locale);
    String valor = text(model.getValue(s, "filterSecurityId"));
    String isin = text(model.getValue(s, "filterISINNumber"));
    String name = text(model.getValue(s, "filterSecurityName"));
    String currency = text(model.getValue(s, "filterCurrency"));
    List<String> kinds = new ArrayList<>();
    String[][] kindFilters = { { "includeShares", "SHARE" }, { "includeDevts", "DEVT" }, { "includeFonds", "FUND" },
        { "includeBonds", "BOND" } };
    for (String[] kind : kindFilters) {
      if (Boolean.TRUE.equals(model.getValue(s, kind[0]))) {
        kinds.add(kind[1]);
      }
    }
    G messages = new G();
    if (valor == null && isin == null && name == null && currency == null && kinds.isEmpty()) {
      messages.add(new C("securitySearch.message.noCriteria"));
      return new F(true, new B(messages));
    }
    Predicate<String[]> filter = p -> (valor == null || p[0].startsWith(valor))
        && (isin == null || p[1].toUpperCase(Locale.ROOT).startsWith(isin.toUpperCase(Locale.ROOT)))
        && (name == null || p[2].toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT)))
        && (currency == null || p[3].equals(currency)) && (kinds.isEmpty() || kinds.contains(p[4]));
    List<String[]> hits = priceList().stream().filter(filter).toList();
    for (String[] hit : hits.subList(0, Math.min(hits.size(), MAX_HITS))) {
      String row = H.rowScope(s, RESULT, model.addRow(s, RESULT));
      model.setValue(row, "securityNumber", hit[0]);
      model.setValue(row, "securityGroupText", model.getText("securitySearch.group." + hit[4]));
      model.setValue(row, "description", hit[2]);
      model.setValue(row, "currency", hit[3]);
      model.setValue(row, "nominal", hit[5].isEmpty() ? null : hit[5]);
    }
    if (hits.isEmpty()) {
      messages.add(new C("securitySearch.message.noHit"));
    } else if (hits.size() > MAX_HITS) {
      messages.add(new C("securitySearch.message.tooManyHits", hits.size(), MAX_HITS));
    }
    return new F(true, new B(messages));
  }

  /** @return the positions of the price list: valor, ISIN, name, currency, kind, nominal, tax value */
  static List<String[]> priceList() {
    List<String[]> positions = new ArrayList<>();
    try (BufferedReader in = new BufferedReader(new InputStreamReader(
        LUSearchAction.class.getResourceAsStream(PRICE_LIST), StandardCharsets.UTF_8))) {
      in.lines().filter(l -> !l.isBlank() && !l.startsWith("#")).forEach(l -> positions.add(l.split(";", -1)));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return positions;
  }

  private static String text(Object value) {
    return value == null || value.toString().isBlank() ? null : value.toString().trim();
  }
}
