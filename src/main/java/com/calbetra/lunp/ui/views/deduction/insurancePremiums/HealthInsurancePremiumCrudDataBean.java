/*
 * Holds one row of the health insurance premium CRUD table: the person as a combo box item, plus a
 * description and an amount as strings. HealthInsurancePremiums creates an IFCrud over this class,
 * and its column and editor ids equal these property names. The constructor hands its two
 * arguments straight to CrudDataBean.
 */
package com.calbetra.lunp.ui.views.deduction.insurancePremiums;

import com.calbetra.component.combobox.IFComboBoxItem;
import com.calbetra.component.crud.CrudDataBean;
import com.calbetra.fk.B.R.H;

public class HealthInsurancePremiumCrudDataBean extends CrudDataBean {
	private static final long serialVersionUID = 8534745738884998190L;

	/**
	 * Keeps the whole combo box item rather than an extracted value, so the selected entry's label
	 * and value stay together.
	 */
	private IFComboBoxItem<Object> healthInsurancePremiumPerson;
	private String healthInsurancePremiumDescription;
	/**
	 * Stays a String even though the editor binds an IFIntegerField to this property; no numeric
	 * conversion happens in this class.
	 */
	private String healthInsurancePremiumAmount;

	public HealthInsurancePremiumCrudDataBean(H allocation, Integer id) {
		super(allocation, id);
	}

	public IFComboBoxItem<Object> getHealthInsurancePremiumPerson() {
		return healthInsurancePremiumPerson;
	}

	public void setHealthInsurancePremiumPerson(IFComboBoxItem<Object> person) {
		healthInsurancePremiumPerson = person;
	}

	public String getHealthInsurancePremiumDescription() {
		return healthInsurancePremiumDescription;
	}

	public void setHealthInsurancePremiumDescription(String description) {
		this.healthInsurancePremiumDescription = description;
	}

	public String getHealthInsurancePremiumAmount() {
		return healthInsurancePremiumAmount;
	}

	public void setHealthInsurancePremiumAmount(String amount) {
		this.healthInsurancePremiumAmount = amount;
	}

	@Override
	public String toString() {
		// Prints the person item through its own toString, or "null" when no person is chosen.
		StringBuilder builder = new StringBuilder();
		builder.append("HealthInsurancePremiumCrudDataBean [person=");
		builder.append(healthInsurancePremiumPerson);
		builder.append(", description=");
		builder.append(healthInsurancePremiumDescription);
		builder.append(", amount=");
		builder.append(healthInsurancePremiumAmount);
		builder.append("]");
		return builder.toString();
	}
}
