/*
 * Exercises the data-entry pages of an opened case through Karibu. The crud tables are driven
 * through clickNew, the editor buttons and double clicks. Nested tables are reached through
 * accordion panels, an entity button's dialog or the inline grid views. Checks read the case model
 * H directly: values by row scope and field id, and validation errors via getMessages, where each
 * scope comes from H.rowScope with a table id and a row key. Every test ends with saveAndReopen
 * and reads the values back through the pages, so what the UI shows and what is saved must agree.
 */
package com.calbetra.lunp.ui.views.assets;

import static com.github.mvysny.kaributesting.v10.GridKt._doubleClickItem;
import static com.github.mvysny.kaributesting.v10.GridKt._get;
import static com.github.mvysny.kaributesting.v10.GridKt._getCellComponent;
import static com.github.mvysny.kaributesting.v10.GridKt._getFormatted;
import static com.github.mvysny.kaributesting.v10.GridKt._size;
import static com.github.mvysny.kaributesting.v10.LocatorJ._click;
import static com.github.mvysny.kaributesting.v10.LocatorJ._find;
import static com.github.mvysny.kaributesting.v10.LocatorJ._get;
import static com.github.mvysny.kaributesting.v10.LocatorJ._setValue;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calbetra.component.accordion.IFAccordionPanel;
import com.calbetra.component.button.IFEntityButton;
import com.calbetra.component.combobox.IFComboBox;
import com.calbetra.component.crud.IFCrud;
import com.calbetra.component.dialog.IFContextConfirmDialog;
import com.calbetra.component.grid.IFGridView;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.fk.impl.D.H;
import com.calbetra.lunp.ui.KaribuCase;
import com.calbetra.lunp.ui.views.properties.PropertiesRentedGridDataBean;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.grid.Grid;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * The asset and property pages of an open case: a crud table, a property with its sub-tables kept per property,
 * the heirs' distribution; entries are found again after saving and reopening the case.
 */
class AssetsViewsTest extends KaribuCase {

  /**
   * Model ids of the tables used below. The first two are top-level tables; rent and maintenance
   * rows live inside a property row's scope; heirs is top-level in LUEG cases.
   */
  private static final String INSURANCES = "movablePropertyLifeInsurances";
  private static final String PROPERTIES = "LIEGZ_Table";
  private static final String RENT = "LIEG00_VermietetDetails";
  private static final String MAINTENANCE = "LIEG00_EffKostenTable";
  private static final String HEIRS = "EGS1_Tabelle";

  @Test
  void lifeInsurancesAreAddedEditedDeletedAndFoundAfterReopening() throws Exception {
    H model = openCase("LUNP");
    UI.getCurrent().navigate("lifeInsurances");
    IFCrud<?> crud = _get(IFCrud.class);
    clickNew(crud);
    select("lifeInsurancePerson", "Person 2");
    _setValue(field("lifeInsuranceCompany"), "Helvetia");
    _setValue(field("lifeInsuranceFiscalValue"), "12a");
    // The scope of the first insurance row, built from its first row key. Errors and values of
    // that row are looked up under this scope.
    String first = H.rowScope("", INSURANCES, model.getRowKeys("", INSURANCES).get(0));
    // "12a" is not a number, so the model holds an error for this field in the row's scope and the
    // field is shown invalid. Entering 15000 removes the error again.
    assertTrue(hasError(model, first, "lifeInsuranceFiscalValue"));
    assertTrue(field("lifeInsuranceFiscalValue").isInvalid());
    _setValue(field("lifeInsuranceFiscalValue"), "15000");
    assertFalse(hasError(model, first, "lifeInsuranceFiscalValue"));
    clickInEditor(crud, "Speichern");
    clickNew(crud);
    _setValue(field("lifeInsuranceCompany"), "Mobiliar");
    clickInEditor(crud, "Speichern");
    // The person picked as "Person 2" is stored as the code P2, and the value is stored as the
    // Long 15000, not as text.
    assertEquals("P2", model.getValue(first, "lifeInsurancePerson"));
    assertEquals(15000L, model.getValue(first, "lifeInsuranceFiscalValue"));

    // Row 1, the second entry, is renamed and row 0 is deleted, so after reopening exactly one row
    // with the new company text must remain.
    _doubleClickItem(grid(crud), 1);
    _setValue(field("lifeInsuranceCompany"), "Die Mobiliar");
    clickInEditor(crud, "Speichern");
    _doubleClickItem(grid(crud), 0);
    clickInEditor(crud, "Löschen");

    saveAndReopen();
    UI.getCurrent().navigate("lifeInsurances");
    crud = _get(IFCrud.class);
    assertEquals(1, _size(grid(crud)));
    assertEquals("Die Mobiliar", _getFormatted(grid(crud), 0, "lifeInsuranceCompany"));
  }

