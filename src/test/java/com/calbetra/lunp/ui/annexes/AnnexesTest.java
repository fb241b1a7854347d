/*
 * Drives the annex manager of a case opened at the annexes route. It covers uploads through
 * AnnexUpload against size, count and type limits, the crud grid with its filters and size total,
 * the preview, a change of category, a confirmed delete, and files posted to the drop box servlet
 * and then fetched into the case. Each test opens a new stored LUNP case; reopen leaves the case,
 * which saves it, and opens it in a new session, so later checks read only what was stored. The
 * drop box test reads the URL from the QR image, posts to DropBoxServlet with proxied servlet
 * objects, and polls the UI queue until the fetched file shows.
 */
package com.calbetra.lunp.ui.annexes;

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

import com.calbetra.component.pdfviewer.IFPdfViewer;
import com.calbetra.dropbox.DropBoxServlet;
import com.calbetra.fk.impl.D.H;
import com.calbetra.lunp.ui.KaribuCase;
import com.calbetra.services.D;
import com.calbetra.services.data.AnnexMetadata;
import com.github.mvysny.kaributesting.v10.BasicUtilsKt;
import com.github.mvysny.kaributesting.v10.GridKt;
import com.github.mvysny.kaributesting.v10.MockVaadin;
import com.github.mvysny.kaributesting.v10.UploadKt;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.combobox.ComboBox;
import com.vaadin.flow.component.confirmdialog.ConfirmDialog;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.html.H6;
import com.vaadin.flow.component.html.Span;
import com.vaadin.flow.component.html.Image;
import com.vaadin.flow.component.icon.IronIcon;
import com.vaadin.flow.component.textfield.TextField;
import com.vaadin.flow.data.renderer.TemplateRenderer;
import com.vaadin.flow.server.StreamResource;
import com.vaadin.flow.server.VaadinSession;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.Part;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The annex manager of an open case: upload with its checks, list and filter, preview, change of
 * category, delete, counts in the model, files from the phone's drop box.
 */
class AnnexesTest extends KaribuCase {

  /**
   * This content is 44 bytes long and starts with '%', which upload uses to pick application/pdf.
   * The size messages in the first test depend on that length.
   */
  static final byte[] PDF = "%PDF-1.4\n1 0 obj<<>>endobj\ntrailer<<>>\n%%EOF".getBytes();

  /**
   * Ten bytes long; upload treats any content not starting with '%' as image/png.
   */
  static final byte[] PNG = { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0 };

  @AfterEach
  @Override
  protected void tearDown() {
    super.tearDown();
    // The limits are JVM-wide system properties, so without this they would carry into later
    // tests.
    System.clearProperty("annex.upload.maxSize");
    System.clearProperty("annex.upload.total.number");
    System.clearProperty("annex.upload.totalSize");
  }

