package com.calbetra.lunp.ui.views.completion;

import static com.github.mvysny.kaributesting.v10.LocatorJ._click;
import static com.github.mvysny.kaributesting.v10.LocatorJ._get;
import static com.github.mvysny.kaributesting.v10.LocatorJ._setValue;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calbetra.component.button.IFEntityButton;
import com.calbetra.component.checkbox.IFEntityCheckbox;
import com.calbetra.component.dialog.IFAlertDescriptorConfirmDialog;
import com.calbetra.component.pdfviewer.IFPdfViewer;
import com.calbetra.component.textarea.IFTextArea;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.fk.impl.D.H;
import com.calbetra.lunp.ui.KaribuCase;
import com.calbetra.lunp2021.A.C;
import com.calbetra.lunp2021.A.E;
import com.calbetra.lunp2021.A.F;
import com.calbetra.lunp2021.A.J;
import com.calbetra.lunp2021.A.K;
import com.calbetra.services.D;
import com.calbetra.services.data.ProductMetadata;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.button.Button;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;

/**
 * The completion pages of an open case: summary, print, e-submission to the tax office's stand-in
 * (its folder in a temporary folder), receipt.
 */
class CompletionTest extends KaribuCase {

  /**
   * The access code used for the one submission that succeeds.
   */
  private static final char[] CODE = "ABCD1234EFGH5678".toCharArray();

  @Test
  void taxOfficeRefusesWrongYearBadPersonAndMalformedCodeAndReceiptsAGoodSubmission() throws Exception {
    H model = openCaseOfPerson("LUNP");
    com.calbetra.lunp2021.A.H client = new com.calbetra.lunp2021.A.H(model.F(), D.Q().b());
    J annexes = new J(new K(List.of(new F("Lohnausweis 2021.pdf", new byte[] { 1, 2, 3 }, "SALARY"))));
    // Submitting for a different tax year fails with INVALID_TAX_YEAR. A person id of another
    // form, or a shorter code with a dash, fails with INVALID_CREDENTIALS.
    assertEquals("INVALID_TAX_YEAR", assertThrows(C.class,
        () -> client.A((com.calbetra.fk.B.D.A) model, annexes, 2020, "1061", "756.1234", CODE)).A());
    assertEquals("INVALID_CREDENTIALS", assertThrows(C.class,
        () -> client.A((com.calbetra.fk.B.D.A) model, annexes, 2021, "1061", "A-756", CODE)).A());
    assertEquals("INVALID_CREDENTIALS", assertThrows(C.class,
        () -> client.A((com.calbetra.fk.B.D.A) model, annexes, 2021, "1061", "756.1234", "ABCD-1234".toCharArray())).A());

    // The successful call returns a result whose payload holds the receipt PDF bytes.
    byte[] receipt = ((E) client.A((com.calbetra.fk.B.D.A) model, annexes, 2021, "1061", "756.1234", CODE).A()).A();
    List<Path> kept;
    try (Stream<Path> files = Files.list(dir.resolve("esubmission"))) {
      kept = files.collect(Collectors.toList());
    }
    // Only one submission folder is expected, since the refused calls must leave no folder behind.
    assertEquals(1, kept.size());
    // The annex is kept under a number prefix, with the space in its name replaced by an
    // underscore: "Lohnausweis 2021.pdf" becomes "01_Lohnausweis_2021.pdf".
    assertTrue(Files.exists(kept.get(0).resolve("annexes/01_Lohnausweis_2021.pdf")));
    String text = text(receipt);
    // The submission number on the receipt is the name of the submission's folder, and the person
    // id comes from openCaseOfPerson.
    assertTrue(text.contains("Einreichungs-Nr.: " + kept.get(0).getFileName()), text);
    assertTrue(text.contains("Person-ID: 756.1234"), text);
  }

