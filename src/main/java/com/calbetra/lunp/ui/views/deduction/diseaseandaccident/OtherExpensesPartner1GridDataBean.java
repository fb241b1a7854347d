/*
 * Holds one row of the Partner1 grid of further expenses: a description and an amount, both
 * strings. Their property names match the column keys KU1_8WeitereArt and KU1_8Weitere with the
 * suffix Partner1. The H and index arguments pass straight to GridDataBean.
 */
package com.calbetra.lunp.ui.views.deduction.diseaseandaccident;

import com.calbetra.component.grid.GridDataBean;
import com.calbetra.fk.B.R.H;

public class OtherExpensesPartner1GridDataBean extends GridDataBean {

	private static final long serialVersionUID = 1L;

	private String KU1_8WeitereArtPartner1;
	private String KU1_8WeiterePartner1;

	public OtherExpensesPartner1GridDataBean(H h, Integer index) {
		super(h, index);
	}

	public String getKU1_8WeitereArtPartner1() {
		return KU1_8WeitereArtPartner1;
	}

	public void setKU1_8WeitereArtPartner1(String kU1_8WeitereArtPartner1) {
		KU1_8WeitereArtPartner1 = kU1_8WeitereArtPartner1;
	}

	public String getKU1_8WeiterePartner1() {
		return KU1_8WeiterePartner1;
	}

	public void setKU1_8WeiterePartner1(String kU1_8WeiterePartner1) {
		KU1_8WeiterePartner1 = kU1_8WeiterePartner1;
	}

	/**
	 * Labels the two properties as description and amount; a null value prints as the text null.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("OtherExpensesPartner1GridDataBean [description=");
		builder.append(KU1_8WeitereArtPartner1);
		builder.append(", amount=");
		builder.append(KU1_8WeiterePartner1);
		builder.append("]");
		return builder.toString();
	}
}
