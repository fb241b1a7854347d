/*
 * Small working replacement of the maker's services library (not available), written from its
 * callers: the service of one UI.
 */
package com.calbetra.services;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

import com.calbetra.services.data.Annex;
import com.calbetra.services.data.AnnexContent;
import com.calbetra.services.data.AnnexMetadata;
import com.calbetra.services.data.ArtifactContent;
import com.calbetra.services.data.CalculationArtifactMetadata;
import com.calbetra.services.data.CurrentProduct;
import com.calbetra.services.data.Product;
import com.calbetra.services.data.ProductArtifact;
import com.calbetra.services.data.ProductMetadata;
import com.calbetra.services.data.ProductMetadataFilter;
import com.calbetra.services.data.ProductPdfArtifactMetadata;
import com.calbetra.services.data.ProductStatus;
import com.calbetra.services.data.ReceiptArtifactMetadata;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.data.provider.QuerySortOrder;
import com.vaadin.flow.data.provider.SortDirection;
import com.vaadin.flow.server.VaadinSession;

/**
 * The service of one UI: the local user, the settings, the event bus, the open case and the case
 * store (see {@link CaseStore}). One per UI, kept in the Vaadin session; its instance methods
 * don't look up the current UI or session, so background threads may call them.
 */
public class D implements Session {

  private static final String SESSION_KEY = D.class.getName();

  private static final Configuration CONFIGURATION = new Configuration();

