/*
 * Drives the case manager view in a simulated Karibu browser session. Cases are written with
 * store(), and a CaseManagerRefreshEvent is posted before the grid is read. The tests then act
 * through components found by id, the grid's header filters and footers, and the event handlers of
 * the action column's renderer. Most tests assert both on the grid rows and on the files under the
 * cases folder, so what the UI shows and what is stored must agree. Every helper looks components
 * up in the current UI, so setUp must have navigated to the view first.
 */
package com.calbetra.lunp.ui.csmngr;

import static com.github.mvysny.kaributesting.v10.LocatorJ._click;
import static com.github.mvysny.kaributesting.v10.LocatorJ._find;
import static com.github.mvysny.kaributesting.v10.LocatorJ._fireValueChange;
import static com.github.mvysny.kaributesting.v10.LocatorJ._get;
import static com.github.mvysny.kaributesting.v10.LocatorJ._setValue;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calbetra.lunp.ui.KaribuCase;
import com.calbetra.lunp.ui.layout.components.DetailsDrawer;
import com.calbetra.component.imgviewer.IFImageViewer;
import com.calbetra.component.pdfviewer.IFPdfViewer;
import com.calbetra.services.D;
import com.calbetra.services.data.CalculationArtifactMetadata;
import com.calbetra.services.data.ProductPdfArtifactMetadata;
import com.calbetra.services.data.ReceiptArtifactMetadata;
import com.calbetra.services.data.ProductMetadata;
import com.github.mvysny.kaributesting.v10.BasicUtilsKt;
import com.github.mvysny.kaributesting.v10.DownloadKt;
import com.github.mvysny.kaributesting.v10.GridKt;
import com.github.mvysny.kaributesting.v10.UploadKt;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.combobox.ComboBox;
import com.vaadin.flow.component.confirmdialog.ConfirmDialog;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.html.Anchor;
import com.vaadin.flow.component.html.Span;
import com.vaadin.flow.component.icon.IronIcon;
import com.vaadin.flow.component.textfield.TextField;
import com.vaadin.flow.component.upload.Upload;
import com.vaadin.flow.data.provider.SortDirection;
import com.vaadin.flow.data.renderer.TemplateRenderer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The case manager at the route "", on cases in a temporary storage folder.
 */
class CaseManagerViewTest extends KaribuCase {

  /**
   * The folder "cases" inside the test's temporary dir, where the tests expect stored case files
   * to appear. It is only resolved here, never created.
   */
  private Path cases;

  @BeforeEach
  @Override
  protected void setUp() {
    // Resolved before super.setUp() runs, and re-resolved when a test calls setUp again for a
    // fresh session, so it always points into the current dir.
    cases = dir.resolve("cases");
    super.setUp();
    // The case manager lives at the empty route, so every test starts on it.
    UI.getCurrent().navigate("");
  }

  @Test
  void listsFiltersAndSortsTheCasesOfTheYear() throws Exception {
    // Two cases of different categories whose owners sort in a known order, for the sort and
    // filter checks below.
    store("a", "LUNP", "Anna", "Muster", "756.1");
    store("b", "LUEG", "Beat", "Zeller", "756.2");
    refresh();
    Grid<ProductMetadata> grid = grid();
    assertEquals(2, GridKt._size(grid));
    // Column 1's footer shows the case count, and the lastChangeDate footer shows a version text.
    // Both are read as Span texts by footer().
    assertEquals("Anzahl Steuerfälle: 2", footer(grid, grid.getColumns().get(1)));
    assertTrue(footer(grid, grid.getColumnByKey("lastChangeDate")).startsWith("Version "));

    // Descending by owner puts "Beat Zeller" before "Anna Muster" because B sorts after A, so row
    // 0 must be b.lunp.
    GridKt._sortByKey(grid, "productOwner", SortDirection.DESCENDING);
    assertEquals("b.lunp", GridKt._get(grid, 0).getName());

    // Header row 1 holds the filter components. Typing the lowercase "anna" still matches "Anna
    // Muster", so the owner filter ignores case. The blur after each setValue is what this test
    // relies on to apply the filter.
    TextField owner = (TextField) grid.getHeaderRows().get(1).getCell(grid.getColumnByKey("productOwner")).getComponent();
    owner.setValue("anna");
    BasicUtilsKt._blur(owner);
    assertEquals(List.of("a.lunp"), names(grid));
    // Clearing the owner filter again lets the category filter below be checked on its own;
    // otherwise both filters would narrow the list together.
    owner.setValue("");
    BasicUtilsKt._blur(owner);

    @SuppressWarnings("unchecked")
    ComboBox<MetaVersionBean> category = (ComboBox<MetaVersionBean>) grid.getHeaderRows().get(1)
        .getCell(grid.getColumnByKey("metaVersion")).getComponent();
    // The category is picked by its code LUEG, and the value change is then fired as coming from
    // the client, as a user's choice would be.
    category.setValue(category.getListDataView().getItems().filter(m -> m.getCode().equals("LUEG")).findFirst().get());
    _fireValueChange(category, true);
    assertEquals(List.of("b.lunp"), names(grid));
  }

