/*
 * Performs the online transfer of the tax case. It packs the product's annexes into a list and
 * passes that list, the transient model, place, role, account and PIN to H.A. When the response
 * carries content, it stores the receipt, a submission PDF and, if one is produced, a calculation
 * report as artifacts, then marks the product SUBMITTED_ONLINE with the current time. Each
 * exception is logged and rethrown as TransferException with a code. The product is saved on every
 * path, and a failed save is also raised as TransferException.
 */
package com.calbetra.lunp.ui.views.completion;

import com.calbetra.fk.B.H.E;
import com.calbetra.lunp.ui.UIPresenter;
import com.calbetra.lunp2021.A.B;
import com.calbetra.lunp2021.A.C;
import com.calbetra.lunp2021.A.F;
import com.calbetra.lunp2021.A.G;
import com.calbetra.lunp2021.A.H;
import com.calbetra.lunp2021.A.J;
import com.calbetra.lunp2021.A.K;
import com.calbetra.services.B.A;
import com.calbetra.services.D;
import com.calbetra.services.data.AnnexContent;
import com.calbetra.services.data.CalculationArtifactMetadata;
import com.calbetra.services.data.CurrentProduct;
import com.calbetra.services.data.ProductMetadata;
import com.calbetra.services.data.ProductPdfArtifactMetadata;
import com.calbetra.services.data.ProductStatus;
import com.calbetra.services.data.ReceiptArtifactMetadata;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.logging.Level;

public final class SubmissionPresenter  implements A, UIPresenter {

	/**
	 * determines if the task can be completed
	 * policy: the task can be completed when the tax case does not contain validation errors
	 * @return true if the submission is valid, false otherwise
	 */
	final boolean isValid() {
		// Valid by default: when no ERROR answers are returned (par is null), the case counts as
		// valid; otherwise it is valid only when the list from par.B() is empty.
		boolean status = true;
		com.calbetra.fk.B.D.C model = getTransientModel();
		com.calbetra.fk.B.H.B answers = model.A();
		E par = answers.A(null, com.calbetra.fk.B.H.A.ERROR);
		if (par != null) {
			List<E> errors = par.B();
			status = errors.size() == 0;
		}
		return status;
	}

	final void transfer(
			int place,
			String role,
			String account,
			char[] pin) throws TransferException {

		// Captured before the try so the finally block saves this same product.
		D product = D.Q();
		try {
			// Build list of annex
			List<F> annexes = new ArrayList<F>();
			final List<AnnexContent> annexContents = product.S();
			// Each annex becomes an F built from its name, content and type, in the order S()
			// returns them; with no annexes, an empty list is passed on.
			for (AnnexContent annex : annexContents) {
				annexes.add(new F(annex.getAnnexMetadata().getName(), annex.getContent(), annex.getAnnexMetadata().getType()));
			}


			K list = new K(annexes);
			J elementList = new J(list);

			H impl = new H(((com.calbetra.fk.impl.D.H) getTransientModel()).F(), product.b());
			B response = impl.A((com.calbetra.fk.B.D.A) getTransientModel(), elementList, place, role, account, pin);

			// With a null response or null content, nothing is stored and the status stays
			// unchanged, but the product is still saved in finally.
			if ((response != null) && (response.A() != null)) {
				// Artifacts are stored in the order receipt, submission PDF, calculation report;
				// if one store throws, the later ones and the status update are skipped.
				com.calbetra.lunp2021.A.E answer = (com.calbetra.lunp2021.A.E) response.A();

				// Save receipt
				product.A(new ReceiptArtifactMetadata(), answer.A());

				// Save submission document
				com.calbetra.lunp2021.B.A printer = new com.calbetra.lunp2021.B.A();
				product.A(new ProductPdfArtifactMetadata(), printer.A((com.calbetra.fk.B.D.A) getTransientModel(), product.b()));

				// Save calculation report
				byte[] calculationArtifact = printer.B((com.calbetra.fk.B.D.A) getTransientModel(), product.b());
				// A null calculation report is skipped without error.
				if (calculationArtifact != null) {
					product.A(new CalculationArtifactMetadata(), calculationArtifact);
				}

				// Update product metadata
				Optional<CurrentProduct<ProductMetadata>> p = product.f();
				if (p.isPresent()) {
					p.get().getMetadata().setSubmissionDate(OffsetDateTime.now());
					p.get().getMetadata().setProductStatus(ProductStatus.SUBMITTED_ONLINE.name());
				}
			}
		} catch (C ex) {
			getLogger().log(Level.SEVERE, "Service exception", ex);
			// A C failure keeps its own code from ex.A(); a G failure and any other exception use
			// the code ACTION_EXCEPTION.
			throw new TransferException(ex.A(), ex.getMessage());
		} catch (G ex) {
			getLogger().log(Level.SEVERE, "Action exception", ex);
			throw new TransferException("ACTION_EXCEPTION", ex.getMessage());
		} catch (Exception ex) {
			getLogger().log(Level.SEVERE,
					String.format("%s#transfer: error submitting tax declaration",
							getClass().getSimpleName()),
					ex);
			throw new TransferException("ACTION_EXCEPTION", ex.getMessage());
		} finally {
			try {
				// Saving runs on success and failure alike; if it throws, its TransferException
				// replaces any exception already thrown from the catch blocks.
				updateCurrentProduct(product, true);
			} catch (Exception e) {
				getLogger().log(Level.SEVERE,
						String.format("%s#transfer: error saving the product",
								getClass().getSimpleName()),
						e);
				throw new TransferException("ACTION_EXCEPTION", e.getMessage());
			}
		}
	}

	final com.calbetra.fk.B.D.C getTransientModel() {
		return D.Q().X();
	}
}
