/*
 * Small working replacement of the maker's services library (not available), written from its
 * callers: the program's settings.
 */
package com.calbetra.services;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The settings: the file {@code lunp.properties} on the class path, each key overridable by a
 * system property of the same name. {@code ${name}} in a value is replaced by that setting or
 * system property (e.g. {@code ${user.home}}).
 */
public class Configuration {

  /** The settings file on the class path. */
  public static final String FILE = "/lunp.properties";

  private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{([^}]+)}");

  private final Properties properties = new Properties();

  Configuration() {
    try (InputStream in = Configuration.class.getResourceAsStream(FILE)) {
      if (in != null) {
        properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /**
   * @return true when running as a web program, false in desktop ("webtop") mode
   *     (setting {@code lunp.mode})
   */
  public boolean A() {
    return !"desktop".equalsIgnoreCase(get("lunp.mode"));
  }

  /**
   * @param key a setting
   * @return its value (system property first, then the settings file), or null
   */
  public String get(String key) {
    final String value = System.getProperty(key, properties.getProperty(key));
    if (value == null) {
      return null;
    }
    final Matcher m = PLACEHOLDER.matcher(value);
    final StringBuilder sb = new StringBuilder();
    while (m.find()) {
      final String inner = get(m.group(1));
      m.appendReplacement(sb, Matcher.quoteReplacement(inner == null ? m.group() : inner));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  /**
   * @param key a setting that may differ per tax period
   * @param taxPeriod the tax period
   * @return the value of {@code key.taxPeriod}, else of {@code key}
   */
  public String A(String key, String taxPeriod) {
    final String value = get(key + "." + taxPeriod);
    return value != null ? value : get(key);
  }

  /**
   * @param key a setting holding a list
   * @param delimiter the separator of the list items
   * @return the trimmed items, empty when the setting is missing
   */
  public List<String> getList(String key, String delimiter) {
    final List<String> list = new ArrayList<>();
    final String value = get(key);
    if (value != null) {
      for (String item : value.split(Pattern.quote(delimiter))) {
        if (!item.isBlank()) {
          list.add(item.trim());
        }
      }
    }
    return list;
  }

  public long getLong(String key, long defaultValue) {
    final String value = get(key);
    return value == null ? defaultValue : Long.parseLong(value.trim());
  }

  public int getInt(String key, int defaultValue) {
    final String value = get(key);
    return value == null ? defaultValue : Integer.parseInt(value.trim());
  }

  public int getInt(String key) {
    return Integer.parseInt(required(key));
  }

  public double getDouble(String key) {
    return Double.parseDouble(required(key));
  }

  private String required(String key) {
    final String value = get(key);
    if (value == null) {
      throw new NoSuchElementException("missing setting " + key);
    }
    return value.trim();
  }
}