  @Test
  void summaryAndCalculationOpenInTheViewer() throws Exception {
    openCaseOfPerson("LUNP");
    UI.getCurrent().navigate("taxcaseSummary");
    _click(_get(Button.class, spec -> spec.withText("Zusammenfassung drucken")));
    // Viewer titles are the document kind, an underscore, the case file name and ".pdf".
    assertEquals("Zusammenfassung_fall.lunp.pdf", _get(IFPdfViewer.class).getHeaderTitle());
    _get(IFPdfViewer.class).close();
    _click(_get(Button.class, spec -> spec.withText("Steuerberechnung drucken")));
    assertEquals("Steuerberechnung_fall.lunp.pdf", _get(IFPdfViewer.class).getHeaderTitle());
  }

  @Test
  void printStoresTheOfficialPdfOfAValidCaseOnly() throws Exception {
    H model = openCaseOfPerson("LUNP");
    // One error message on the person id is enough to block printing with the "unvollständig"
    // alert.
    model.addMessage("", "STES1_persID", com.calbetra.fk.B.H.A.ERROR, "ungültig");
    UI.getCurrent().navigate("submissionChoice");
    _click(_get(Button.class, spec -> spec.withText("Ausdrucken für die Einreichung per Post")));
    assertTrue(message().startsWith("Die Steuererklärung ist unvollständig"));
    _get(IFAlertDescriptorConfirmDialog.class).close();

    model.removeMessage("", "STES1_persID");
    _click(_get(Button.class, spec -> spec.withText("Ausdrucken für die Einreichung per Post")));
    assertEquals("Steuererklaerung_fall.lunp.pdf", _get(IFPdfViewer.class).getHeaderTitle());
    // A valid print stores the official PDF with the case and marks it SUBMITTED_OFFLINE.
    ProductMetadata stored = D.Q().B("fall.lunp", null).get();
    assertEquals("SUBMITTED_OFFLINE", stored.getProductStatus());
    assertEquals(1, stored.getProductPdfArtifacts().size());

    // Choosing electronic submission sets wizardOnlineSubmission and moves on to the annexes page.
    _click(_get(Button.class, spec -> spec.withText("Elektronisch einreichen")));
    assertEquals(Boolean.TRUE, model.getValue("", "wizardOnlineSubmission"));
    assertEquals("annexes", UI.getCurrent().getInternals().getActiveViewLocation().getPath());
  }

  @Test
  void eSubmissionStoresTheReceiptAndTheFinishPageOpensIt() throws Exception {
    H model = openCaseOfPerson("LUNP");
    // With the case set to the year before, the submission is refused with a message before any
    // upload.
    model.setValue("", "taxPeriod", 2020L);
    UI.getCurrent().navigate("eSubmission");
    IFTextField<?> code = _get(IFTextField.class, spec -> spec.withId("personData_accessCode"));
    _setValue(code, "abcd1234efgh5678");
    // The access code field upper- and lowercase alike are kept as typed but split into groups of
    // four with dashes: "abcd1234efgh5678" shows as "abcd-1234-efgh-5678".
    assertEquals("abcd-1234-efgh-5678", code.getValue());
    _click(_get(IFEntityButton.class));
    assertEquals("Für dieses Steuerjahr ist keine elektronische Einreichung möglich.", message());
    _get(IFAlertDescriptorConfirmDialog.class).close();

    model.setValue("", "taxPeriod", 2021L);
    UI.getCurrent().navigate("eSubmission");
    _setValue(_get(IFTextField.class, spec -> spec.withId("personData_accessCode")), "abcd1234efgh5678");
    _click(_get(IFEntityButton.class));
    // Confirming the dialog leads to submissionFinish. The case then holds one receipt, one
    // official PDF and one calculation, and is marked SUBMITTED_ONLINE.
    clickOk(_get(IFAlertDescriptorConfirmDialog.class));
    assertEquals("submissionFinish", UI.getCurrent().getInternals().getActiveViewLocation().getPath());
    assertEquals(Boolean.TRUE, model.getValue("", "inETaxFU_UploadFinished"));
    ProductMetadata stored = D.Q().B("fall.lunp", null).get();
    assertEquals("SUBMITTED_ONLINE", stored.getProductStatus());
    assertEquals(1, stored.getReceiptArtifacts().size());
    assertEquals(1, stored.getProductPdfArtifacts().size());
    assertEquals(1, stored.getCalculationArtifacts().size());

    _click(_get(Button.class, spec -> spec.withText("Quittung anzeigen")));
    assertEquals("Quittung_fall.lunp.pdf", _get(IFPdfViewer.class).getHeaderTitle());
  }

