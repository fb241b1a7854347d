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
import com.calbetra.lunp.TranslationProvider;
import com.calbetra.lunp.ui.views.ExitCaseView;
import com.calbetra.services.D;
import com.calbetra.services.data.ProductMetadata;
import com.github.mvysny.kaributesting.v10.BasicUtilsKt;
import com.github.mvysny.kaributesting.v10.GridKt;
import com.github.mvysny.kaributesting.v10.MockVaadin;
import com.github.mvysny.kaributesting.v10.Routes;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.confirmdialog.ConfirmDialog;

import java.io.ByteArrayOutputStream;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The personal data pages of an open case: a plain form, the children table with its per-child
 * alimony table, the start page's hints.
 */
class PersonalDataTest {

  @TempDir
  Path dir;

  @BeforeEach
  void setUp() {
    System.setProperty("lunp.data.folder", dir.toString());
    System.setProperty("lunp.storage.folder", dir.resolve("cases").toString());
    System.setProperty("vaadin.i18n.provider", TranslationProvider.class.getName());
    MockVaadin.setup(new Routes().autoDiscoverViews("com.calbetra.lunp"));
  }

  @AfterEach
  void tearDown() {
    MockVaadin.tearDown();
    System.clearProperty("lunp.data.folder");
    System.clearProperty("lunp.storage.folder");
  }

  @Test
  void testatorIsSavedAndABadYearShowsAnError() throws Exception {
    H model = openCase("LUEG");
    UI.getCurrent().navigate("testator");
    _setValue(_get(IFTextField.class, spec -> spec.withId("EGS1_ErblasserName")), "Muster");
    IFIntegerField<?> year = _get(IFIntegerField.class, spec -> spec.withId("EGS1_GebJahr"));
    _setValue(year, "19x0");
    assertTrue(year.isInvalid());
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
    _setValue(_get(IFIntegerField.class, spec -> spec.withId("childAlimonyAmountMonthly")), "300");
    clickInEditor(alimonies, "Speichern");
    dialog.close();
    clickInEditor(children, "Speichern");
    saveAndReopen();

    H model = (H) D.Q().X();
    children = childrenTable();
    assertEquals("Anna", GridKt._getFormatted(children.getGrid(), 0, "childName"));
    String child = H.rowScope("", "childDetails", model.getRowKeys("", "childDetails").get(0));
    assertEquals("Keller", model.getValue(child, "childAlimonyDependentPersonOfficialName"));
    List<Integer> rows = model.getRowKeys(child, "childAlimonies");
    assertEquals(1, rows.size());
    assertEquals(300L, model.getValue(H.rowScope(child, "childAlimonies", rows.get(0)), "childAlimonyAmountMonthly"));

    // deleting the child deletes its alimonies
    GridKt._doubleClickItem(children.getGrid(), 0);
    clickInEditor(children, "Löschen");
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

    tearDown();
    setUp();
    openCase("LUEG");
    UI.getCurrent().navigate("navigationHint");
    assertTrue(hidden(efilingHint()));
  }

  /** A stored case of the kind, opened as the case manager does. */
  private static H openCase(String metaVersion) throws Exception {
    com.calbetra.fk.impl.D.A model = new com.calbetra.fk.impl.D.A(metaVersion);
    ProductMetadata meta = new ProductMetadata();
    meta.setName("fall.lunp");
    meta.setMetaVersion(metaVersion);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    model.A(out);
    D.Q().A(meta, out.toByteArray());
    D.Q().B(meta.getProductBinArtifact());
    return (H) D.Q().X();
  }

  /** Leaves the case through the home button (which saves it), then opens it in a new session. */
  private void saveAndReopen() throws Exception {
    _click(_get(Button.class, spec -> spec.withId("appbar-home")));
    ConfirmDialog exit = _get(ExitCaseView.class);
    BasicUtilsKt._fireEvent(exit, new ConfirmDialog.ConfirmEvent(exit, false));
    tearDown();
    setUp();
    D.Q().B(D.Q().B("fall.lunp", null).get().getProductBinArtifact());
  }

  private static IFCrud<?> childrenTable() {
    UI.getCurrent().navigate("personalData");
    _get(IFAccordionPanel.class, spec -> spec.withId("personalDataPanelChildren")).setOpened(true);
    return _find(IFCrud.class).stream().filter(c -> c.getGrid().getModelId().equals("childDetails")).findFirst().get();
  }

  private static void clickNew(IFCrud<?> crud) {
    _click(_get(crud, Button.class, spec -> spec.withText("Neuer Eintrag")));
  }

  private static void clickInEditor(IFCrud<?> crud, String text) {
    _click(_get(crud.getEditorView().getParent().orElseThrow(), Button.class, spec -> spec.withText(text)));
  }

  private static Component efilingHint() {
    return _find(IFHtmlKeyText.class).stream()
        .filter(t -> t.getElement().getProperty("innerHTML", "").contains("eFiling")).findFirst().get();
  }

  private static boolean hidden(Component component) {
    for (Optional<Component> c = Optional.of(component); c.isPresent(); c = c.get().getParent()) {
      if ("none".equals(c.get().getElement().getStyle().get("display"))) {
        return true;
      }
    }
    return false;
  }
}
