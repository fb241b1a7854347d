/*
 * Small working replacement of the maker's services library (not available), written from its
 * callers.
 */
package com.calbetra.services.data;

/**
 * The case open in a UI: its metadata and its live model.
 *
 * @param <T> the metadata type
 */
public class CurrentProduct<T extends Product> {

  private final T metadata;
  private final com.calbetra.fk.B.D.C model;

  public CurrentProduct(T metadata, com.calbetra.fk.B.D.C model) {
    this.metadata = metadata;
    this.model = model;
  }

  public T getMetadata() {
    return metadata;
  }

  public com.calbetra.fk.B.D.C getModel() {
    return model;
  }
}