  private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
    final Thread t = new Thread(r, "lunp-service");
    t.setDaemon(true);
    return t;
  });

  /** The grid's sort keys. */
  private static final Map<String, Function<ProductMetadata, Comparable<?>>> SORT_KEYS = Map.of(
      "productOwner", m -> StringUtils.lowerCase(m.getProductOwner()),
      "productIdentifier", m -> StringUtils.lowerCase(m.getProductIdentifier()),
      "metaVersion", ProductMetadata::getMetaVersion,
      "productYear", ProductMetadata::getProductYear,
      "productStatus", ProductMetadata::getProductStatus,
      "lastChangeDate", ProductMetadata::getLastChangeDate);

  private final EventBus eventBus = new EventBus();
  private UI ui;
  private User user;
  private com.calbetra.fk.B.D.C model;
  private CurrentProduct<ProductMetadata> current;
  private volatile boolean dirty;
  private volatile boolean newVersionFound;

  D(UI ui) {
    this.ui = ui;
    eventBus.register(new Object() {
      @Subscribe
      void onModelChange(com.calbetra.fk.impl.M.D change) {
        dirty = true;
      }
    });
  }

  /**
   * @return the service of the current UI
   */
  public static D Q() {
    final UI current = UI.getCurrent();
    final D d = A(current.getUIId());
    if (d.ui == null) {
      d.ui = current;
    }
    return d;
  }

  /**
   * @param uiId the id of a UI of the current session
   * @return its service, created on first use
   */
  @SuppressWarnings("unchecked")
  public static D A(int uiId) {
    final VaadinSession session = VaadinSession.getCurrent();
    Map<Integer, D> services = (Map<Integer, D>) session.getAttribute(SESSION_KEY);
    if (services == null) {
      services = new ConcurrentHashMap<>();
      session.setAttribute(SESSION_KEY, services);
    }
    final Map<Integer, D> map = services;
    return map.computeIfAbsent(uiId, id -> {
      UI ui = UI.getCurrent();
      if (ui == null || ui.getUIId() != id) {
        ui = session.getUIById(id);
      }
      if (ui != null) {
        ui.addDetachListener(e -> map.remove(id));
      }
      return new D(ui);
    });
  }

  /**
   * @return the tax period this program handles (setting {@code lunp.taxPeriod})
   */
  public static String g() {
    return CONFIGURATION.get("lunp.taxPeriod");
  }

  // ---------------------------------------------------------------- user, settings, session

  /**
   * @return the local user, always present, the same object each time
   */
  public synchronized Optional<User> T() {
    if (user == null) {
      final Path file = userFile();
      try {
        user = Files.exists(file) ? CaseStore.JSON.readValue(file.toFile(), User.class) : new User();
      } catch (IOException e) {
        getLogger().log(java.util.logging.Level.SEVERE, "unreadable user preferences " + file, e);
        user = new User();
      }
      if (user.getUserPreferences().getProductStorageLocation() == null) {
        user.getUserPreferences().changeProductStorageLocation(U().get("lunp.storage.folder"));
      }
    }
    return Optional.of(user);
  }

  /**
   * Stores the user's preferences in the data folder.
   *
   * @param u the user
   * @throws C_2 when they can't be written
   */
  public void C(User u) throws C_2 {
    try {
      Files.createDirectories(userFile().getParent());
      CaseStore.JSON.writerWithDefaultPrettyPrinter().writeValue(userFile().toFile(), u);
    } catch (IOException e) {
      throw new C_2("failed to store the user preferences", e);
    }
  }

  @Override
  public Optional<User> currentUser() {
    return T();
  }

  @Override
  public void saveUser(User u) throws C_2 {
    C(u);
  }

  private Path userFile() {
    return Path.of(U().get("lunp.data.folder"), "user.json");
  }

  private java.util.logging.Logger getLogger() {
    return java.util.logging.Logger.getLogger(D.class.getName());
  }

  /**
   * @return the locale of the model's messages (the UI's)
   */
  public Locale N() {
    return ui != null ? ui.getLocale() : Locale.GERMAN;
  }

  /**
   * @return the event bus of this UI
   */
  public EventBus l() {
    return eventBus;
  }

  /**
   * @return the executor for background work (daemon threads)
   */
  public Executor __() {
    return EXECUTOR;
  }

  /**
   * @return the settings
   */
  public Configuration U() {
    return CONFIGURATION;
  }

  /**
   * @return the settings, as handed to the PDF printer and the e-filing client
   */
  public Configuration b() {
    return CONFIGURATION;
  }

  /**
   * @return whether a newer program version was already found
   */
  public boolean V() {
    return newVersionFound;
  }

  public void A(boolean found) {
    this.newVersionFound = found;
  }

  // ---------------------------------------------------------------- models and the open case

  /**
   * @param metaVersion a case kind
   * @return a new empty model of that kind
   */
  public com.calbetra.fk.B.D.A H(String metaVersion) {
    return new com.calbetra.fk.impl.D.A(metaVersion);
  }

  /**
   * @return a new empty model of the default kind
   */
  public com.calbetra.fk.B.D.A d() {
    return H(com.calbetra.core.D.G().G());
  }

  /**
   * @return the model of the open case; before any case is open, an unsaved empty one
   */
  public synchronized com.calbetra.fk.B.D.C X() {
    if (model == null) {
      model = d();
      ((com.calbetra.fk.impl.D.H) model).setEventBus(eventBus);
    }
    return model;
  }

  /**
   * @return the open case, the same object each time; empty until one is opened
   */
  @SuppressWarnings("unchecked")
  public <X extends CurrentProduct<ProductMetadata>> Optional<X> f() {
    return Optional.ofNullable((X) current);
  }

  /**
   * @return whether the open case has unsaved changes
   */
  public boolean o() {
    return dirty;
  }

  /**
   * Opens a case: loads its model, makes it current, posts {@link com.calbetra.fk.A.L} and
   * navigates the UI to the first page of the case.
   *
   * @param binArtifact the model artifact of the case
   */
  public void B(ProductArtifact binArtifact) {
    final ProductMetadata meta;
    final com.calbetra.fk.impl.D.A loaded;
    try {
      final Path file = locate((ProductMetadata) binArtifact.getProduct());
      meta = CaseStore.read(file);
      loaded = com.calbetra.fk.impl.D.A.read(
          new ByteArrayInputStream(CaseStore.entry(file, CaseStore.MODEL)));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    synchronized (this) {
      if (model != null) {
        ((com.calbetra.fk.impl.D.H) model).setEventBus(null);
      }
      model = loaded;
      current = new CurrentProduct<>(meta, loaded);
      loaded.setEventBus(eventBus);
      dirty = false;
    }
    eventBus.post(new com.calbetra.fk.A.L());
    if (ui != null) {
      firstRoute(loaded.getNavigationNodes(new com.calbetra.fk.C.A_2())).ifPresent(ui::navigate);
    }
  }

  private static Optional<String> firstRoute(List<?> nodes) {
    for (Object o : nodes) {
      final com.calbetra.fk.C.C node = (com.calbetra.fk.C.C) o;
      if (node.B() != null) {
        return Optional.of(node.B());
      }
      final Optional<String> route = firstRoute(node.A());
      if (route.isPresent()) {
        return route;
      }
    }
    return Optional.empty();
  }

  // ---------------------------------------------------------------- the case store

  private Path storage() {
    return Path.of(T().get().getUserPreferences().getProductStorageLocation());
  }

  private String extension() {
    return U().A("taxcase.filename.extension", g());
  }

  private Path locate(ProductMetadata meta) throws IOException {
    return CaseStore.locate(meta)
        .orElseThrow(() -> new IOException("case file not found: " + meta.getName()));
  }

  private Stream<ProductMetadata> list(ProductMetadataFilter f) {
    try {
      return CaseStore.list(storage(), extension()).stream().filter(m -> f == null
          || (f.getApplicationYear() == null || f.getApplicationYear().equals(m.getProductYear()))
          && (StringUtils.isBlank(f.getProductOwner())
              || StringUtils.containsIgnoreCase(m.getProductOwner(), f.getProductOwner()))
          && (StringUtils.isBlank(f.getProductIdentifier())
              || StringUtils.containsIgnoreCase(m.getProductIdentifier(), f.getProductIdentifier()))
          && (f.getMetaVersion() == null || f.getMetaVersion().equals(m.getMetaVersion()))
          && (f.getProductStatus() == null || f.getProductStatus().equals(m.getProductStatus())));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /**
   * @return a page of the cases in the storage folder that pass the filter, in the given order
   *     (by name when none)
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public Stream<ProductMetadata> A(int offset, int limit, ProductMetadataFilter f,
      List<QuerySortOrder> sortOrders) {
    Comparator<ProductMetadata> order = Comparator.comparing(Product::getName);
    if (sortOrders != null) {
      for (int i = sortOrders.size() - 1; i >= 0; i--) {
        final QuerySortOrder s = sortOrders.get(i);
        final Function<ProductMetadata, Comparable> key = (Function) SORT_KEYS.get(s.getSorted());
        if (key != null) {
          Comparator<ProductMetadata> c = Comparator.comparing(key,
              Comparator.nullsFirst(Comparator.naturalOrder()));
          order = (s.getDirection() == SortDirection.DESCENDING ? c.reversed() : c)
              .thenComparing(order);
        }
      }
    }
    return list(f).sorted(order).skip(offset).limit(limit);
  }

  /**
   * @return the number of cases that pass the filter, within offset and limit
   */
  public int A(int offset, int limit, ProductMetadataFilter f) {
    return (int) list(f).skip(offset).limit(limit).count();
  }

  /**
   * @param name a case file name, extension included
   * @param productStatus not used: a name is taken whatever the status of its case
   * @return the case stored under that name
   */
  public Optional<ProductMetadata> B(String name, String productStatus) {
    final Path file = storage().resolve(name);
    try {
      return Files.isRegularFile(file) ? Optional.of(CaseStore.read(file)) : Optional.empty();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /**
   * Creates a case in the storage folder, or saves a stored one (its model and metadata; then the
   * open case has no unsaved changes).
   *
   * @param meta the metadata; the name carries the extension
   * @param modelBytes the model, as written by {@code fk.B.D.A.A(OutputStream)}
   */
  public void A(ProductMetadata meta, byte[] modelBytes) {
    if (meta.getId() != null) {
      update(meta, Map.of(CaseStore.MODEL, modelBytes));
      if (current != null && meta.getId().equals(current.getMetadata().getId())) {
        dirty = false;
      }
      return;
    }
    final OffsetDateTime now = OffsetDateTime.now();
    meta.setId(UUID.randomUUID().toString());
    meta.setCreationDate(now);
    meta.setLastChangeDate(now);
    meta.setLastChangeUser(System.getProperty("user.name"));
    meta.setProductYear(g());
    if (meta.getProductStatus() == null) {
      meta.setProductStatus(ProductStatus.IN_PROGRESS.name());
    }
    meta.setLocation(storage().toString());
    final ProductArtifact bin = new ProductArtifact();
    bin.setId(UUID.randomUUID().toString());
    bin.setName(CaseStore.MODEL);
    bin.setMimeType("application/json");
    bin.setCreationDate(now);
    bin.setProduct(meta);
    meta.setProductBinArtifact(bin);
    try {
      CaseStore.write(null, storage().resolve(meta.getName()), meta,
          Map.of(CaseStore.MODEL, modelBytes), Set.of());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /**
   * Updates the metadata of a stored case (and renames its file when the name changed); its
   * artifacts and annexes stay as stored.
   */
  public void A(ProductMetadata meta) {
    update(meta, Map.of());
  }

  private void update(ProductMetadata meta, Map<String, byte[]> add) {
    try {
      final Path file = locate(meta);
      final ProductMetadata stored = CaseStore.read(file);
      meta.setProductBinArtifact(stored.getProductBinArtifact());
      replace(meta.getReceiptArtifacts(), stored.getReceiptArtifacts());
      replace(meta.getProductPdfArtifacts(), stored.getProductPdfArtifacts());
      replace(meta.getCalculationArtifacts(), stored.getCalculationArtifacts());
      replace(meta.getAnnexes(), stored.getAnnexes());
      meta.setLastChangeDate(OffsetDateTime.now());
      meta.setLastChangeUser(System.getProperty("user.name"));
      CaseStore.write(file, file.resolveSibling(meta.getName()), meta, add, Set.of());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  private static <T> void replace(List<T> target, List<T> source) {
    target.clear();
    target.addAll(source);
  }

  /**
   * Deletes a case file with its artifacts and annexes.
   */
  public void A(Product product) {
    try {
      CaseStore.delete(locate((ProductMetadata) product));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /**
   * @param caseFile the bytes of a case file (or of a bare model)
   * @return the model bytes in it; other bytes unchanged
   */
  public byte[] A(byte[] caseFile) {
    try {
      return CaseStore.entry(caseFile, CaseStore.MODEL).orElse(caseFile);
    } catch (IOException e) {
      return caseFile;
    }
  }

  /**
   * Imports a case file into a folder.
   *
   * @param name the name to store it under; null: the file's name
   * @param archivePath the case file
   * @param location the folder; null: the storage folder
   * @return the imported case
   * @throws I when the case is of another tax period or an unknown kind
   * @throws P when the file is no case file or can't be stored
   */
  public Optional<ProductMetadata> B(String name, String archivePath, String location)
      throws I, P {
    final Path source = Path.of(archivePath);
    final Path target = (location == null ? storage() : Path.of(location))
        .resolve(name == null ? source.getFileName().toString() : name);
    final ProductMetadata meta;
    try {
      meta = CaseStore.JSON.readValue(CaseStore.entry(Files.readAllBytes(source),
          CaseStore.METADATA).orElseThrow(() -> new P("Die Datei ist kein Steuerfall.")),
          ProductMetadata.class);
    } catch (IOException e) {
      throw new P("Die Datei ist kein Steuerfall.", e);
    }
    if (!g().equals(meta.getProductYear())
        || !com.calbetra.core.D.F().contains(meta.getMetaVersion())) {
      throw new I(String.format("Der Steuerfall (Steuerperiode %s, Art %s) passt nicht zu "
          + "dieser Version für die Steuerperiode %s.", meta.getProductYear(),
          meta.getMetaVersion(), g()));
    }
    if (Files.exists(target)) {
      throw new P("Ein Steuerfall namens " + target.getFileName() + " besteht bereits.");
    }
    meta.setId(UUID.randomUUID().toString());
    meta.setLastChangeDate(OffsetDateTime.now());
    try {
      Files.createDirectories(target.getParent());
      Files.copy(source, target);
      CaseStore.write(target, target, meta, Map.of(), Set.of());
      return Optional.of(CaseStore.read(target));
    } catch (IOException e) {
      throw new P("Der Steuerfall konnte nicht gespeichert werden: " + e.getMessage(), e);
    }
  }

  // ---------------------------------------------------------------- artifacts

  /**
   * Adds an artifact (printed PDF, receipt, calculation) to the open case; fills its id, date,
   * MIME type and, when missing, its name.
   *
   * @throws P when no case is open or it can't be stored
   */
  public void A(ProductArtifact artifact, byte[] content) throws P {
    if (current == null) {
      throw new P("no case open");
    }
    try {
      artifact.setId(UUID.randomUUID().toString());
      artifact.setCreationDate(OffsetDateTime.now());
      artifact.setMimeType(new com.calbetra.services.C.B().A(new ByteArrayInputStream(content),
          artifact.getName()));
      if (artifact.getName() == null) {
        artifact.setName(artifact.getId() + "."
            + com.calbetra.services.C.D.A(artifact.getMimeType()).B());
      }
      change(current.getMetadata(), m -> {
        artifact.setProduct(m);
        if (artifact instanceof ReceiptArtifactMetadata) {
          m.getReceiptArtifacts().add((ReceiptArtifactMetadata) artifact);
        } else if (artifact instanceof CalculationArtifactMetadata) {
          m.getCalculationArtifacts().add((CalculationArtifactMetadata) artifact);
        } else {
          m.getProductPdfArtifacts().add((ProductPdfArtifactMetadata) artifact);
        }
      }, Map.of(CaseStore.ARTIFACTS + artifact.getId(), content), Set.of());
      artifact.setProduct(current.getMetadata());
      dirty = true;
    } catch (IOException e) {
      throw new P("Das Dokument konnte nicht gespeichert werden: " + e.getMessage(), e);
    }
  }

  /**
   * @return the content of an artifact of any stored case
   */
  public ArtifactContent A(ProductArtifact artifact) {
    try {
      final ProductMetadata meta = (ProductMetadata) artifact.getProduct();
      final boolean bin = meta.getProductBinArtifact() != null
          && artifact.getId().equals(meta.getProductBinArtifact().getId());
      return new ArtifactContent(CaseStore.entry(locate(meta),
          bin ? CaseStore.MODEL : CaseStore.ARTIFACTS + artifact.getId()));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /**
   * @return the newest receipt of the open case, with its content
   */
  public Optional<Pair<ProductArtifact, ArtifactContent>> c() {
    return f().flatMap(p -> p.getMetadata().getReceiptArtifacts().stream()
        .max(Comparator.comparing(ProductArtifact::getCreationDate)))
        .map(r -> Pair.of(r, A(r)));
  }

  // ---------------------------------------------------------------- annexes

  /**
   * Adds an annex to its case; fills its id, dates, size and MIME type when missing.
   */
  public void A(AnnexMetadata annex, byte[] content) {
    try {
      if (annex.getId() == null) {
        annex.setId(UUID.randomUUID().toString());
      }
      if (annex.getCreationDateAsLocalDateTime() == null) {
        annex.setCreationDate(OffsetDateTime.now());
        annex.setLastChangeDate(OffsetDateTime.now());
      }
      if (annex.getSize() == null) {
        annex.setSize(content.length);
      }
      if (annex.getMimeType() == null) {
        annex.setMimeType(new com.calbetra.services.C.B().A(new ByteArrayInputStream(content),
            annex.getName()));
      }
      change((ProductMetadata) annex.getProduct(), m -> m.getAnnexes().add(annex),
          Map.of(CaseStore.ANNEXES + annex.getId(), content), Set.of());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /**
   * Changes a stored annex's metadata (e.g. its category).
   */
  public void updateAnnex(AnnexMetadata annex) {
    try {
      annex.setLastChangeDate(OffsetDateTime.now());
      change((ProductMetadata) annex.getProduct(), m -> m.getAnnexes()
          .replaceAll(a -> a.getId().equals(annex.getId()) ? annex : a), Map.of(), Set.of());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /**
   * @return the annex of that id in a case
   */
  public Optional<Annex> A(Product product, String annexId) {
    return ((ProductMetadata) product).getAnnexes().stream()
        .filter(a -> a.getId().equals(annexId)).findFirst().map(a -> {
          a.setProduct(product);
          return a;
        });
  }

  /**
   * Deletes an annex from its case.
   */
  public void A(Annex annex) {
    try {
      change((ProductMetadata) annex.getProduct(),
          m -> m.getAnnexes().removeIf(a -> a.getId().equals(annex.getId())), Map.of(),
          Set.of(CaseStore.ANNEXES + annex.getId()));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /**
   * @return the annexes of the open case (none when no case is open)
   */
  public List<AnnexMetadata> getAnnexes() {
    return current == null ? List.of() : new ArrayList<>(current.getMetadata().getAnnexes());
  }

  /**
   * @return an annex with its content
   */
  public AnnexContent getAnnexContent(AnnexMetadata annex) {
    try {
      return new AnnexContent(annex, CaseStore.entry(locate((ProductMetadata) annex.getProduct()),
          CaseStore.ANNEXES + annex.getId()));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /**
   * @return every annex of the open case, with its content
   */
  public List<AnnexContent> S() {
    return getAnnexes().stream().map(this::getAnnexContent).collect(Collectors.toList());
  }

  /**
   * @return the number of annexes of the open case per category
   */
  public Map<String, Integer> K() {
    final Map<String, Integer> counts = new LinkedHashMap<>();
    getAnnexes().forEach(a -> counts.merge(a.getType(), 1, Integer::sum));
    return counts;
  }

  /**
   * Changes the stored metadata of a case (and the open case's, when it is that case) and its
   * entries; the rest of the open case (model, unsaved metadata) is not written.
   */
  private void change(ProductMetadata product, Consumer<ProductMetadata> change,
      Map<String, byte[]> add, Set<String> remove) throws IOException {
    final Path file = locate(product);
    final ProductMetadata stored = CaseStore.read(file);
    change.accept(stored);
    CaseStore.write(file, file, stored, new HashMap<>(add), remove);
    final CurrentProduct<ProductMetadata> open = current;
    if (open != null && open.getMetadata().getId().equals(stored.getId())) {
      change.accept(open.getMetadata());
    }
    if (product != stored && (open == null || product != open.getMetadata())) {
      change.accept(product);
    }
  }
}
