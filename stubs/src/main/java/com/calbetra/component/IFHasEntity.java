/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component;

/**
 * A component bound to a model id.
 */
public interface IFHasEntity {

  /**
   * @return the model id the component is bound to
   */
  String getModelId();
}
