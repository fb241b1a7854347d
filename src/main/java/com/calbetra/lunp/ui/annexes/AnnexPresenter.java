package com.calbetra.lunp.ui.annexes;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.OffsetDateTime;
import java.util.Comparator;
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

  private static final double BYTES_PER_MB = 1_000_000d;

  private AnnexViewComponent view;

  private D d;

  /** The filter: name part and category code. */
  private AnnexMetadata filter = new AnnexMetadata();

  private final DataProvider<AnnexMetadata, Void> dataProvider =
      DataProvider.fromCallbacks(query -> fetch(query).skip(query.getOffset()).limit(query.getLimit()),
          query -> (int) fetch(query).count());

  private String ticket;

  private String dropBoxUrl;

  private String ticketCategory;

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
    for (QuerySortOrder sort : query.getSortOrders()) {
      Comparator<AnnexMetadata> next = Comparator.comparing(a -> sortKey(a, sort.getSorted()),
          Comparator.nullsFirst(Comparator.naturalOrder()));
      next = sort.getDirection() == SortDirection.DESCENDING ? next.reversed() : next;
      order = order == null ? next : order.thenComparing(next);
    }
    Stream<AnnexMetadata> annexes = d.getAnnexes().stream()
        .filter(a -> filter.getName() == null
            || a.getName().toLowerCase(Locale.ROOT).contains(filter.getName().toLowerCase(Locale.ROOT)))
        .filter(a -> filter.getType() == null || filter.getType().equals(a.getType()));
    return order == null ? annexes : annexes.sorted(order);
  }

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
    return getListOfCategories(locale).stream().filter(c -> c.getCode().equals(typeCode)).map(AnnexCategoryBean::getText)
        .findFirst().orElse(typeCode);
  }

  /**
   * A dialog id names the category it opens with.
   */
  Optional<AnnexCategoryBean> getPreselectedCategory(final Optional<String> dialogId, final Locale locale) {
    return dialogId.flatMap(id -> getListOfCategories(locale).stream().filter(c -> c.getCode().equals(id)).findFirst());
  }

  double bytesToMB(final double bytes) {
    return bytes / BYTES_PER_MB;
  }

  int getTotalAnnexesSize() {
    return d.getAnnexes().stream().mapToInt(a -> a.getSize().intValue()).sum();
  }

  void addAnnex(final AnnexFileData fileData, final D context) {
    AnnexMetadata annex = new AnnexMetadata();
    OffsetDateTime now = OffsetDateTime.now();
    annex.setCreationDate(now);
    annex.setLastChangeDate(now);
    annex.setMimeType(fileData.getDeterminedMimeType());
    annex.setSource(AnnexSourceType.UPLOAD.name());
    String name = com.calbetra.services.C.A.A(fileData.getFileName());
    if (!Objects.equals(fileData.getMimeType(), fileData.getDeterminedMimeType())) {
      name = name.concat(".").concat(com.calbetra.services.C.D.A(fileData.getDeterminedMimeType()).B());
    }
    annex.setName(name);
    annex.setSize(fileData.getContentLength());
    annex.setType(fileData.getType());
    annex.setProduct(context.f().get().getMetadata());
    context.A(annex, fileData.getContentAsBytes());
    saveAnnexCountToModel(context);
    dataProvider.refreshAll();
  }

  void updateAnnex(final AnnexMetadata annex, final D context) {
    context.updateAnnex(annex);
    saveAnnexCountToModel(context);
  }

  void deleteAnnex(final AnnexMetadata annex, final D context) {
    context.A(annex);
    saveAnnexCountToModel(context);
  }

  void openAnnex(final AnnexMetadata annex) {
    byte[] content = d.getAnnexContent(annex).getContent();
    view.setPreviewPdfHref(new StreamResource(annex.getName(), () -> new ByteArrayInputStream(content)));
  }

  /**
   * Writes "attachedDocuments&lt;Category&gt;_count" for every category: the number of its annexes,
   * or undefined when it has none.
   */
  void saveAnnexCountToModel(final D context) {
    com.calbetra.fk.B.D.C model = context.X();
    Map<String, Integer> counts = context.K();
    for (String category : new com.calbetra.attachment.A.A.C(ANNEX_CATEGORIES).A(model)) {
      com.calbetra.attachment.A.A.A.A(model, countKey(category), counts.get(category));
    }
    counts.forEach((category, count) -> com.calbetra.attachment.A.A.A.A(model, countKey(category), count));
  }

  private static String countKey(final String category) {
    return String.format("attachedDocuments%s%s_count", Character.toUpperCase(category.charAt(0)), category.substring(1));
  }

  /**
   * Opens a drop box ticket and shows the QR code of its upload page.
   */
  void requestAndCacheTicket() {
    CompletableFuture.runAsync(() -> {
      try {
        ticket = DropBoxServlet.createTicket();
        view.setDropBoxAreaContent(qrCode(dropBoxUrl + ticket));
      } catch (WriterException | IOException | RuntimeException e) {
        getLogger().log(Level.WARNING, "#requestAndCacheTicket: drop box unavailable", e);
        view.setDropBoxAreaContent(view.getTranslation("annex.dropbox.unavailable"));
      }
    }, d.__());
  }

  private static byte[] qrCode(final String text) throws WriterException, IOException {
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

  void associateCategoryWithTicket(final AnnexCategoryBean category) {
    ticketCategory = category.getCode();
  }

  /**
   * Imports the files sent to the drop box as annexes of the ticket's category, with progress in
   * the download dialog.
   */
  void downloadAnnexes(final D context, final Locale locale) {
    final String category = ticketCategory;
    CompletableFuture.runAsync(() -> {
      if (category == null) {
        view.setDropBoxDialogStaticHeader("annex.dropbox.download.nocategory");
        view.setProgressBarErrorTheme();
        return;
      }
      List<DropBoxServlet.DroppedFile> files = DropBoxServlet.takeFiles(ticket);
      view.increaseProgressBar(0.25);
      int added = 0;
      for (DropBoxServlet.DroppedFile file : files) {
        try (InputStream in = new ByteArrayInputStream(file.getContent())) {
          ByteArrayOutputStream out = new ByteArrayOutputStream();
          out.write(file.getContent());
          AnnexFileData data = new AnnexFileData(file.getName(), null, out);
          data.setContentLength(file.getContent().length);
          data.setDeterminedMimeType(new com.calbetra.services.C.B().A(in, file.getName()));
          data.setType(category);
          addAnnex(data, context);
          added++;
        } catch (IOException | RuntimeException e) {
          getLogger().log(Level.WARNING, "#downloadAnnexes: cannot add " + file.getName(), e);
          view.addUploadContainerWarningRow(file.getName(), view.getTranslation("annex.upload.adding.error"));
        }
      }
      view.increaseProgressBar(0.5);
      view.refreshGrid();
      view.afterDownloadOfAnnexes();
      view.setDropBoxDialogStaticHeader("annex.dropbox.download.result", added);
      if (added < files.size()) {
        view.setProgressBarErrorTheme();
      }
      view.increaseProgressBar(0.25);
      view.resetCategoriesValue();
    }, context.__());
  }

  void releaseResources() {
    DropBoxServlet.release(ticket);
    ticket = null;
  }
}
