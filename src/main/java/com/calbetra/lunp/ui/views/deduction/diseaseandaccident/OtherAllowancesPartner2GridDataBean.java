/*
 * Holds one row of the Partner2 grid of further allowances: a description and an amount, both
 * strings. Their property names equal the view's column keys KU1_12WeitereArt and KU1_12Weitere
 * with the suffix Partner2. The H and index arguments are passed unchanged to GridDataBean.
 */
package com.calbetra.lunp.ui.views.deduction.diseaseandaccident;

import com.calbetra.component.grid.GridDataBean;
import com.calbetra.fk.B.R.H;

public class OtherAllowancesPartner2GridDataBean extends GridDataBean {

	private static final long serialVersionUID = 1L;

	private String KU1_12WeitereArtPartner2;
	private String KU1_12WeiterePartner2;

	public OtherAllowancesPartner2GridDataBean(H h, Integer index) {
		super(h, index);
	}

	public String getKU1_12WeitereArtPartner2() {
		return KU1_12WeitereArtPartner2;
	}

	public void setKU1_12WeitereArtPartner2(String kU1_12WeitereArtPartner2) {
		KU1_12WeitereArtPartner2 = kU1_12WeitereArtPartner2;
	}

	public String getKU1_12WeiterePartner2() {
		return KU1_12WeiterePartner2;
	}

	public void setKU1_12WeiterePartner2(String kU1_12WeiterePartner2) {
		KU1_12WeiterePartner2 = kU1_12WeiterePartner2;
	}

	/**
	 * Labels the two properties as description and amount; a null value prints as the text null.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("OtherAllowancesPartner2GridDataBean [description=");
		builder.append(KU1_12WeitereArtPartner2);
		builder.append(", amount=");
		builder.append(KU1_12WeiterePartner2);
		builder.append("]");
		return builder.toString();
	}
}
