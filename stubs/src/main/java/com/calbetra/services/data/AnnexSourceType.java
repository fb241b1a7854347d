/*
 * Small working replacement of the maker's services library (not available), written from its
 * callers.
 */
package com.calbetra.services.data;

/**
 * Where an annex came from: uploaded here, or sent from a phone through the drop box.
 */
public enum AnnexSourceType {
  UPLOAD, DROPBOX
}
