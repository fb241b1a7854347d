/*
 * Supplies TaxCaseSummaryView with two PDFs and their file names. Both content methods cast the
 * object from D.Q().X() to the model type and pass it, with D.Q().b(), to a new
 * com.calbetra.lunp2021.B.A instance; they differ only in calling C or B. File names join a
 * translated prefix from the view with a product name and ".pdf".
 */
package com.calbetra.lunp.ui.views.completion;

import com.calbetra.services.B.A;
import com.calbetra.services.D;
import com.calbetra.services.data.CurrentProduct;

import java.util.Optional;
import java.util.logging.Level;

public class TaxCaseSummaryPresenter implements A {

  /**
   * Used only for getTranslation when building file-name prefixes.
   */
  private TaxCaseSummaryView view;

  public TaxCaseSummaryPresenter(TaxCaseSummaryView view) {
    this.view = view;
  }

  public byte[] getSummaryPdfContent() {
    try {
      com.calbetra.fk.B.D.A model = (com.calbetra.fk.B.D.A) D.Q().X();
      com.calbetra.lunp2021.B.A generator = new com.calbetra.lunp2021.B.A();
      return generator.C(model, D.Q().b());
    }
    catch (Exception exc) {
      getLogger().log(Level.SEVERE, String.format("%s#getSummaryPdfContent: error generating PDF of tax summary", this.getClass().getSimpleName()), exc);
      // Any exception, including a failed cast, is logged and then rethrown unchecked with the
      // cause attached.
      throw new RuntimeException("I/O error generating PDF of tax summary", exc);
    }
  }

  public byte[] getCalculatorPdfContent() {
    try {
      com.calbetra.fk.B.D.A model = (com.calbetra.fk.B.D.A) D.Q().X();
      com.calbetra.lunp2021.B.A generator = new com.calbetra.lunp2021.B.A();
      return generator.B(model, D.Q().b());
    }
    catch (Exception exc) {
      getLogger().log(Level.SEVERE, String.format("%s#getCalculatorPDFContent: error generating PDF of tax calculator", this.getClass().getSimpleName()), exc);
      throw new RuntimeException("I/O error generating PDF of tax calculator", exc);
    }
  }

  public String getCalculatorPdfName() {
    String prefix = view.getTranslation("filename.prefix.taxCalculation");
    return getProductName(prefix);
  }

  public String getSummaryPdfName() {
    String prefix = view.getTranslation("filename.prefix.summary");
    return getProductName(prefix);
  }

  private String getProductName(String prefix) {
    // Example: prefix "Summary_" with a product named "X" gives "Summary_X.pdf"; with no current
    // product, D.g() fills the name part.
    Optional<CurrentProduct> currentProduct = D.Q().f();
    
    if (currentProduct.isPresent()) {
      return String.format("%s%s.pdf", prefix, currentProduct.get().getMetadata().getName());
    }    
    else {
      return String.format("%s%s.pdf", prefix, D.g());
    }
  }
  
}
