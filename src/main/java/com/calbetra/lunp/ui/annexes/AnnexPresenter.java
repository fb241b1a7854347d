/*
 * Drives the annex manager for one view. init must run first, since it stores the view, the value
 * of D.Q() and the drop box base URL that every later call uses. The grid's provider re-reads the
 * annexes on each query and applies the current filter and sort. Add, update and delete go through
 * the context and then rewrite the per-category counts in the model. The drop box path keeps the
 * ticket, QR code and category in fields: a ticket is requested, a category chosen, files
 * imported, and releaseResources clears all three.
 */
package com.calbetra.lunp.ui.annexes;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.OffsetDateTime;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.logging.Level;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import com.calbetra.dropbox.DropBoxServlet;
import com.calbetra.services.B.A;
import com.calbetra.services.D;
import com.calbetra.services.data.AnnexMetadata;
import com.calbetra.services.data.AnnexSourceType;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.vaadin.flow.data.binder.ValidationResult;
import com.vaadin.flow.data.provider.DataProvider;
import com.vaadin.flow.data.provider.Query;
import com.vaadin.flow.data.provider.QuerySortOrder;
import com.vaadin.flow.data.provider.SortDirection;
import com.vaadin.flow.server.StreamResource;
import com.vaadin.flow.server.VaadinServletRequest;

/**
 * Presenter of the annex manager: the annexes of the open case with filter and sort, upload,
 * category change, delete, preview, the drop box ticket and the annex counts in the model.
 */
public class AnnexPresenter implements A {

  private static final long serialVersionUID = 1L;

  private static final String ANNEX_CATEGORIES = "annexCategories";

  /**
   * Decimal megabytes: 2500000 bytes give 2.5.
   */
  private static final double BYTES_PER_MB = 1_000_000d;

  private AnnexViewComponent view;

  private D d;

  /** The filter: name part and category code. */
  private AnnexMetadata filter = new AnnexMetadata();

  /**
   * Both callbacks call fetch anew, so every page and every count re-reads and re-filters all
   * annexes. Offset and limit apply only after filtering and sorting.
   */
  private final DataProvider<AnnexMetadata, Void> dataProvider =
      DataProvider.fromCallbacks(query -> fetch(query).skip(query.getOffset()).limit(query.getLimit()),
          query -> (int) fetch(query).count());

  /**
   * Null until requestAndCacheTicket succeeds, and again after releaseResources. It is set from
   * the executor thread of that request.
   */
  private String ticket;

  private String dropBoxUrl;

  /**
   * downloadAnnexes imports nothing while this is null.
   */
  private String ticketCategory;

  /**
   * PNG bytes of the ticket's upload address, kept so the drop box area can show them again
   * without regenerating.
   */
  private byte[] qrCode;

  void init(final AnnexViewComponent view) {
    this.view = view;
    this.d = D.Q();
    VaadinServletRequest request = VaadinServletRequest.getCurrent();
    if (request != null) {
      dropBoxUrl = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort()
          + request.getContextPath() + "/dropbox/";
    }
  }

  private Stream<AnnexMetadata> fetch(final Query<AnnexMetadata, Void> query) {
    Comparator<AnnexMetadata> order = null;
    // Sort orders chain in the order given; the first decides and later ones break ties. Null keys
    // sort first when ascending and, because reversed() flips the whole comparator, last when
    // descending.
    for (QuerySortOrder sort : query.getSortOrders()) {
      Comparator<AnnexMetadata> next = Comparator.comparing(a -> sortKey(a, sort.getSorted()),
          Comparator.nullsFirst(Comparator.naturalOrder()));
      next = sort.getDirection() == SortDirection.DESCENDING ? next.reversed() : next;
      order = order == null ? next : order.thenComparing(next);
    }
    // The name filter is a case-insensitive substring match, so Inv matches invoice.pdf, while the
    // category filter needs an exact code. A null filter field lets every annex through.
    Stream<AnnexMetadata> annexes = d.getAnnexes().stream()
        .filter(a -> filter.getName() == null
            || a.getName().toLowerCase(Locale.ROOT).contains(filter.getName().toLowerCase(Locale.ROOT)))
        .filter(a -> filter.getType() == null || filter.getType().equals(a.getType()));
    return order == null ? annexes : annexes.sorted(order);
  }