  @Test
  void eachPropertyKeepsItsRentAndMaintenanceRows() throws Exception {
    H model = openCase("LUNP");
    UI.getCurrent().navigate("properties");
    IFCrud<?> crud = _get(IFCrud.class);
    clickNew(crud);
    // Fields sit in accordion panels, which are opened first as a user would.
    open("propertyPanelBasic");
    _setValue(field("LIEG00_GrundNr"), "1234");
    select("LIEG00_Gemeinde", "Kriens");
    open("propertyPanelRevenue");
    _setValue(field("LIEG00_LeistungenDritterBetrag"), "500");
    // Rent rows are entered in a dialog opened from the entity button, not inline. The dialog is
    // closed before the next panel is used.
    IFGridView<?> rent = openRentDialog();
    _click(_get(rent, Button.class, spec -> spec.withText("Neue Zeile")));
    _setValue((IFTextField<?>) _getCellComponent(rent.getGrid(), 0, "LIEG00_VermietetDetailsRecipient"), "Meier");
    _get(IFContextConfirmDialog.class).close();
    open("propertyPanelExpenses");
    IFGridView<?> costs = table(MAINTENANCE);
    _click(_get(costs, Button.class, spec -> spec.withText("Neue Zeile")));
    _setValue((IFTextField<?>) _getCellComponent(costs.getGrid(), 0, "LIEG00_EffKostenErbringer"), "Maler AG");
    _setValue((IFTextField<?>) _getCellComponent(costs.getGrid(), 0, "LIEG00_EffKostenBrutto"), "viel");
    String first = H.rowScope("", PROPERTIES, model.getRowKeys("", PROPERTIES).get(0));
    // A maintenance row's scope is nested in its property's scope, so the same table id gives
    // separate rows per property.
    String cost = H.rowScope(first, MAINTENANCE, model.getRowKeys(first, MAINTENANCE).get(0));
    // The text "viel" in the gross amount cell leaves an error under the cost row's own scope.
    assertTrue(hasError(model, cost, "LIEG00_EffKostenBrutto"));
    _setValue((IFTextField<?>) _getCellComponent(costs.getGrid(), 0, "LIEG00_EffKostenBrutto"), "2400");
    clickInEditor(crud, "Speichern");

    clickNew(crud);
    open("propertyPanelRevenue");
    // A second property starts with empty rent and maintenance tables, so sub-rows are kept per
    // property and not shared.
    assertEquals(0, _size(grid(openRentDialog())));
    _get(IFContextConfirmDialog.class).close();
    open("propertyPanelExpenses");
    assertEquals(0, _size(grid(table(MAINTENANCE))));
    clickInEditor(crud, "Speichern");

    assertEquals("1234", model.getValue(first, "LIEG00_GrundNr"));
    // Picking the municipality by its text stores the code 1059. After reopening, the grid formats
    // it back to the text.
    assertEquals("1059", model.getValue(first, "LIEG00_Gemeinde"));
    assertEquals(500L, model.getValue(first, "LIEG00_LeistungenDritterBetrag"));
    assertEquals(1, model.getRowKeys(first, RENT).size());
    assertEquals(2400L, model.getValue(cost, "LIEG00_EffKostenBrutto"));
    String second = H.rowScope("", PROPERTIES, model.getRowKeys("", PROPERTIES).get(1));
    assertTrue(model.getRowKeys(second, MAINTENANCE).isEmpty());
    // a revenue amount changed and then cancelled keeps its saved value
    _doubleClickItem(grid(crud), 0);
    open("propertyPanelRevenue");
    _setValue(field("LIEG00_LeistungenDritterBetrag"), "900");
    clickInEditor(crud, "Abbrechen");
    assertEquals(500L, model.getValue(first, "LIEG00_LeistungenDritterBetrag"));

    saveAndReopen();
    UI.getCurrent().navigate("properties");
    crud = _get(IFCrud.class);
    assertEquals("Kriens", _getFormatted(grid(crud), 0, "LIEG00_Gemeinde"));
    _doubleClickItem(grid(crud), 0);
    open("propertyPanelRevenue");
    rent = openRentDialog();
    // The rent row's recipient entered in the dialog survives saving and reopening.
    assertEquals("Meier", ((PropertiesRentedGridDataBean) _get(grid(rent), 0)).getLIEG00_VermietetDetailsRecipient());
  }

