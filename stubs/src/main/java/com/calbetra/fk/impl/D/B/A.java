/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.fk.impl.D.B;

import java.io.IOException;

import com.calbetra.fk.impl.D.H;
import com.calbetra.fk.impl.D.C.B;
import com.calbetra.fk.impl.D.C.ImportMapping;

/**
 * A model adapter that imports an uploaded byte array into fresh import data.
 */
public class A implements B {

  private final H model;

  private final ImportMapping mapping;

  private H importData;

  private byte[] data;

  /**
   * @param model the case model
   * @param mapping the mapping of the uploaded data
   */
  public A(H model, ImportMapping mapping) {
    this.model = model;
    this.mapping = mapping;
    this.importData = new com.calbetra.fk.impl.D.A(model.C());
  }

  /**
   * @param data the uploaded file
   */
  public void A(byte[] data) {
    this.data = data;
  }

  @Override
  public void A() throws IOException {
    importData = new com.calbetra.fk.impl.D.A(model.C());
    mapping.map(data, model, importData);
  }

  @Override
  public H D() {
    return importData;
  }
}
