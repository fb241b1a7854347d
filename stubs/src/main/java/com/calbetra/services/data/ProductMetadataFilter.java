/*
 * Small working replacement of the maker's services library (not available), written from its
 * callers.
 */
package com.calbetra.services.data;

import java.io.Serializable;

/**
 * The case manager's filter: the tax period always; owner and identifier as text (blank = any);
 * case kind and status as exact codes (null = any).
 */
public class ProductMetadataFilter implements Serializable {

  private static final long serialVersionUID = 1L;

  private String applicationYear;
  private String productOwner;
  private String productIdentifier;
  private String metaVersion;
  private String productStatus;

  public ProductMetadataFilter() {
  }

  public ProductMetadataFilter(String applicationYear) {
    this.applicationYear = applicationYear;
  }

  public String getApplicationYear() {
    return applicationYear;
  }

  public void setApplicationYear(String applicationYear) {
    this.applicationYear = applicationYear;
  }

  public String getProductOwner() {
    return productOwner;
  }

  public void setProductOwner(String productOwner) {
    this.productOwner = productOwner;
  }

  public String getProductIdentifier() {
    return productIdentifier;
  }

  public void setProductIdentifier(String productIdentifier) {
    this.productIdentifier = productIdentifier;
  }

  public String getMetaVersion() {
    return metaVersion;
  }

  public void setMetaVersion(String metaVersion) {
    this.metaVersion = metaVersion;
  }

  public String getProductStatus() {
    return productStatus;
  }

  public void setProductStatus(String productStatus) {
    this.productStatus = productStatus;
  }
}
