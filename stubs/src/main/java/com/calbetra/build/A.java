/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.build;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * The build information of the program.
 */
public final class A {

  private A() {
  }

  /** @return the version of the program (resource com/calbetra/build/version.properties) */
  public static String A() {
    Properties p = new Properties();
    try (InputStream in = A.class.getResourceAsStream("version.properties")) {
      if (in != null) {
        p.load(in);
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return p.getProperty("version", "1.0.0");
  }
}
