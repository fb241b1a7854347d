/*
 * Drives the shell around an open case in a mocked Vaadin session. It covers moving through the
 * wizard by menu and previous/next, a wrong number shown as a red menu icon, a badge and a drawer
 * link back to the field, leaving the case with or without saving, and the start information
 * dialog across sessions. It repeats the set-up of KaribuCase instead of extending it, with its
 * own openCase that stores an empty LUNP case as fall.lunp, opens it and closes the start dialog.
 * Routes are checked through the path of the active view.
 */
package com.calbetra.lunp.ui;

import static com.github.mvysny.kaributesting.v10.LocatorJ._assertNone;
import static com.github.mvysny.kaributesting.v10.LocatorJ._click;
import static com.github.mvysny.kaributesting.v10.LocatorJ._find;
import static com.github.mvysny.kaributesting.v10.LocatorJ._get;
import static com.github.mvysny.kaributesting.v10.LocatorJ._setValue;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calbetra.component.badge.Badge;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textarea.IFTextArea;
import com.calbetra.component.util.lumo.LumoTextColor;
import com.calbetra.fk.impl.D.H;
import com.calbetra.lunp.TranslationProvider;
import com.calbetra.lunp.ui.layout.components.DetailsDrawer;
import com.calbetra.lunp.ui.layout.navigation.AppBar;
import com.calbetra.lunp.ui.layout.navigation.NaviItem;
import com.calbetra.lunp.ui.views.ExitCaseView;
import com.calbetra.lunp.ui.views.StartInfo;
import com.calbetra.lunp.ui.views.Support;
import com.calbetra.services.D;
import com.calbetra.services.data.ProductMetadata;
import com.github.mvysny.kaributesting.v10.BasicUtilsKt;
import com.github.mvysny.kaributesting.v10.MockVaadin;
import com.github.mvysny.kaributesting.v10.Routes;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.checkbox.Checkbox;
import com.vaadin.flow.component.confirmdialog.ConfirmDialog;
import com.vaadin.flow.component.html.Span;
import com.vaadin.flow.component.icon.Icon;

import java.io.ByteArrayOutputStream;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The shell around an open case: menu, previous/next, error badge and drawer, leaving the case,
 * start information.
 */
