/*
 * Unmarshals the descriptor's root element through field access and collects every entry child
 * into the list.
 */
package com.calbetra.lunp.update.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The update descriptor that the update server publishes: a list of entries, each naming a version
 * of the program, e.g.
 * {@code <updateDescriptor><entry><newVersion>1.1.0</newVersion></entry></updateDescriptor>}.
 */
@XmlRootElement(name = "updateDescriptor")
@XmlAccessorType(XmlAccessType.FIELD)
public class UpdateDescriptor {

  /**
   * Starts as an empty list, so a descriptor built in code has no entries rather than null.
   */
  @XmlElement(name = "entry")
  private List<Entry> entries = new ArrayList<>();

  /**
   * @return the entries in the order of the descriptor
   */
  public List<Entry> getEntries() {
    return entries;
  }
}
