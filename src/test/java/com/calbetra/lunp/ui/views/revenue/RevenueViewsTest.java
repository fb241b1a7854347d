/*
 * Runs the revenue views on a LUNP case that is opened before each test, with the start info
 * closed. It checks what editing, saving and reopening leave in the case model. Saving goes
 * through the overridden saveAndReopen, which leaves the case, opens the stored one and returns
 * the model the assertions read. Row scopes are computed while editing and reused on the reopened
 * model, so the tests rely on row keys staying the same across saving. The helpers
 * enterInBusinessAssets and button drive the business-assets sub-dialog of the business being
 * edited.
 */
package com.calbetra.lunp.ui.views.revenue;

import static com.github.mvysny.kaributesting.v10.GridKt._doubleClickItem;
import static com.github.mvysny.kaributesting.v10.GridKt._getFormatted;
import static com.github.mvysny.kaributesting.v10.LocatorJ._click;
import static com.github.mvysny.kaributesting.v10.LocatorJ._fireValueChange;
import static com.github.mvysny.kaributesting.v10.LocatorJ._get;
import static com.github.mvysny.kaributesting.v10.LocatorJ._setValue;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calbetra.component.button.IFEntityButton;
import com.calbetra.component.combobox.IFComboBox;
import com.calbetra.component.crud.IFCrud;
import com.calbetra.component.dialog.IFContextConfirmDialog;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.fk.impl.D.H;
import com.calbetra.lunp.ui.KaribuCase;
import com.calbetra.lunp.ui.layout.navigation.NaviAccordion;
import com.calbetra.lunp.ui.views.StartInfo;
import com.calbetra.lunp.ui.views.revenue.selfemployed.MainRevenueLayout;
import com.github.mvysny.kaributesting.v10.BasicUtilsKt;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.confirmdialog.ConfirmDialog;
import com.vaadin.flow.component.grid.Grid;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The revenue pages of an open case: the employment table, a business with one of its sub-dialogs,
 * the error link into an accordion of the other revenue page.
 */
class RevenueViewsTest extends KaribuCase {

  /**
   * Model ids of the employment table and the business table, used both for row keys and for row
   * scopes.
   */
  private static final String JOBS = "employedRevenueDetails";
  private static final String BUSINESSES = "selfemploymentBusinessTable";

  @BeforeEach
  void openTheCase() throws Exception {
    openCase("LUNP");
    // Every test therefore starts with the case open and StartInfo already closed.
    _get(StartInfo.class).close();
  }

  @SuppressWarnings("unchecked")
  @Test
  void employmentRowsAreEditedSavedAndReopened() {
    UI.getCurrent().navigate("employedRevenue");
    IFCrud<?> crud = _get(IFCrud.class);
    clickNew(crud);
    IFComboBox<?> person = _get(IFComboBox.class, spec -> spec.withId("employedRevenueDetailPerson"));
    // getItem(1) is the second person in the list; after reopening, the model stores it as P2.
    _setValue(person, person.getListDataView().getItem(1));
    _setValue(_get(IFTextField.class, spec -> spec.withId("employedRevenueDetailEmployer")), "Bäckerei Huber");
    _setValue(_get(IFIntegerField.class, spec -> spec.withId("employedRevenueDetailRevenue")), "85000");
    // typed by the user: the editor's field reports it in the row
    IFIntegerField<?> stint = _get(IFIntegerField.class, spec -> spec.withId("employedRevenueDetailStint"));
    _setValue(stint, "viel");
    _fireValueChange(stint, true);
    // The row key already exists while the editor is still open, so the scope can be built before
    // Speichern and reused after reopening.
    String row = H.rowScope("", JOBS, model().getRowKeys("", JOBS).get(0));
    // The message is bound to the row's scope and the stint id, not to the top scope.
    assertTrue(model().getMessages().stream()
        .anyMatch(m -> row.equals(m.getScope()) && "employedRevenueDetailStint".equals(m.getId())));
    _setValue(stint, "80");
    // The corrected value is fired as coming from the client too; Speichern then leaves no
    // messages at all.
    _fireValueChange(stint, true);
    clickInEditor(crud, "Speichern");
    assertTrue(model().getMessages().isEmpty());
    // The double cast widens the wildcard grid to Grid<Object> for _getFormatted.
    assertEquals("Bäckerei Huber", _getFormatted((Grid<Object>) (Grid<?>) crud.getGrid(), 0, "employedRevenueDetailEmployer"));

    H reopened = saveAndReopen();
    assertEquals("P2", reopened.getValue(row, "employedRevenueDetailPerson"));
    assertEquals(85000L, reopened.getValue(row, "employedRevenueDetailRevenue"));
    assertEquals(80L, reopened.getValue(row, "employedRevenueDetailStint"));

    UI.getCurrent().navigate("employedRevenue");
    crud = _get(IFCrud.class);
    _doubleClickItem((Grid<Object>) (Grid<?>) crud.getGrid(), 0);
    assertEquals("85000", _get(IFIntegerField.class, spec -> spec.withId("employedRevenueDetailRevenue")).getValue());
    // Löschen in the editor of the only row leaves the table with no row keys.
    clickInEditor(crud, "Löschen");
    assertTrue(model().getRowKeys("", JOBS).isEmpty());
  }