class ShellTest {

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
    // Only the folder properties are cleared, so a test that calls tearDown and setUp itself gets
    // a fresh session on the same folder.
    MockVaadin.tearDown();
    System.clearProperty("lunp.data.folder");
    System.clearProperty("lunp.storage.folder");
  }

  @Test
  void menuAndPreviousNextLeadThroughTheWizard() throws Exception {
    openCase();
    // A freshly opened case lands on the navigationHint route.
    assertEquals("navigationHint", path());
    // The category item is reached as the parent of its caption span. Its own button is clicked
    // before the note item is looked up by id.
    NaviItem completion = (NaviItem) _get(Span.class, spec -> spec.withText("Abschluss")).getParent().get();
    _click(_get(completion, Button.class));
    _click(_get(NaviItem.class, spec -> spec.withId("note")));
    assertEquals("note", path());
    assertEquals("Bemerkungen", _get(AppBar.class).getTitle());
    _click(_get(Button.class, spec -> spec.withId("wizard-next")));
    assertEquals("attachment", path());
    _click(_get(Button.class, spec -> spec.withId("wizard-previous")));
    _click(_get(Button.class, spec -> spec.withId("wizard-previous")));
    // Next from note reaches attachment, and two steps back pass note and end on
    // significantChanges, so the wizard order here is significantChanges, note, attachment.
    assertEquals("significantChanges", path());
  }

  @Test
  void aWrongValueShowsInMenuAndBadgeAndItsLinkLeadsToTheField() throws Exception {
    openCase();
    UI.getCurrent().navigate("significantChanges");
    // Before any input there is no badge reading 1 and no category icon in the error colour.
    _assertNone(Badge.class, spec -> spec.withText("1"));
    assertFalse(redIcon());
    // A non-numeric text in the integer field is what raises the single error.
    _setValue(_get(IFIntegerField.class, spec -> spec.withId("STES3_VorausSichtEinkommen")), "viel");
    assertTrue(redIcon());

    UI.getCurrent().navigate("note");
    // The badge is used from the note page, so the error count shows on a page other than the one
    // holding the field.
    _click(_get(Badge.class, spec -> spec.withText("1")));
    assertTrue(_get(DetailsDrawer.class).isOpen());
    _click(_get(Button.class, spec -> spec.withClasses("egp-content__link")));
    // The link's route is the page followed by the field id as a second path segment.
    assertEquals("significantChanges/STES3_VorausSichtEinkommen", path());
    IFIntegerField field = _get(IFIntegerField.class, spec -> spec.withId("STES3_VorausSichtEinkommen"));
    // The property defaults to false when absent, so true means the field was marked invalid.
    assertTrue(field.getElement().getProperty("invalid", false));
    // the error drawer stays open on the new page
    assertTrue(_get(DetailsDrawer.class).isOpen());

    // A valid number removes the error, and the badge and the red icon go with it.
    _setValue(field, "1000");
    _assertNone(Badge.class, spec -> spec.withText("1"));
    assertFalse(redIcon());
  }

  @Test
  void leavingAChangedCaseAsksToSaveOrDiscard() throws Exception {
    openCase();
    UI.getCurrent().navigate("note");
    _setValue(_get(IFTextArea.class, spec -> spec.withId("BE1_Notiz")), "verworfen");
    _click(_get(Button.class, spec -> spec.withId("appbar-home")));
    ConfirmDialog exit = _get(ExitCaseView.class);
    // RejectEvent leaves without saving: the route becomes the empty root path and the stored note
    // stays null.
    BasicUtilsKt._fireEvent(exit, new ConfirmDialog.RejectEvent(exit, false));
    assertEquals("", path());
    assertNull(reopened().getValue("", "BE1_Notiz"));

    UI.getCurrent().navigate("note");
    _setValue(_get(IFTextArea.class, spec -> spec.withId("BE1_Notiz")), "gespeichert");
    _click(_get(Button.class, spec -> spec.withId("appbar-home")));
    exit = _get(ExitCaseView.class);
    // ConfirmEvent takes the saving branch. Afterwards D.Q().o() must be false and the stored case
    // must carry the new note.
    BasicUtilsKt._fireEvent(exit, new ConfirmDialog.ConfirmEvent(exit, false));
    assertEquals("", path());
    assertFalse(D.Q().o());
    assertEquals("gespeichert", reopened().getValue("", "BE1_Notiz"));
  }

  @Test
  void startInformationOpensOncePerSessionUntilTheUserDeclines() {
    // Closing the dialog and reloading the page in the same session does not bring it back.
    _get(StartInfo.class).close();
    UI.getCurrent().getPage().reload();
    _assertNone(StartInfo.class);

    // A new session shows the start information again until the checkbox has been ticked.
    tearDown();
    setUp();
    StartInfo startInfo = _get(StartInfo.class);
    Checkbox dontShow = _get(Checkbox.class, spec -> spec.withCaption("Diese Information nicht mehr anzeigen"));
    // The value is set and the box is also clicked, so both a value change and a click event are
    // fired on the checkbox.
    _setValue(dontShow, true);
    _click(dontShow);
    startInfo.close();
    // The support button still opens the Support dialog after the start information has been
    // declined.
    _click(_get(Button.class, spec -> spec.withId("appbar-support")));
    _get(Support.class);

    tearDown();
    setUp();
    // With the box ticked in the previous session, the next session shows no start information.
    _assertNone(StartInfo.class);
  }

  private static String path() {
    return UI.getCurrent().getInternals().getActiveViewLocation().getPath();
  }

  /** Whether a category of the menu shows the error icon. */
  private static boolean redIcon() {
    // Each menu icon's colour is compared with the error colour, and any one match counts, so this
    // check cannot tell which category is red.
    return _find(Icon.class, spec -> spec.withClasses("navi-item__icon")).stream()
        .anyMatch(icon -> LumoTextColor.ERROR.getValue().equals(icon.getColor()));
  }

  /** The stored case, opened again. */
  private static H reopened() {
    // Opens the stored entry again in the same session, so the returned model holds what was last
    // written.
    D.Q().B(D.Q().B("fall.lunp", null).get().getProductBinArtifact());
    return (H) D.Q().X();
  }

  /** A new stored case, opened. */
  private static void openCase() throws Exception {
    ProductMetadata meta = new ProductMetadata();
    meta.setName("fall.lunp");
    meta.setMetaVersion("LUNP");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    new com.calbetra.fk.impl.D.A("LUNP").A(out);
    D.Q().A(meta, out.toByteArray());
    D.Q().B(meta.getProductBinArtifact());
    // The start information opens with each new session, so it is closed before the test clicks
    // anything behind it.
    _get(StartInfo.class).close();
  }
}
