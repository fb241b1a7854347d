/*
 * Drives the securities views of LUNP and LUEG cases, then checks the case model and the reopened
 * views. It enters a security by hand with its payment, addition-divestiture and exchange-rate
 * dialogs, imports and deletes a tax statement, searches the price list, and fills the
 * neighbouring pages. Rows entered in a security's dialogs are stored below that security row's
 * scope, so each assertion first builds the scope from a row key. Imports go through Karibu's
 * upload simulation with XML built by statement. Refused uploads show up either in lastJs or as
 * the message property of an alert dialog. close finds a dialog by the class of its content and
 * closes the ConfirmDialog that is its direct parent.
 */
package com.calbetra.lunp.ui.views.securities;

import static com.github.mvysny.kaributesting.v10.GridKt._doubleClickItem;
import static com.github.mvysny.kaributesting.v10.GridKt._getCellComponent;
import static com.github.mvysny.kaributesting.v10.GridKt._getFormatted;
import static com.github.mvysny.kaributesting.v10.GridKt._size;
import static com.github.mvysny.kaributesting.v10.LocatorJ._click;
import static com.github.mvysny.kaributesting.v10.LocatorJ._find;
import static com.github.mvysny.kaributesting.v10.LocatorJ._get;
import static com.github.mvysny.kaributesting.v10.LocatorJ._setValue;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calbetra.component.accordion.IFAccordionPanel;
import com.calbetra.component.button.IFEntityButton;
import com.calbetra.component.checkbox.IFEntityCheckbox;
import com.calbetra.component.combobox.IFComboBox;
import com.calbetra.component.crud.IFCrud;
import com.calbetra.component.dialog.IFAlertDescriptorConfirmDialog;
import com.calbetra.component.grid.IFGridView;
import com.calbetra.component.textarea.IFTextArea;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.fk.impl.D.H;
import com.calbetra.lunp.ui.KaribuCase;
import com.calbetra.lunp.ui.views.securities.additiondivestiture.AdditionDivestiture;
import com.calbetra.lunp.ui.views.securities.exchangerates.TaxValueYearEnd;
import com.calbetra.lunp.ui.views.securities.payment.Payment;
import com.calbetra.services.D;
import com.github.mvysny.kaributesting.v10.UploadKt;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.confirmdialog.ConfirmDialog;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.upload.Upload;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The securities pages of an open case: securities entered by hand with their dialogs, a tax
 * statement imported and removed, the price list searched, the other pages' values kept.
 */
class SecuritiesTest extends KaribuCase {

  /**
   * Serves both as the route of the securities page and as the model id of its table.
   */
  private static final String SECURITIES = "listOfSecurities";

