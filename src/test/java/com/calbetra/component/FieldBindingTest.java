/*
 * Checks, in a Karibu-driven UI, that fields bound by id to the case model move values both ways.
 * Refused input leaves the model empty, records an error for the field id and survives a rebuilt
 * field. Code list boxes store the chosen item's code, and a field under a row scope reads and
 * writes only that row.
 */
package com.calbetra.component;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.calbetra.component.combobox.IFComboBox;
import com.calbetra.component.combobox.IFComboBoxItem;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.fk.B.H.A;
import com.calbetra.fk.B.H.E;
import com.calbetra.fk.impl.D.H;
import com.calbetra.lunp.ui.KaribuCase;
import com.vaadin.flow.component.ComponentUtil;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.html.Div;

/**
 * Fields bound to the case model: writing, re-reading, bad input, code lists and row scopes.
 */
class FieldBindingTest extends KaribuCase {

  private static final String AMOUNT = "EGS2_RentUDauerndeLast";

  @Test
  void integerFieldWritesItsValueAndShowsModelChanges() {
    IFIntegerField<?> field = new IFIntegerField<>(AMOUNT, false);
    UI.getCurrent().add(field);
    assertEquals(AMOUNT, field.getId().orElseThrow());

    field.setValue("1200");
    // The field's text is stored as a Long, hence the comparison with 1200L.
    assertEquals(1200L, model().getValue("", AMOUNT));

    // Writing the model while the field is attached updates the field's text, here to "500".
    model().setValue("", AMOUNT, 500L);
    assertEquals("500", field.getValue());
  }

  @Test
  void badNumberMarksTheFieldInvalidAndStaysUntilCorrected() {
    IFIntegerField<?> field = new IFIntegerField<>(AMOUNT, false);
    UI.getCurrent().add(field);

    field.setValue("12x");
    assertTrue(field.isInvalid());
    E message = model().getMessages().stream().filter(m -> AMOUNT.equals(m.getId())).findFirst().orElseThrow();
    assertEquals(A.ERROR, message.getSeverity());
    // The refused value leaves the model slot null, while the field keeps the raw text.
    assertNull(model().getValue("", AMOUNT));
    assertEquals("12x", field.getValue());

    // the page is left and built anew: the case's refused entry is shown again, red with its message
    UI.getCurrent().remove(field);
    // A new field with the same id has to take the refused text and its message from the case,
    // since the old component is gone.
    field = new IFIntegerField<>(AMOUNT, false);
    UI.getCurrent().add(field);
    assertEquals("12x", field.getValue());
    assertTrue(field.isInvalid());
    assertEquals(message.getText(), field.getErrorMessage());

    // A valid value clears both the invalid state and the model's message, and stores 12 as a
    // Long.
    field.setValue("12");
    assertFalse(field.isInvalid());
    assertTrue(model().getMessages().stream().noneMatch(m -> AMOUNT.equals(m.getId())));
    assertEquals(12L, model().getValue("", AMOUNT));
  }

  @Test
  void comboBoxListsItsCodeListAndStoresTheCode() {
    IFComboBox<?> box = new IFComboBox<>("EGS1_Gemeinde");
    UI.getCurrent().add(box);
    List<IFComboBoxItem<Object>> items = box.getListDataView().getItems().collect(Collectors.toList());
    // The box lists exactly as many items as the model's code list for that id.
    assertEquals(model().getCodeList("EGS1_Gemeinde").size(), items.size());

    IFComboBoxItem<Object> kriens = items.stream().filter(i -> "Kriens".equals(i.getText())).findFirst().orElseThrow();
    box.setValue(kriens);
    // Choosing an item stores its code as a String, not its display text.
    assertEquals("1059", model().getValue("", "EGS1_Gemeinde"));
  }

  @Test
  void fieldInARowScopeReadsThatRowsValue() {
    int row = model().addRow("", "liabilities");
    String rowScope = H.rowScope("", "liabilities", row);
    model().setValue(rowScope, "liabilitiesDetailDescription", "Bank");
    model().setValue("", "liabilitiesDetailDescription", "global");

    Div editor = new Div();
    // The row scope is set on the parent, not on the field; the field still reads Bank rather than
    // the global value, so it finds the scope through its ancestor.
    ComponentUtil.setData(editor, IFComponentUtil.VALUE_CONTEXT, rowScope);
    IFTextField<?> field = new IFTextField<>("liabilitiesDetailDescription");
    editor.add(field);
    UI.getCurrent().add(editor);
    assertEquals("Bank", field.getValue());

    field.setValue("Post");
    assertEquals("Post", model().getValue(rowScope, "liabilitiesDetailDescription"));
    // The global slot with the same id keeps its value, which shows the write went only to the
    // row.
    assertEquals("global", model().getValue("", "liabilitiesDetailDescription"));
  }
}
