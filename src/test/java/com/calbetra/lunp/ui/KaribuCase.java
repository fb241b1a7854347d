/*
 * Base class for the Karibu UI tests: every test runs in a mocked Vaadin session whose data and
 * case folders point into a per-test temporary folder. A test stores and opens a case with
 * openCase, drives the UI through the locator calls, and can end the session and start a new one
 * on the same folder with reopenCase or saveAndReopen. After such a restart, only what was written
 * to disk survives. The static helpers read the current model back from D.Q() and wrap common
 * clicks on the crud, the exit dialog and pending JavaScript.
 */
package com.calbetra.lunp.ui;

import static com.github.mvysny.kaributesting.v10.LocatorJ._click;
import static com.github.mvysny.kaributesting.v10.LocatorJ._get;

import com.calbetra.component.crud.IFCrud;
import com.calbetra.fk.impl.D.H;
import com.calbetra.lunp.TranslationProvider;
import com.calbetra.lunp.ui.views.ExitCaseView;
import com.calbetra.services.D;
import com.calbetra.services.data.ProductMetadata;
import com.github.mvysny.kaributesting.v10.BasicUtilsKt;
import com.github.mvysny.kaributesting.v10.MockVaadin;
import com.github.mvysny.kaributesting.v10.Routes;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.confirmdialog.ConfirmDialog;
import com.vaadin.flow.internal.nodefeature.ElementPropertyMap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Karibu set-up of the UI tests: the program's routes, its data and case folders in a temporary folder, a
 * case stored and opened through the session service, left with saving and opened again in a new session.
 */
public abstract class KaribuCase {

  /** The file name of the case that {@link #openCase} stores. */
  private static final String CASE = "fall.lunp";

  @TempDir
  protected Path dir;

  @BeforeEach
  protected void setUp() {
    // The properties are set before MockVaadin.setup. tearDown clears the two folder properties
    // but leaves the i18n provider set.
    System.setProperty("lunp.data.folder", dir.toString());
    System.setProperty("lunp.storage.folder", dir.resolve("cases").toString());
    System.setProperty("vaadin.i18n.provider", TranslationProvider.class.getName());
    // Views are found by scanning the com.calbetra.lunp package, so a new route is picked up
    // without being listed here.
    MockVaadin.setup(new Routes().autoDiscoverViews("com.calbetra.lunp"));
  }

  @AfterEach
  protected void tearDown() {
    MockVaadin.tearDown();
    System.clearProperty("lunp.data.folder");
    System.clearProperty("lunp.storage.folder");
  }

  /**
   * @return the current case model
   */
  protected static H model() {
    // The cast is unchecked, so a ClassCastException here means D.Q().X() returned a model of
    // another type.
    return (H) D.Q().X();
  }

  /**
   * @return the file content of the model
   */
  protected static byte[] bytes(com.calbetra.fk.impl.D.A model) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    model.A(out);
    return out.toByteArray();
  }

  /**
   * A new stored case of the kind ("LUNP", "LUEG"), opened as the case manager does.
   */
  protected static H openCase(String kind) throws IOException {
    return openCase(new com.calbetra.fk.impl.D.A(kind));
  }

  /**
   * The model stored as a new case, opened as the case manager does.
   */
  protected static H openCase(com.calbetra.fk.impl.D.A model) throws IOException {
    ProductMetadata meta = new ProductMetadata();
    meta.setName(CASE);
    // The meta version is taken from model.C(), so the stored entry carries the model's own value.
    meta.setMetaVersion(model.C());
    // The bytes are stored first and then opened through the artifact of the same metadata, in
    // that order.
    D.Q().A(meta, bytes(model));
    D.Q().B(meta.getProductBinArtifact());
    return model();
  }

  /** Leaves the case through the home button, which saves it. */
  protected static void leaveCase() {
    _click(_get(Button.class, spec -> spec.withId("appbar-home")));
    // A ConfirmEvent with false as its from-client flag takes the saving branch of the exit
    // dialog. ShellTest shows that a RejectEvent leaves without saving.
    ConfirmDialog exit = _get(ExitCaseView.class);
    BasicUtilsKt._fireEvent(exit, new ConfirmDialog.ConfirmEvent(exit, false));
  }

  /**
   * Clicks OK of the dialog as the browser does: the server takes its "opened" first and then the confirm event,
   * which it drops when the dialog has left the page by then.
   */
  protected static void clickOk(ConfirmDialog dialog) throws Exception {
    // deferredUpdateFromClient only builds the change, and run() applies it at once. The dialog
    // therefore reacts to opened=false before isAttached is checked.
    dialog.getElement().getNode().getFeature(ElementPropertyMap.class).deferredUpdateFromClient("opened", false).run();
    if (dialog.isAttached()) {
      BasicUtilsKt._fireEvent(dialog, new ConfirmDialog.ConfirmEvent(dialog, true));
    }
    // The round trip lets the server process detach and pending changes before the caller asserts
    // anything.
    MockVaadin.clientRoundtrip();
  }

  /** Opens the stored case in the current session. */
  protected static H openStored() {
    // Looks up the entry stored under CASE and opens it by its artifact, the same two steps
    // openCase uses.
    D.Q().B(D.Q().B(CASE, null).get().getProductBinArtifact());
    return model();
  }

  /** A new session that opens the stored case. */
  protected H reopenCase() {
    // The temporary folder stays the same across tearDown and setUp. The stored case file outlives
    // the session, while all UI state is lost.
    tearDown();
    setUp();
    return openStored();
  }

  /** Leaves the case with saving, then opens it again in a new session. */
  protected H saveAndReopen() {
    // Leaving first is what writes the edits to the stored case before the new session reads it.
    leaveCase();
    return reopenCase();
  }

  /** Clicks the crud's "new" button. */
  protected static void clickNew(IFCrud<?> crud) {
    // The button is found by its German caption, so this lookup breaks if that caption changes.
    _click(_get(crud, Button.class, spec -> spec.withText("Neuer Eintrag")));
  }

  /** Clicks a button of the crud's editor dialog. */
  protected static void clickInEditor(IFCrud<?> crud, String text) {
    // The search starts at the editor view's parent, because the buttons sit there and not inside
    // the editor view; orElseThrow fails when the editor has no parent.
    _click(_get(crud.getEditorView().getParent().orElseThrow(), Button.class, spec -> spec.withText(text)));
  }

  /**
   * @return the parameters of the last JavaScript call the UI has pending, "" when none
   */
  protected static String lastJs() {
    List<com.vaadin.flow.component.internal.PendingJavaScriptInvocation> pending =
        UI.getCurrent().getInternals().dumpPendingJavaScriptInvocations();
    // Only the last invocation is returned, as the toString of its parameter list, so a contains
    // check matches text anywhere in those parameters.
    return pending.isEmpty() ? "" : pending.get(pending.size() - 1).getInvocation().getParameters().toString();
  }
}
