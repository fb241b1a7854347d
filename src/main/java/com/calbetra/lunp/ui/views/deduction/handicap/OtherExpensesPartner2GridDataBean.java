/*
 * Holds one row of the second partner's other-expenses grid: a free-text description and an
 * amount, both kept as plain strings. The constructor passes its two arguments unchanged to the
 * GridDataBean superclass and adds no state of its own.
 */
package com.calbetra.lunp.ui.views.deduction.handicap;

import com.calbetra.component.grid.GridDataBean;
import com.calbetra.fk.B.R.H;

public class OtherExpensesPartner2GridDataBean extends GridDataBean {
	private static final long serialVersionUID = 1L;

	private String handicapOtherExpensesDetailDescriptionPartner2;
	/**
	 * The amount is stored as text, so no parsing or range check happens here; a value such as
	 * "120.50" is kept exactly as given.
	 */
	private String handicapOtherExpensesDetailAmountPartner2;

	public OtherExpensesPartner2GridDataBean(H allocation, Integer id) {
		super(allocation, id);
	}

	public String getHandicapOtherExpensesDetailDescriptionPartner2() {
		return handicapOtherExpensesDetailDescriptionPartner2;
	}

	public void setHandicapOtherExpensesDetailDescriptionPartner2(String description) {
		this.handicapOtherExpensesDetailDescriptionPartner2 = description;
	}

	public String getHandicapOtherExpensesDetailAmountPartner2() {
		return handicapOtherExpensesDetailAmountPartner2;
	}

	public void setHandicapOtherExpensesDetailAmountPartner2(String amount) {
		this.handicapOtherExpensesDetailAmountPartner2 = amount;
	}

	@Override
	public String toString() {
		// Unset fields print as "null", e.g. "OtherExpensesPartner2GridDataBean [description=null,
		// amount=null]" for a fresh row.
		StringBuilder builder = new StringBuilder();
		builder.append("OtherExpensesPartner2GridDataBean [description=");
		builder.append(handicapOtherExpensesDetailDescriptionPartner2);
		builder.append(", amount=");
		builder.append(handicapOtherExpensesDetailAmountPartner2);
		builder.append("]");
		return builder.toString();
	}
}
