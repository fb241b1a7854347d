/*
 * Holds one row of the other-business-expenses grid: date, recipient, kind and amount, all kept as
 * strings. Under JavaBeans naming, getSES400_UnkostenDate yields the property SES400_UnkostenDate
 * unchanged, because its first two letters are uppercase. That property name matches the column
 * keys in OtherBusinessExpensesView.
 */
package com.calbetra.lunp.ui.views.revenue.selfemployed;

import com.calbetra.component.grid.GridDataBean;
import com.calbetra.fk.B.R.H;

public class OtherBusinessExpensesGridDataBean extends GridDataBean {

	private static final long serialVersionUID = 1L;

	private String SES400_UnkostenDate;
	private String SES400_UnkostenEmpfaenger;
	private String SES400_UnkostenArt;
	/**
	 * The amount is held as text even though the view edits it through an integer column.
	 */
	private String SES400_UnkostenBetrag;

	/**
	 * Passes source and id unchanged to GridDataBean.
	 */
	public OtherBusinessExpensesGridDataBean(final H source, final Integer id) {
		super(source, id);
	}

	public String getSES400_UnkostenDate() {
		return SES400_UnkostenDate;
	}

	public void setSES400_UnkostenDate(final String sES400_UnkostenDate) {
		SES400_UnkostenDate = sES400_UnkostenDate;
	}

	public String getSES400_UnkostenEmpfaenger() {
		return SES400_UnkostenEmpfaenger;
	}

	public void setSES400_UnkostenEmpfaenger(final String sES400_UnkostenEmpfaenger) {
		SES400_UnkostenEmpfaenger = sES400_UnkostenEmpfaenger;
	}

	public String getSES400_UnkostenArt() {
		return SES400_UnkostenArt;
	}

	public void setSES400_UnkostenArt(final String sES400_UnkostenArt) {
		SES400_UnkostenArt = sES400_UnkostenArt;
	}

	public String getSES400_UnkostenBetrag() {
		return SES400_UnkostenBetrag;
	}

	public void setSES400_UnkostenBetrag(final String sES400_UnkostenBetrag) {
		SES400_UnkostenBetrag = sES400_UnkostenBetrag;
	}

	/**
	 * Labels the four values in English for logs. A null field prints as the text null.
	 */
	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("OtherBusinessExpensesGridDataBean [date=");
		b.append(SES400_UnkostenDate);
		b.append(", recipient=");
		b.append(SES400_UnkostenEmpfaenger);
		b.append(", description=");
		b.append(SES400_UnkostenArt);
		b.append(", amount=");
		b.append(SES400_UnkostenBetrag);
		b.append("]");
		return b.toString();
	}
}
