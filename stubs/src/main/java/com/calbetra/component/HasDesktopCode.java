/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class that holds code for the desktop ("webtop") program.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface HasDesktopCode {

  /**
   * @return what the desktop code does
   */
  String comment();
}
