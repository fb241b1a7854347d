/*
 * Exercises the personal data views of two kinds of cases, LUNP and LUEG, by typing into fields
 * and pressing editor buttons. It then reads the results from the case model and from components
 * found again after reopening. The children table holds a nested alimony table for each child, so
 * alimony rows are reached through a child scope built from the childDetails row key, and deleting
 * the child must empty both levels. Three private helpers locate components that are not unique on
 * a page: childrenTable picks the crud by its grid's model id, efilingHint picks the text by its
 * content, and hidden checks visibility through the parent chain.
 */
package com.calbetra.lunp.ui.views.personal;

import static com.github.mvysny.kaributesting.v10.LocatorJ._click;
import static com.github.mvysny.kaributesting.v10.LocatorJ._find;
import static com.github.mvysny.kaributesting.v10.LocatorJ._get;
import static com.github.mvysny.kaributesting.v10.LocatorJ._setValue;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calbetra.component.accordion.IFAccordionPanel;
import com.calbetra.component.button.IFEntityButton;
import com.calbetra.component.crud.IFCrud;
import com.calbetra.component.dialog.IFContextConfirmDialog;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.fk.impl.D.H;
import com.calbetra.lunp.ui.KaribuCase;
import com.github.mvysny.kaributesting.v10.GridKt;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.button.Button;

import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

/**
 * The personal data pages of an open case: a plain form, the children table with its per-child
 * alimony table, the start page's hints.
 */
class PersonalDataTest extends KaribuCase {

  /**
   * A bad birth year yields a message routed to testator; correcting it clears every message, and
   * the name and year come back after saveAndReopen.
   */
  @Test
  void testatorIsSavedAndABadYearShowsAnError() throws Exception {
    H model = openCase("LUEG");
    UI.getCurrent().navigate("testator");
    _setValue(_get(IFTextField.class, spec -> spec.withId("EGS1_ErblasserName")), "Muster");
    IFIntegerField<?> year = _get(IFIntegerField.class, spec -> spec.withId("EGS1_GebJahr"));
    _setValue(year, "19x0");
    assertTrue(year.isInvalid());
    // Only messages for EGS1_GebJahr are kept, and each is mapped to its route, so exactly one
    // message with route testator is expected.
    assertEquals(List.of("testator"), model.getMessages().stream()
        .filter(m -> m.getId().equals("EGS1_GebJahr")).map(m -> m.getRoute()).toList());
    _setValue(year, "1940");
    assertFalse(year.isInvalid());
    assertTrue(model.getMessages().isEmpty());
    saveAndReopen();

    UI.getCurrent().navigate("testator");
    assertEquals("Muster", _get(IFTextField.class, spec -> spec.withId("EGS1_ErblasserName")).getValue());
    assertEquals("1940", _get(IFIntegerField.class, spec -> spec.withId("EGS1_GebJahr")).getValue());
  }

  @Test
  void childrenKeepTheirAlimoniesAfterReopening() throws Exception {
    openCase("LUNP");
    IFCrud<?> children = childrenTable();
    clickNew(children);
    _setValue(_get(IFTextField.class, spec -> spec.withId("childName")), "Anna");
    _click(_get(IFEntityButton.class, spec -> spec.withText("childHasAlimonyDetails")));
    IFContextConfirmDialog dialog = _get(IFContextConfirmDialog.class);
    assertEquals("Unterhaltsbeiträge für das Kind", dialog.getElement().getProperty("header"));
    _setValue(_get(dialog, IFTextField.class, spec -> spec.withId("childAlimonyDependentPersonOfficialName")), "Keller");
    IFCrud<?> alimonies = _get(dialog, IFCrud.class);
    clickNew(alimonies);
    // The amount field is looked up across the whole UI, not only inside the dialog; _get still
    // has to find exactly one.
    _setValue(_get(IFIntegerField.class, spec -> spec.withId("childAlimonyAmountMonthly")), "300");
    clickInEditor(alimonies, "Speichern");
    dialog.close();
    clickInEditor(children, "Speichern");
    H model = saveAndReopen();
    children = childrenTable();
    assertEquals("Anna", GridKt._getFormatted(children.getGrid(), 0, "childName"));
    // The child's scope is built from the first childDetails row key, and its alimony rows live
    // below that scope rather than at the top.
    String child = H.rowScope("", "childDetails", model.getRowKeys("", "childDetails").get(0));
    assertEquals("Keller", model.getValue(child, "childAlimonyDependentPersonOfficialName"));
    List<Integer> rows = model.getRowKeys(child, "childAlimonies");
    assertEquals(1, rows.size());
    assertEquals(300L, model.getValue(H.rowScope(child, "childAlimonies", rows.get(0)), "childAlimonyAmountMonthly"));

    // deleting the child deletes its alimonies
    GridKt._doubleClickItem(children.getGrid(), 0);
    clickInEditor(children, "Löschen");
    // child still holds the deleted row's scope, so the next line checks that no alimony rows
    // remain under it.
    assertTrue(model.getRowKeys("", "childDetails").isEmpty());
    assertTrue(model.getRowKeys(child, "childAlimonies").isEmpty());
  }

  @Test
  void applicationHintsAreHiddenForACommunityOfHeirs() throws Exception {
    openCase("LUNP");
    UI.getCurrent().navigate("navigationHint");
    assertFalse(hidden(efilingHint()));
    _click(_find(Button.class, spec -> spec.withText("Mehr ...")).get(0));
    assertEquals("Bedienung", _get(IFContextConfirmDialog.class).getElement().getProperty("header"));

    // tearDown and setUp run in that order, as they would between two tests, before a second case
    // of type LUEG is opened.
    tearDown();
    setUp();
    openCase("LUEG");
    UI.getCurrent().navigate("navigationHint");
    assertTrue(hidden(efilingHint()));
  }

  private static IFCrud<?> childrenTable() {
    UI.getCurrent().navigate("personalData");
    _get(IFAccordionPanel.class, spec -> spec.withId("personalDataPanelChildren")).setOpened(true);
    // Several IFCrud components sit on this page, so the one whose grid has the model id
    // childDetails is chosen; get throws NoSuchElementException if none matches.
    return _find(IFCrud.class).stream().filter(c -> c.getGrid().getModelId().equals("childDetails")).findFirst().get();
  }

  private static Component efilingHint() {
    return _find(IFHtmlKeyText.class).stream()
        .filter(t -> t.getElement().getProperty("innerHTML", "").contains("eFiling")).findFirst().get();
  }

  private static boolean hidden(Component component) {
    // Walks from the component up through getParent until the root, whose parent is empty. Only an
    // inline display value of none counts, so a component hidden any other way reports false.
    for (Optional<Component> c = Optional.of(component); c.isPresent(); c = c.get().getParent()) {
      if ("none".equals(c.get().getElement().getStyle().get("display"))) {
        return true;
      }
    }
    return false;
  }
}
