/*
 * Holds one row of the effective-cost table for the "HVST_" prefix: a date and two text values.
 * Field and accessor names are that prefix plus the column stems used in InsuranceAgent. The
 * constructor hands the H value and the row index to GridDataBean unchanged.
 */
package com.calbetra.lunp.ui.views.deduction.questionnaire;

import com.calbetra.component.grid.GridDataBean;
import com.calbetra.fk.B.R.H;

import java.time.LocalDate;

/**
 * Class to handle data in Grid.
 */
public class InsuranceAgentsGridDataBeanP1 extends GridDataBean {

	private static final long serialVersionUID = 8534745738884998190L;

	/**
	 * Attributes for each grid column.
	 */
	private LocalDate HVST_BKEffektivDatum;
	private String HVST_BKEffektivArt;
	private String HVST_BKEffektivBetrag;

	public InsuranceAgentsGridDataBeanP1(H p, Integer index) {
		super(p, index);
	}

	public LocalDate getHVST_BKEffektivDatum() {
		return HVST_BKEffektivDatum;
	}

	public void setHVST_BKEffektivDatum(LocalDate hVST_BKEffektivDatum) {
		HVST_BKEffektivDatum = hVST_BKEffektivDatum;
	}

	public String getHVST_BKEffektivArt() {
		return HVST_BKEffektivArt;
	}

	public void setHVST_BKEffektivArt(String hVST_BKEffektivArt) {
		HVST_BKEffektivArt = hVST_BKEffektivArt;
	}

	public String getHVST_BKEffektivBetrag() {
		return HVST_BKEffektivBetrag;
	}

	public void setHVST_BKEffektivBetrag(String hVST_BKEffektivBetrag) {
		HVST_BKEffektivBetrag = hVST_BKEffektivBetrag;
	}

	/**
	 * Lists the three values in field order; a null value prints as "null" and a date in
	 * LocalDate's ISO yyyy-MM-dd form.
	 */
	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("InsuranceAgentsCrudDataProvider [");

		builder.append("HVST_BKEffektivDatum=");
		builder.append(HVST_BKEffektivDatum);
		builder.append(", HVST_BKEffektivArt=");
		builder.append(HVST_BKEffektivArt);
		builder.append(", HVST_BKEffektivBetrag=");
		builder.append(HVST_BKEffektivBetrag);

		builder.append("]");
		return builder.toString();
	}

}
