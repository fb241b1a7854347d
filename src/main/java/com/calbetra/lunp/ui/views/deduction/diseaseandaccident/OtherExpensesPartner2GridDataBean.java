/*
 * Holds one row of an editable grid for the second partner's further expenses: a description
 * string and an amount string, each with a plain getter and setter. The constructor hands its two
 * arguments unchanged to GridDataBean, and toString reports the two fields under the names
 * description and amount.
 */
package com.calbetra.lunp.ui.views.deduction.diseaseandaccident;

import com.calbetra.component.grid.GridDataBean;
import com.calbetra.fk.B.R.H;

public class OtherExpensesPartner2GridDataBean extends GridDataBean {
	
	private static final long serialVersionUID = 1L;
	
	private String KU1_8WeitereArtPartner2;
	private String KU1_8WeiterePartner2;

	/**
	 * Both arguments go straight to the superclass; the two fields start as null until their
	 * setters run.
	 */
	public OtherExpensesPartner2GridDataBean(H dataProvider, Integer rowId) {
		super(dataProvider, rowId);
	}

	public String getKU1_8WeitereArtPartner2() {
		return KU1_8WeitereArtPartner2;
	}

	public void setKU1_8WeitereArtPartner2(String kU1_8WeitereArtPartner2) {
		KU1_8WeitereArtPartner2 = kU1_8WeitereArtPartner2;
	}

	public String getKU1_8WeiterePartner2() {
		return KU1_8WeiterePartner2;
	}

	public void setKU1_8WeiterePartner2(String kU1_8WeiterePartner2) {
		KU1_8WeiterePartner2 = kU1_8WeiterePartner2;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("OtherExpensesPartner2GridDataBean [description=");
		builder.append(KU1_8WeitereArtPartner2);
		builder.append(", amount=");
		builder.append(KU1_8WeiterePartner2);
		builder.append("]");
		return builder.toString();
	}

}
