/*
 * Small working replacement of the maker's services library (not available), written from its
 * callers.
 */
package com.calbetra.services.data;

/**
 * A printed PDF of the tax return.
 */
public class ProductPdfArtifactMetadata extends ProductArtifact {

  private static final long serialVersionUID = 1L;
}
