/*
 * Small working replacement of the maker's services library (not available), written from its
 * callers.
 */
package com.calbetra.services.data;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * The description of a stored case, as listed in the case manager, with its artifacts and annexes.
 */
public class ProductMetadata extends Product {

  private static final long serialVersionUID = 1L;

  private String metaVersion;
  private String productOwner;
  private String productIdentifier;
  private String productYear;
  private String productStatus;
  private String lastChangeUser;
  private String remarks;
  private OffsetDateTime creationDate;
  private OffsetDateTime lastChangeDate;
  private OffsetDateTime submissionDate;
  private ProductArtifact productBinArtifact;
  private List<ReceiptArtifactMetadata> receiptArtifacts = new ArrayList<>();
  private List<ProductPdfArtifactMetadata> productPdfArtifacts = new ArrayList<>();
  private List<CalculationArtifactMetadata> calculationArtifacts = new ArrayList<>();
  private List<AnnexMetadata> annexes = new ArrayList<>();
  private transient String location;
  private transient boolean fromImport;

  /**
   * @return the folder of the case file
   */
  public Optional<String> getLocation() {
    return Optional.ofNullable(location);
  }

  public void setLocation(String location) {
    this.location = location;
  }

  /**
   * @return the case kind (e.g. "LUNP", "LUEG")
   */
  public String getMetaVersion() {
    return metaVersion;
  }

  public void setMetaVersion(String metaVersion) {
    this.metaVersion = metaVersion;
  }

  public void setFromImport(boolean fromImport) {
    this.fromImport = fromImport;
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

  /**
   * @return the tax period of the case
   */
  public String getProductYear() {
    return productYear;
  }

  public void setProductYear(String productYear) {
    this.productYear = productYear;
  }

  /**
   * @return a {@link ProductStatus} name
   */
  public String getProductStatus() {
    return productStatus;
  }

  public void setProductStatus(String productStatus) {
    this.productStatus = productStatus;
  }

  public String getLastChangeUser() {
    return lastChangeUser;
  }

  public void setLastChangeUser(String lastChangeUser) {
    this.lastChangeUser = lastChangeUser;
  }

  public String getRemarks() {
    return remarks;
  }

  public void setRemarks(String remarks) {
    this.remarks = remarks;
  }

  public void setCreationDate(OffsetDateTime creationDate) {
    this.creationDate = creationDate;
  }

  public LocalDateTime getCreationDateAsLocalDateTime() {
    return creationDate.toLocalDateTime();
  }

  public OffsetDateTime getLastChangeDate() {
    return lastChangeDate;
  }

  public void setLastChangeDate(OffsetDateTime lastChangeDate) {
    this.lastChangeDate = lastChangeDate;
  }

  public LocalDateTime getLastChangeDateAsLocalDateTime() {
    return lastChangeDate.toLocalDateTime();
  }

  public void setSubmissionDate(OffsetDateTime submissionDate) {
    this.submissionDate = submissionDate;
  }

  public LocalDateTime getSubmissionDateAsLocalDateTime() {
    return submissionDate == null ? null : submissionDate.toLocalDateTime();
  }

  /**
   * @return the stored model of the case
   */
  public ProductArtifact getProductBinArtifact() {
    return productBinArtifact;
  }

  public void setProductBinArtifact(ProductArtifact productBinArtifact) {
    this.productBinArtifact = productBinArtifact;
  }

  public List<ReceiptArtifactMetadata> getReceiptArtifacts() {
    return receiptArtifacts;
  }

  public List<ProductPdfArtifactMetadata> getProductPdfArtifacts() {
    return productPdfArtifacts;
  }

  public List<CalculationArtifactMetadata> getCalculationArtifacts() {
    return calculationArtifacts;
  }

  public List<AnnexMetadata> getAnnexes() {
    return annexes;
  }
}
