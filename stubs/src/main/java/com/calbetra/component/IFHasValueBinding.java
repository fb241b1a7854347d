/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component;

/**
 * An input field bound to the model variable of its id through its {@link IFValueBinding}.
 */
public interface IFHasValueBinding extends IFHasBinding {

  @Override
  IFValueBinding<?> binding();

  /**
   * @param modelBound false when a Binder fills the field instead of the model
   */
  default void setModelBound(boolean modelBound) {
    binding().setModelBound(modelBound);
  }
}