  @Test
  void finalInfoPrintsTheCommunityOfHeirsCase() throws Exception {
    // LUEG cases print from the final info page, and the PDF title uses that category's kind
    // instead of Steuererklaerung.
    openCaseOfPerson("LUEG");
    UI.getCurrent().navigate("finalInfo");
    _setValue(_get(IFTextField.class, spec -> spec.withId("EGS1_UOrt")), "Luzern");
    _click(_get(Button.class, spec -> spec.withText("Ausdrucken für die Einreichung per Post")));
    assertEquals("Erbengemeinschaft_fall.lunp.pdf", _get(IFPdfViewer.class).getHeaderTitle());
    assertEquals("SUBMITTED_OFFLINE", D.Q().B("fall.lunp", null).get().getProductStatus());
  }

  @Test
  void enteredValuesAreSavedAndFoundAfterReopening() throws Exception {
    openCaseOfPerson("LUNP");
    UI.getCurrent().navigate("note");
    _setValue(_get(IFTextArea.class, spec -> spec.withId("BE1_Notiz")), "Bitte beachten");
    UI.getCurrent().navigate("significantChanges");
    _setValue(_get(IFTextField.class, spec -> spec.withId("STES3_VorausSichtEinkommen")), "90000");
    // The attachment page takes the model id as a route parameter, so the checkbox's id matches
    // the last path segment.
    UI.getCurrent().navigate("attachment/STES4_BeilWV");
    _setValue(_get(IFEntityCheckbox.class, spec -> spec.withId("STES4_BeilWV")), true);
    UI.getCurrent().navigate("submissionWithoutAttachment");
    // Only checks that the page exists as a view; nothing on it is changed.
    _get(SubmissionWithoutAttachment.class);
    saveAndReopen();
    UI.getCurrent().navigate("note");
    assertEquals("Bitte beachten", _get(IFTextArea.class, spec -> spec.withId("BE1_Notiz")).getValue());
    UI.getCurrent().navigate("significantChanges");
    // Number fields read back as text after reopening.
    assertEquals("90000", _get(IFTextField.class, spec -> spec.withId("STES3_VorausSichtEinkommen")).getValue());
    UI.getCurrent().navigate("attachment/STES4_BeilWV");
    assertEquals(true, _get(IFEntityCheckbox.class, spec -> spec.withId("STES4_BeilWV")).getValue());
  }

  /** A stored case with a person id and a municipality, opened. */
  private static H openCaseOfPerson(String metaVersion) throws Exception {
    com.calbetra.fk.impl.D.A model = new com.calbetra.fk.impl.D.A(metaVersion);
    // These values are the person id and municipality code the e-submission test passes to the
    // client and finds on the receipt.
    model.setValue("", "STES1_persID_Copy", "756.1234");
    model.setValue("", "STES1_Gemeinde", "1061");
    return openCase(model);
  }

  private static String message() {
    // The alert's text is kept in the element's "message" property, not in a child component.
    return _get(IFAlertDescriptorConfirmDialog.class).getElement().getProperty("message");
  }

  private static String text(byte[] pdf) throws Exception {
    // PDFBox parses the bytes and extracts their text; try-with-resources closes the document even
    // when parsing fails.
    try (PDDocument document = PDDocument.load(pdf)) {
      return new PDFTextStripper().getText(document);
    }
  }
}