  /**
   * Keys differ in type per column, hence the raw Comparable. Any other property falls back to
   * sorting by name.
   */
  @SuppressWarnings({ "rawtypes", "unchecked" })
  private static Comparable sortKey(final AnnexMetadata annex, final String property) {
    switch (property) {
      case "type":
        return annex.getType();
      case "size":
        return annex.getSize();
      case "mimeType":
        return annex.getMimeType();
      case "creationDate":
        return annex.getCreationDateAsLocalDateTime();
      default:
        return annex.getName();
    }
  }

  DataProvider<AnnexMetadata, Void> getDataProvider() {
    return dataProvider;
  }

  AnnexMetadata getFilter() {
    return filter;
  }

  void setFilter(final AnnexMetadata filter) {
    this.filter = filter;
    // Needed because the provider reads the filter field only when the grid queries it.
    dataProvider.refreshAll();
  }

  /**
   * The categories of the model's list "annexCategories", with their texts.
   */
  List<AnnexCategoryBean> getListOfCategories(final Locale locale) {
    return ((com.calbetra.fk.impl.D.H) d.X()).getCodeList(ANNEX_CATEGORIES).stream().filter(item -> !item.B())
        .map(item -> new AnnexCategoryBean(item.A(), item.C())).collect(Collectors.toList());
  }

  String getCategoryLabel(final D context, final String typeCode, final Locale locale) {
    // Falls back to the code itself, so an unlisted code x is shown as x.
    return getListOfCategories(locale).stream().filter(c -> c.getCode().equals(typeCode)).map(AnnexCategoryBean::getText)
        .findFirst().orElse(typeCode);
  }

  /**
   * A dialog id names the category it opens with.
   */
  Optional<AnnexCategoryBean> getPreselectedCategory(final Optional<String> dialogId, final Locale locale) {
    // An empty id, or one that matches no category code, gives an empty result.
    return dialogId.flatMap(id -> getListOfCategories(locale).stream().filter(c -> c.getCode().equals(id)).findFirst());
  }

  double bytesToMB(final double bytes) {
    return bytes / BYTES_PER_MB;
  }

  int getTotalAnnexesSize() {
    return d.getAnnexes().stream().mapToInt(a -> a.getSize().intValue()).sum();
  }

  void addAnnex(final AnnexFileData fileData, final D context) {
    // The annex is stored before the counts are rewritten, and the grid is refreshed last so its
    // re-query includes the new annex.
    storeAnnex(fileData, context, AnnexSourceType.UPLOAD);
    saveAnnexCountToModel(context);
    dataProvider.refreshAll();
  }

  /**
   * Stores the file as an annex of the open case; touches neither the model nor the grid.
   */
  private void storeAnnex(final AnnexFileData fileData, final D context, final AnnexSourceType source) {
    AnnexMetadata annex = new AnnexMetadata();
    // One timestamp for both dates, so a new annex has equal creation and last-change dates.
    OffsetDateTime now = OffsetDateTime.now();
    annex.setCreationDate(now);
    annex.setLastChangeDate(now);
    annex.setMimeType(fileData.getDeterminedMimeType());
    annex.setSource(source.name());
    String name = com.calbetra.services.C.A.A(fileData.getFileName());
    // When the declared MIME type differs from the determined one, a dot and a suffix computed
    // from the determined type are appended to the name. Equal types, or both null, leave the name
    // unchanged.
    if (!Objects.equals(fileData.getMimeType(), fileData.getDeterminedMimeType())) {
      name = name.concat(".").concat(com.calbetra.services.C.D.A(fileData.getDeterminedMimeType()).B());
    }
    annex.setName(name);
    annex.setSize(fileData.getContentLength());
    annex.setType(fileData.getType());
    annex.setProduct(context.f().get().getMetadata());
    context.A(annex, fileData.getContentAsBytes());
  }

