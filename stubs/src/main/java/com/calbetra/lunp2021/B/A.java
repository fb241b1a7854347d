/*
 * Small working replacement of the maker's tax-year module (not available), written from its
 * callers: the PDF printer of the tax case. It applies no tax rules; it prints the entered values.
 */
package com.calbetra.lunp2021.B;

import com.calbetra.fk.B.R.B;
import com.calbetra.fk.impl.D.H;
import com.calbetra.services.Configuration;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

/**
 * Makes the PDFs of a tax case from its entered values: the official print, the e-submission
 * copy, the summary and the calculation (a list of the entered amounts).
 */
public class A {

  /** The ids of the summary, in the sections of the summary page (route taxcaseSummary). */
  private static final String[][] SUMMARY = {
      { "taxcaseSummary.title.personal", "pdPerson1", "pdPerson2", "pdMaritalStatus", "pdNumberChildren",
          "pdMunicipality", "pdTaxPeriod", "pdFederalTaxScale", "pdCantonalTaxScale" },
      { "taxcaseSummary.title.declaration", "tdTotalTaxableIncome", "tdTotalTaxableAssets" },
      { "taxcaseSummary.title.taxcalculation", "tcCantonalTax", "tcCantonalIncomeTax", "tcCantonalAssetsTax",
          "tcFederalTax", "tcFederalIncomeTax", "tcTotalTax" } };

  /**
   * The official print for the submission on paper.
   *
   * @param model the case
   * @param settings the program's settings
   * @return the PDF
   */
  public byte[] E(com.calbetra.fk.B.D.A model, Configuration settings) {
    return declaration((H) model, "Steuererklärung: Ausdruck zur Einreichung auf Papier");
  }

  /**
   * The copy of the declaration that goes with an e-submission.
   *
   * @param model the case
   * @param settings the program's settings
   * @return the PDF
   */
  public byte[] A(com.calbetra.fk.B.D.A model, Configuration settings) {
    return declaration((H) model, "Steuererklärung: elektronisch eingereicht");
  }

  /**
   * The calculation: no tax rules are applied, so it lists the entered amounts.
   *
   * @param model the case
   * @param settings the program's settings
   * @return the PDF
   */
  public byte[] B(com.calbetra.fk.B.D.A model, Configuration settings) {
    final H h = (H) model;
    final Doc doc = new Doc();
    doc.title("Steuerberechnung " + text(h, "", "taxPeriod"));
    doc.line("Dieses Programm wendet keine Steuerregeln an und berechnet keine Steuern.");
    doc.line("Diese Aufstellung listet die erfassten Beträge und Zahlen des Steuerfalls.");
    for (Map.Entry<String, Map<String, Object>> scope : h.getValues().entrySet()) {
      final List<String> lines = new ArrayList<>();
      for (Map.Entry<String, Object> value : scope.getValue().entrySet()) {
        if (isAmount(h, value.getKey(), value.getValue())) {
          lines.add(h.getLabel(value.getKey()) + ": " + format(h, value.getKey(), value.getValue()));
        }
      }
      section(h, doc, scope.getKey(), lines);
    }
    return doc.bytes();
  }

  /**
   * The summary of the case (the values of the summary page).
   *
   * @param model the case
   * @param settings the program's settings
   * @return the PDF
   */
  public byte[] C(com.calbetra.fk.B.D.A model, Configuration settings) {
    final H h = (H) model;
    final Doc doc = new Doc();
    doc.title("Zusammenfassung " + text(h, "", "taxPeriod"));
    for (String[] section : SUMMARY) {
      doc.heading(h.getText(section[0]));
      for (int i = 1; i < section.length; i++) {
        doc.line(h.getLabel(section[i]) + ": " + text(h, "", section[i]));
      }
    }
    doc.line("Berechnete Werte bleiben leer: dieses Programm wendet keine Steuerregeln an.");
    return doc.bytes();
  }

