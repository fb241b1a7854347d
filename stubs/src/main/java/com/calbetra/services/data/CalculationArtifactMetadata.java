/*
 * Small working replacement of the maker's services library (not available), written from its
 * callers.
 */
package com.calbetra.services.data;

/**
 * A PDF of the tax calculation.
 */
public class CalculationArtifactMetadata extends ProductArtifact {

  private static final long serialVersionUID = 1L;
}