  @Test
  void uploadKeepsTheGoodFilesAndMarksTheOthers() throws Exception {
    // With these limits, a single file may have at most 100 bytes, the case at most 3 annexes, and
    // all annexes together at most 70 bytes.
    System.setProperty("annex.upload.maxSize", "100");
    System.setProperty("annex.upload.total.number", "3");
    System.setProperty("annex.upload.totalSize", "70");
    openCase();
    category("annex-categories", "Lohnausweis");
    AnnexUpload upload = _get(AnnexUpload.class);
    UploadKt._upload(upload, "lohn.pdf", "application/pdf", PDF);
    // An empty file is refused with its own message.
    UploadKt._upload(upload, "leer.pdf", "application/pdf", new byte[0]);
    assertTrue(lastJs().contains("Die Datei ist leer."));
    UploadKt._upload(upload, "notiz.txt", "text/plain", "Notiz".getBytes());
    // The upload declares text/plain, yet the message names application/octet-stream, so the type
    // in the message is not the declared one.
    assertTrue(lastJs().contains("Dateityp application/octet-stream ist nicht erlaubt."), lastJs());
    UploadKt._upload(upload, "gross.pdf", "application/pdf", new byte[200]);
    // At 200 bytes the file exceeds the per-file limit of 100, and the message quotes that size.
    assertTrue(lastJs().contains("Die Datei ist zu gross (200 Bytes)."), lastJs());
    UploadKt._upload(upload, "foto.png", "image/png", PNG);
    UploadKt._upload(upload, "zweite.pdf", "application/pdf", PDF);
    // lohn.pdf (44) and foto.png (10) make 54 bytes. Another 44 would give 98, over the total of
    // 70, so zweite.pdf is refused and the message quotes its size 44.
    assertTrue(lastJs().contains("Die Datei ist zu gross (44 Bytes)."), lastJs());
    UploadKt._upload(upload, "dritte.png", "image/png", PNG);
    // dritte.png brings the total to 64 bytes and becomes the third annex. vierte.png would be a
    // fourth, and the test expects the count message.
    UploadKt._upload(upload, "vierte.png", "image/png", PNG);
    assertTrue(lastJs().contains("Höchstens 3 Beilagen sind erlaubt."), lastJs());

    reopen();
    Grid<AnnexMetadata> grid = grid();
    // Only lohn.pdf, foto.png and dritte.png survive the reopen, with lohn.pdf first and foto.png
    // second.
    assertEquals(3, _size(grid));
    assertEquals("lohn.pdf", _getFormatted(grid, 0, "name"));
    // The type column renders a Span holding the category's caption.
    assertEquals("Lohnausweis", ((Span) _getCellComponent(grid, 0, "type")).getText());
    assertEquals("application/pdf", _getFormatted(grid, 0, "mimeType"));
    assertEquals("image/png", _getFormatted(grid, 1, "mimeType"));
  }

  @Test
  void gridFiltersByNameAndCategoryAndShowsTheTotal() throws Exception {
    openCase();
    // Arrays.copyOf pads the PDF with zeros to 250,000 bytes and the PNG to 1,500. Each keeps its
    // first byte and so its mime type.
    upload("Lohnausweis", "lohn.pdf", Arrays.copyOf(PDF, 250_000));
    upload("Wertschriften", "depot.png", Arrays.copyOf(PNG, 1_500));
    Grid<AnnexMetadata> grid = grid();
    assertEquals(2, _size(grid));
    assertEquals("0,25", ((Span) _getCellComponent(grid, 0, "size")).getText());
    // The footer sums both rows: 250,000 + 1,500 = 251,500 bytes, shown as 0,252, while the single
    // row shows 0,25.
    assertEquals("0,252", ((Span) grid.getColumnByKey("size").getFooterComponent()).getText());

    TextField name = _get(TextField.class);
    name.setValue("DEP");
    // Setting the value alone is not what the test relies on; the blur event follows it. DEP then
    // matches depot.png despite the different case.
    BasicUtilsKt._fireEvent(name, new com.vaadin.flow.component.BlurNotifier.BlurEvent<>(name, true));
    assertEquals(1, _size(grid));
    assertEquals("depot.png", _getFormatted(grid, 0, "name"));
    // The clear icon resets the filter, so both rows show again.
    _click(_get(IronIcon.class, spec -> spec.withId("annexes-clearfilter-icon")));
    assertEquals(2, _size(grid));
    // The category filter has its own combo box, separate from the one used for uploads.
    category("annex-categories-filter", "Lohnausweis");
    assertEquals(1, _size(grid));
    assertEquals("lohn.pdf", _getFormatted(grid, 0, "name"));
  }

  @Test
  void previewOpensTheAnnexInTheViewer() throws Exception {
    openCase();
    upload("Lohnausweis", "lohn.pdf", PDF);
    // The icons of the action column are reached through the renderer's event handlers instead of
    // by clicking.
    action("viewAnnex", 0);
    assertEquals("lohn.pdf", _get(IFPdfViewer.class).getHeaderTitle());
  }