  @Test
  void createsACase() {
    // The category is chosen by its display text, while the stored item reports the code LUEG. The
    // combo maps text to code.
    createCase("Neu", "Erbengemeinschaft");
    assertTrue(Files.exists(cases.resolve("Neu.lunp")));
    // Row 0 is the only case here, so it is the one just created.
    ProductMetadata item = GridKt._get(grid(), 0);
    assertEquals("LUEG", item.getMetaVersion());
    assertEquals("Bemerkung", item.getRemarks());
    // the name is taken now
    _click(_get(Button.class, spec -> spec.withId("csmngr.newitem")));
    _setValue(_get(TextField.class, spec -> spec.withId("csmngr-cu-name")), "Neu");
    _click(_get(Button.class, spec -> spec.withId("csmngr-cu-save-button")));
    // Saving under a name that already exists leaves the dialog open and marks the name field
    // invalid instead of writing a second file.
    assertTrue(_get(TextField.class, spec -> spec.withId("csmngr-cu-name")).isInvalid());
  }

  @Test
  void createsACaseFromLastYearsCase() throws Exception {
    // A fresh LUNP model with no taxPeriod set. The import rejects it as belonging to the current
    // year, not the previous one.
    com.calbetra.fk.impl.D.A lastYear = new com.calbetra.fk.impl.D.A("LUNP");
    // The owner field set here must reappear as the productOwner of the new case after the import
    // is taken over and saved.
    lastYear.setValue("", "STES1_NameSt", "Muster");
    _click(_get(Button.class, spec -> spec.withId("csmngr.newitem")));
    Upload upload = _get(Upload.class, spec -> spec.withId("csmngr-cu-import-upload"));
    // a case of this year is no case of last year
    UploadKt._upload(upload, "this-year.lunp", "application/octet-stream", bytes(lastYear));
    assertEquals("Die Datei gehört zum Steuerjahr 2021, nicht zum Vorjahr.", importResult());

    // With taxPeriod set to the year before, the same model is accepted and the result span names
    // the uploaded file.
    lastYear.setValue("", "taxPeriod", 2020L);
    UploadKt._upload(upload, "last-year.lunp", "application/octet-stream", bytes(lastYear));
    assertEquals("Übernommen aus last-year.lunp", importResult());
    _setValue(_get(TextField.class, spec -> spec.withId("csmngr-cu-name")), "Folgejahr");
    _click(_get(Button.class, spec -> spec.withId("csmngr-cu-save-button")));
    assertEquals("Muster", GridKt._get(grid(), 0).getProductOwner());
  }

  @Test
  void editsACase() throws Exception {
    // A case without owner or identifier. store() then leaves the owner null.
    store("alt", "LUNP", null, null, null);
    refresh();
    // Invokes the editProduct handler of the action column directly, as a click on that action
    // would.
    action("editProduct", GridKt._get(grid(), 0));
    _setValue(_get(TextField.class, spec -> spec.withId("csmngr-cu-name")), "neu");
    _setValue(_get(com.vaadin.flow.component.textfield.TextArea.class, spec -> spec.withId("csmngr-cu-remarks")), "geprüft");
    _click(_get(Button.class, spec -> spec.withId("csmngr-cu-save-button")));
    // Renaming moves the stored file, so the old file name must be gone afterwards.
    assertFalse(Files.exists(cases.resolve("alt.lunp")));
    ProductMetadata item = GridKt._get(grid(), 0);
    assertEquals("neu.lunp", item.getName());
    assertEquals("geprüft", item.getRemarks());
  }

