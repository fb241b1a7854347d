/*
 * Small working replacement of the maker's services library (not available), written from its
 * callers.
 */
package com.calbetra.services.data;

import java.io.Serializable;
import java.util.Objects;

/**
 * A stored tax case, known by its id and its name (the case file name).
 */
public class Product implements Serializable {

  private static final long serialVersionUID = 1L;

  private String id;
  private String name;

  /**
   * @return the id (a UUID), null while the case is not stored yet
   */
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  /**
   * @return the case file name, extension included
   */
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    return id != null && o instanceof Product && id.equals(((Product) o).id);
  }

  @Override
  public int hashCode() {
    return id == null ? System.identityHashCode(this) : Objects.hashCode(id);
  }
}
