/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.fk.impl.M;

/**
 * Event on the UI's bus: a value, a row or a message of the current case model changed.
 */
public class D {
}
