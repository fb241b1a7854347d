/*
 * Holds one row of the other-assets grid in MovableAssetsView as two String properties: a
 * description and an amount. Their names equal the column ids OTHER_KIND and OTHER_AMOUNT, and the
 * constructor passes rootH and id unchanged to GridDataBean.
 */
package com.calbetra.lunp.ui.views.assets;

import com.calbetra.component.grid.GridDataBean;
import com.calbetra.fk.B.R.H;

public class MovableAssetsGridDataBean extends GridDataBean {

	private static final long serialVersionUID = 1L;

	private String EGS2_UebrigeVermoegenBez;
	/**
	 * The amount is stored as text although the grid edits it with an integer column.
	 */
	private String EGS2_UebrigeVermoegen;

	public MovableAssetsGridDataBean(H rootH, Integer id) {
		super(rootH, id);
	}

	public String getEGS2_UebrigeVermoegenBez() {
		return EGS2_UebrigeVermoegenBez;
	}

	public void setEGS2_UebrigeVermoegenBez(String eGS2_UebrigeVermoegenBez) {
		EGS2_UebrigeVermoegenBez = eGS2_UebrigeVermoegenBez;
	}

	public String getEGS2_UebrigeVermoegen() {
		return EGS2_UebrigeVermoegen;
	}

	public void setEGS2_UebrigeVermoegen(String eGS2_UebrigeVermoegen) {
		EGS2_UebrigeVermoegen = eGS2_UebrigeVermoegen;
	}

	@Override
	public String toString() {
		// A field that was never set is appended as the text null.
		StringBuilder builder = new StringBuilder();
		builder.append("MovableAssetsGridDataBean [EGS2_UebrigeVermoegenBez=");
		builder.append(EGS2_UebrigeVermoegenBez);
		builder.append(", EGS2_UebrigeVermoegen=");
		builder.append(EGS2_UebrigeVermoegen);
		builder.append("]");
		return builder.toString();
	}

}
