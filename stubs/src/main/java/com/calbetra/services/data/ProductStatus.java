/*
 * Small working replacement of the maker's services library (not available), written from its
 * callers.
 */
package com.calbetra.services.data;

/**
 * The state of a case; stored as its name.
 */
public enum ProductStatus {
  IN_PROGRESS, SUBMITTED_ONLINE, SUBMITTED_OFFLINE
}
