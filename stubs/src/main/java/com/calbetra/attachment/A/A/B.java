/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.attachment.A.A;

import java.util.List;

/**
 * A source of annex categories.
 */
public interface B {

  /**
   * @param ctx the model
   * @return the annex categories
   */
  List<String> A(com.calbetra.fk.B.D.C ctx);
}
