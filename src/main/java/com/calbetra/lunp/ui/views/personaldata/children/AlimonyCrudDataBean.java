/*
 * Holds one alimony period for the child-alimony table: monthly amount, begin and end date, and
 * the amounts received and paid, all kept as Strings. The field names equal the IDs that Alimony
 * passes to its IFCrud for columns and editor fields. The constructor forwards both arguments to
 * CrudDataBean; the remaining members are plain accessors and a toString dump.
 */
package com.calbetra.lunp.ui.views.personaldata.children;

import com.calbetra.component.crud.CrudDataBean;
import com.calbetra.fk.B.R.H;

public class AlimonyCrudDataBean extends CrudDataBean {

	private static final long serialVersionUID = 8534745738884998190L;

	/**
	 * Amounts are held as text even though the editor binds IFIntegerField components to these
	 * IDs.
	 */
	private String childAlimonyAmountMonthly;
	/**
	 * Dates are also plain text here, while the editor binds IFDateField components to the begin
	 * and end IDs.
	 */
	private String childAlimonyBeginDate;
	private String childAlimonyEndDate;
	private String childAlimonyAmountReceived;
	private String childAlimonyAmountPaid;

	public AlimonyCrudDataBean(H dataProvider, Integer maxSortOrder) {
		super(dataProvider, maxSortOrder);
	}

	public String getChildAlimonyAmountMonthly() {
		return childAlimonyAmountMonthly;
	}

	public void setChildAlimonyAmountMonthly(String childAlimonyAmountMonthly) {
		this.childAlimonyAmountMonthly = childAlimonyAmountMonthly;
	}

	public String getChildAlimonyBeginDate() {
		return childAlimonyBeginDate;
	}

	public void setChildAlimonyBeginDate(String childAlimonyBeginDate) {
		this.childAlimonyBeginDate = childAlimonyBeginDate;
	}

	public String getChildAlimonyEndDate() {
		return childAlimonyEndDate;
	}

	public void setChildAlimonyEndDate(String childAlimonyEndDate) {
		this.childAlimonyEndDate = childAlimonyEndDate;
	}

	public String getChildAlimonyAmountReceived() {
		return childAlimonyAmountReceived;
	}

	public void setChildAlimonyAmountReceived(String childAlimonyAmountReceived) {
		this.childAlimonyAmountReceived = childAlimonyAmountReceived;
	}

	public String getChildAlimonyAmountPaid() {
		return childAlimonyAmountPaid;
	}

	public void setChildAlimonyAmountPaid(String childAlimonyAmountPaid) {
		this.childAlimonyAmountPaid = childAlimonyAmountPaid;
	}

	@Override
	public String toString() {
		// Appends all five values in declaration order; a null value is written as "null".
		StringBuilder str = new StringBuilder();
		str.append("AlimonyCrudDataBean [monthly=");
		str.append(childAlimonyAmountMonthly);
		str.append(", beginDate=");
		str.append(childAlimonyBeginDate);
		str.append(", endDate=");
		str.append(childAlimonyEndDate);
		str.append(", amountReceived=");
		str.append(childAlimonyAmountReceived);
		str.append(", amountPaid=");
		str.append(childAlimonyAmountPaid);
		str.append("]");
		return str.toString();
	}


}
