/*
 * Small working replacement of the maker's services library (not available), written from its
 * callers: the page-title mixin of the wizard views.
 */
package com.calbetra.services.pagetitle;

/**
 * A view whose title comes from the case model. The route value, the registered route and the
 * title itself come from {@code SplitViewFrame} and {@code UIPresenter}; this mixin adds the logger.
 */
public interface A extends com.calbetra.services.B.A {
}