  @Test
  void changedCategoryIsKeptAndCounted() throws Exception {
    H model = openCase();
    upload("Lohnausweis", "lohn.pdf", PDF);
    assertEquals(1, model.getValue("", "attachedDocumentsSALARY_count"));
    action("editAnnex", 0);
    category("annex-categories-edit", "Krankheitskosten");
    // Cancel leaves the category in the grid unchanged.
    _click(_get(Button.class, spec -> spec.withText("Abbrechen")));
    assertEquals("Lohnausweis", ((Span) _getCellComponent(grid(), 0, "type")).getText());
    action("editAnnex", 0);
    category("annex-categories-edit", "Wertschriften");
    _click(_get(Button.class, spec -> spec.withText("Speichern")));
    // Saving the new category moves the count: the SALARY counter is gone (null, not 0) and
    // SECURITES reads 1.
    assertNull(model.getValue("", "attachedDocumentsSALARY_count"));
    assertEquals(1, model.getValue("", "attachedDocumentsSECURITES_count"));

    reopen();
    // After the reopen, the stored annex holds SECURITES and not the displayed caption
    // Wertschriften.
    assertEquals("SECURITES", D.Q().getAnnexes().get(0).getType());
    assertEquals(1, model().getValue("", "attachedDocumentsSECURITES_count"));
  }

  @Test
  void deleteAsksFirstAndRemovesTheAnnex() throws Exception {
    H model = openCase();
    upload("Lohnausweis", "lohn.pdf", PDF);
    action("deleteAnnex", 0);
    ConfirmDialog confirm = _get(AnnexDeleteConfirmDialog.class);
    // The delete is confirmed with false as the from-client flag. The row and the SALARY count
    // disappear even before any reopen.
    BasicUtilsKt._fireEvent(confirm, new ConfirmDialog.ConfirmEvent(confirm, false));
    assertEquals(0, _size(grid()));
    assertNull(model.getValue("", "attachedDocumentsSALARY_count"));
    reopen();
    // Nothing remains stored once the new session is open.
    assertTrue(D.Q().getAnnexes().isEmpty());
  }

  @Test
  void filesSentToTheDropBoxArriveOnDownload() throws Exception {
    H model = openCase();
    Component dropBox = _get(Component.class, spec -> spec.withId("dropBoxArea"));
    // The QR image appears only later, so the test polls for it instead of reading it at once.
    await(() -> !_find(dropBox, Image.class).isEmpty());
    String url = qrText(_get(dropBox, Image.class));
    // The decoded URL must point at the drop box path on port 8080.
    assertTrue(url.contains(":8080/dropbox/"), url);
    sendFromPhone(url, "beleg.pdf", PDF);
    // The text file is posted too, so the test can check that the fetch refuses it.
    sendFromPhone(url, "notiz.txt", "Notiz".getBytes());
    // A category is chosen before fetching, and the fetched file receives it, here SALARY.
    category("annex-categories", "Lohnausweis");
    _click(_get(Button.class, spec -> spec.withText("Dateien vom Telefon holen")));
    // The fetch completes in the background, and the heading then reports one file taken.
    await(() -> "1 Datei(en) übernommen".equals(_get(H6.class).getText()));

    AnnexMetadata annex = D.Q().getAnnexes().get(0);
    assertEquals(1, D.Q().getAnnexes().size());
    assertEquals("beleg.pdf", annex.getName());
    assertEquals("SALARY", annex.getType());
    assertEquals("DROPBOX", annex.getSource());
    assertEquals(1, _size(grid()));
    assertEquals(1, model.getValue("", "attachedDocumentsSALARY_count"));
    // The refused text file appears as a message in the list, worded the same way as for a direct
    // upload.
    assertTrue(_get(Div.class, spec -> spec.withId("list-item-container")).getElement().getTextRecursively()
        .contains("Dateityp application/octet-stream ist nicht erlaubt."));
    // After the fetch, the upload category combo is empty again.
    assertNull(_get(ComboBox.class, spec -> spec.withId("annex-categories")).getValue());
  }

  /** A new stored case, opened at route annexes. */
  private static H openCase() throws Exception {
    H model = openCase("LUNP");
    UI.getCurrent().navigate("annexes");
    return model;
  }

