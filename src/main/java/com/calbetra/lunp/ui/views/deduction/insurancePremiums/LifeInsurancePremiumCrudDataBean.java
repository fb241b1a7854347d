/*
 * Holds one row of the life insurance premium CRUD table: the person as a combo box item, plus a
 * description and an amount as strings. LifeInsurancePremiums creates an IFCrud over this class,
 * and its column and editor ids equal these property names. The constructor hands its two
 * arguments straight to CrudDataBean.
 */
package com.calbetra.lunp.ui.views.deduction.insurancePremiums;

import com.calbetra.component.combobox.IFComboBoxItem;
import com.calbetra.component.crud.CrudDataBean;
import com.calbetra.fk.B.R.H;

public class LifeInsurancePremiumCrudDataBean extends CrudDataBean {
	private static final long serialVersionUID = 8534745738884998190L;

	/**
	 * Keeps the whole combo box item rather than an extracted value, so the selected entry's label
	 * and value stay together.
	 */
	private IFComboBoxItem<Object> lifeInsurancePremiumPerson;
	private String lifeInsurancePremiumDescription;
	/**
	 * Stays a String even though the editor binds an IFIntegerField to this property; no numeric
	 * conversion happens in this class.
	 */
	private String lifeInsurancePremiumAmount;

	public LifeInsurancePremiumCrudDataBean(H allocation, Integer id) {
		super(allocation, id);
	}

	public IFComboBoxItem<Object> getLifeInsurancePremiumPerson() {
		return lifeInsurancePremiumPerson;
	}

	public void setLifeInsurancePremiumPerson(IFComboBoxItem<Object> person) {
		lifeInsurancePremiumPerson = person;
	}

	public String getLifeInsurancePremiumDescription() {
		return lifeInsurancePremiumDescription;
	}

	public void setLifeInsurancePremiumDescription(String description) {
		this.lifeInsurancePremiumDescription = description;
	}

	public String getLifeInsurancePremiumAmount() {
		return lifeInsurancePremiumAmount;
	}

	public void setLifeInsurancePremiumAmount(String amount) {
		this.lifeInsurancePremiumAmount = amount;
	}

	@Override
	public String toString() {
		// Prints the person item through its own toString, or "null" when no person is chosen.
		StringBuilder builder = new StringBuilder();
		builder.append("LifeInsurancePremiumCrudDataBean [person=");
		builder.append(lifeInsurancePremiumPerson);
		builder.append(", description=");
		builder.append(lifeInsurancePremiumDescription);
		builder.append(", amount=");
		builder.append(lifeInsurancePremiumAmount);
		builder.append("]");
		return builder.toString();
	}
}
