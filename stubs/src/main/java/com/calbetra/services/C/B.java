/*
 * Small working replacement of the maker's services library (not available), written from its
 * callers.
 */
package com.calbetra.services.C;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Detects the MIME type of a content from its first bytes (PDF, PNG, JPEG, GIF, ZIP, XML).
 */
public class B {

  /**
   * @param in the content; its first bytes are read
   * @param nameHint the file name, used only when the content says nothing (may be null)
   * @return the lower-case MIME type, {@code application/octet-stream} when unknown
   * @throws IOException when the content can't be read
   */
  public String A(InputStream in, String nameHint) throws IOException {
    final byte[] head = in.readNBytes(64);
    final String text = new String(head, StandardCharsets.ISO_8859_1);
    if (text.startsWith("%PDF-")) {
      return D.PDF.C();
    }
    if (startsWith(head, 0x89, 'P', 'N', 'G')) {
      return D.PNG.C();
    }
    if (startsWith(head, 0xFF, 0xD8, 0xFF)) {
      return D.JPEG.C();
    }
    if (text.startsWith("GIF8")) {
      return D.GIF.C();
    }
    if (startsWith(head, 'P', 'K', 3, 4)) {
      return D.ZIP.C();
    }
    if (text.replaceFirst("^(\u00EF\u00BB\u00BF)?\\s*", "").startsWith("<")) {
      return D.XML.C();
    }
    if (nameHint != null && nameHint.lastIndexOf('.') >= 0) {
      final String suffix = nameHint.substring(nameHint.lastIndexOf('.') + 1);
      return Arrays.stream(D.values()).filter(d -> d.B().equalsIgnoreCase(suffix)).findFirst()
          .orElse(D.BIN).C();
    }
    return D.BIN.C();
  }

  private static boolean startsWith(byte[] head, int... magic) {
    if (head.length < magic.length) {
      return false;
    }
    for (int i = 0; i < magic.length; i++) {
      if ((head[i] & 0xFF) != magic[i]) {
        return false;
      }
    }
    return true;
  }
}