  /**
   * Two businesses each get their own cash through the sub-dialog. After reopening, each value is
   * found under its own row and none at the top scope.
   */
  @SuppressWarnings("unchecked")
  @Test
  void aBusinessKeepsTheValuesOfItsSubDialog() {
    UI.getCurrent().navigate("selfemployedRevenue");
    IFCrud<?> crud = _get(_get(MainRevenueLayout.class), IFCrud.class);
    clickNew(crud);
    _setValue(_get(IFTextField.class, spec -> spec.withId("SES100_Firma")), "Schreinerei");
    enterInBusinessAssets("12000");
    clickInEditor(crud, "Speichern");
    clickNew(crud);
    _setValue(_get(IFTextField.class, spec -> spec.withId("SES100_Firma")), "Malerei");
    enterInBusinessAssets("7000");
    clickInEditor(crud, "Speichern");

    List<Integer> rows = model().getRowKeys("", BUSINESSES);
    // Keys are read before saveAndReopen and used on the reopened model; in list order they match
    // the order of entry, 12000 then 7000.
    assertEquals(2, rows.size());
    H reopened = saveAndReopen();
    assertEquals(12000L, reopened.getValue(H.rowScope("", BUSINESSES, rows.get(0)), "SES500_Kasse"));
    assertEquals(7000L, reopened.getValue(H.rowScope("", BUSINESSES, rows.get(1)), "SES500_Kasse"));
    // The sub-dialog writes into the business row, so SES500_Kasse is null at the top scope.
    assertNull(reopened.getValue("", "SES500_Kasse"));

    UI.getCurrent().navigate("selfemployedRevenue");
    crud = _get(_get(MainRevenueLayout.class), IFCrud.class);
    // Reopening the first business and its sub-dialog shows the stored cash of 12000 again.
    _doubleClickItem((Grid<Object>) (Grid<?>) crud.getGrid(), 0);
    _click(button("selfemployedSubdialogBusinessAssets"));
    assertEquals("12000", _get(IFIntegerField.class, spec -> spec.withId("SES500_Kasse")).getValue());
  }

  @Test
  void anErrorLinkOpensTheAccordionPanelOfItsField() {
    // The part after otherRevenue/ names a field. The navigation accordion opens the panel holding
    // it, index 1 for STES3_WohnrechtBetrag and 0 for STES2_WohnrechtName, and that field shows as
    // invalid.
    UI.getCurrent().navigate("otherRevenue/STES3_WohnrechtBetrag");
    assertEquals(1, _get(NaviAccordion.class).getOpenedIndex().getAsInt());
    assertTrue(_get(IFIntegerField.class, spec -> spec.withId("STES3_WohnrechtBetrag")).isInvalid());

    UI.getCurrent().navigate("otherRevenue/STES2_WohnrechtName");
    assertEquals(0, _get(NaviAccordion.class).getOpenedIndex().getAsInt());
    assertTrue(_get(IFTextField.class, spec -> spec.withId("STES2_WohnrechtName")).isInvalid());
  }

  /** Opens the business-assets dialog of the edited business, enters the cash and confirms. */
  private static void enterInBusinessAssets(String cash) {
    _click(button("selfemployedSubdialogBusinessAssets"));
    _setValue(_get(IFIntegerField.class, spec -> spec.withId("SES500_Kasse")), cash);
    IFContextConfirmDialog dialog = _get(IFContextConfirmDialog.class);
    // The confirm event is fired on the dialog itself, marked as not from the client, and the
    // dialog is then closed explicitly; the test below shows the cash is kept in the business row.
    BasicUtilsKt._fireEvent(dialog, new ConfirmDialog.ConfirmEvent(dialog, false));
    dialog.close();
  }

  /** The button of a model id (its text is the id's label). */
  private static IFEntityButton button(String id) {
    // Matches on getModelId rather than on the visible text; _get fails unless exactly one button
    // matches.
    return _get(IFEntityButton.class, spec -> spec.withPredicate(b -> id.equals(b.getModelId())));
  }

  /** Saves the case as the user does (home, then save) and opens it again in the same session. */
  @Override
  protected H saveAndReopen() {
    // The model returned here comes from openStored, so callers must use it rather than an earlier
    // reference.
    leaveCase();
    return openStored();
  }
}
