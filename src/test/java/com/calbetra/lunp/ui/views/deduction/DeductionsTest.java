/*
 * Drives the deduction views of an open case the way a user would, then checks both the rendered
 * components and the values and messages read back from the case model. Each test opens its own
 * case. The first test also leaves and reopens the case, so its later checks run on the stored
 * state. The other two assert on the model returned by openCase right after the input. Numbers
 * typed as text come back as Long, unreadable input leaves null plus a message carrying the field
 * id, and table rows are addressed through the scope H.rowScope builds from a parent scope, a
 * table id and a row key.
 */
package com.calbetra.lunp.ui.views.deduction;

import static com.github.mvysny.kaributesting.v10.GridKt._getCellComponent;
import static com.github.mvysny.kaributesting.v10.GridKt._getFormatted;
import static com.github.mvysny.kaributesting.v10.GridKt._doubleClickItem;
import static com.github.mvysny.kaributesting.v10.LocatorJ._click;
import static com.github.mvysny.kaributesting.v10.LocatorJ._find;
import static com.github.mvysny.kaributesting.v10.LocatorJ._get;
import static com.github.mvysny.kaributesting.v10.LocatorJ._setValue;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calbetra.component.accordion.IFAccordionPanel;
import com.calbetra.component.button.IFEntityButton;
import com.calbetra.component.combobox.IFComboBox;
import com.calbetra.component.crud.IFCrud;
import com.calbetra.component.dialog.IFContextConfirmDialog;
import com.calbetra.component.grid.IFGridView;
import com.calbetra.component.radiobutton.IFRadioButton;
import com.calbetra.component.radiobutton.IFRadioButtonGroup;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.fk.B.H.E;
import com.calbetra.fk.impl.D.H;
import com.calbetra.lunp.ui.KaribuCase;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.grid.Grid;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The deduction pages of an open case: a liabilities row with a bad amount kept over save and reopen, the
 * handicap expenses grid of a partner, the travelling merchant questionnaire of a partner.
 */
class DeductionsTest extends KaribuCase {

  /**
   * Saves a liabilities row of type HY whose amount is not a number, then reopens the case. The
   * row and its bad text must survive, one message must name the field and the page, and only a
   * saved correction may clear it. The raw types let _setValue take a combo item whose type is
   * unknown here.
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Test
  void liabilityWithABadAmountIsKeptWithItsErrorAfterReopening() throws Exception {
    openCase("LUNP");
    UI.getCurrent().navigate("liabilities");
    IFCrud<?> crud = _get(IFCrud.class);
    clickNew(crud);
    IFComboBox type = _get(IFComboBox.class, spec -> spec.withId("liabilitiesDetailType"));
    // Picks the item whose value is HY; after reopening, the grid shows it formatted as Hypothek,
    // so the stored value and the shown label differ.
    _setValue(type, ((IFComboBox<?>) type).getListDataView().getItems()
        .filter(item -> "HY".equals(item.getValue())).findFirst().get());
    _setValue(_get(IFTextField.class, spec -> spec.withId("liabilitiesDetailDescription")), "Bank Luzern");
    _setValue(_get(IFTextField.class, spec -> spec.withId("liabilitiesDetailLiability")), "zehn");
    // zehn is not a number, so the field is flagged invalid before saving, yet the row is still
    // saved with that text.
    assertTrue(_get(IFTextField.class, spec -> spec.withId("liabilitiesDetailLiability")).isInvalid());
    clickInEditor(crud, "Speichern");
    leaveCase();

    reopenCase();
    UI.getCurrent().navigate("liabilities");
    Grid<Object> grid = (Grid) _get(IFCrud.class).getGrid();
    assertEquals("Hypothek", _getFormatted(grid, 0, "liabilitiesDetailType"));
    assertEquals("Bank Luzern", _getFormatted(grid, 0, "liabilitiesDetailDescription"));
    // Exactly one message remains after reopening, and it carries both the field id and the route
    // of this page.
    List<E> errors = model().getMessages();
    assertEquals(1, errors.size());
    assertEquals("liabilitiesDetailLiability", errors.get(0).getId());
    assertEquals("liabilities", errors.get(0).getRoute());
    // Double-clicking the first row opens its editor with the stored text zehn, still flagged
    // invalid.
    _doubleClickItem(grid, 0);
    IFTextField<?> liability = _get(IFTextField.class, spec -> spec.withId("liabilitiesDetailLiability"));
    assertEquals("zehn", liability.getValue());
    assertTrue(liability.isInvalid());
    _setValue(liability, "10000");
    // Abbrechen discards the typed 10000 instead of committing it.
    clickInEditor(_get(IFCrud.class), "Abbrechen");
    // the stored amount is still unreadable
    assertEquals(1, model().getMessages().size());
    // The editor is opened again and the value typed again, because the cancel dropped it; this
    // time Speichern commits it and the message list becomes empty.
    _doubleClickItem(grid, 0);
    _setValue(liability, "10000");
    clickInEditor(_get(IFCrud.class), "Speichern");
    assertTrue(model().getMessages().isEmpty());
  }

  /**
   * Adds a row to the partner 2 table of other handicap expenses and checks it lands there and not
   * in the partner 1 table; the model is read directly, without saving.
   */
  @Test
  void handicapGridOfAPartnerKeepsItsRows() throws Exception {
    H model = openCase("LUNP");
    UI.getCurrent().navigate("diseaseAccidentAndHandicapExpenses");
    List<IFEntityButton> handicap = _find(IFEntityButton.class, spec -> spec.withText("handicapExpenses"));
    // Index 1 is the second button with this text; the assertions below expect its rows in the
    // Partner2 table.
    _click(handicap.get(1));
    _get(IFAccordionPanel.class, spec -> spec.withId("handicapExpensesPanel2")).setOpened(true);
    _click(_get(IFEntityButton.class, spec -> spec.withText("handicapOtherExpensesExists")));
    // Karibu's _get fails unless exactly one match is found, so only one grid view may be present
    // at this point.
    IFGridView<?> table = _get(IFGridView.class);
    _click(_get(table, Button.class, spec -> spec.withText("Neue Zeile")));
    _setValue((IFTextField<?>) _getCellComponent(table.getGrid(), 0, "handicapOtherExpensesDetailDescriptionPartner2"),
        "Treppenlift");
    _setValue((IFTextField<?>) _getCellComponent(table.getGrid(), 0, "handicapOtherExpensesDetailAmountPartner2"), "4500");

    // Rows are reached by the first row key of the Partner2 table; the text 4500 is read back as
    // the Long 4500.
    List<Integer> rows = model.getRowKeys("", "KU1_BehinderungskostenTablePartner2");
    String row = H.rowScope("", "KU1_BehinderungskostenTablePartner2", rows.get(0));
    assertEquals("Treppenlift", model.getValue(row, "handicapOtherExpensesDetailDescriptionPartner2"));
    assertEquals(4500L, model.getValue(row, "handicapOtherExpensesDetailAmountPartner2"));
    assertTrue(model.getRowKeys("", "KU1_BehinderungskostenTablePartner1").isEmpty());
  }