  void updateAnnex(final AnnexMetadata annex, final D context) {
    // Unlike addAnnex, this does not refresh the data provider.
    context.updateAnnex(annex);
    saveAnnexCountToModel(context);
  }

  void deleteAnnex(final AnnexMetadata annex, final D context) {
    context.A(annex);
    saveAnnexCountToModel(context);
  }

  void openAnnex(final AnnexMetadata annex) {
    // The content is read once here, and each download of the resource gets a new stream over
    // those same bytes.
    byte[] content = d.getAnnexContent(annex).getContent();
    view.setPreviewPdfHref(new StreamResource(annex.getName(), () -> new ByteArrayInputStream(content)));
  }

  /**
   * Writes "attachedDocuments&lt;Category&gt;_count" for every category: the number of its annexes,
   * or undefined when it has none.
   */
  void saveAnnexCountToModel(final D context) {
    // The first pass writes counts.get for every listed category, which is null when a category
    // has no annexes. The second pass writes every counted category, covering codes missing from
    // the list. Example: list invoice, receipt and counts {invoice=2} give
    // attachedDocumentsInvoice_count 2 and attachedDocumentsReceipt_count null.
    com.calbetra.fk.B.D.C model = context.X();
    Map<String, Integer> counts = context.K();
    for (String category : new com.calbetra.attachment.A.A.C(ANNEX_CATEGORIES).A(model)) {
      com.calbetra.attachment.A.A.A.A(model, countKey(category), counts.get(category));
    }
    counts.forEach((category, count) -> com.calbetra.attachment.A.A.A.A(model, countKey(category), count));
  }

  private static String countKey(final String category) {
    // Only the first letter is capitalised: invoice becomes attachedDocumentsInvoice_count. An
    // empty category throws StringIndexOutOfBoundsException at charAt(0).
    return String.format("attachedDocuments%s%s_count", Character.toUpperCase(category.charAt(0)), category.substring(1));
  }

  /**
   * Opens a drop box ticket and shows the QR code of its upload page.
   */
  void requestAndCacheTicket() {
    // Resolved on the calling thread before the task starts.
    final String unavailable = view.getTranslation("annex.dropbox.unavailable");
    CompletableFuture.runAsync(() -> {
      try {
        ticket = DropBoxServlet.createTicket();
        qrCode = qrCode(dropBoxUrl + ticket);
      } catch (WriterException | IOException | RuntimeException e) {
        getLogger().log(Level.WARNING, "#requestAndCacheTicket: drop box unavailable", e);
        view.setDropBoxAreaContent(unavailable);
        return;
      }
      view.setDropBoxAreaContent(qrCode);
    }, d.__());
  }

  private static byte[] qrCode(final String text) throws WriterException, IOException {
    // Requested at 200 by 200, but the image takes the matrix's own size. Set modules become black
    // and the rest white before the image is written as PNG.
    BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
    BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
    for (int x = 0; x < matrix.getWidth(); x++) {
      for (int y = 0; y < matrix.getHeight(); y++) {
        image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
      }
    }
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    ImageIO.write(image, "png", png);
    return png.toByteArray();
  }

  /**
   * Files sent to the ticket from now on get this category; the QR code shows again.
   */
  void associateCategoryWithTicket(final AnnexCategoryBean category) {
    ticketCategory = category.getCode();
    // Until a QR code exists, only the category is stored.
    if (qrCode != null) {
      view.setDropBoxAreaContent(qrCode);
    }
  }

