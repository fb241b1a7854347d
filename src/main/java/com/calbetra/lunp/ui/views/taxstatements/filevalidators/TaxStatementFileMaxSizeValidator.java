/*
 * Rejects tax statement data whose content length exceeds a fixed maximum. validate reads the
 * content length, isValid compares it with the limit, and toResult turns the outcome into a Vaadin
 * ValidationResult. The error text is built only on failure, by putting the measured size in place
 * of {0} in the configured message.
 */
package com.calbetra.lunp.ui.views.taxstatements.filevalidators;

import com.calbetra.lunp.ui.views.taxstatements.TaxStatementData;
import com.vaadin.flow.data.binder.ValidationResult;
import com.vaadin.flow.function.SerializableFunction;

import java.io.Serializable;
import java.util.Objects;

public final class TaxStatementFileMaxSizeValidator implements TaxStatementFileValidator {

	private static final long serialVersionUID = 1953819100445990317L;

	private final SerializableFunction<Long, String> messageProvider;
	
	private final Long maxAllowedSize;
	
	public TaxStatementFileMaxSizeValidator(final String errorMessage, final Long maxAllowedSize) {
		
		Objects.requireNonNull(errorMessage, "error message cannot be null");
		
		// The intersection cast keeps the lambda serializable, so the validator holding it stays
		// serializable; only the message text is captured, not the limit.
		this.messageProvider = (SerializableFunction<Long, String> & Serializable) (s) -> {
			return errorMessage.replace("{0}", String.valueOf(s));
		};
		
		this.maxAllowedSize = maxAllowedSize;
	}
	
	@Override
	public final ValidationResult validate(TaxStatementData value) {
		return this.toResult(value.getContentLength(), this.isValid(value.getContentLength()));
	}

	private final boolean isValid(final Long size) {
		
		boolean isValid = false;
		
		// The limit is inclusive: with a maximum of 1000, a length of 1000 passes and 1001 fails
		// with 1001 in the message. The length must not be null, because Long.compareTo would
		// throw.
		if (this.maxAllowedSize.compareTo(size) >= 0) {
			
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
