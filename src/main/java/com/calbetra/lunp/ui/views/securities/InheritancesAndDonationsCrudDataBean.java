/*
 * Holds the data of one table row on the inheritances and donations page. There is one field per
 * column ID of that view, and the getter and setter names follow those IDs. The constructor hands
 * the crud context and row id to CrudDataBean, and the remaining methods only read or write the
 * fields. toString gives a short text form of the row for logging and debugging.
 */
package com.calbetra.lunp.ui.views.securities;

import com.calbetra.component.combobox.IFComboBoxItem;
import com.calbetra.component.crud.CrudDataBean;
import com.calbetra.fk.B.R.H;

public class InheritancesAndDonationsCrudDataBean extends CrudDataBean {

	private static final long serialVersionUID = -5958319974549221825L;
	
	/**
	 * The type is held as the combo box item itself, not as a plain value, because the type column
	 * and the editor bind a combo box to this property.
	 */
	private IFComboBoxItem<Object> inheritancesAndDonationsType;
	/**
	 * Holds the last name; the view binds its name field to this property under the ID
	 * inheritancesAndDonationsName.
	 */
	private String inheritancesAndDonationsName;
	private String inheritancesAndDonationsFirstName;
	/**
	 * The grid shows this full-name property, while the editor binds the separate name and
	 * first-name properties; nothing in this class derives one from the others.
	 */
	private String inheritancesAndDonationsFullName;
	private String inheritancesAndDonationsLastResidence;
	/**
	 * Both dates are kept as strings, even though the editor binds them to date fields.
	 */
	private String inheritancesAndDonationsDateOfDeath;
	private String inheritancesAndDonationsDate;
	private String inheritancesAndDonationsDescription;
	/**
	 * The income and tax value are stored as strings, even though the editor uses integer fields
	 * for them.
	 */
	private String inheritancesAndDonationsIncome;
	/**
	 * This is the value the grid's income column shows; the editor writes to
	 * inheritancesAndDonationsIncome instead.
	 */
	private String inheritancesAndDonationsIncomeDisplay;
	private String inheritancesAndDonationsTaxValue;

	/**
	 * The context and id are passed unchanged to CrudDataBean; this class keeps no copy of them.
	 */
	public InheritancesAndDonationsCrudDataBean(H crudContext, Integer id) {
		super(crudContext, id);
	}

	public IFComboBoxItem<Object> getInheritancesAndDonationsType() {
		return inheritancesAndDonationsType;
	}

	public void setInheritancesAndDonationsType(IFComboBoxItem<Object> inheritancesAndDonationsType) {
		this.inheritancesAndDonationsType = inheritancesAndDonationsType;
	}

	public String getInheritancesAndDonationsName() {
		return inheritancesAndDonationsName;
	}

	public void setInheritancesAndDonationsName(String inheritancesAndDonationsName) {
		this.inheritancesAndDonationsName = inheritancesAndDonationsName;
	}

	public String getInheritancesAndDonationsFirstName() {
		return inheritancesAndDonationsFirstName;
	}

	public void setInheritancesAndDonationsFirstName(String inheritancesAndDonationsFirstName) {
		this.inheritancesAndDonationsFirstName = inheritancesAndDonationsFirstName;
	}

	public String getInheritancesAndDonationsFullName() {
		return inheritancesAndDonationsFullName;
	}

	public void setInheritancesAndDonationsFullName(String inheritancesAndDonationsFullName) {
		this.inheritancesAndDonationsFullName = inheritancesAndDonationsFullName;
	}

	public String getInheritancesAndDonationsLastResidence() {
		return inheritancesAndDonationsLastResidence;
	}

	public void setInheritancesAndDonationsLastResidence(String inheritancesAndDonationsLastResidence) {
		this.inheritancesAndDonationsLastResidence = inheritancesAndDonationsLastResidence;
	}

	public String getInheritancesAndDonationsDateOfDeath() {
		return inheritancesAndDonationsDateOfDeath;
	}

	public void setInheritancesAndDonationsDateOfDeath(String inheritancesAndDonationsDateOfDeath) {
		this.inheritancesAndDonationsDateOfDeath = inheritancesAndDonationsDateOfDeath;
	}

	public String getInheritancesAndDonationsDate() {
		return inheritancesAndDonationsDate;
	}

	public void setInheritancesAndDonationsDate(String inheritancesAndDonationsDate) {
		this.inheritancesAndDonationsDate = inheritancesAndDonationsDate;
	}

	public String getInheritancesAndDonationsDescription() {
		return inheritancesAndDonationsDescription;
	}

	public void setInheritancesAndDonationsDescription(String inheritancesAndDonationsDescription) {
		this.inheritancesAndDonationsDescription = inheritancesAndDonationsDescription;
	}

	public String getInheritancesAndDonationsIncome() {
		return inheritancesAndDonationsIncome;
	}

	public void setInheritancesAndDonationsIncome(String inheritancesAndDonationsIncome) {
		this.inheritancesAndDonationsIncome = inheritancesAndDonationsIncome;
	}

	public String getInheritancesAndDonationsIncomeDisplay() {
		return inheritancesAndDonationsIncomeDisplay;
	}

	public void setInheritancesAndDonationsIncomeDisplay(String inheritancesAndDonationsIncomeDisplay) {
		this.inheritancesAndDonationsIncomeDisplay = inheritancesAndDonationsIncomeDisplay;
	}

	public String getInheritancesAndDonationsTaxValue() {
		return inheritancesAndDonationsTaxValue;
	}

	public void setInheritancesAndDonationsTaxValue(String inheritancesAndDonationsTaxValue) {
		this.inheritancesAndDonationsTaxValue = inheritancesAndDonationsTaxValue;
	}

	/**
	 * Only type, name, first name, description, date and last residence are printed; a null field
	 * appears as the text "null".
	 */
	@Override
	public String toString() {
		StringBuilder builder2 = new StringBuilder();
		builder2.append("InheritancesAndDonationsCrudDataBean [type=");
		builder2.append(inheritancesAndDonationsType);
		builder2.append(", name=");
		builder2.append(inheritancesAndDonationsName);
		builder2.append(", first name=");
		builder2.append(inheritancesAndDonationsFirstName);
		builder2.append(", description=");
		builder2.append(inheritancesAndDonationsDescription);
		builder2.append(", date=");
		builder2.append(inheritancesAndDonationsDate);
		builder2.append(", last residence=");
		builder2.append(inheritancesAndDonationsLastResidence);
		builder2.append("]");
		return builder2.toString();
	}

}
