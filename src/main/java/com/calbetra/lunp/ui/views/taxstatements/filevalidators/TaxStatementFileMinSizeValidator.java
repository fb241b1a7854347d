/*
 * Rejects tax statement data whose content length is not above a fixed minimum. It follows the
 * same path as the max-size check: validate reads the length, isValid compares it, and toResult
 * returns ok or an error with the measured size in place of {0}.
 */
package com.calbetra.lunp.ui.views.taxstatements.filevalidators;

import com.calbetra.lunp.ui.views.taxstatements.TaxStatementData;
import com.vaadin.flow.data.binder.ValidationResult;
import com.vaadin.flow.function.SerializableFunction;

import java.io.Serializable;
import java.util.Objects;

public final class TaxStatementFileMinSizeValidator implements TaxStatementFileValidator {
	
	private static final long serialVersionUID = -3009921751446781463L;
	
	private final SerializableFunction<Long, String> messageProvider;
	
	private final Long minAllowedSize;
	
	public TaxStatementFileMinSizeValidator(final String errorMessage, final Long minAllowedSize) {
		
		Objects.requireNonNull(errorMessage, "error message cannot be null");
		
		this.messageProvider = (SerializableFunction<Long, String> & Serializable) (s) -> {
			return errorMessage.replace("{0}", String.valueOf(s));
		};
		
		this.minAllowedSize = minAllowedSize;
	}
	
	@Override
	public final ValidationResult validate(TaxStatementData value) {
		return this.toResult(value.getContentLength(), this.isValid(value.getContentLength()));
	}

	private final boolean isValid(final Long size) {
		
		boolean isValid = false;
		
		// The bound is strict: with a minimum of 0, an empty file of length 0 fails and a length
		// of 1 passes. A null length makes Long.compareTo throw.
		if (this.minAllowedSize.compareTo(size) < 0) {
			
			isValid = true;

		}
		
		return isValid;
	}

	private final ValidationResult toResult(final Long size, final boolean isValid) {
		return isValid ? ValidationResult.ok() : ValidationResult.error(this.getMessage(size));
	}
	
	private String getMessage(final Long size) {
		return this.messageProvider.apply(size);
	}
}
