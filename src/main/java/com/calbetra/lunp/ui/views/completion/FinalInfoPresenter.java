/*
 * Supplies FinalInfo with validation, the PDF file name and the PDF content. officialPrint
 * produces the bytes, then passes them with a ProductPdfArtifactMetadata named by
 * getOfficialPrintFileName to D.Q().A. If the current product is not marked SUBMITTED_ONLINE,
 * officialPrint also stamps its submission date and sets its status to SUBMITTED_OFFLINE.
 */
package com.calbetra.lunp.ui.views.completion;

import com.calbetra.fk.B.D.C;
import com.calbetra.fk.B.H.E;
import com.calbetra.services.B.A;
import com.calbetra.services.D;
import com.calbetra.services.P;
import com.calbetra.services.data.CurrentProduct;
import com.calbetra.services.data.ProductMetadata;
import com.calbetra.services.data.ProductPdfArtifactMetadata;
import com.calbetra.services.data.ProductStatus;

import java.time.OffsetDateTime;
import java.util.Optional;
import java.util.logging.Level;

public final class FinalInfoPresenter implements A {

    /**
     * Used only to look up translations for the file-name prefix.
     */
    private FinalInfo view;

    public FinalInfoPresenter(FinalInfo view) {
        this.view = view;
    }

    final C getTransientModel() {
        return D.Q().X();
    }

    /**
     * The bytes are produced before the try block, so a failure there propagates to
     * FinalInfo.print. A P thrown afterwards is only logged, and the bytes are still returned.
     */
    public final byte[] officialPrint() {
        com.calbetra.fk.B.D.A transientModel = (com.calbetra.fk.B.D.A) getTransientModel();
        final byte[] content = new com.calbetra.lunp2021.B.A().E(transientModel, D.Q().b());

        ProductPdfArtifactMetadata metadata = new ProductPdfArtifactMetadata();
        metadata.setName(getOfficialPrintFileName());
        try {
            D.Q().A(metadata, content);
            Optional<CurrentProduct> product = D.Q().f();
            // A product already marked SUBMITTED_ONLINE keeps its status and date. Any other
            // status becomes SUBMITTED_OFFLINE, and the date is reset to now on each print.
            if (product.isPresent() && !ProductStatus.SUBMITTED_ONLINE.name().equals(((ProductMetadata) product.get().getMetadata()).getProductStatus())) {
                ((ProductMetadata) product.get().getMetadata()).setSubmissionDate(OffsetDateTime.now());
                ((ProductMetadata) product.get().getMetadata()).setProductStatus(ProductStatus.SUBMITTED_OFFLINE.name());
                D.Q().A((ProductMetadata) product.get().getMetadata());
            }

        } catch (P e) {
            this.getLogger().log(Level.SEVERE, String.format("%s#print: error adding artifact to product", this.getClass().getSimpleName()), e);
        }

        return content;
    }

    /**
     * The name is the translated prefix plus the product name plus ".pdf"; for example, prefix
     * "Heirs_" and name "Estate" give "Heirs_Estate.pdf". Without a current product, D.g()
     * supplies the middle part.
     */
    public String getOfficialPrintFileName() {
        final Optional<CurrentProduct> product = D.Q().f();
        if (product.isPresent()) {
            return String.format("%s%s.pdf",this.view.getTranslation("filename.prefix.communityOfHeirs"), product.get().getMetadata().getName());
        }
        return String.format("%s%s.pdf", this.view.getTranslation("filename.prefix.communityOfHeirs"), D.g());
    }

    /**
     * Returns true when the validation call yields null, and otherwise only when its B()
     * collection is empty.
     */
    final boolean isValid() {
        final E validation = D.Q().X().A().A(null, com.calbetra.fk.B.H.A.ERROR);
        if (validation != null) {
            return validation.B().size() == 0;
        }
        return true;
    }

}
