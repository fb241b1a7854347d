package com.calbetra.lunp.ui.views.completion;

/**
 * Checked exception for transfer failures. Besides the message, it carries one of the code
 * constants below.
 */
public class TransferException extends Exception {

	private static final long serialVersionUID = -972767872920593470L;
	
	public static final String ACTION_ERROR = "ACTION_EXCEPTION";
	public static final String SERVICE_ERROR_TAX_YEAR = "INVALID_TAX_YEAR";
	public static final String SERVICE_ERROR_CREDENTIALS = "INVALID_CREDENTIALS";
	public static final String SERVICE_ERROR_MAX_SUBMISSION_COUNT = "MAX_SUBMISSION_COUNT";
	public static final String SERVICE_ERROR_OTHER = "OTHER";

	private String errorCode;

	/**
	 * Leaves both the error code and the message null.
	 */
	public TransferException() {

	}


	public TransferException(String code, String message) {
		super(message);
		this.errorCode = code;
	}

	/**
	 * Keeps the underlying cause for logging.
	 */
	public TransferException(String code, String message, Throwable ex) {
		super(message, ex);
		this.errorCode = code;
	}
	
	/**
	 * Returns the error code describing what went wrong during the transfer.
	 * @return the error code, or null if none was given
	 */
	public String getErrorCode() {
		return errorCode;
	}

}
