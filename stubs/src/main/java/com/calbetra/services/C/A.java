/*
 * Small working replacement of the maker's services library (not available), written from its
 * callers.
 */
package com.calbetra.services.C;

/**
 * File-name helper.
 */
public final class A {

  private A() {
  }

  /**
   * @param name a file or entry name
   * @return the name with the characters that a file system or archive refuses (path separators,
   *     {@code :*?"<>|}, control characters) replaced by {@code _}; the extension stays
   */
  public static String A(String name) {
    return name == null ? null : name.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_").trim();
  }
}
