/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.combobox;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import com.calbetra.component.IFBinding;
import com.calbetra.component.IFHasValueBinding;
import com.calbetra.component.IFValueBinding;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.combobox.ComboBox;

/**
 * A combo box bound to the code variable of its id (the element id too) in its value context: its
 * items are the model's code list of the id, and it stores the chosen code.
 *
 * @param <T> the row bean type of a table editor the box is used in (not otherwise used)
 */
public class IFComboBox<T> extends ComboBox<IFComboBoxItem<Object>> implements IFHasValueBinding {

  private static final long serialVersionUID = 1L;

  private final IFValueBinding<IFComboBoxItem<Object>> binding;

  private List<IFComboBoxItem<Object>> items;

  /**
   * @param id the model id; the box shows its label
   */
  public IFComboBox(String id) {
    this(id, true);
  }

  /**
   * @param id the model id
   * @param showLabel false when a label component stands beside the box
   */
  public IFComboBox(String id, boolean showLabel) {
    setId(id);
    setItemLabelGenerator(IFComboBoxItem::getText);
    binding = new IFValueBinding<>(this, id, showLabel ? this::setLabel : null, this::toItem,
        item -> item == null ? null : item.getValue(), null);
    if (UI.getCurrent() != null) {
      loadItems();
    }
  }

  private void loadItems() {
    items = IFBinding.model().getCodeList(binding.getId()).stream().filter(code -> !code.B())
        .map(code -> new IFComboBoxItem<Object>(code.A(), code.C())).collect(Collectors.toList());
    setItems(items);
  }

  private IFComboBoxItem<Object> toItem(Object code) {
    if (items == null) {
      loadItems();
    }
    return items.stream().filter(item -> Objects.equals(item.getValue(), code)).findFirst().orElse(null);
  }

  @Override
  public IFValueBinding<IFComboBoxItem<Object>> binding() {
    return binding;
  }
}
