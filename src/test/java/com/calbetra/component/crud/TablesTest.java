/*
 * Drives the crud and grid components through Karibu's locators against the shared case model.
 * Each test builds a view or component and acts through editor buttons found by their captions
 * (Speichern, Abbrechen, Löschen). It then checks row keys and values in the model, addressing a
 * row by the scope H.rowScope gives for a parent scope, a table id and a row key.
 */
package com.calbetra.component.crud;

import static com.github.mvysny.kaributesting.v10.GridKt._doubleClickItem;
import static com.github.mvysny.kaributesting.v10.GridKt._get;
import static com.github.mvysny.kaributesting.v10.GridKt._getCellComponent;
import static com.github.mvysny.kaributesting.v10.GridKt._getFormatted;
import static com.github.mvysny.kaributesting.v10.GridKt._size;
import static com.github.mvysny.kaributesting.v10.LocatorJ._get;
import static com.github.mvysny.kaributesting.v10.LocatorJ._setValue;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calbetra.component.dialog.IFContextConfirmDialog;
import com.calbetra.component.grid.IFGridView;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.fk.impl.D.H;
import com.calbetra.lunp.ui.KaribuCase;
import com.calbetra.lunp.ui.views.assets.DistributionView;
import com.calbetra.lunp.ui.views.deduction.LiabilitiesView;
import com.calbetra.lunp.ui.views.personaldata.ChildrenCrudDataBean;
import com.calbetra.lunp.ui.views.personaldata.children.Alimony;
import com.vaadin.flow.component.ComponentUtil;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.grid.Grid;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.jupiter.api.Test;

/**
 * The tables follow the model: crud rows added, edited and deleted, nested tables per parent row, inline cells.
 */
class TablesTest extends KaribuCase {

  private static final String LIABILITIES = "liabilitiesDetail";
  private static final String DESCRIPTION = "liabilitiesDetailDescription";

  @SuppressWarnings("unchecked")
  @Test
  void liabilitiesCrudAddsEditsAndDeletesModelRows() {
    UI.getCurrent().add(new LiabilitiesView());
    IFCrud<?> crud = _get(IFCrud.class);
    // The double cast turns the wildcard grid into Grid<Object>, which Java does not allow in a
    // single cast.
    Grid<Object> grid = (Grid<Object>) (Grid<?>) crud.getGrid();
    AtomicInteger refreshes = new AtomicInteger();
    // Counts refresh events on the grid; the final check asks only for at least two, so it does
    // not depend on the exact number of refreshes per action.
    ComponentUtil.addListener(crud.getGrid(), IFCrudRefreshEvent.class, e -> refreshes.incrementAndGet());

    clickNew(crud);
    _setValue(_get(IFTextField.class, spec -> spec.withId(DESCRIPTION)), "Hypothek");
    _setValue(_get(IFTextField.class, spec -> spec.withId("liabilitiesDetailLiability")), "250000");
    clickInEditor(crud, "Speichern");
    List<Integer> rows = model().getRowKeys("", LIABILITIES);
    assertEquals(1, rows.size());
    // With exactly one row, that row's key gives the scope under which its fields are read.
    String row = H.rowScope("", LIABILITIES, rows.get(0));
    assertEquals("Hypothek", model().getValue(row, DESCRIPTION));
    // The text "250000" is stored as a Long.
    assertEquals(250000L, model().getValue(row, "liabilitiesDetailLiability"));
    assertEquals("Hypothek", _getFormatted(grid, 0, DESCRIPTION));

    _doubleClickItem(grid, 0);
    _setValue(_get(IFTextField.class, spec -> spec.withId(DESCRIPTION)), "Kredit");
    clickInEditor(crud, "Speichern");
    assertEquals("Kredit", model().getValue(row, DESCRIPTION));

    clickNew(crud);
    // New adds a model row at once, before saving, and cancelling the editor removes it again, so
    // the count goes to 2 and back to 1.
    assertEquals(2, model().getRowKeys("", LIABILITIES).size());
    clickInEditor(crud, "Abbrechen");
    assertEquals(1, model().getRowKeys("", LIABILITIES).size());

    _doubleClickItem(grid, 0);
    clickInEditor(crud, "Löschen");
    assertTrue(model().getRowKeys("", LIABILITIES).isEmpty());
    assertEquals(0, _size(grid));
    assertTrue(refreshes.get() >= 2);
  }

  @SuppressWarnings("unchecked")
  @Test
  void nestedTableKeepsItsRowsPerParentRow() {
    IFCrud<ChildrenCrudDataBean> children = new IFCrud<>("childDetails", ChildrenCrudDataBean.class);
    Alimony alimony = new Alimony();
    UI.getCurrent().add(children);
    model().addRow("", "childDetails");
    model().addRow("", "childDetails");
    Grid<ChildrenCrudDataBean> childGrid = children.getGrid();

    // Opening the first child's editor sets the context under which the alimony dialog's table
    // reads and writes its rows.
    _doubleClickItem(childGrid, 0);
    IFContextConfirmDialog dialog = new IFContextConfirmDialog("childAlimony");
    dialog.add(alimony);
    dialog.open();
    IFCrud<?> alimonies = _get(alimony, IFCrud.class);
    clickNew(alimonies);
    _setValue(_get(IFTextField.class, spec -> spec.withId("childAlimonyAmountMonthly")), "300");
    clickInEditor(alimonies, "Speichern");
    dialog.close();
    clickInEditor(children, "Abbrechen");

    // Row scopes are built from each grid item's position, so first and second are the two child
    // rows.
    String first = H.rowScope("", "childDetails", _get(childGrid, 0).getPosition());
    String second = H.rowScope("", "childDetails", _get(childGrid, 1).getPosition());
    // The alimony saved while the first child was open belongs only to that child's row.
    assertEquals(1, model().getRowKeys(first, "childAlimonies").size());
    assertTrue(model().getRowKeys(second, "childAlimonies").isEmpty());

    _doubleClickItem(childGrid, 1);
    dialog.open();
    // Reopened under the second child, the dialog shows an empty table, and under the first child
    // again it shows the one alimony; the same Alimony instance is reused each time.
    assertEquals(0, _size((Grid<Object>) (Grid<?>) alimonies.getGrid()));
    dialog.close();
    clickInEditor(children, "Abbrechen");
    _doubleClickItem(childGrid, 0);
    dialog.open();
    assertEquals(1, _size((Grid<Object>) (Grid<?>) alimonies.getGrid()));
  }

  @Test
  void inlineGridCellWritesItsRow() {
    int key = model().addRow("", "EGS1_Tabelle");
    UI.getCurrent().add(new DistributionView());
    IFGridView<?> table = _get(IFGridView.class);
    _setValue((IFTextField<?>) _getCellComponent(table.getGrid(), 0, "ESG1_TEinkommen"), "12000");
    // The cell's text field writes into the row whose key addRow returned, stored as a Long.
    assertEquals(12000L, model().getValue(H.rowScope("", "EGS1_Tabelle", key), "ESG1_TEinkommen"));
  }
}
