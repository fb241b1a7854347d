/*
 * Checks that the type detected from a tax statement's content is one of a configured list of MIME
 * types. validate obtains the type from the data's input stream and records it on the data with
 * setDeterminedMimeType. It then checks list membership and builds a ValidationResult whose error
 * text puts the detected type in place of {0}. Any exception while detecting or recording is
 * logged and does not propagate.
 */
package com.calbetra.lunp.ui.views.taxstatements.filevalidators;

import com.calbetra.lunp.ui.views.taxstatements.TaxStatementData;
import com.calbetra.services.C.B;
import com.vaadin.flow.data.binder.ValidationResult;
import com.vaadin.flow.function.SerializableFunction;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;

public final class TaxStatementFileMimeTypeValidator implements TaxStatementFileValidator {
	
	private static final long serialVersionUID = 551339013110625133L;
	
	private final SerializableFunction<String, String> messageProvider;
	
	private final List<String> acceptedMimeTypes;
	
	public TaxStatementFileMimeTypeValidator(final String errorMessage, final List<String> acceptedMimeTypes) {
		
		Objects.requireNonNull(errorMessage, "error message cannot be null");
		
		this.messageProvider = (SerializableFunction<String, String> & Serializable) (s) -> {
			return errorMessage.replace("{0}", String.valueOf(s));
		};
		
		this.acceptedMimeTypes = acceptedMimeTypes;
	}
	
	@Override
	public final ValidationResult validate(TaxStatementData value) {
		
		// Stays null if detection throws, so the check then runs against null and, unless the list
		// holds null, fails with a message showing null through String.valueOf.
		String determinedMimeType = null;
		
		try {
			
			determinedMimeType = this.getMimeType(value);
			
			// Only reached when detection succeeds, so on failure the data keeps whatever type it
			// held before.
			value.setDeterminedMimeType(determinedMimeType);
			
		} catch (Exception e) {
			
			this.getLogger().log(Level.SEVERE, String.format("%s#validate: failed validation for %s", this.getClass().getSimpleName(), value.getFileName()), e);

		}

		return this.toResult(determinedMimeType, this.isValid(determinedMimeType));
	}

	private final String getMimeType(final TaxStatementData fileData) throws Exception {
		return new B().A(fileData.getInputStream(), null);
	}
	
	private final boolean isValid(final String determinedMimeType) {
		
		boolean isValid = false;
		
		// Matching is exact string equality under List.contains, so case and any parameter suffix
		// must equal an accepted entry.
		if (this.acceptedMimeTypes.contains(determinedMimeType)) {
			isValid = true;
		}
		
		return isValid;
	}

	private final ValidationResult toResult(final String determinedMimeType, final boolean isValid) {
		return isValid ? ValidationResult.ok() : ValidationResult.error(this.getMessage(determinedMimeType));
	}
	
	private String getMessage(final String determinedMimeType) {
		return this.messageProvider.apply(determinedMimeType);
	}

}
