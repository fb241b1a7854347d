/*
 * Holds one row of the first partner's other-expenses grid: a free-text description and an amount,
 * both kept as plain strings. The constructor passes its two arguments unchanged to the
 * GridDataBean superclass and adds no state of its own.
 */
package com.calbetra.lunp.ui.views.deduction.handicap;

import com.calbetra.component.grid.GridDataBean;
import com.calbetra.fk.B.R.H;

public class OtherExpensesPartner1GridDataBean extends GridDataBean {
	private static final long serialVersionUID = 1L;

	private String handicapOtherExpensesDetailDescriptionPartner1;
	/**
	 * The amount is stored as text, so no parsing or range check happens here; a value such as
	 * "120.50" is kept exactly as given.
	 */
	private String handicapOtherExpensesDetailAmountPartner1;

	public OtherExpensesPartner1GridDataBean(H allocation, Integer id) {
		super(allocation, id);
	}

	public String getHandicapOtherExpensesDetailDescriptionPartner1() {
		return handicapOtherExpensesDetailDescriptionPartner1;
	}

	public void setHandicapOtherExpensesDetailDescriptionPartner1(String description) {
		this.handicapOtherExpensesDetailDescriptionPartner1 = description;
	}

	public String getHandicapOtherExpensesDetailAmountPartner1() {
		return handicapOtherExpensesDetailAmountPartner1;
	}

	public void setHandicapOtherExpensesDetailAmountPartner1(String amount) {
		this.handicapOtherExpensesDetailAmountPartner1 = amount;
	}

	@Override
	public String toString() {
		// Unset fields print as "null", e.g. "OtherExpensesPartner1GridDataBean [description=null,
		// amount=null]" for a fresh row.
		StringBuilder builder = new StringBuilder();
		builder.append("OtherExpensesPartner1GridDataBean [description=");
		builder.append(handicapOtherExpensesDetailDescriptionPartner1);
		builder.append(", amount=");
		builder.append(handicapOtherExpensesDetailAmountPartner1);
		builder.append("]");
		return builder.toString();
	}
}
