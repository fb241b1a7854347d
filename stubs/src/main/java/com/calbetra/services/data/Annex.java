/*
 * Small working replacement of the maker's services library (not available), written from its
 * callers.
 */
package com.calbetra.services.data;

import java.io.Serializable;
import java.util.Objects;

/**
 * A document attached to a case, known by its id.
 */
public class Annex implements Serializable {

  private static final long serialVersionUID = 1L;

  private String id;
  private transient Product product;

  /**
   * @return the id (a UUID, no comma), null until stored
   */
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  /**
   * @return the case the annex belongs to
   */
  public Product getProduct() {
    return product;
  }

  public void setProduct(Product product) {
    this.product = product;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    return id != null && o instanceof Annex && id.equals(((Annex) o).id);
  }

  @Override
  public int hashCode() {
    return id == null ? System.identityHashCode(this) : Objects.hashCode(id);
  }
}
