/*
 * Holds one row of the accident insurance premium CRUD table: the person as a combo box item, plus
 * a description and an amount as strings. AccidentInsurancePremiums creates an IFCrud over this
 * class, and its column and editor ids equal these property names. The constructor hands its two
 * arguments straight to CrudDataBean.
 */
package com.calbetra.lunp.ui.views.deduction.insurancePremiums;

import com.calbetra.component.combobox.IFComboBoxItem;
import com.calbetra.component.crud.CrudDataBean;
import com.calbetra.fk.B.R.H;

public class AccidentInsurancePremiumCrudDataBean extends CrudDataBean {
	private static final long serialVersionUID = 8534745738884998190L;

	/**
	 * Keeps the whole combo box item rather than an extracted value, so the selected entry's label
	 * and value stay together.
	 */
	private IFComboBoxItem<Object> accidentInsurancePremiumPerson;
	private String accidentInsurancePremiumDescription;
	/**
	 * Stays a String even though the editor binds an IFIntegerField to this property; no numeric
	 * conversion happens in this class.
	 */
	private String accidentInsurancePremiumAmount;

	public AccidentInsurancePremiumCrudDataBean(H allocation, Integer id) {
		super(allocation, id);
	}

	public IFComboBoxItem<Object> getAccidentInsurancePremiumPerson() {
		return accidentInsurancePremiumPerson;
	}

	public void setAccidentInsurancePremiumPerson(IFComboBoxItem<Object> person) {
		accidentInsurancePremiumPerson = person;
	}

	public String getAccidentInsurancePremiumDescription() {
		return accidentInsurancePremiumDescription;
	}

	public void setAccidentInsurancePremiumDescription(String description) {
		this.accidentInsurancePremiumDescription = description;
	}

	public String getAccidentInsurancePremiumAmount() {
		return accidentInsurancePremiumAmount;
	}

	public void setAccidentInsurancePremiumAmount(String amount) {
		this.accidentInsurancePremiumAmount = amount;
	}

	@Override
	public String toString() {
		// Prints the person item through its own toString, or "null" when no person is chosen.
		StringBuilder builder = new StringBuilder();
		builder.append("AccidentInsurancePremiumCrudDataBean [person=");
		builder.append(accidentInsurancePremiumPerson);
		builder.append(", description=");
		builder.append(accidentInsurancePremiumDescription);
		builder.append(", amount=");
		builder.append(accidentInsurancePremiumAmount);
		builder.append("]");
		return builder.toString();
	}
}
