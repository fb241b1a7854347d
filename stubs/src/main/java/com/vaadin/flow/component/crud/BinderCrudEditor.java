/*
 * Small working replacement of Vaadin's commercial Crud component (com.vaadin.flow.component.crud, paid
 * licence, kept out of the build), written from its callers: only the members they use.
 */
package com.vaadin.flow.component.crud;

import com.vaadin.flow.component.Component;
import com.vaadin.flow.data.binder.Binder;
import com.vaadin.flow.data.binder.ValidationException;

/**
 * A {@link CrudEditor} whose fields are bound to the item by a {@link Binder}.
 *
 * @param <E> the item type
 */
public class BinderCrudEditor<E> implements CrudEditor<E> {

  private static final long serialVersionUID = 1L;

  private final Binder<E> binder;
  private final Component view;
  private E item;

  /**
   * @param binder the binder of the view's fields
   * @param view the form holding the fields
   */
  public BinderCrudEditor(Binder<E> binder, Component view) {
    this.binder = binder;
    this.view = view;
  }

  @Override
  public void setItem(E item, boolean validate) {
    this.item = item;
    binder.readBean(item);
    if (validate) {
      binder.validate();
    }
  }

  @Override
  public E getItem() {
    return item;
  }

  @Override
  public void clear() {
    item = null;
    binder.readBean(null);
  }

  @Override
  public boolean validate() {
    return binder.validate().isOk();
  }

  @Override
  public void writeItemChanges() {
    try {
      binder.writeBean(item);
    }
    catch (ValidationException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public Component getView() {
    return view;
  }

  /** @return the binder of the view's fields */
  public Binder<E> getBinder() {
    return binder;
  }
}