  private byte[] declaration(H h, String title) {
    final Doc doc = new Doc();
    doc.title(title + " " + text(h, "", "taxPeriod"));
    doc.line("Erstellt am " + LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")));
    for (Map.Entry<String, Map<String, Object>> scope : h.getValues().entrySet()) {
      final List<String> lines = new ArrayList<>();
      for (Map.Entry<String, Object> value : scope.getValue().entrySet()) {
        lines.add(h.getLabel(value.getKey()) + ": " + format(h, value.getKey(), value.getValue()));
      }
      section(h, doc, scope.getKey(), lines);
    }
    return doc.bytes();
  }

  /** A number, or a text holding one (table rows keep numbers as text), but not the tax year or a code. */
  private boolean isAmount(H h, String id, Object value) {
    if ("taxPeriod".equals(id)) {
      return false;
    }
    return value instanceof Number
        || value instanceof String && ((String) value).matches("-?\\d+([.,]\\d+)?") && h.getCodeList(id).isEmpty();
  }

  /** Adds a scope's lines under its heading (the labels of its tables and the row numbers). */
  private void section(H h, Doc doc, String scope, List<String> lines) {
    if (lines.isEmpty()) {
      return;
    }
    if (scope.isEmpty()) {
      doc.heading("Angaben");
    } else {
      final StringBuilder heading = new StringBuilder();
      for (String part : scope.split("/")) {
        final int open = part.indexOf('[');
        heading.append(heading.length() > 0 ? " / " : "").append(h.getLabel(part.substring(0, open)))
            .append(" ").append(part.substring(open + 1, part.length() - 1));
      }
      doc.heading(heading.toString());
    }
    lines.forEach(doc::line);
  }

  private String text(H h, String scope, String id) {
    final Object value = h.getValue(scope, id);
    return value == null ? "–" : format(h, id, value);
  }

  /** Yes/no for booleans, the code list's text for codes, else the value as written. */
  private String format(H h, String id, Object value) {
    if (value instanceof Boolean) {
      return (Boolean) value ? "Ja" : "Nein";
    }
    if (value instanceof BigDecimal) {
      return ((BigDecimal) value).toPlainString();
    }
    for (B item : h.getCodeList(id)) {
      if (item.A().equals(String.valueOf(value))) {
        return item.C();
      }
    }
    return String.valueOf(value);
  }

  /** A plain A4 document written line by line, with page breaks and wrapped lines. */
  private static final class Doc {

    private static final float MARGIN = 50;
    private static final float WIDTH = PDRectangle.A4.getWidth() - 2 * MARGIN;

    private final PDDocument document = new PDDocument();
    private PDPageContentStream stream;
    private float y;

    void title(String text) {
      write(text, PDType1Font.HELVETICA_BOLD, 16);
      y -= 8;
    }

    void heading(String text) {
      y -= 8;
      write(text, PDType1Font.HELVETICA_BOLD, 12);
    }

    void line(String text) {
      write(text, PDType1Font.HELVETICA, 10);
    }

    private void write(String text, PDFont font, float size) {
      try {
        for (String paragraph : text.split("\\R")) {
          for (String row : wrap(printable(paragraph, font), font, size)) {
            if (stream == null || y < MARGIN + size) {
              newPage();
            }
            y -= size * 1.4f;
            stream.beginText();
            stream.setFont(font, size);
            stream.newLineAtOffset(MARGIN, y);
            stream.showText(row);
            stream.endText();
          }
        }
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }

    private void newPage() throws IOException {
      if (stream != null) {
        stream.close();
      }
      final PDPage page = new PDPage(PDRectangle.A4);
      document.addPage(page);
      stream = new PDPageContentStream(document, page);
      y = PDRectangle.A4.getHeight() - MARGIN;
    }

    /** Replaces the characters the font can't show by "?". */
    private static String printable(String text, PDFont font) {
      final StringBuilder sb = new StringBuilder();
      text.codePoints().forEach(c -> {
        final String s = new String(Character.toChars(c));
        try {
          font.encode(s);
          sb.append(s);
        } catch (IOException | IllegalArgumentException e) {
          sb.append(c == '\t' ? " " : "?");
        }
      });
      return sb.toString();
    }

    private static List<String> wrap(String text, PDFont font, float size) throws IOException {
      final List<String> rows = new ArrayList<>();
      String rest = text;
      while (font.getStringWidth(rest) / 1000 * size > WIDTH) {
        int cut = rest.length() - 1;
        while (cut > 1 && font.getStringWidth(rest.substring(0, cut)) / 1000 * size > WIDTH) {
          cut--;
        }
        final int space = rest.lastIndexOf(' ', cut);
        cut = space > 0 ? space : cut;
        rows.add(rest.substring(0, cut));
        rest = rest.substring(cut).trim();
      }
      rows.add(rest);
      return rows;
    }

    byte[] bytes() {
      try {
        if (stream == null) {
          newPage();
        }
        stream.close();
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        document.save(out);
        document.close();
        return out.toByteArray();
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
  }
}
