/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.fk.impl.G;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.Set;

import com.calbetra.fk.B.G.C;
import com.calbetra.fk.B.G.G;
import com.calbetra.fk.B.G.I;
import com.calbetra.fk.impl.D.A;

/**
 * Copies the values and rows of last year's case file into a new case.
 */
public class PreviousYearImporter {

  /** Values of a year that are not carried over. */
  private static final Set<String> NOT_COPIED = Set.of("taxPeriod", "inETaxFU_UploadFinished");

  /**
   * @param target the new case
   * @param in the case file of last year (JSON written by fk.B.D.A.A(OutputStream))
   * @param password unused (null)
   * @param options unused (null)
   * @throws IOException when the stream fails
   * @throws G when the file cannot be read or deciphered
   * @throws C when the target is no case model of this library
   * @throws I when the file is not of the year before the target's
   */
  public void A(com.calbetra.fk.B.D.A target, InputStream in, Object password, Object options)
      throws IOException, G, C, I {
    if (!(target instanceof A)) {
      throw new C("unknown model " + target);
    }
    A previous;
    try {
      previous = A.read(new java.io.ByteArrayInputStream(in.readAllBytes()));
    } catch (IOException e) {
      throw new G("cannot read the import file", e.getCause() instanceof GeneralSecurityException, e);
    }
    A model = (A) target;
    Object year = previous.getValue("", "taxPeriod");
    Object current = model.getValue("", "taxPeriod");
    if (year == null || current == null
        || Long.parseLong(year.toString()) != Long.parseLong(current.toString()) - 1) {
      throw new I(year);
    }
    model.copyFrom(previous, NOT_COPIED);
  }
}