  /**
   * Enters a share by hand with one payment row, one addition-divestiture row and an exchange
   * rate. It then checks the model and, after leaving and reopening, the grid, the editor and both
   * dialogs.
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Test
  void securityEnteredByHandKeepsItsDetailsAfterReopening() throws Exception {
    H model = openCase("LUNP");
    UI.getCurrent().navigate(SECURITIES);
    IFCrud<?> crud = _get(IFCrud.class);
    clickNew(crud);
    IFComboBox kind = _get(IFComboBox.class, spec -> spec.withId("securityList_Kind"));
    // Picks the kind whose value is AK from the combo's items.
    _setValue(kind, ((IFComboBox<?>) kind).getListDataView().getItems()
        .filter(item -> "AK".equals(item.getValue())).findFirst().get());
    _setValue(_get(IFTextArea.class, spec -> spec.withId("securityList_EnteredDescription")), "Nestlé");
    _setValue(_get(IFTextField.class, spec -> spec.withId("securityList_TaxValueEndOfYear")), "12744");

    _click(_get(IFEntityButton.class, spec -> spec.withText("securityDetail_GrossRevenueBtn")));
    IFGridView<?> payments = _get(_get(Payment.class), IFGridView.class);
    _click(_get(payments, Button.class, spec -> spec.withText("Neue Zeile")));
    _setValue((IFTextField<?>) _getCellComponent(payments.getGrid(), 0, "securityList_securitiesRevenueDetailNumber"), "100");
    // Each dialog is closed before the next button is pressed, so only one dialog's grid view is
    // open when the next one is looked up.
    close(Payment.class);

    _click(_get(IFEntityButton.class, spec -> spec.withText("securityList_AdditionDivestitureDetailBtn")));
    IFGridView<?> mutations = _get(_get(AdditionDivestiture.class), IFGridView.class);
    _click(_get(mutations, Button.class, spec -> spec.withText("Neue Zeile")));
    _setValue((IFTextField<?>) _getCellComponent(mutations.getGrid(), 0,
        "securityList_securityAdditionDivestitureDetailQuantity"), "40");
    close(AdditionDivestiture.class);

    _click(_get(IFEntityButton.class, spec -> spec.withText("securityExchangeRateCalculatorTaxValueEndOfYearButton")));
    _setValue(_get(_get(TaxValueYearEnd.class), IFTextField.class,
        spec -> spec.withId("securityDetail_ExchangeRate_EndYear_Internal")), "0.95");
    close(TaxValueYearEnd.class);
    clickInEditor(crud, "Speichern");

    String row = H.rowScope("", SECURITIES, model.getRowKeys("", SECURITIES).get(0));
    assertEquals(12744L, model.getValue(row, "securityList_TaxValueEndOfYear"));
    // Plain amounts come back as Long and the exchange rate as BigDecimal. BigDecimal equals also
    // compares scale, so 0.95 must be stored with exactly two decimals.
    assertEquals(new BigDecimal("0.95"), model.getValue(row, "securityDetail_ExchangeRate_EndYear_Internal"));
    // The payment row is not at the top scope because it lives under the security row.
    assertTrue(model.getRowKeys("", "securityList_RevenueDetail").isEmpty());
    leaveCase();

    reopenCase();
    UI.getCurrent().navigate(SECURITIES);
    Grid<Object> grid = (Grid) _get(IFCrud.class).getGrid();
    assertEquals("Nestlé", _getFormatted(grid, 0, "securityListColumn_Description"));
    _doubleClickItem(grid, 0);
    assertEquals("12744", _get(IFTextField.class, spec -> spec.withId("securityList_TaxValueEndOfYear")).getValue());
    _click(_get(IFEntityButton.class, spec -> spec.withText("securityDetail_GrossRevenueBtn")));
    // After reopening, the payment dialog and then the addition-divestiture dialog each still show
    // their single row.
    assertEquals(1, _size(_get(_get(Payment.class), IFGridView.class).getGrid()));
    close(Payment.class);
    _click(_get(IFEntityButton.class, spec -> spec.withText("securityList_AdditionDivestitureDetailBtn")));
    assertEquals(1, _size(_get(_get(AdditionDivestiture.class), IFGridView.class).getGrid()));
    H reopened = model();
    // Takes the first addition-divestiture row under the security row to have key 1; its quantity
    // of 40 comes back as BigDecimal.
    String mutation = H.rowScope(row, "securityList_AdditionDivestitureDetail", 1);
    assertEquals(new BigDecimal("40"), reopened.getValue(mutation, "securityList_securityAdditionDivestitureDetailQuantity"));
  }

  /**
   * Uploads first a file of a type that is not accepted, then an empty file; both are refused with
   * a message. A valid statement then adds its rows and an annex, and deleting the statement
   * removes them all again.
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Test
  void importedTaxStatementAddsItsSecuritiesAndAnnexAndGoesWithThem() throws Exception {
    H model = openCase("LUNP");
    UI.getCurrent().navigate(SECURITIES);
    Upload upload = _get(Upload.class, spec -> spec.withId("taxStatementUpload"));
    UploadKt._upload(upload, "bild.png", "image/png", new byte[] { (byte) 0x89, 'P', 'N', 'G', 0 });
    assertTrue(lastJs().contains("Dateityp image/png wird nicht angenommen."));
    UploadKt._upload(upload, "leer.xml", "text/xml", new byte[0]);
    assertTrue(lastJs().contains("Die Datei ist leer."));

    UploadKt._upload(upload, "bank.xml", "text/xml", statement(2021).getBytes(StandardCharsets.UTF_8));
    // clickOk confirms the alert shown after the import before the rows are checked.
    clickOk(_get(IFAlertDescriptorConfirmDialog.class));
    // The statement holds one bank account and one share, so two securities rows appear, and grid
    // row 1 is the share.
    assertEquals(2, model.getRowKeys("", SECURITIES).size());
    IFGridView<?> table = _get(IFGridView.class);
    Grid<Object> statements = (Grid) table.getGrid();
    assertEquals("Bank Luzern", _getFormatted(statements, 0, "taxStatementInstitutionName"));
    Grid<Object> securities = (Grid) _get(IFCrud.class).getGrid();
    assertEquals("Nestlé SA Namen-Akt.", _getFormatted(securities, 1, "securityListColumn_Description"));
    // One annex of type SECURITES is listed by D.Q(), and the model's count for that type is 1.
    assertEquals(1, D.Q().getAnnexes().size());
    assertEquals("SECURITES", D.Q().getAnnexes().get(0).getType());
    assertEquals(1, model.getValue("", "attachedDocumentsSECURITES_count"));

    com.calbetra.component.grid.IFGrid statementGrid = table.getGrid();
    // Deletes through IFGrid.deleteRow with the first statement item rather than by a button
    // click. The checks below expect the securities, the annex and the count to go with it.
    statementGrid.deleteRow((com.calbetra.component.grid.GridDataBean) statements.getListDataView().getItem(0));
    assertTrue(model.getRowKeys("", SECURITIES).isEmpty());
    assertEquals(0, _size(securities));
    assertTrue(D.Q().getAnnexes().isEmpty());
    // deletedTaxStatements stays null after the deletion.
    assertNull(model.getValue("", "deletedTaxStatements"));
  }

  /**
   * Searches the price list from the editor of a new row, first without criteria and then by name.
   * Checks that the one hit fills the valor number and the online flag of the edited row.
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Test
  void searchedSecurityGivesTheEditedRowItsValor() throws Exception {
    H model = openCase("LUNP");
    UI.getCurrent().navigate(SECURITIES);
    IFCrud<?> crud = _get(IFCrud.class);
    clickNew(crud);
    _click(_get(IFEntityButton.class, spec -> spec.withText("securityList_SearchBtn")));
    _click(_get(Button.class, spec -> spec.withText("Suchen")));
    IFAlertDescriptorConfirmDialog message = _get(IFAlertDescriptorConfirmDialog.class);
    // With no criteria entered, Suchen opens an alert instead of searching.
    assertEquals("Bitte geben Sie mindestens ein Suchkriterium ein.", message.getElement().getProperty("message"));
    // opened over the search dialog, it goes into the UI, where the browser shows it
    assertEquals(UI.getCurrent(), message.getParent().orElseThrow());
    clickOk(message);
    // After OK, the message is detached and has no parent.
    assertTrue(message.getParent().isEmpty());

    _setValue(_get(IFTextField.class, spec -> spec.withId("filterSecurityName")), "nestl");
    _setValue(_get(IFEntityCheckbox.class, spec -> spec.withId("includeShares")), true);
    _setValue(_get(IFEntityCheckbox.class, spec -> spec.withId("isOnline")), true);
    _click(_get(Button.class, spec -> spec.withText("Suchen")));
    // Several grid views are present, so the search result is picked by its grid's model id; the
    // double cast turns the raw list into one of IFGridView.
    Grid<Object> hits = (Grid) ((List<IFGridView>) (List) _find(IFGridView.class)).stream()
        .filter(t -> "searchResult".equals(t.getGrid().getModelId())).findFirst().orElseThrow().getGrid();
    assertEquals(1, _size(hits));
    assertEquals("Aktie", _getFormatted(hits, 0, "securityGroupText"));
    // clickOk on the ConfirmDialog holding the hits takes the single hit over into the edited row.
    clickOk(hits.findAncestor(ConfirmDialog.class));
    assertEquals("3886335", _get(IFTextField.class, spec -> spec.withId("securityList_ValorNumber")).getValue());
    _click(_get(IFEntityButton.class, spec -> spec.withText("securityDetail_GrossRevenueBtn")));
    // An empty payment row is added so the saved security has exactly one revenue detail row under
    // its scope.
    _click(_get(_get(Payment.class), Button.class, spec -> spec.withText("Neue Zeile")));
    close(Payment.class);
    clickInEditor(crud, "Speichern");
    String row = H.rowScope("", SECURITIES, model.getRowKeys("", SECURITIES).get(0));
    assertEquals(1, model.getRowKeys(row, "securityList_RevenueDetail").size());
    assertEquals("3886335", model.getValue(row, "securityList_ValorNumber"));
    // The isOnline checkbox of the search comes back as securityList_IsOnline of the row.
    assertEquals(Boolean.TRUE, model.getValue(row, "securityList_IsOnline"));
    // Search hits are not kept as rows in the model.
    assertTrue(model.getRowKeys("", "searchResult").isEmpty());
  }

  @Test
  void statementOfAnotherTaxYearIsRefused() throws Exception {
    H model = openCase("LUNP");
    UI.getCurrent().navigate(SECURITIES);
    // The same statement with 2020 is refused with the message below, while 2021 is accepted in
    // the import test, and nothing is added: no statement row, no security, no annex.
    UploadKt._upload(_get(Upload.class), "2020.xml", "text/xml", statement(2020).getBytes(StandardCharsets.UTF_8));
    assertEquals("Der E-Steuerauszug gehört zu einem anderen Steuerjahr und wird nicht übernommen.",
        _get(IFAlertDescriptorConfirmDialog.class).getElement().getProperty("message"));
    assertTrue(model.getRowKeys("", "taxStatements").isEmpty());
    assertTrue(model.getRowKeys("", SECURITIES).isEmpty());
    assertTrue(D.Q().getAnnexes().isEmpty());
  }

  /**
   * Values typed on four other pages, including a crud row, must be read back from the reopened
   * case and shown again in their views.
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Test
  void otherSecuritiesPagesKeepTheirValues() throws Exception {
    H model = openCase("LUNP");
    UI.getCurrent().navigate("questionaireForeignSecurities");
    _get(IFAccordionPanel.class, spec -> spec.withId("questionaireForeignSecuritiesPanelForeignSecurities")).setOpened(true);
    _setValue(_get(IFTextField.class, spec -> spec.withId("DA1_Bemerkungen")), "Depot in Frankfurt");
    UI.getCurrent().navigate("securitiesLotteryWinnings");
    _setValue(_get(IFEntityCheckbox.class, spec -> spec.withId("lotteryWinningsHasNonTaxable")), true);
    _setValue(_get(IFTextField.class, spec -> spec.withId("lotteryWinningsNonTaxableAmount")), "800");
    UI.getCurrent().navigate("inheritancesAndDonations");
    IFCrud<?> crud = _get(IFCrud.class);
    clickNew(crud);
    _setValue(_get(IFTextField.class, spec -> spec.withId("inheritancesAndDonationsName")), "Muster");
    _setValue(_get(IFTextField.class, spec -> spec.withId("inheritancesAndDonationsTaxValue")), "50000");
    clickInEditor(crud, "Speichern");
    UI.getCurrent().navigate("securitiesSummary");
    _setValue(_get(IFTextField.class, spec -> spec.withId("WVS3_AbzEinsatzLotterie")), "120");
    leaveCase();

    // model is replaced with the one from reopenCase, so the checks read the reopened case.
    model = reopenCase();
    assertEquals("Depot in Frankfurt", model.getValue("", "DA1_Bemerkungen"));
    assertEquals(800L, model.getValue("", "lotteryWinningsNonTaxableAmount"));
    assertEquals(120L, model.getValue("", "WVS3_AbzEinsatzLotterie"));
    UI.getCurrent().navigate("securitiesLotteryWinnings");
    // The checkbox set before leaving is ticked again after reopening.
    assertTrue(_get(IFEntityCheckbox.class, spec -> spec.withId("lotteryWinningsHasNonTaxable")).getValue());
    UI.getCurrent().navigate("inheritancesAndDonations");
    Grid<Object> grid = (Grid) _get(IFCrud.class).getGrid();
    _doubleClickItem(grid, 0);
    assertEquals("50000", _get(IFTextField.class, spec -> spec.withId("inheritancesAndDonationsTaxValue")).getValue());
  }

  @Test
  void communityOfHeirsSummaryKeepsItsValues() throws Exception {
    // A LUEG case has its own summary route; the value typed there comes back as the text 300 in
    // the same field.
    openCase("LUEG");
    UI.getCurrent().navigate("securitiesSummaryLUEG");
    _setValue(_get(IFTextField.class, spec -> spec.withId("WVS3_AbzVermVerwKosten")), "300");
    leaveCase();
    reopenCase();
    UI.getCurrent().navigate("securitiesSummaryLUEG");
    assertEquals("300", _get(IFTextField.class, spec -> spec.withId("WVS3_AbzVermVerwKosten")).getValue());
  }

  /** The statement of a bank, of that tax year, with an account and a share. */
  static String statement(int taxPeriod) {
    // Only taxPeriod varies. The totals, the single account and the single share are fixed, and
    // the share's name, valor and tax value are what the import and search tests assert.
    return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
        + "<taxStatement xmlns=\"http://www.ech.ch/xmlns/eCH-0196/2\" id=\"CH1\" taxPeriod=\"" + taxPeriod + "\""
        + " totalTaxValue=\"22744\" totalGrossRevenueA=\"280\" totalGrossRevenueB=\"0\" totalWithHoldingTaxClaim=\"98\">"
        + "<institution name=\"Bank Luzern\"/>"
        + "<listOfBankAccounts><bankAccount iban=\"CH9300762011623852957\" bankAccountName=\"Privatkonto\""
        + " bankAccountCurrency=\"CHF\" bankAccountCountry=\"CH\"><taxValue value=\"10000\"/>"
        + "<payment grossRevenueA=\"0.40\"/></bankAccount></listOfBankAccounts>"
        + "<listOfSecurities><depot><security valorNumber=\"3886335\" isin=\"CH0038863350\""
        + " securityName=\"Nestlé SA Namen-Akt.\" currency=\"CHF\" country=\"CH\" securityCategory=\"SHARE\">"
        + "<taxValue quantity=\"100\" value=\"12744\"/><payment grossRevenueA=\"280\"/></security></depot>"
        + "</listOfSecurities></taxStatement>";
  }

  /** Closes the dialog that holds the content of that type. */
  private static void close(Class<? extends Component> content) {
    ((ConfirmDialog) _get(content).getParent().orElseThrow()).close();
  }
}