  /**
   * Fills the travelling merchant questionnaire of partner 1 inside its dialog and checks each
   * value lands under its HVST id at the top scope, while the HVEF table stays empty.
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Test
  void travellingMerchantQuestionnaireOfAPartnerWritesItsIds() throws Exception {
    H model = openCase("LUNP");
    UI.getCurrent().navigate("jobExpenses");
    _click(_get(IFEntityButton.class, spec -> spec.withText("travelingMerchantAndInsuranceAgentP1Button")));
    Component dialog = _get(IFContextConfirmDialog.class);
    _get(dialog, IFAccordionPanel.class, spec -> spec.withId("HVST_travellingMerchantPanel1")).setOpened(true);
    _setValue(_get(dialog, IFTextField.class, spec -> spec.withId("HVST_Rayon")), "Zentralschweiz");
    _setValue(_get(dialog, IFTextField.class, spec -> spec.withId("HVST_UebernachtReisetage")), "12");
    // viel is not a number, so the model keeps null for this field and the first message names it.
    _setValue(_get(dialog, IFTextField.class, spec -> spec.withId("HVST_1EssenFr")), "viel");
    _get(dialog, IFAccordionPanel.class, spec -> spec.withId("HVST_travellingMerchantPanel2")).setOpened(true);
    IFGridView<?> realCosts = _get(dialog, IFGridView.class);
    _click(_get(realCosts, Button.class, spec -> spec.withText("Neue Zeile")));
    _setValue((IFTextField<?>) _getCellComponent(realCosts.getGrid(), 0, "HVST_FZKostenEffBetrag"), "800");
    IFRadioButtonGroup settle = _get(dialog, IFRadioButtonGroup.class, spec -> spec.withId("HVST_Abrechnen"));
    // Picks the radio item whose value is TRUE; the model then stores Boolean.TRUE for the group's
    // id.
    _setValue(settle, ((IFRadioButtonGroup<?>) settle).getListDataView().getItems()
        .filter(item -> Boolean.TRUE.equals(((IFRadioButton<?>) item).getValue())).findFirst().get());

    assertEquals("Zentralschweiz", model.getValue("", "HVST_Rayon"));
    assertEquals(12L, model.getValue("", "HVST_UebernachtReisetage"));
    assertEquals(null, model.getValue("", "HVST_1EssenFr"));
    assertEquals("HVST_1EssenFr", model.getMessages().get(0).getId());
    assertEquals(Boolean.TRUE, model.getValue("", "HVST_Abrechnen"));
    // The cost row lives in its own table scope, reached through its first row key.
    int row = model.getRowKeys("", "HVST_FZKostenEffTable").get(0);
    assertEquals(800L, model.getValue(H.rowScope("", "HVST_FZKostenEffTable", row), "HVST_FZKostenEffBetrag"));
    assertTrue(model.getRowKeys("", "HVEF_FZKostenEffTable").isEmpty());
  }
}
