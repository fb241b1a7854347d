/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.Q;

/**
 * The key of a value base: the identity of one case model's values.
 */
public class N {
}