  @Test
  void deletesACaseAfterConfirmation() throws Exception {
    store("weg", "LUNP", null, null, null);
    refresh();
    ProductMetadata item = GridKt._get(grid(), 0);
    // The details drawer is opened first so the test can check that deleting the case also removes
    // it.
    action("viewDetails", item);
    action("deleteItem", item);
    ConfirmDialog dialog = _get(CaseManagerDeleteConfirmDialog.class);
    // The confirm event is fired straight on the dialog in place of a click on its confirm button.
    // Only after that is the file expected to be deleted.
    BasicUtilsKt._fireEvent(dialog, new ConfirmDialog.ConfirmEvent(dialog, false));
    assertFalse(Files.exists(cases.resolve("weg.lunp")));
    assertEquals(0, GridKt._size(grid()));
    // its details drawer is gone
    assertTrue(_find(DetailsDrawer.class).isEmpty());
  }

  @Test
  void opensACaseAtTheFirstPageOfTheWizard() throws Exception {
    store("offen", "LUNP", null, null, null);
    refresh();
    // After openProduct, the case reports its own name and the UI lands on the navigationHint
    // route, the wizard's first page.
    action("openProduct", GridKt._get(grid(), 0));
    assertEquals("offen.lunp", D.Q().f().get().getMetadata().getName());
    assertEquals("navigationHint", UI.getCurrent().getInternals().getActiveViewLocation().getPath());
  }

  @Test
  void showsTheDetailsWithPreviewsAndExportsTheCaseFile() throws Exception {
    store("details", "LUNP", null, null, null);
    refresh();
    action("openProduct", GridKt._get(grid(), 0));
    // A tiny text with only the PDF header and end marker, used both as the product PDF and as the
    // calculation.
    byte[] pdf = "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII);
    D.Q().A(new ProductPdfArtifactMetadata(), pdf);
    D.Q().A(new CalculationArtifactMetadata(), pdf);
    // The receipt gets different bytes from the two PDFs above, and its preview is expected to
    // open in the image viewer, not the PDF viewer.
    D.Q().A(new ReceiptArtifactMetadata(), new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0});
    // a new session finds the artifacts in the stored case
    tearDown();
    setUp();

    // Row 0 is read again after the new session, so the grid must have been filled from the stored
    // case.
    action("viewDetails", GridKt._get(grid(), 0));
    DetailsDrawer drawer = _get(DetailsDrawer.class);
    assertTrue(drawer.isOpen());
    assertTrue(BasicUtilsKt.get_textRecursively(drawer).contains("Name: details.lunp"));
    // Each viewer is closed before the next icon is clicked, because Karibu's _get fails when it
    // finds more than one matching component.
    _click(_get(IronIcon.class, spec -> spec.withId("csmngr-preview-artifact-icon")));
    _get(IFPdfViewer.class).close();
    _click(_get(IronIcon.class, spec -> spec.withId("csmngr-preview-calculation-icon")));
    _get(IFPdfViewer.class).close();
    _click(_get(IronIcon.class, spec -> spec.withId("csmngr-preview-receipt-icon")));
    _get(IFImageViewer.class).close();

