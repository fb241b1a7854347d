/*
 * Small working replacement of the maker's tax-year module (not available), written from its
 * callers: the adapter of the e-tax statement (eCH-0196), read from its XML form only.
 */
package com.calbetra.lunp2021.model.taxstatements.adapters;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.calbetra.Q.N;
import com.calbetra.fk.impl.D.H;
import com.calbetra.message.B.C;
import com.calbetra.message.B.G;
import com.calbetra.model.action.B;
import com.calbetra.model.action.F;
import com.calbetra.taxstatement.model.adapters.ITaxStatementAdapter;

/**
 * Reads an e-tax statement (the XML of eCH-0196: the root {@code taxStatement} with its totals, the
 * {@code institution}, the {@code security} and {@code bankAccount} positions with their
 * {@code taxValue} and {@code payment}s) into the import data: one row of table
 * {@code taxStatements}, one row of table {@code listOfSecurities} a position, and the code of the
 * result in {@code importSummary} ({@code summary}, or {@code wrongTaxPeriod} for a statement of
 * another tax year than the case's, {@code unreadable} for anything else). {@link #B} copies the
 * rows into the case model, each security row linked to its statement row by
 * {@code securityList_TaxStatementRow}.
 */
public class TaxStatementAdapter implements ITaxStatementAdapter {

  /** The table of the statements. */
  public static final String STATEMENTS = "taxStatements";

  /** The table of the securities. */
  public static final String SECURITIES = "listOfSecurities";

  /** The link of a security row to the key of its statement row. */
  public static final String STATEMENT_ROW = "securityList_TaxStatementRow";

  /** The annex name of a statement row (the uploaded file). */
  public static final String ANNEX_NAME = "taxStatementAnnexName";

  private static final String SUMMARY = "importSummary";

  private H model;

  private H importData;

  private int savedRow = -1;

