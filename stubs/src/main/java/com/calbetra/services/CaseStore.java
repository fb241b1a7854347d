/*
 * Small working replacement of the maker's services library (not available), written from its
 * callers: the case files.
 */
package com.calbetra.services;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import com.calbetra.services.data.ProductArtifact;
import com.calbetra.services.data.ProductMetadata;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

/**
 * One ZIP file per case: {@code product.json} (the metadata with the lists of artifacts and
 * annexes), {@code model.json} (the model), {@code artifacts/<id>} and {@code annexes/<id>}.
 * A file is rewritten whole into a temporary file beside it, then moved into place.
 */
final class CaseStore {

  static final String METADATA = "product.json";
  static final String MODEL = "model.json";
  static final String ARTIFACTS = "artifacts/";
  static final String ANNEXES = "annexes/";

  /** JSON of the fields (not the getters); dates as ISO text. */
  static final ObjectMapper JSON = new ObjectMapper()
      .setVisibility(PropertyAccessor.ALL, Visibility.NONE)
      .setVisibility(PropertyAccessor.FIELD, Visibility.ANY)
      .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
      .registerModule(new SimpleModule()
          .addSerializer(OffsetDateTime.class, ToStringSerializer.instance)
          .addDeserializer(OffsetDateTime.class, new StdDeserializer<>(OffsetDateTime.class) {
            private static final long serialVersionUID = 1L;

            @Override
            public OffsetDateTime deserialize(JsonParser p, DeserializationContext c)
                throws IOException {
              return OffsetDateTime.parse(p.getValueAsString());
            }
          }));

  private static final Object LOCK = new Object();

  /** The metadata bytes of a case file, by path, valid while the file is unchanged. */
  private static final Map<Path, Cached> CACHE = new ConcurrentHashMap<>();

  private record Cached(long modified, long size, byte[] metadata) {
  }

  private CaseStore() {
  }

  /**
   * @return the cases in a folder (files ending with the extension); none when it doesn't exist
   */
  static List<ProductMetadata> list(Path folder, String extension) throws IOException {
    final List<ProductMetadata> list = new ArrayList<>();
    if (!Files.isDirectory(folder)) {
      return list;
    }
    try (Stream<Path> files = Files.list(folder)) {
      for (Path file : (Iterable<Path>) files
          .filter(f -> f.getFileName().toString().endsWith(extension))::iterator) {
        list.add(read(file));
      }
    }
    return list;
  }

  /**
   * @return the metadata of a case file; its name and location are those of the file
   */
  static ProductMetadata read(Path file) throws IOException {
    final long modified = Files.getLastModifiedTime(file).toMillis();
    final long size = Files.size(file);
    Cached cached = CACHE.get(file);
    if (cached == null || cached.modified() != modified || cached.size() != size) {
      cached = new Cached(modified, size, entry(Files.readAllBytes(file), METADATA)
          .orElseThrow(() -> new IOException("not a case file: " + file)));
      CACHE.put(file, cached);
    }
    final ProductMetadata meta = JSON.readValue(cached.metadata(), ProductMetadata.class);
    meta.setName(file.getFileName().toString());
    meta.setLocation(file.getParent().toString());
    if (meta.getProductBinArtifact() != null) {
      meta.getProductBinArtifact().setProduct(meta);
    }
    Stream.of(meta.getReceiptArtifacts(), meta.getProductPdfArtifacts(),
        meta.getCalculationArtifacts(), meta.getAnnexes()).flatMap(List::stream)
        .forEach(o -> {
          if (o instanceof ProductArtifact) {
            ((ProductArtifact) o).setProduct(meta);
          } else {
            ((com.calbetra.services.data.Annex) o).setProduct(meta);
          }
        });
    return meta;
  }

  /**
   * @return the case file in the case's folder with the case's id (its own name first)
   */
  static Optional<Path> locate(ProductMetadata meta) throws IOException {
    final Path folder = Path.of(meta.getLocation().orElseThrow());
    final Path named = folder.resolve(meta.getName());
    if (Files.isRegularFile(named) && meta.getId().equals(read(named).getId())) {
      return Optional.of(named);
    }
    try (Stream<Path> files = Files.list(folder)) {
      for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
        try {
          if (meta.getId().equals(read(file).getId())) {
            return Optional.of(file);
          }
        } catch (IOException e) {
          // not a case file
        }
      }
    }
    return Optional.empty();
  }

  /**
   * @return the entry of a ZIP's bytes
   */
  static Optional<byte[]> entry(byte[] zip, String name) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
      for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
        if (e.getName().equals(name)) {
          return Optional.of(in.readAllBytes());
        }
      }
    }
    return Optional.empty();
  }

  /**
   * @return the entry of a case file
   */
  static byte[] entry(Path file, String name) throws IOException {
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(file))) {
      for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
        if (e.getName().equals(name)) {
          return in.readAllBytes();
        }
      }
    }
    throw new IOException("no " + name + " in " + file);
  }

  /**
   * Writes a case file: the metadata, the entries of the old file at {@code from} (if any) that
   * are neither added nor removed, and the added entries.
   */
  static void write(Path from, Path to, ProductMetadata meta, Map<String, byte[]> add,
      Collection<String> remove) throws IOException {
    synchronized (LOCK) {
      Files.createDirectories(to.getParent());
      final Path tmp = Files.createTempFile(to.getParent(), ".case", ".tmp");
      try {
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
          put(out, METADATA, JSON.writeValueAsBytes(meta));
          if (from != null && Files.exists(from)) {
            try (ZipInputStream in = new ZipInputStream(Files.newInputStream(from))) {
              for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                if (!e.getName().equals(METADATA) && !add.containsKey(e.getName())
                    && !remove.contains(e.getName())) {
                  put(out, e.getName(), in.readAllBytes());
                }
              }
            }
          }
          for (Map.Entry<String, byte[]> e : add.entrySet()) {
            put(out, e.getKey(), e.getValue());
          }
        }
        Files.move(tmp, to, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        if (from != null && !from.equals(to)) {
          Files.deleteIfExists(from);
        }
      } finally {
        Files.deleteIfExists(tmp);
      }
    }
  }

  static void delete(Path file) throws IOException {
    synchronized (LOCK) {
      Files.deleteIfExists(file);
      CACHE.remove(file);
    }
  }

  private static void put(ZipOutputStream out, String name, byte[] bytes) throws IOException {
    out.putNextEntry(new ZipEntry(name));
    out.write(bytes);
    out.closeEntry();
  }
}
