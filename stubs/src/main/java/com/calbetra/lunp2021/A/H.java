/*
 * Small working replacement of the maker's tax-year module (not available), written from its
 * callers: the e-submission client. It sends to TaxOfficeServer, the in-process stand-in of the
 * tax office's server.
 */
package com.calbetra.lunp2021.A;

import com.calbetra.services.Configuration;

import java.nio.file.Paths;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Submits a tax case: the declaration (the e-submission copy of the case) with its annexes.
 */
public class H implements com.calbetra.services.B.A {

  /** The setting naming the folder where the tax office's stand-in keeps the submissions. */
  private static final String FOLDER = "esubmission.server.folder";

  /** The setting listing the tax years open for e-submission (comma-separated). */
  private static final String TAX_YEARS = "esubmission.server.taxYears";

  private final Configuration settings;

  /**
   * @param definition the case's form definition (not needed here)
   * @param settings the program's settings
   */
  public H(Object definition, Configuration settings) {
    this.settings = settings;
  }

  /**
   * Submits the case.
   *
   * @param model the case
   * @param elements the annexes
   * @param taxYear the tax year
   * @param municipalityCode the municipality's code in that year
   * @param personId the person id
   * @param accessCode the access code (16 characters, without delimiters)
   * @return the response with the receipt
   * @throws C when the tax office refuses the submission
   * @throws G when the declaration can't be built
   */
  public B A(com.calbetra.fk.B.D.A model, J elements, int taxYear, String municipalityCode, String personId,
      char[] accessCode) throws C, G {
    final byte[] declaration;
    try {
      declaration = new com.calbetra.lunp2021.B.A().A(model, settings);
    } catch (RuntimeException e) {
      throw new G("the declaration could not be built: " + e.getMessage(), e);
    }
    final List<F> annexes = elements.getAnnexes().getAnnexes();
    getLogger().info(String.format("submitting tax year %d of %s with %d annexes", taxYear, personId, annexes.size()));
    final byte[] receipt = server().submit(taxYear, municipalityCode, personId, new String(accessCode), declaration,
        annexes);
    return new B(new E(receipt));
  }

  private TaxOfficeServer server() {
    final Set<Integer> years = new HashSet<>();
    settings.getList(TAX_YEARS, ",").forEach(year -> years.add(Integer.valueOf(year)));
    return new TaxOfficeServer(Paths.get(settings.get(FOLDER)), years);
  }
}
