/*
 * Small working replacement of the maker's tax-year module (not available), written from its
 * callers: the municipality code of a tax year.
 */
package com.calbetra.lunp2021.model.taxcalculation;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The official municipality codes per tax year, from {@code municipalities.properties} beside this
 * class (lines {@code <taxYear>.<municipality>=<code>}).
 */
public final class A {

  private static final Properties CODES = new Properties();

  static {
    try (InputStream in = A.class.getResourceAsStream("municipalities.properties")) {
      CODES.load(new InputStreamReader(in, StandardCharsets.UTF_8));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  private A() {
  }

  /**
   * @param municipality the municipality as the case holds it (its code-list value)
   * @param taxYear the tax year
   * @return the municipality's code valid in that year; the value itself when the file has none
   */
  public static String A(String municipality, int taxYear) {
    return CODES.getProperty(taxYear + "." + municipality, municipality);
  }
}
