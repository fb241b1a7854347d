/*
 * Backs the submission choice view: it checks the transient model for error answers, builds the
 * official print PDF, stores it as an artifact on the current product, marks the product as
 * submitted offline unless it was already submitted online, and saves the product. The online
 * submission wizard flag is kept on the current product's model under the key
 * "wizardOnlineSubmission". It is switched off while printing and switched back on afterwards only
 * if it was on before. The view calls validate before officialPrint, and calls
 * enableSubmissionWizard when the user chooses electronic filing.
 */
package com.calbetra.lunp.ui.views.completion;

import com.calbetra.fk.B.D.C;
import com.calbetra.fk.B.H.B;
import com.calbetra.lunp.ui.UIPresenter;
import com.calbetra.services.B.A;
import com.calbetra.services.D;
import com.calbetra.services.P;
import com.calbetra.services.data.CurrentProduct;
import com.calbetra.services.data.ProductMetadata;
import com.calbetra.services.data.ProductPdfArtifactMetadata;
import com.calbetra.services.data.ProductStatus;

import java.time.OffsetDateTime;
import java.util.List;
import java.util.Optional;
import java.util.logging.Level;

/**
 * A presenter for tax case transfer views.
 *
 */
public final class SubmissionChoicePresenter implements A, UIPresenter {

	/**
	 * Used in this class only to translate the file name prefix.
	 */
	private SubmissionChoiceView view;

	public SubmissionChoicePresenter(SubmissionChoiceView view) {
		this.view = view;
	}

	final C getTransientModel() {
		return D.Q().X();
	}

	public final byte[] officialPrint() {
		// Disable submission wizard
		boolean wizardFlag = getSubmisionWizardFlag();
		// The flag is read before it is cleared so the end of the method can restore it; if it was
		// off, it stays off after printing.
		disableSubmissionWizard();

		// Print PDF and save to product
		byte[] pdf;
		C model;
		model = getTransientModel();
		// The same bytes built here are both stored as the artifact and returned to the caller.
		pdf = new com.calbetra.lunp2021.B.A().E((com.calbetra.fk.B.D.A) model, D.Q().b());

		ProductPdfArtifactMetadata ma = new ProductPdfArtifactMetadata();
		ma.setName(getOfficialPrintFileName());
		try {
			// Storing comes first; if it throws P, the status update below is skipped, but the
			// finally block still saves the product.
			D.Q().A(ma, pdf);
			Optional<CurrentProduct<ProductMetadata>> product = D.Q().f();
			// A product already marked SUBMITTED_ONLINE keeps that status and its submission date;
			// any other product becomes SUBMITTED_OFFLINE with the current time.
			if (product.isPresent() && !ProductStatus.SUBMITTED_ONLINE.name().equals(product.get().getMetadata().getProductStatus())) {
				product.get().getMetadata().setSubmissionDate(OffsetDateTime.now());
				product.get().getMetadata().setProductStatus(ProductStatus.SUBMITTED_OFFLINE.name());
			}
		} catch (P e) {
			getLogger().log(Level.SEVERE,
					String.format("%s#print: error adding artifact to product",
							getClass().getSimpleName()),
					e);
		} finally {
			try {
				// Save failures are logged and not rethrown, so the caller still receives the PDF.
				updateCurrentProduct(D.Q(), true);
			} catch (Exception e) {
				getLogger().log(Level.SEVERE,
						String.format("%s#transfer: error saving the product",
								getClass().getSimpleName()),
						e);
			}
		}

		// Restore wizard state
		if (wizardFlag) {
			enableSubmissionWizard();
		}

		return pdf;
	}

	public String getOfficialPrintFileName() {
		Optional<CurrentProduct<ProductMetadata>> product = D.Q().f();
		// Uses the product's name when a current product exists and D.g() otherwise; e.g. prefix
		// "Tax_" and name "Smith" give "Tax_Smith.pdf".
		String filename = product.isPresent() ?
				String.format("%s%s.pdf", view.getTranslation("filename.prefix.taxDeclaration"), product.get().getMetadata().getName()) :
				String.format("%s%s.pdf", view.getTranslation("filename.prefix.taxDeclaration"), D.g());
		return filename;
	}

	final boolean validate() {
		C model = getTransientModel();
		B answers = model.A();
		// All answers are gathered through A(null).B(); the results for DIALOG_ERROR and ERROR are
		// then added, and the model is valid only when the sum is zero, e.g. 1 + 0 gives false.
		List errors = answers.A(null).B();
		int n = answers.A(com.calbetra.fk.B.H.A.DIALOG_ERROR, errors);
		n += answers.A(com.calbetra.fk.B.H.A.ERROR, errors);
		return n > 0 ? false : true;
	}

	final void enableSubmissionWizard() {
		setSubmissionWizardFlag(true);
	}

	final void disableSubmissionWizard() {
		setSubmissionWizardFlag(false);
	}

	/**
	 * Requires a current product, since Optional.get() throws NoSuchElementException when
	 * D.Q().f() is empty.
	 */
	private final void setSubmissionWizardFlag(boolean flag) {
		com.calbetra.attachment.A.A.A.A(
		        D.Q().f().get().getModel(),
		        "wizardOnlineSubmission",
		        flag);
	}

	private final boolean getSubmisionWizardFlag() {
		Object value = com.calbetra.attachment.A.A.A.A(
		                    D.Q().f().get().getModel(),
		                    "wizardOnlineSubmission");
		// Any stored value other than Boolean.TRUE, null included, reads as false.
		return Boolean.TRUE.equals(value);
	}

}
