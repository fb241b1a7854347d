/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.fk.A;

/**
 * Event on the UI's bus: the current case model was replaced (open, new, import).
 */
public class L {
}
