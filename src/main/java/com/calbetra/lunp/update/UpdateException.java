/*
 * Checked exception that UpdateChecker throws when the update descriptor cannot be obtained; each
 * constructor only passes its arguments on to Exception.
 */
package com.calbetra.lunp.update;

public class UpdateException extends Exception {

	private static final long serialVersionUID = -5685864106457225168L;

	public UpdateException() {
		
	}

	public UpdateException(String message) {
		super(message);
	}

	public UpdateException(Throwable cause) {
		super(cause);
	}

	public UpdateException(String message, Throwable cause) {
		super(message, cause);
	}

	public UpdateException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}
}