  /** Leaves the case through the home button (which saves it), opens it again in a new session. */
  private void reopen() {
    saveAndReopen();
    UI.getCurrent().navigate("annexes");
  }

  @SuppressWarnings("unchecked")
  private static void category(String comboId, String text) {
    ComboBox<AnnexCategoryBean> combo = _get(ComboBox.class, spec -> spec.withId(comboId));
    // Picks the item whose caption equals the text; get() throws when none matches, so a misspelt
    // caption fails the test.
    _setValue(combo, combo.getListDataView().getItems().filter(c -> c.getText().equals(text)).findFirst().get());
  }

  private static void upload(String category, String name, byte[] content) {
    category("annex-categories", category);
    // The mime type depends on the first byte only: '%' gives application/pdf, anything else
    // image/png.
    UploadKt._upload(_get(AnnexUpload.class), name, content[0] == '%' ? "application/pdf" : "image/png", content);
  }

  @SuppressWarnings("unchecked")
  private static Grid<AnnexMetadata> grid() {
    return _get(AnnexCrud.class).getGrid();
  }

  /** Runs the handler of an icon in the action column on a row. */
  @SuppressWarnings("unchecked")
  private static void action(String handler, int row) {
    // The handler name must be one registered on the renderer. An unknown name gives null from the
    // map, and calling accept on it throws NullPointerException.
    Grid<AnnexMetadata> grid = grid();
    ((TemplateRenderer<AnnexMetadata>) grid.getColumnByKey("actionColumn").getRenderer()).getEventHandlers()
        .get(handler).accept(GridKt._get(grid, row));
  }

  /** Runs the UI's pending tasks until the condition holds (5 s at most). */
  private static void await(BooleanSupplier condition) throws InterruptedException {
    // The loop runs at most 100 rounds of 50 ms, about 5 s. Each round runs the UI's queued tasks
    // so that background work can reach the components.
    for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
      Thread.sleep(50);
      MockVaadin.runUIQueue();
    }
    // This fails the test if the condition never became true.
    assertTrue(condition.getAsBoolean());
  }

  /** The text of the QR code the image shows. */
  private static String qrText(Image image) throws Exception {
    // The image's src is resolved through the session's resource registry back to its
    // StreamResource, whose writer renders the PNG into memory.
    StreamResource png = (StreamResource) VaadinSession.getCurrent().getResourceRegistry()
        .getResource(URI.create(image.getSrc())).orElseThrow();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    png.getWriter().accept(out, VaadinSession.getCurrent());
    BufferedImage qr = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
    // The pixels are read as RGB ints and decoded by ZXing's QR reader, which throws when it finds
    // no code.
    int[] pixels = qr.getRGB(0, 0, qr.getWidth(), qr.getHeight(), null, 0, qr.getWidth());
    return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
        new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
  }

  /** Posts a file to the drop box's page, as the phone's browser does. */
  private static void sendFromPhone(String url, String name, byte[] content) throws Exception {
    // Map.of rejects null values, and any method not named in the map answers null from the proxy.
    Part file = proxy(Part.class, Map.of("getSubmittedFileName", name, "getSize", (long) content.length,
        "getInputStream", new ByteArrayInputStream(content)));
    // getPathInfo is the URL's last segment including its leading slash.
    HttpServletRequest post = proxy(HttpServletRequest.class, Map.of("getMethod", "POST",
        "getPathInfo", url.substring(url.lastIndexOf('/')), "getParts", List.of(file)));
    // The response only needs a writer, and its output goes into a StringWriter that is never
    // read.
    new DropBoxServlet().service(post, proxy(HttpServletResponse.class,
        Map.of("getWriter", new PrintWriter(new StringWriter()))));
  }

  @SuppressWarnings("unchecked")
  private static <T> T proxy(Class<T> type, Map<String, Object> answers) {
    // Calls are answered by method name alone, so overloads share an answer. A method with a
    // primitive return type that is not in the map would fail when the proxy returns null.
    return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
        (self, method, args) -> answers.get(method.getName()));
  }
}
