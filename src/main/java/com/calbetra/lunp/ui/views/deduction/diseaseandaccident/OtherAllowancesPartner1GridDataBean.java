/*
 * Holds one row of the Partner1 grid of further allowances: a description and an amount, both kept
 * as strings. Their property names equal the column keys the view builds, KU1_12WeitereArt and
 * KU1_12Weitere plus Partner1. The H and index arguments go straight to GridDataBean.
 */
package com.calbetra.lunp.ui.views.deduction.diseaseandaccident;

import com.calbetra.component.grid.GridDataBean;
import com.calbetra.fk.B.R.H;

public class OtherAllowancesPartner1GridDataBean extends GridDataBean {

	private static final long serialVersionUID = 1L;

	private String KU1_12WeitereArtPartner1;
	private String KU1_12WeiterePartner1;

	public OtherAllowancesPartner1GridDataBean(H h, Integer index) {
		super(h, index);
	}

	public String getKU1_12WeitereArtPartner1() {
		return KU1_12WeitereArtPartner1;
	}

	public void setKU1_12WeitereArtPartner1(String kU1_12WeitereArtPartner1) {
		KU1_12WeitereArtPartner1 = kU1_12WeitereArtPartner1;
	}

	public String getKU1_12WeiterePartner1() {
		return KU1_12WeiterePartner1;
	}

	public void setKU1_12WeiterePartner1(String kU1_12WeiterePartner1) {
		KU1_12WeiterePartner1 = kU1_12WeiterePartner1;
	}

	/**
	 * Labels the two properties as description and amount; a null value prints as the text null.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("OtherAllowancesPartner1GridDataBean [description=");
		builder.append(KU1_12WeitereArtPartner1);
		builder.append(", amount=");
		builder.append(KU1_12WeiterePartner1);
		builder.append("]");
		return builder.toString();
	}
}
