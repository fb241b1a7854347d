/*
 * Small working replacement of Vaadin's commercial Crud component (com.vaadin.flow.component.crud, paid
 * licence, kept out of the build), written from its callers: only the members they use.
 */
package com.vaadin.flow.component.crud;

import com.vaadin.flow.component.Component;
import java.io.Serializable;

/**
 * The editor of a {@link Crud}: a view showing one item and the means to write the changes back.
 *
 * @param <E> the item type
 */
public interface CrudEditor<E> extends Serializable {

  /**
   * Sets the item to edit, without validating it.
   */
  default void setItem(E item) {
    setItem(item, false);
  }

  /**
   * Sets the item to edit.
   *
   * @param validate true to validate the item's values at once
   */
  void setItem(E item, boolean validate);

  /** @return the item being edited, or null */
  E getItem();

  /** Forgets the item and empties the view. */
  void clear();

  /** @return true when the values in the view are valid */
  boolean validate();

  /** Writes the view's values into the item. */
  void writeItemChanges();

  /** @return the component showing the item */
  Component getView();
}