  @Test
  void distributionSharesOutTheHeirsOfTheCommunityOfHeirs() throws Exception {
    H model = openCase("LUEG");
    UI.getCurrent().navigate("communityOfHeirs");
    IFCrud<?> heirs = _get(IFCrud.class);
    for (String name : List.of("Anna", "Beat", "Carla")) {
      clickNew(heirs);
      _setValue(field("heirDetailFirstName"), name);
      _setValue(field("heirDetailCity"), "Luzern");
      clickInEditor(heirs, "Speichern");
    }
    // Deleting row 1 removes the second of the three heirs, so the distribution grid must show the
    // remaining two.
    _doubleClickItem(grid(heirs), 1);
    clickInEditor(heirs, "Löschen");

    UI.getCurrent().navigate("distribution");
    Grid<Object> shares = grid(_get(IFGridView.class));
    assertEquals(2, _size(shares));
    // Distribution rows follow the heirs' order; row 1 is now the third heir, shown as first name
    // and city joined by a comma.
    assertEquals("Carla, Luzern", ((DistributionGridDataBean) _get(shares, 1)).getEGS1_TNameUSW());
    _setValue(field("EGS2_Reineinkommen"), "80000");
    // The share is typed with a decimal comma. After reopening it reads back as "62.5", so the
    // comma is taken as the decimal point.
    _setValue((IFTextField<?>) _getCellComponent(shares, 0, "EGS1_TAntEinInProzent"), "62,5");
    _setValue((IFTextField<?>) _getCellComponent(shares, 1, "EGS1_TAntEinInProzent"), "drei");
    List<Integer> rows = model.getRowKeys("", HEIRS);
    // After the deletion, row key 1 belongs to the third heir. The first-name check below confirms
    // that, and the text "drei" leaves an error in that row's scope.
    String carla = H.rowScope("", HEIRS, rows.get(1));
    assertTrue(hasError(model, carla, "EGS1_TAntEinInProzent"));
    assertEquals("Carla", model.getValue(carla, "heirDetailFirstName"));

    saveAndReopen();
    UI.getCurrent().navigate("distribution");
    shares = grid(_get(IFGridView.class));
    assertEquals("80000", field("EGS2_Reineinkommen").getValue());
    assertEquals("62.5", ((DistributionGridDataBean) _get(shares, 0)).getEGS1_TAntEinInProzent());
  }

  /** Opens an accordion panel as the browser does when the user (or {@code accordion.open}) opens it. */
  private static void open(String panelId) {
    _get(IFAccordionPanel.class, spec -> spec.withId(panelId)).setOpened(true);
  }

  private static IFGridView<?> openRentDialog() {
    // The rent dialog's button is told apart from other entity buttons by its model id.
    // orElseThrow fails the test if the page lacks it.
    _click(_find(IFEntityButton.class).stream().filter(b -> "propertiesRentedDetailsButton".equals(b.getModelId())).findFirst()
        .orElseThrow());
    return _get(_get(IFContextConfirmDialog.class), IFGridView.class);
  }

  /** @return the inline table of the model id on the page */
  private static IFGridView<?> table(String tableId) {
    return _find(IFGridView.class).stream().filter(t -> tableId.equals(t.getGrid().getModelId())).findFirst().orElseThrow();
  }

  private static IFTextField<?> field(String id) {
    // Karibu's _get needs exactly one IFTextField with the id on the page, so the right panel or
    // dialog must already be open.
    return _get(IFTextField.class, spec -> spec.withId(id));
  }

  @SuppressWarnings("unchecked")
  private static void select(String id, String text) {
    IFComboBox<?> box = _get(IFComboBox.class, spec -> spec.withId(id));
    // The item is chosen by its display text. The value the model stores can differ from that
    // text, as with the municipality.
    _setValue(box, box.getListDataView().getItems().filter(i -> text.equals(i.getText())).findFirst().orElseThrow());
  }

  private static boolean hasError(H model, String scope, String id) {
    // The scope must match exactly, so an error in a row is not found under the empty top-level
    // scope.
    return model.getMessages().stream().anyMatch(m -> scope.equals(m.getScope()) && id.equals(m.getId()));
  }

  @SuppressWarnings("unchecked")
  private static Grid<Object> grid(Object table) {
    // Accepts an IFCrud or an IFGridView. Any other object fails with a ClassCastException.
    Grid<?> grid = table instanceof IFCrud ? ((IFCrud<?>) table).getGrid() : ((IFGridView<?>) table).getGrid();
    return (Grid<Object>) grid;
  }
}
