/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.fk.B.R;

import java.util.Collection;

/**
 * The items (code list) of a variable.
 */
public interface J {

  /** @return the items */
  Collection<? extends B> O();
}
