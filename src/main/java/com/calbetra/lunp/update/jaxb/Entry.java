/*
 * Maps one entry element of the descriptor; with field access, JAXB fills newVersion straight from
 * the child element of that name, without a setter.
 */
package com.calbetra.lunp.update.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * One entry of the update descriptor: a version of the program that can be installed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Entry {

  private String newVersion;

  /**
   * @return the version this entry offers, dotted numbers such as "1.1.0"
   */
  public String getNewVersion() {
    return newVersion;
  }
}
