/*
 * Small working replacement of the maker's services library (not available), written from its
 * callers.
 */
package com.calbetra.services.B;

/**
 * A presenter: the logging mixin under a readable name.
 */
public interface Presentable extends A {
}