  @Override
  public void map(byte[] data, H model, H importData) throws IOException {
    this.model = model;
    this.importData = importData;
    this.savedRow = -1;
    Element root;
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      root = factory.newDocumentBuilder().parse(new ByteArrayInputStream(data)).getDocumentElement();
    } catch (Exception e) {
      getLogger().log(Level.INFO, "not an e-tax statement in XML form", e);
      importData.setValue("", SUMMARY, "unreadable");
      return;
    }
    if (!"taxStatement".equals(root.getLocalName())) {
      importData.setValue("", SUMMARY, "unreadable");
      return;
    }
    if (!Objects.equals(String.valueOf(model.getValue("", "taxPeriod")), root.getAttribute("taxPeriod"))) {
      importData.setValue("", SUMMARY, "wrongTaxPeriod");
      return;
    }
    String statement = H.rowScope("", STATEMENTS, importData.addRow("", STATEMENTS));
    Element institution = first(root, "institution");
    importData.setValue(statement, "taxStatementInstitutionName", institution == null ? root.getAttribute("id")
        : institution.getAttribute("name"));
    importData.setValue(statement, "taxStatementTotalTaxValue", decimal(root, "totalTaxValue"));
    importData.setValue(statement, "taxStatementTotalGrossRevenueA", decimal(root, "totalGrossRevenueA"));
    importData.setValue(statement, "taxStatementTotalGrossRevenueB", decimal(root, "totalGrossRevenueB"));
    importData.setValue(statement, "taxStatementTotalWithHoldingTaxClaim", decimal(root, "totalWithHoldingTaxClaim"));
    for (Element account : elements(root, "bankAccount")) {
      String number = or(account.getAttribute("iban"), account.getAttribute("bankAccountNumber"));
      String row = position(account, "KO", account.getAttribute("bankAccountName"),
          account.getAttribute("bankAccountCurrency"), account.getAttribute("bankAccountCountry"));
      importData.setValue(row, "securityList_AccountNumber", number);
      }
    for (Element security : elements(root, "security")) {
      String kind = Map.of("SHARE", "AK", "BOND", "OB", "FUND", "FO").getOrDefault(
          security.getAttribute("securityCategory"), "UE");
      String row = position(security, kind, security.getAttribute("securityName"), security.getAttribute("currency"),
          security.getAttribute("country"));
      String valor = or(security.getAttribute("valorNumber"), null);
      importData.setValue(row, "securityList_ValorNumber", valor);
      importData.setValue(row, "securityList_Isin", or(security.getAttribute("isin"), null));
      Element taxValue = first(security, "taxValue");
      importData.setValue(row, "securityList_FaceValueQuantity", taxValue == null ? null : decimal(taxValue, "quantity"));
    }
    importData.setValue("", SUMMARY, "summary");
  }

  /**
   * Adds a position (security or account) with its name, currency, country, tax value and gross
   * revenues to the import data.
   *
   * @return the row's scope
   */
  private String position(Element position, String kind, String name, String currency, String country) {
    String row = H.rowScope("", SECURITIES, importData.addRow("", SECURITIES));
    importData.setValue(row, "securityList_Kind", kind);
    importData.setValue(row, "securityList_EnteredDescription", or(name, null));
    importData.setValue(row, "securityList_OriginalCurrency", or(currency, null));
    importData.setValue(row, "securityList_Country", or(country, null));
    importData.setValue(row, "securityList_Rubric", country.isEmpty() ? null : "CH".equals(country) ? "CH" : "AU");
    Element taxValue = first(position, "taxValue");
    Long value = taxValue == null ? null : whole(decimal(taxValue, "value"));
    importData.setValue(row, "securityList_TaxValueEndOfYear", value);
    BigDecimal revenueA = BigDecimal.ZERO;
    BigDecimal revenueB = BigDecimal.ZERO;
    for (Element payment : elements(position, "payment")) {
      revenueA = revenueA.add(Objects.requireNonNullElse(decimal(payment, "grossRevenueA"), BigDecimal.ZERO));
      revenueB = revenueB.add(Objects.requireNonNullElse(decimal(payment, "grossRevenueB"), BigDecimal.ZERO));
    }
    importData.setValue(row, "securityList_GrossRevenueRubricA", whole(revenueA));
    importData.setValue(row, "securityList_GrossRevenueRubricB", whole(revenueB));
    importData.setValue(row, "securityList_GrossRevenue", whole(revenueA.add(revenueB)));
    return row;
  }

  @Override
  public F B(N importKey, Object unused, Locale locale) {
    G messages = new G();
    if (importData == null || !"summary".equals(importData.getValue("", SUMMARY))) {
      messages.add(new C("taxStatement.import.refused"));
      return new F(false, new B(messages));
    }
    for (Integer statement : importData.getRowKeys("", STATEMENTS)) {
      savedRow = copy(STATEMENTS, statement);
      for (Integer security : importData.getRowKeys("", SECURITIES)) {
        int row = copy(SECURITIES, security);
        model.setValue(H.rowScope("", SECURITIES, row), STATEMENT_ROW, (long) savedRow);
      }
    }
    importData.setValue("", SUMMARY, null);
    return new F(true, new B(messages));
  }

  /** Copies a row of the import data into a new row of the same table of the model. */
  private int copy(String table, int importRow) {
    int row = model.addRow("", table);
    Map<String, Object> values = importData.getValues().getOrDefault(H.rowScope("", table, importRow), Map.of());
    values.forEach((id, value) -> model.setValue(H.rowScope("", table, row), id, value));
    return row;
  }

  /**
   * Notes the name of the statement's annex (the uploaded file's) on the statement saved last, so
   * that removing the statement can remove its annex.
   *
   * @param annexName the annex name
   */
  public void I(String annexName) {
    if (savedRow >= 0) {
      model.setValue(H.rowScope("", STATEMENTS, savedRow), ANNEX_NAME, annexName);
    }
  }

  private static List<Element> elements(Element parent, String localName) {
    NodeList nodes = parent.getElementsByTagNameNS("*", localName);
    List<Element> result = new java.util.ArrayList<>();
    for (int i = 0; i < nodes.getLength(); i++) {
      result.add((Element) nodes.item(i));
    }
    return result;
  }

  private static Element first(Element parent, String localName) {
    List<Element> found = elements(parent, localName);
    return found.isEmpty() ? null : found.get(0);
  }

  private static BigDecimal decimal(Element element, String attribute) {
    String text = element.getAttribute(attribute);
    try {
      return text.isBlank() ? null : new BigDecimal(text.trim());
    } catch (NumberFormatException e) {
      return null;
    }
  }

  private static Long whole(BigDecimal value) {
    return value == null ? null : value.setScale(0, RoundingMode.HALF_UP).longValue();
  }

  private static String or(String text, String fallback) {
    return text == null || text.isBlank() ? fallback : text;
  }

  private Logger getLogger() {
    return Logger.getLogger(getClass().getName());
  }
}
