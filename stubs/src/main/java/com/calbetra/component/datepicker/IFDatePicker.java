/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.datepicker;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import com.calbetra.component.IFHasValueBinding;
import com.calbetra.component.IFValueBinding;
import com.vaadin.flow.component.datepicker.DatePicker;

/**
 * A date picker bound to the date variable (text dd.MM.yyyy) of its id (the element id too) in
 * its value context.
 */
public class IFDatePicker extends DatePicker implements IFHasValueBinding {

  private static final long serialVersionUID = 1L;

  private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.uuuu");

  private final IFValueBinding<LocalDate> binding;

  /**
   * @param id the model id
   */
  public IFDatePicker(String id) {
    setId(id);
    setLocale(new Locale("de", "CH"));
    binding = new IFValueBinding<>(this, id, this::setLabel,
        value -> value == null ? null : LocalDate.parse(value.toString(), DATE),
        date -> date == null ? null : date.format(DATE), null);
  }

  @Override
  public IFValueBinding<LocalDate> binding() {
    return binding;
  }
}
