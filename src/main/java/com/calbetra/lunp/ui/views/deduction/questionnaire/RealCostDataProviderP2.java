/*
 * Holds one row of a three-column table for the "HVEF_" prefix: a date and two text values named
 * as that prefix plus the stems FZKostenEffDatum, FZKostenEffArt and FZKostenEffBetrag. It mirrors
 * RealCostDataProviderP1, differing only in prefix. The constructor forwards the H value and row
 * index to GridDataBean.
 */
package com.calbetra.lunp.ui.views.deduction.questionnaire;

import com.calbetra.component.grid.GridDataBean;
import com.calbetra.fk.B.R.H;

import java.time.LocalDate;

public class RealCostDataProviderP2 extends GridDataBean {

	private static final long serialVersionUID = 6508874505504505973L;

	/**
	 * Attributes for each grid column.
	 */
	private LocalDate HVEF_FZKostenEffDatum;
	private String HVEF_FZKostenEffArt;
	private String HVEF_FZKostenEffBetrag;

	public RealCostDataProviderP2(H topfHProxy, Integer index) {
		super(topfHProxy, index);
	}

	public LocalDate getHVEF_FZKostenEffDatum() {
		return HVEF_FZKostenEffDatum;
	}

	public void setHVEF_FZKostenEffDatum(LocalDate hVEF_FZKostenEffDatum) {
		HVEF_FZKostenEffDatum = hVEF_FZKostenEffDatum;
	}

	public String getHVEF_FZKostenEffArt() {
		return HVEF_FZKostenEffArt;
	}

	public void setHVEF_FZKostenEffArt(String hVEF_FZKostenEffArt) {
		HVEF_FZKostenEffArt = hVEF_FZKostenEffArt;
	}

	public String getHVEF_FZKostenEffBetrag() {
		return HVEF_FZKostenEffBetrag;
	}

	public void setHVEF_FZKostenEffBetrag(String hVEF_FZKostenEffBetrag) {
		HVEF_FZKostenEffBetrag = hVEF_FZKostenEffBetrag;
	}

	/**
	 * Built by string concatenation, so null fields appear as "null" and the date in ISO
	 * yyyy-MM-dd form.
	 */
	@Override
	public String toString() {
		return "RealCostDataProvider [HVEF_FZKostenEffDatum=" + HVEF_FZKostenEffDatum + ", HVEF_FZKostenEffArt="
				+ HVEF_FZKostenEffArt + ", HVEF_FZKostenEffBetrag=" + HVEF_FZKostenEffBetrag + "]";
	}

}
