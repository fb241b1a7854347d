/*
 * Runs the desktop mode of the app, switched on by the lunp.mode system property before each
 * session starts. Where a button would open a native picker, the tests only check that the
 * expected script call was queued. They then call the Java callback that script would reach, such
 * as setTaxCasesPath or importCaseFromPath. Other tests start a new session to prove that
 * preferences and cases were stored, not just held in the UI.
 */
package com.calbetra.lunp.ui.views;

import static com.github.mvysny.kaributesting.v10.LocatorJ._click;
import static com.github.mvysny.kaributesting.v10.LocatorJ._get;
import static com.github.mvysny.kaributesting.v10.LocatorJ._setValue;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.calbetra.component.tabs.IFPaginatedTabs;
import com.calbetra.lunp.ui.KaribuCase;
import com.calbetra.lunp.ui.csmngr.CaseManagerComponent;
import com.calbetra.services.D;
import com.calbetra.services.data.ProductMetadata;
import com.calbetra.services.data.UserPreferences;
import com.github.mvysny.kaributesting.v10.BasicUtilsKt;
import com.github.mvysny.kaributesting.v10.GridKt;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.checkbox.Checkbox;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.internal.PendingJavaScriptInvocation;

/**
 * The desktop jobs, started in desktop mode: the desktop shell's pickers are asked for a path and
 * call the program back as the stand-in script does.
 */
class DesktopModeTest extends KaribuCase {

  @BeforeEach
  @Override
  protected void setUp() {
    // Set before super.setUp() so the session already starts in desktop mode.
    System.setProperty("lunp.mode", "desktop");
    super.setUp();
    UI.getCurrent().navigate("");
  }

  @AfterEach
  @Override
  protected void tearDown() {
    super.tearDown();
    // System properties are global to the JVM, so the flag is cleared after the session ends to
    // keep later tests out of desktop mode.
    System.clearProperty("lunp.mode");
  }

  @Test
  void settingsSaveTheStorageFolderAndTheCaseManagerListsItsCases() throws Exception {
    // The case is moved out of the default folder, so it can only be listed once the new storage
    // folder is in use.
    Path other = Files.createDirectories(dir.resolve("other"));
    Files.move(storeCase("anderswo"), other.resolve("anderswo.lunp"));

    _click(_get(Button.class, spec -> spec.withId("appbar-settings")));
    Settings settings = _get(Settings.class);
    // The button only queues a selectTaxCasesPath script call. The test then sets the path itself,
    // as that script's callback would.
    _click(_get(Button.class, spec -> spec.withId("taxCasesPathBtn")));
    assertTrue(lastScript().startsWith("selectTaxCasesPath("), lastScript());
    settings.setTaxCasesPath(other.toString());
    _get(IFPaginatedTabs.class).setSelectedIndex(1);
    _setValue(_get(Checkbox.class, spec -> spec.withCaption("Vertretermodus")), true);
    _click(_get(Button.class, spec -> spec.withText("Speichern")));
    // The dialog's opened-changed DOM event is fired by hand, as the browser would send it, before
    // the grid is read.
    BasicUtilsKt._fireDomEvent(settings, "opened-changed");

    @SuppressWarnings("unchecked")
    Grid<ProductMetadata> grid = _get(Grid.class, spec -> spec.withId("csmngr-grid"));
    // The grid now lists the moved case, so the saved folder took effect.
    assertEquals("anderswo.lunp", GridKt._get(grid, 0).getName());
    // a new session reads the stored preferences
    tearDown();
    setUp();
    UserPreferences preferences = D.Q().T().get().getUserPreferences();
    assertEquals(other.toString(), preferences.getProductStorageLocation());
    assertTrue(preferences.getRepresentative().isRepresentativeMode());
  }

  @Test
  void importsACaseFileByPathAndOpensIt() throws Exception {
    // The case is moved to a folder outside the storage location, from which it has to be
    // imported.
    Path file = Files.move(storeCase("mitgebracht"), Files.createDirectories(dir.resolve("usb")).resolve("mitgebracht.lunp"));

    _click(_get(Button.class, spec -> spec.withId("csmngr-importwebtop-button")));
    assertTrue(lastScript().startsWith("selectCaseForImport("), lastScript());
    // Calls the import directly with the chosen path, as the selectCaseForImport script would on
    // reply.
    _get(CaseManagerComponent.class).importCaseFromPath(file.toString());

    // The import copies the file into the default cases folder, then opens the case and lands on
    // navigationHint.
    assertTrue(Files.exists(dir.resolve("cases/mitgebracht.lunp")));
    assertEquals("mitgebracht.lunp", D.Q().f().get().getMetadata().getName());
    assertEquals("navigationHint", UI.getCurrent().getInternals().getActiveViewLocation().getPath());
  }

  private static Path storeCase(String name) throws Exception {
    ProductMetadata meta = new ProductMetadata();
    meta.setName(name + ".lunp");
    meta.setMetaVersion("LUNP");
    D.Q().A(meta, bytes(new com.calbetra.fk.impl.D.A("LUNP")));
    // The returned path is built from the storage location in the user preferences, so callers can
    // move the file right after storing it.
    return Path.of(D.Q().T().get().getUserPreferences().getProductStorageLocation(), name + ".lunp");
  }

  private static String lastScript() {
    List<PendingJavaScriptInvocation> pending = UI.getCurrent().getInternals().dumpPendingJavaScriptInvocations();
    // The expression of the most recently queued JavaScript call, or "" when none is queued.
    return pending.isEmpty() ? "" : pending.get(pending.size() - 1).getInvocation().getExpression();
  }
}