  /**
   * Imports the files sent to the drop box as annexes of the ticket's category, checked as
   * uploads are, with progress in the download dialog. The grid and the counts are updated by
   * the view under the session lock.
   */
  void downloadAnnexes(final D context, final Locale locale) {
    // Captured now, so choosing another category while the task runs does not affect this import.
    final String category = ticketCategory;
    final String failed = view.getTranslation("annex.upload.adding.error");
    // Built fresh for each import from the settings, with 5000000 as the fallback maximum size.
    final List<AnnexFileValidator> validators = List.of(
        new AnnexMaxSizeValidator(view.getTranslation("annex.upload.i18n.error.fileIsTooBig"),
            context.U().getLong("annex.upload.maxSize", 5000000L)),
        new AnnexMinSizeValidator(view.getTranslation("annex.upload.validation.minsize")),
        new AnnexMimeTypeValidator(view.getTranslation("annex.upload.validation.incorrectFileType"),
            context.U().A("annex.upload.acceptedTypes", ",")),
        new AnnexTotalNumberValidator(view.getTranslation("annex.upload.validation.totalNumber"),
            context.U().getInt("annex.upload.total.number")));
    CompletableFuture.runAsync(() -> {
      // Without a category nothing is taken from the drop box, and the dialog shows the
      // no-category header in the error theme.
      if (category == null) {
        view.setDropBoxDialogStaticHeader("annex.dropbox.download.nocategory");
        view.setProgressBarErrorTheme();
        return;
      }
      // No ticket means no files, so the run ends with 0 added and no error theme.
      List<DropBoxServlet.DroppedFile> files = ticket == null ? List.of() : DropBoxServlet.takeFiles(ticket);
      // The progress steps 0.25, 0.5 and 0.25 add up to 1.0.
      view.increaseProgressBar(0.25);
      int added = 0;
      Map<String, String> rejected = new LinkedHashMap<>();
      for (DropBoxServlet.DroppedFile file : files) {
        try (InputStream in = new ByteArrayInputStream(file.getContent())) {
          ByteArrayOutputStream out = new ByteArrayOutputStream();
          // A ByteArrayOutputStream copy is needed because AnnexFileData reads its content by
          // casting the buffer to that type.
          out.write(file.getContent());
          // The declared type comes from the same call on the content that the MIME validator
          // makes, so storeAnnex compares two results of that call.
          AnnexFileData data = new AnnexFileData(file.getName(), new com.calbetra.services.C.B().A(in, null), out);
          // Set explicitly because AnnexFileData does not derive its length, and the size
          // validators read it.
          data.setContentLength(file.getContent().length);
          data.setType(category);
          // For each validator the plain result precedes the context result, and all errors join
          // with "; ". A file that is too big and of a wrong type gets both messages in one entry.
          String errors = validators.stream().flatMap(v -> Stream.of(v.validate(data), v.validate(data, context)))
              .filter(ValidationResult::isError).map(ValidationResult::getErrorMessage).collect(Collectors.joining("; "));
          if (errors.isEmpty()) {
            // Files are stored one by one, so a later rejection does not undo earlier stores.
            storeAnnex(data, context, AnnexSourceType.DROPBOX);
            added++;
          } else {
            rejected.put(file.getName(), errors);
          }
        } catch (IOException | RuntimeException e) {
          getLogger().log(Level.WARNING, "#downloadAnnexes: cannot add " + file.getName(), e);
          rejected.put(file.getName(), failed);
        }
      }
      view.increaseProgressBar(0.5);
      view.refreshGrid();
      view.afterDownloadOfAnnexes();
      view.setDropBoxDialogStaticHeader("annex.dropbox.download.result", added);
      // Any rejected file turns the bar to the error theme: with 3 files and 2 added, the header
      // shows 2 and the bar the error theme.
      if (added < files.size()) {
        view.setProgressBarErrorTheme();
      }
      view.increaseProgressBar(0.25);
      // the reset clears the warning rows, so the rejected files are listed after it
      view.resetCategoriesValue();
      rejected.forEach(view::addUploadContainerWarningRow);
    }, context.__());
  }

  void releaseResources() {
    // After this, downloadAnnexes finds no ticket and no category and imports nothing until both
    // are set again.
    DropBoxServlet.release(ticket);
    ticket = null;
    qrCode = null;
    ticketCategory = null;
  }
}
