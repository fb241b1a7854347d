/*
 * Exercises the service's case handling on real files. setUp points lunp.data.folder at a JUnit
 * temporary folder before the service is built, and tearDown restores the old value. create builds
 * each case from a LUNP model whose STES1_NameSt holds the given last name. System properties are
 * shared by the whole JVM, so each test that sets one clears it in finally.
 */
package com.calbetra.services;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calbetra.services.data.AnnexMetadata;
import com.calbetra.services.data.Product;
import com.calbetra.services.data.ProductMetadata;
import com.calbetra.services.data.ProductMetadataFilter;
import com.calbetra.services.data.ReceiptArtifactMetadata;
import com.vaadin.flow.data.provider.QuerySortOrder;

/**
 * The case store of the session service, on case files in a temporary folder.
 */
class CaseStoreTest {

  @TempDir
  Path dir;

  private D service;
  private String dataFolder;

  @BeforeEach
  void setUp() {
    // setProperty returns the value it replaced, or null when there was none, and tearDown relies
    // on this to restore it.
    dataFolder = System.setProperty("lunp.data.folder", dir.toString());
    service = new D(null);
  }

  @AfterEach
  void tearDown() {
    if (dataFolder == null) {
      System.clearProperty("lunp.data.folder");
    } else {
      System.setProperty("lunp.data.folder", dataFolder);
    }
  }

  /**
   * The file name gets ".lunp" appended, so create("Muster", ...) is expected to produce
   * cases/Muster.lunp.
   */
  private ProductMetadata create(String name, String owner, String lastName) throws IOException {
    final com.calbetra.fk.impl.D.A model = (com.calbetra.fk.impl.D.A) service.H("LUNP");
    model.setValue("", "STES1_NameSt", lastName);
    final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    model.A(bytes);
    final ProductMetadata meta = new ProductMetadata();
    meta.setName(name + ".lunp");
    meta.setMetaVersion("LUNP");
    meta.setProductOwner(owner);
    service.A(meta, bytes.toByteArray());
    return meta;
  }

  @Test
  void caseIsSavedListedReopenedUpdatedAndDeleted() throws IOException {
    create("Muster", "Hans Muster", "Muster");
    create("Beispiel", "Anna Beispiel", "Beispiel");
    assertTrue(Files.exists(dir.resolve("cases/Muster.lunp")));

    final ProductMetadataFilter filter = new ProductMetadataFilter(D.g());
    // The lower-case "muster" is expected to match the owner "Hans Muster" but not "Anna
    // Beispiel", so only Muster.lunp comes back.
    filter.setProductOwner("muster");
    final List<ProductMetadata> found = service.A(0, 10, filter, List.of()).collect(Collectors.toList());
    assertEquals(List.of("Muster.lunp"), found.stream().map(Product::getName).collect(Collectors.toList()));
    // Ascending by productOwner puts "Anna Beispiel" first although it was created second, so the
    // order comes from the sort.
    assertEquals(List.of("Anna Beispiel", "Hans Muster"), service.A(0, 10, new ProductMetadataFilter(D.g()),
        QuerySortOrder.asc("productOwner").build()).map(ProductMetadata::getProductOwner).collect(Collectors.toList()));
    assertEquals(0, service.A(0, 10, new ProductMetadataFilter("2020")));

    service.B(found.get(0).getProductBinArtifact());
    assertEquals("Muster", ((com.calbetra.fk.impl.D.H) service.X()).getValue("", "STES1_NameSt"));
    assertEquals("IN_PROGRESS", service.f().get().getMetadata().getProductStatus());
    // The freshly opened case is expected to give false from o() until a model value changes, and
    // true afterwards.
    assertFalse(service.o());
    ((com.calbetra.fk.impl.D.H) service.X()).setValue("", "STES1_NameSt", "Meier");
    assertTrue(service.o());

    // The listed metadata object is changed in place, after which the case must be found only
    // under its new name, with the remark kept.
    final ProductMetadata edited = found.get(0);
    edited.setName("Meier.lunp");
    edited.setRemarks("umbenannt");
    service.A(edited);
    assertTrue(service.B("Meier.lunp", null).isPresent());
    assertFalse(service.B("Muster.lunp", null).isPresent());
    assertEquals("umbenannt", service.B("Meier.lunp", null).get().getRemarks());

    // The cast to Product selects the other overload of A. With Integer.MAX_VALUE as the limit,
    // all cases are counted, and one of the two is expected to remain.
    service.A((Product) edited);
    assertEquals(1, service.A(0, Integer.MAX_VALUE, new ProductMetadataFilter(D.g())));
  }