    // Clicking download makes an Anchor available. Its served bytes must equal the stored file
    // byte for byte.
    _click(_get(Button.class, spec -> spec.withId("csmngr-download-button")));
    byte[] download = DownloadKt._download(_get(Anchor.class));
    assertArrayEquals(Files.readAllBytes(cases.resolve("details.lunp")), download);
  }

  @Test
  void importsACaseFileByUpload() throws Exception {
    store("quelle", "LUNP", null, null, null);
    // The stored bytes of a valid case, uploaded below under other names.
    byte[] caseFile = Files.readAllBytes(cases.resolve("quelle.lunp"));
    _click(_get(Button.class, spec -> spec.withId("csmngr-importweb-button")));
    Upload upload = _get(Upload.class, spec -> spec.withId("importUpload"));

    UploadKt._upload(upload, "kopie.lunp", "application/octet-stream", caseFile);
    assertTrue(Files.exists(cases.resolve("kopie.lunp")));
    // Two rows, the source and its copy, are expected without a refresh() call.
    assertEquals(2, GridKt._size(grid()));

    // The same name again is refused because kopie.lunp now exists. The refusals are checked in
    // the last JavaScript the UI queued.
    UploadKt._upload(upload, "kopie.lunp", "application/octet-stream", caseFile);
    assertTrue(lastJs().contains("Ein Steuerfall kopie.lunp existiert bereits im Speicherort."), lastJs());
    // The extension decides here: valid case content under a .txt name is still refused.
    UploadKt._upload(upload, "kopie.txt", "application/octet-stream", caseFile);
    assertTrue(lastJs().contains("Die Datei kopie.txt ist keine Steuerfall-Datei."), lastJs());
    // A zero-byte upload gets its own message, separate from the name checks.
    UploadKt._upload(upload, "leer.lunp", "application/octet-stream", new byte[0]);
    assertTrue(lastJs().contains("Die Datei ist leer."), lastJs());
  }

  /**
   * Writes a case under name plus ".lunp". With firstName non-null the owner becomes "first last",
   * for example "Anna" and "Muster" give "Anna Muster"; with firstName null the owner stays null
   * and lastName is ignored.
   */
  private void store(String name, String metaVersion, String firstName, String lastName, String id) throws Exception {
    com.calbetra.fk.impl.D.A model = new com.calbetra.fk.impl.D.A(metaVersion);
    ProductMetadata meta = new ProductMetadata();
    meta.setName(name + ".lunp");
    meta.setMetaVersion(metaVersion);
    meta.setProductOwner(firstName == null ? null : firstName + " " + lastName);
    meta.setProductIdentifier(id);
    D.Q().A(meta, bytes(model));
  }

  private void createCase(String name, String category) {
    _click(_get(Button.class, spec -> spec.withId("csmngr.newitem")));
    @SuppressWarnings("unchecked")
    ComboBox<MetaVersionBean> combo = _get(ComboBox.class, spec -> spec.withId("csmngr-cu-category"));
    _setValue(combo, combo.getListDataView().getItems().filter(m -> m.getText().equals(category)).findFirst().get());
    _setValue(_get(TextField.class, spec -> spec.withId("csmngr-cu-name")), name);
    _setValue(_get(com.vaadin.flow.component.textfield.TextArea.class, spec -> spec.withId("csmngr-cu-remarks")), "Bemerkung");
    _click(_get(Button.class, spec -> spec.withId("csmngr-cu-save-button")));
  }

  /**
   * The tests call this after writing cases with store() and before reading the grid.
   */
  private static void refresh() {
    D.Q().l().post(new CaseManagerRefreshEvent());
  }

  @SuppressWarnings("unchecked")
  private static Grid<ProductMetadata> grid() {
    return _get(Grid.class, spec -> spec.withId("csmngr-grid"));
  }

  private static List<String> names(Grid<ProductMetadata> grid) {
    // _findAll reads every row the grid's data provider yields under the current sort and filters,
    // so the result reflects the header filters.
    return GridKt._findAll(grid).stream().map(ProductMetadata::getName).collect(Collectors.toList());
  }

  private static String footer(Grid<ProductMetadata> grid, Grid.Column<ProductMetadata> column) {
    // Reads the first footer row. The cell component must be a Span, or the cast fails.
    return ((Span) grid.getFooterRows().get(0).getCell(column).getComponent()).getText();
  }

  @SuppressWarnings("unchecked")
  private static void action(String handler, ProductMetadata item) {
    TemplateRenderer<ProductMetadata> renderer = (TemplateRenderer<ProductMetadata>) grid().getColumnByKey("actionColumn").getRenderer();
    renderer.getEventHandlers().get(handler).accept(item);
  }

  private static String importResult() {
    // The Span that reports the outcome of the previous-year import in the create dialog.
    return _get(Span.class, spec -> spec.withId("csmngr-cu-import-result")).getText();
  }
}
