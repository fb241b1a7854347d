/*
 * Stand-in for the tax office's e-submission server (not available): an in-process replacement
 * that checks a submission (tax year, person id, form of the access code), keeps it with its
 * annexes in a folder and answers with a receipt made from what it kept.
 */
package com.calbetra.lunp2021.A;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

/**
 * The tax office's server: each submission gets a folder {@code <id>} holding
 * {@code declaration.pdf}, {@code annexes/}, {@code submission.properties} and {@code receipt.pdf}.
 */
public class TaxOfficeServer implements com.calbetra.services.B.A {

  private static final Pattern PERSON_ID = Pattern.compile("\\d+(\\.\\d+)*");

  private static final Pattern ACCESS_CODE = Pattern.compile("[A-Za-z0-9]{16}");

  private final Path folder;

  private final Set<Integer> taxYears;

  /**
   * @param folder where the submissions are kept
   * @param taxYears the tax years open for e-submission
   */
  public TaxOfficeServer(Path folder, Set<Integer> taxYears) {
    this.folder = folder;
    this.taxYears = taxYears;
  }

  /**
   * Takes a submission.
   *
   * @return the receipt (PDF)
   * @throws C INVALID_TAX_YEAR, INVALID_CREDENTIALS (person id or access code malformed) or OTHER
   *     (the submission could not be kept)
   */
  public byte[] submit(int taxYear, String municipality, String personId, String accessCode, byte[] declaration,
      List<F> annexes) throws C {
    if (!taxYears.contains(taxYear)) {
      throw new C("INVALID_TAX_YEAR", "tax year " + taxYear + " is not open for e-submission");
    }
    if (personId == null || !PERSON_ID.matcher(personId).matches()) {
      throw new C("INVALID_CREDENTIALS", "malformed person id");
    }
    if (accessCode == null || !ACCESS_CODE.matcher(accessCode).matches()) {
      throw new C("INVALID_CREDENTIALS", "malformed access code");
    }
    final String id = taxYear + "-" + UUID.randomUUID().toString().substring(0, 8).toUpperCase();
    final Path dir = folder.resolve(id);
    try {
      Files.createDirectories(dir.resolve("annexes"));
      Files.write(dir.resolve("declaration.pdf"), declaration);
      final Properties submission = new Properties();
      submission.setProperty("id", id);
      submission.setProperty("date", OffsetDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
      submission.setProperty("taxYear", Integer.toString(taxYear));
      submission.setProperty("municipality", String.valueOf(municipality));
      submission.setProperty("personId", personId);
      for (int i = 0; i < annexes.size(); i++) {
        final F annex = annexes.get(i);
        final String name = String.format("%02d_%s", i + 1, annex.getName().replaceAll("[^A-Za-z0-9._-]", "_"));
        Files.write(dir.resolve("annexes").resolve(name), annex.getContent());
        submission.setProperty("annex." + (i + 1), name + " (" + annex.getType() + ")");
      }
      try (Writer out = Files.newBufferedWriter(dir.resolve("submission.properties"), StandardCharsets.UTF_8)) {
        submission.store(out, "e-submission");
      }
      final byte[] receipt = receipt(dir);
      Files.write(dir.resolve("receipt.pdf"), receipt);
      getLogger().info("kept submission " + id + " in " + dir);
      return receipt;
    } catch (IOException e) {
      throw new C("OTHER", "the submission could not be kept: " + e.getMessage());
    }
  }

  /** The receipt, made from the kept submission. */
  private byte[] receipt(Path dir) throws IOException {
    final Properties submission = new Properties();
    try (var in = Files.newBufferedReader(dir.resolve("submission.properties"), StandardCharsets.UTF_8)) {
      submission.load(in);
    }
    final List<String> lines = new ArrayList<>();
    lines.add("Einreichungs-Nr.: " + submission.getProperty("id"));
    lines.add("Eingang: " + OffsetDateTime.parse(submission.getProperty("date"))
        .format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss")));
    lines.add("Person-ID: " + submission.getProperty("personId"));
    lines.add("Steuerjahr: " + submission.getProperty("taxYear"));
    lines.add("Gemeinde: " + submission.getProperty("municipality"));
    lines.add("Steuererklärung: " + Files.size(dir.resolve("declaration.pdf")) + " Bytes");
    for (int i = 1; submission.getProperty("annex." + i) != null; i++) {
      lines.add("Beilage " + i + ": " + submission.getProperty("annex." + i));
    }
    try (PDDocument document = new PDDocument()) {
      final PDPage page = new PDPage(PDRectangle.A4);
      document.addPage(page);
      try (PDPageContentStream stream = new PDPageContentStream(document, page)) {
        stream.beginText();
        stream.setFont(PDType1Font.HELVETICA_BOLD, 16);
        stream.newLineAtOffset(50, PDRectangle.A4.getHeight() - 70);
        stream.showText("Quittung der elektronischen Einreichung");
        stream.setFont(PDType1Font.HELVETICA, 11);
        stream.setLeading(16);
        stream.newLine();
        for (String line : lines) {
          stream.newLine();
          stream.showText(line.replaceAll("[^\\x20-\\x7E\\xA0-\\xFF]", "?"));
        }
        stream.endText();
      }
      final ByteArrayOutputStream out = new ByteArrayOutputStream();
      document.save(out);
      return out.toByteArray();
    }
  }
}