  @Test
  void artifactAndAnnexAreStoredAndReadBack() throws Exception {
    final ProductMetadata meta = create("Muster", "Hans Muster", "Muster");
    service.B(meta.getProductBinArtifact());
    // ISO-8859-1 maps each character to exactly one byte. The receipt metadata is left empty, yet
    // application/pdf is expected for these bytes.
    final byte[] pdf = "%PDF-1.4 receipt".getBytes(StandardCharsets.ISO_8859_1);
    service.A(new ReceiptArtifactMetadata(), pdf);
    assertEquals("application/pdf", service.c().get().getKey().getMimeType());
    assertArrayEquals(pdf, service.c().get().getValue().getContent());

    final AnnexMetadata annex = new AnnexMetadata();
    annex.setProduct(service.f().get().getMetadata());
    annex.setName("Auszug.png");
    annex.setType("SECURITES");
    final byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
    service.A(annex, png);
    // After one annex of type SECURITES, K() is expected to map that type to 1, and to be empty
    // once the annex is removed below.
    assertEquals(Map.of("SECURITES", 1), service.K());

    final ProductMetadata stored = service.B("Muster.lunp", null).get();
    assertEquals("image/png", stored.getAnnexes().get(0).getMimeType());
    assertEquals(7L, stored.getAnnexes().get(0).getSize());
    assertArrayEquals(pdf, service.A(stored.getReceiptArtifacts().get(0)).getContent());
    assertArrayEquals(png, service.S().get(0).getContent());

    service.A(service.A(stored, annex.getId()).get());
    assertTrue(service.K().isEmpty());
  }

  @Test
  void importChecksTheTaxPeriod() throws Exception {
    final ProductMetadata meta = create("Muster", "Hans Muster", "Muster");
    final Path file = dir.resolve("Kopie.lunp");
    Files.copy(dir.resolve("cases").resolve(meta.getName()), file);
    // Importing the copied file with no name given is expected to keep the name Kopie.lunp and add
    // a second case.
    final ProductMetadata imported = service.B(null, file.toString(), null).get();
    assertEquals("Kopie.lunp", imported.getName());
    assertEquals(2, service.A(0, 10, new ProductMetadataFilter(D.g())));

    // With lunp.taxPeriod at 2022, the same file is expected to be refused with I. Clearing the
    // property in finally keeps it from reaching other tests.
    System.setProperty("lunp.taxPeriod", "2022");
    try {
      assertThrows(I.class, () -> service.B("Neu.lunp", file.toString(), null));
    } finally {
      System.clearProperty("lunp.taxPeriod");
    }
  }

  @Test
  void systemPropertyOverridesSetting() {
    // Without a system property the setting gives 20, and the storage folder follows
    // lunp.data.folder as dir/cases. A system property of the same name then overrides the
    // setting.
    assertEquals(20, service.U().getInt("annex.upload.total.number"));
    assertEquals(dir.resolve("cases").toString(), service.U().get("lunp.storage.folder"));
    System.setProperty("annex.upload.total.number", "3");
    try {
      assertEquals(3, service.U().getInt("annex.upload.total.number"));
    } finally {
      System.clearProperty("annex.upload.total.number");
    }
  }
}
