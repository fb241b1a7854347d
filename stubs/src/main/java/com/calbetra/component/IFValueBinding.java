/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component;

import java.util.Objects;

import com.calbetra.fk.B.H.A;
import com.calbetra.fk.B.H.E;
import com.calbetra.fk.impl.D.H;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.HasValidation;
import com.vaadin.flow.component.HasValue;
import com.vaadin.flow.component.dialog.Dialog;
import com.vaadin.flow.function.SerializableConsumer;
import com.vaadin.flow.function.SerializableFunction;

/**
 * Ties an input field to the model variable of its id in its value context: shows the model's
 * label and value, writes the entered value back, and re-reads on model changes. Input that can't
 * be read as the variable's type marks the field invalid and gives an ERROR message in the model,
 * which keeps the refused text so that the field shows it again when it is built anew.
 * When not model bound (a table's row editor, filled by a Binder), only labels, read-only state
 * and type errors come from here.
 *
 * @param <V> the field's value type
 */
public class IFValueBinding<V> extends IFBinding {

  private static final long serialVersionUID = 1L;

  private final HasValue<?, V> field;

  private final SerializableConsumer<String> label;

  private final SerializableFunction<Object, V> toField;

  private final SerializableFunction<V, Object> toModel;

  private final String invalidKey;

  private boolean modelBound = true;

  private boolean reading;

  private Object shown;

  /**
   * @param component the field
   * @param id the model id
   * @param label sets the field's label, null when the field shows none
   * @param toField converts a model value (null = undefined) to the field's value
   * @param toModel converts the field's value to the model's, throws when it can't be read
   * @param invalidKey the text key of the message for unreadable input ({0} = label)
   */
  @SuppressWarnings("unchecked")
  public IFValueBinding(Component component, String id, SerializableConsumer<String> label,
      SerializableFunction<Object, V> toField, SerializableFunction<V, Object> toModel, String invalidKey) {
    super(component, id, null);
    this.field = (HasValue<?, V>) component;
    this.label = label;
    this.toField = toField;
    this.toModel = toModel;
    this.invalidKey = invalidKey;
    field.addValueChangeListener(e -> {
      if (!reading) {
        // a Binder clearing the unbound fields of a closed editor leaves the messages alone
        write(e.getValue(), modelBound || !inClosedDialog());
      }
    });
  }

  /**
   * @param modelBound false when a Binder fills the field instead of the model
   */
  public void setModelBound(boolean modelBound) {
    this.modelBound = modelBound;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void refresh(boolean full) {
    H model = model();
    if (full) {
      if (label != null) {
        label.accept(model.getLabel(getId()));
      }
      if (model.isReadOnly(getId())) {
        field.setReadOnly(true);
      }
    }
    Object value = model.getValue(scope(), getId());
    // a refused entry that the case still holds is shown again as entered, with its message
    E refused = modelBound && full ? model.getMessage(scope(), getId()) : null;
    String input = refused == null ? null : refused.getInput();
    // unbound (a row editor's field): follows only a value that changed in the model since it was
    // last read (e.g. written by the editor's dialogs), so that the Binder's bean gets it too
    if (modelBound ? full || !Objects.equals(value, shown) : !Objects.equals(value, shown)) {
      reading = true;
      try {
        field.setValue(input != null ? (V) input : toField.apply(value));
      } finally {
        reading = false;
      }
      shown = value;
      if (input != null) {
        markInvalid(refused.getText());
      } else if (modelBound && field instanceof HasValidation && ((HasValidation) field).isInvalid()) {
        // an unbound field's stored text may be unreadable: only its own input marks or clears it
        ((HasValidation) field).setInvalid(false);
        model.removeMessage(scope(), getId());
      }
    }
  }

  private void markInvalid(String text) {
    if (field instanceof HasValidation) {
      ((HasValidation) field).setErrorMessage(text);
      ((HasValidation) field).setInvalid(true);
    }
  }

  private boolean inClosedDialog() {
    for (Component c = (Component) field; c != null; c = c.getParent().orElse(null)) {
      if (c instanceof Dialog && !((Dialog) c).isOpened()) {
        return true;
      }
    }
    return false;
  }

  private void write(V value, boolean report) {
    H model = model();
    String scope = scope();
    Object modelValue;
    try {
      modelValue = toModel.apply(value);
    } catch (RuntimeException e) {
      String text = model.getText(invalidKey, model.getLabel(getId()));
      markInvalid(text);
      if (report) {
        model.addMessage(scope, getId(), A.ERROR, text, value instanceof String ? (String) value : null);
      }
      return;
    }
    if (field instanceof HasValidation) {
      ((HasValidation) field).setInvalid(false);
    }
    if (report) {
      model.removeMessage(scope, getId());
    }
    if (modelBound) {
      shown = modelValue;
      model.setValue(scope, getId(), modelValue);
    }
  }
}
