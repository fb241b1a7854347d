/*
 * Wraps one TaxStatementData in a serializable object whose reference is fixed at construction and
 * read back through getFileData.
 */
package com.calbetra.lunp.ui.views.taxstatements.events;

import com.calbetra.lunp.ui.views.taxstatements.TaxStatementData;

import java.io.Serializable;

public class SaveTaxStatementEvent implements Serializable {

	private static final long serialVersionUID = -5682604955441373977L;

	/**
	 * Not null-checked, so a null passed to the constructor is returned unchanged by getFileData.
	 */
	private final TaxStatementData fileData;

	public SaveTaxStatementEvent(TaxStatementData fileData) {
		this.fileData = fileData;
	}
	
	public TaxStatementData getFileData() {
		return this.fileData;
	}
}
