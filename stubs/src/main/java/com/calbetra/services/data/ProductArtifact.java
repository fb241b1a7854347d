/*
 * Small working replacement of the maker's services library (not available), written from its
 * callers.
 */
package com.calbetra.services.data;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;

/**
 * A file stored with a case: its model, a printed PDF, a calculation or a submission receipt.
 */
public class ProductArtifact implements Serializable {

  private static final long serialVersionUID = 1L;

  private String id;
  private String name;
  private String mimeType;
  private OffsetDateTime creationDate;
  private transient Product product;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getMimeType() {
    return mimeType;
  }

  public void setMimeType(String mimeType) {
    this.mimeType = mimeType;
  }

  public OffsetDateTime getCreationDate() {
    return creationDate;
  }

  public void setCreationDate(OffsetDateTime creationDate) {
    this.creationDate = creationDate;
  }

  public LocalDateTime getCreationDateAsLocalDateTime() {
    return creationDate == null ? null : creationDate.toLocalDateTime();
  }

  /**
   * @return the case this artifact belongs to
   */
  public Product getProduct() {
    return product;
  }

  public void setProduct(Product product) {
    this.product = product;
  }
}
