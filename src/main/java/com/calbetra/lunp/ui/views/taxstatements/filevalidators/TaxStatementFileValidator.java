/*
 * Defines the contract for tax statement file checks: a single-argument validate that each
 * implementation supplies, and an overload taking a D context.
 */
package com.calbetra.lunp.ui.views.taxstatements.filevalidators;

import com.calbetra.lunp.ui.views.taxstatements.TaxStatementData;
import com.calbetra.services.B.A;
import com.calbetra.services.D;
import com.vaadin.flow.data.binder.ValidationResult;

import java.io.Serializable;

public interface TaxStatementFileValidator extends Serializable, A {

	public ValidationResult validate(TaxStatementData fileData);
	
	/**
	 * The default returns ok for any input and ignores the context, so an implementation that
	 * needs the context must override it.
	 */
	public default ValidationResult validate(final TaxStatementData fileData, final D context) {
		return ValidationResult.ok();
	}
}
