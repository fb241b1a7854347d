/*
 * Small working replacement of the maker's services library (not available), written from its
 * callers.
 */
package com.calbetra.services.data;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;

/**
 * The description of an annex: name, category ("type"), size, MIME type, source and dates.
 */
public class AnnexMetadata extends Annex {

  private static final long serialVersionUID = 1L;

  private String name;
  private String type;
  private Long size;
  private String mimeType;
  private String source;
  private OffsetDateTime creationDate;
  private OffsetDateTime lastChangeDate;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * @return the category code
   */
  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public Long getSize() {
    return size;
  }

  public void setSize(long size) {
    this.size = size;
  }

  public String getMimeType() {
    return mimeType;
  }

  public void setMimeType(String mimeType) {
    this.mimeType = mimeType;
  }

  /**
   * @return an {@link AnnexSourceType} name
   */
  public String getSource() {
    return source;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public void setCreationDate(OffsetDateTime creationDate) {
    this.creationDate = creationDate;
  }

  public LocalDateTime getCreationDateAsLocalDateTime() {
    return creationDate == null ? null : creationDate.toLocalDateTime();
  }

  public void setLastChangeDate(OffsetDateTime lastChangeDate) {
    this.lastChangeDate = lastChangeDate;
  }
}
