/*
 * Holds one payment row for the non-parental childcare table: payment date, recipient, description
 * and amount, each kept as a String. The field names equal the IDs that NonParentalSupervision
 * gives its IFCrud columns and editor fields. The constructor forwards both arguments to
 * CrudDataBean; everything else is a plain accessor or the toString dump.
 */
package com.calbetra.lunp.ui.views.personaldata.children;

import com.calbetra.component.crud.CrudDataBean;
import com.calbetra.fk.B.R.H;

public class NonParentalSupervisionCrudDataBean extends CrudDataBean {

	private static final long serialVersionUID = 8534745738884998190L;

	/**
	 * Date and amount are held as text here, although the editor binds an IFDateField and an
	 * IFIntegerField to these IDs.
	 */
	private String childNonParentalSupervisionPaymentDate; 
	private String childNonParentalSupervisionRecipient; 
	private String childNonParentalSupervisionDescription; 
	private String childNonParentalSupervisionAmount; 
	
	public NonParentalSupervisionCrudDataBean(H dataProvider, Integer maxSortOrder) {
		super(dataProvider, maxSortOrder);
	}

	public String getChildNonParentalSupervisionPaymentDate() {
		return childNonParentalSupervisionPaymentDate;
	}

	public void setChildNonParentalSupervisionPaymentDate(String childNonParentalSupervisionPaymentDate) {
		this.childNonParentalSupervisionPaymentDate = childNonParentalSupervisionPaymentDate;
	}

	public String getChildNonParentalSupervisionRecipient() {
		return childNonParentalSupervisionRecipient;
	}

	public void setChildNonParentalSupervisionRecipient(String childNonParentalSupervisionRecipient) {
		this.childNonParentalSupervisionRecipient = childNonParentalSupervisionRecipient;
	}

	public String getChildNonParentalSupervisionDescription() {
		return childNonParentalSupervisionDescription;
	}

	public void setChildNonParentalSupervisionDescription(String childNonParentalSupervisionDescription) {
		this.childNonParentalSupervisionDescription = childNonParentalSupervisionDescription;
	}

	public String getChildNonParentalSupervisionAmount() {
		return childNonParentalSupervisionAmount;
	}

	public void setChildNonParentalSupervisionAmount(String childNonParentalSupervisionAmount) {
		this.childNonParentalSupervisionAmount = childNonParentalSupervisionAmount;
	}

	@Override
	public String toString() {
		// Writes the four values in declaration order; a null value is written as "null".
		StringBuilder str = new StringBuilder();
		str.append("NonParentalSupervisionCrudDataBean [paymentDate=");
		str.append(childNonParentalSupervisionPaymentDate);
		str.append(", recipient=");
		str.append(childNonParentalSupervisionRecipient);
		str.append(", desription=");
		str.append(childNonParentalSupervisionDescription);
		str.append(", amount=");
		str.append(childNonParentalSupervisionAmount);
		str.append("]");
		return str.toString();
	}


}
