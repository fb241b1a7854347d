/*
 * Checks the case model through its public calls: values kept per scope string, rows added and
 * removed together with their nested scopes, a type error counted on its page and in the totals, a
 * save to bytes read back with A.read, and an import of a saved case through the handler chosen by
 * E.LOCAL_PREVIOUS_YEAR. Each test builds its models afresh and shares no state with the others.
 * The two helpers at the end turn a model into bytes and feed bytes to the import.
 */
package com.calbetra.fk.impl.D;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.calbetra.fk.B.G.I;
import com.calbetra.fk.C.A_2;
import com.calbetra.fk.C.C;
import com.calbetra.fk.impl.G.E;

/**
 * The case model: values by scope, rows, validation counts, save and load, previous-year import.
 */
class CaseModelTest {

  @Test
  void valuesLiveInTheirScopeAndNestedRowsGoWithTheirRow() {
    A model = new A("LUNP");
    model.setValue("", "STES1_Name", "Muster");
    int child = model.addRow("", "childDetails");
    // The first row gets key 1. A nested scope joins the parent scope and name[key] with a slash,
    // as the assertion on the alimony scope shows.
    String childScope = H.rowScope("", "childDetails", child);
    model.setValue(childScope, "STES1_Name", "Kind");
    int alimony = model.addRow(childScope, "childAlimonies");
    String alimonyScope = H.rowScope(childScope, "childAlimonies", alimony);
    model.setValue(alimonyScope, "alimonyAmount", 1200L);

    assertEquals("childDetails[1]/childAlimonies[1]", alimonyScope);
    assertEquals("Muster", model.getValue("", "STES1_Name"));
    assertEquals("Kind", model.getValue(childScope, "STES1_Name"));
    assertEquals(1200L, model.getValue(alimonyScope, "alimonyAmount"));

    // Removing the child row also drops the row nested in it, so the alimony value read through
    // its old scope is null afterwards.
    model.removeRow("", "childDetails", child);
    assertEquals(List.of(), model.getRowKeys("", "childDetails"));
    assertNull(model.getValue(alimonyScope, "alimonyAmount"));
  }

  @Test
  void aTypeErrorCountsOnItsPageAndInTheTotals() {
    A model = new A("LUNP");
    model.registerField("STES1_Telefon", "personalData");
    model.addMessage("", "STES1_Telefon", com.calbetra.fk.B.H.A.ERROR, "Keine Zahl");

    A_2 counts = new A_2();
    // From the children of the first navigation node, the one whose B() equals the registered page
    // is taken; orElseThrow fails the test when that page is missing.
    C page = model.getNavigationNodes(counts).get(0).A().stream()
        .filter(n -> "personalData".equals(n.B())).findFirst().orElseThrow();
    assertEquals(1, page.D().size());
    assertEquals(1, counts.F());
    assertEquals(1, model.A().A(null, com.calbetra.fk.B.H.A.ERROR).B().size());

    model.removeMessage("", "STES1_Telefon");
    // Once the only message is removed, the same lookup returns null rather than an empty result.
    assertNull(model.A().A(null, com.calbetra.fk.B.H.A.ERROR));
  }

  @Test
  void saveThenLoadKeepsValuesRowsTypesAndRefusedInput() throws Exception {
    A model = new A("LUEG");
    int row = model.addRow("", "liabilitiesDetail");
    String scope = H.rowScope("", "liabilitiesDetail", row);
    model.setValue(scope, "liabilitiesDetailAmount", new BigDecimal("1500.50"));
    model.setValue("", "hasNoError", Boolean.TRUE);
    model.setValue("", "attachedDocumentsSECURITES_count", 3);
    // The fifth argument is the refused raw input, which must survive the round trip, as the
    // getInput check at the end shows.
    model.addMessage("", "STES1_Telefon", com.calbetra.fk.B.H.A.ERROR, "Keine Zahl", "04x");

    A loaded = A.read(new ByteArrayInputStream(save(model)));

    assertEquals("LUEG", loaded.C());
    assertEquals(List.of(row), loaded.getRowKeys("", "liabilitiesDetail"));
    assertEquals(new BigDecimal("1500.50"), loaded.getValue(scope, "liabilitiesDetailAmount"));
    assertEquals(Boolean.TRUE, loaded.getValue("", "hasNoError"));
    // assertEquals(3, ...) compares a boxed Integer 3 with equals, so the loaded count must come
    // back as an Integer and not as a Long.
    assertEquals(3, loaded.getValue("", "attachedDocumentsSECURITES_count"));
    // taxPeriod is never set on this model, yet it reads 2021 after loading.
    assertEquals(2021L, loaded.getValue("", "taxPeriod"));
    assertEquals("04x", loaded.getMessage("", "STES1_Telefon").getInput());
  }

  @Test
  void previousYearImportCopiesValuesAndRefusesAnotherYear() throws Exception {
    A lastYear = new A("LUNP");
    // Last year's case carries 2020. After the import the new case still holds its own 2021, so
    // the period is not copied across.
    lastYear.setValue("", "taxPeriod", 2020L);
    lastYear.setValue("", "STES1_Name", "Muster");
    A newCase = new A("LUNP");
    importInto(newCase, save(lastYear));
    assertEquals("Muster", newCase.getValue("", "STES1_Name"));
    assertEquals(2021L, newCase.getValue("", "taxPeriod"));

    A sameYear = new A("LUNP");
    // A case of the same period, 2021, is refused, and the thrown exception's B() reports that
    // year.
    I wrongYear = assertThrows(I.class, () -> importInto(new A("LUNP"), save(sameYear)));
    assertEquals(2021L, wrongYear.B());
    // Bytes that are not a saved case fail with a different exception type.
    assertThrows(com.calbetra.fk.B.G.G.class, () -> importInto(new A("LUNP"), "kein Fall".getBytes()));
  }

  private static byte[] save(A model) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The bytes written by model.A(out) are exactly what A.read and the import read back.
    model.A(out);
    return out.toByteArray();
  }

  private static void importInto(A model, byte[] file) throws Exception {
    // The model is both the source of the handler chain and the target of the import; the last two
    // arguments are null.
    model.L().H().A(E.LOCAL_PREVIOUS_YEAR).A(model, new ByteArrayInputStream(file), null, null);
  }
}
