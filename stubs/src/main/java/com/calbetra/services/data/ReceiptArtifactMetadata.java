/*
 * Small working replacement of the maker's services library (not available), written from its
 * callers.
 */
package com.calbetra.services.data;

/**
 * The receipt of an electronic submission.
 */
public class ReceiptArtifactMetadata extends ProductArtifact {

  private static final long serialVersionUID = 1L;
}
