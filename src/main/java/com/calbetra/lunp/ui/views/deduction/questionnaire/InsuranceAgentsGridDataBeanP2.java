/*
 * Holds one row of the effective-cost table for the "HVEF_" prefix, mirroring
 * InsuranceAgentsGridDataBeanP1. It keeps a date and two text values named as that prefix plus the
 * column stems used in InsuranceAgent. The constructor passes the H value and row index to
 * GridDataBean unchanged.
 */
package com.calbetra.lunp.ui.views.deduction.questionnaire;

import com.calbetra.component.grid.GridDataBean;
import com.calbetra.fk.B.R.H;

import java.time.LocalDate;

public class InsuranceAgentsGridDataBeanP2 extends GridDataBean {

	private static final long serialVersionUID = 4352911451510675820L;

	/**
	 * Attributes for each grid column.
	 */

	private LocalDate HVEF_BKEffektivDatum;
	private String HVEF_BKEffektivArt;
	private String HVEF_BKEffektivBetrag;

	public InsuranceAgentsGridDataBeanP2(H p, Integer index) {
		super(p, index);
	}

	public LocalDate getHVEF_BKEffektivDatum() {
		return HVEF_BKEffektivDatum;
	}

	public void setHVEF_BKEffektivDatum(LocalDate hVEF_BKEffektivDatum) {
		HVEF_BKEffektivDatum = hVEF_BKEffektivDatum;
	}

	public String getHVEF_BKEffektivArt() {
		return HVEF_BKEffektivArt;
	}

	public void setHVEF_BKEffektivArt(String hVEF_BKEffektivArt) {
		HVEF_BKEffektivArt = hVEF_BKEffektivArt;
	}

	public String getHVEF_BKEffektivBetrag() {
		return HVEF_BKEffektivBetrag;
	}

	public void setHVEF_BKEffektivBetrag(String hVEF_BKEffektivBetrag) {
		HVEF_BKEffektivBetrag = hVEF_BKEffektivBetrag;
	}

	/**
	 * Lists the three values in field order; a null value prints as "null" and a date in
	 * LocalDate's ISO yyyy-MM-dd form.
	 */
	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("InsuranceAgentsGridDataBeanP2 [");

		builder.append("HVEF_BKEffektivDatum=");
		builder.append(HVEF_BKEffektivDatum);
		builder.append(", HVEF_BKEffektivArt=");
		builder.append(HVEF_BKEffektivArt);
		builder.append(", HVEF_BKEffektivBetrag=");
		builder.append(HVEF_BKEffektivBetrag);

		builder.append("]");
		return builder.toString();
	}

}
