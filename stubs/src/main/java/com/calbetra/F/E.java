/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.F;

/**
 * The context of one change made through {@link com.calbetra.B.I}; carries nothing.
 */
public class E {
}
