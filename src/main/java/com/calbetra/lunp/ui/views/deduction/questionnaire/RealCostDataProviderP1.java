/*
 * Holds one row of a three-column table for the "HVST_" prefix: a date and two text values named
 * as that prefix plus the stems FZKostenEffDatum, FZKostenEffArt and FZKostenEffBetrag. It has the
 * same shape as the insurance-agent row beans but uses different stems. The constructor forwards
 * the H value and row index to GridDataBean.
 */
package com.calbetra.lunp.ui.views.deduction.questionnaire;

import com.calbetra.component.grid.GridDataBean;
import com.calbetra.fk.B.R.H;

import java.time.LocalDate;

public class RealCostDataProviderP1 extends GridDataBean {

	private static final long serialVersionUID = 5721011554387545416L;

	/**
	 * Attributes for each grid column.
	 */
	private LocalDate HVST_FZKostenEffDatum;
	private String HVST_FZKostenEffArt;
	private String HVST_FZKostenEffBetrag;

	public RealCostDataProviderP1(H topfHProxy, Integer index) {
		super(topfHProxy, index);
	}

	public LocalDate getHVST_FZKostenEffDatum() {
		return HVST_FZKostenEffDatum;
	}

	public void setHVST_FZKostenEffDatum(LocalDate hVST_FZKostenEffDatum) {
		HVST_FZKostenEffDatum = hVST_FZKostenEffDatum;
	}

	public String getHVST_FZKostenEffArt() {
		return HVST_FZKostenEffArt;
	}

	public void setHVST_FZKostenEffArt(String hVST_FZKostenEffArt) {
		HVST_FZKostenEffArt = hVST_FZKostenEffArt;
	}

	public String getHVST_FZKostenEffBetrag() {
		return HVST_FZKostenEffBetrag;
	}

	public void setHVST_FZKostenEffBetrag(String hVST_FZKostenEffBetrag) {
		HVST_FZKostenEffBetrag = hVST_FZKostenEffBetrag;
	}

	/**
	 * Built by string concatenation, so null fields appear as "null" and the date in ISO
	 * yyyy-MM-dd form.
	 */
	@Override
	public String toString() {
		return "RealCostDataProvider [HVST_FZKostenEffDatum=" + HVST_FZKostenEffDatum + ", HVST_FZKostenEffArt="
				+ HVST_FZKostenEffArt + ", HVST_FZKostenEffBetrag=" + HVST_FZKostenEffBetrag + "]";
	}

}
