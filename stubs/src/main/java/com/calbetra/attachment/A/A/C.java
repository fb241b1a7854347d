/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.attachment.A.A;

import java.util.List;
import java.util.stream.Collectors;

import com.calbetra.fk.impl.D.H;

/**
 * The annex categories: the codes of a model variable's code list.
 */
public class C implements B {

  private final String variableId;

  /**
   * @param variableId the variable whose code list names the categories
   */
  public C(String variableId) {
    this.variableId = variableId;
  }

  @Override
  public List<String> A(com.calbetra.fk.B.D.C ctx) {
    return ((H) ctx).getCodeList(variableId).stream().map(com.calbetra.fk.B.R.B::A).collect(Collectors.toList());
  }
}
