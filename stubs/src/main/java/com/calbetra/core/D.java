/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;

/**
 * The form definitions: the meta versions (case kinds) there are.
 */
public class D {

  /** The meta version of a person's return. */
  public static final String LUNP = "LUNP";

  /** The meta version of a community of heirs' return. */
  public static final String LUEG = "LUEG";

  private static Properties settings;

  /** @return the meta versions */
  public static List<String> F() {
    return List.of(LUNP, LUEG);
  }

  /** @return the default definition */
  public static F G() {
    return new F(LUNP);
  }

  /**
   * @param key a setting of the model
   * @param defaultValue its default
   * @return the system property of that key, else its value in the program's settings file
   *     ({@link com.calbetra.services.Configuration#FILE}), else the default
   */
  public static String setting(String key, String defaultValue) {
    return System.getProperty(key, settings().getProperty(key, defaultValue));
  }

  private static synchronized Properties settings() {
    if (settings == null) {
      Properties p = new Properties();
      try (InputStream in = D.class.getResourceAsStream(com.calbetra.services.Configuration.FILE)) {
        if (in != null) {
          p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
      settings = p;
    }
    return settings;
  }
}
