/*
 * Holds the editor values of one alimony row for a CRUD table. The type and person are kept as
 * selected combo box items, the received-or-paid choice as a radio button item, and every name,
 * amount and date as a String. The property names are the same strings AlimonyView uses as its
 * column and field ids. The constructor only hands its two arguments to CrudDataBean, and the
 * accessors read and write with no checks, so null and empty values pass straight through.
 * toString shows only the type, the person and the two totals.
 */
package com.calbetra.lunp.ui.views.deduction;

import com.calbetra.component.combobox.IFComboBoxItem;
import com.calbetra.component.crud.CrudDataBean;
import com.calbetra.component.radiobutton.IFKeyRadioButtonBoolean;
import com.calbetra.fk.B.R.H;

public class AlimonyCrudDataBean extends CrudDataBean {

	private static final long serialVersionUID = 1L;

	/**
	 * Combo box selections are stored as the item objects themselves, so toString prints whatever
	 * each item's own toString returns.
	 */
	private IFComboBoxItem<Object> alimonyType;
	private IFComboBoxItem<Object> alimonyPerson;
	private String alimonyChildName;
	
	
	/**
	 * The summary grid's first column shows this value, but the editor form has no field with this
	 * id, so it changes only through its setter.
	 */
	private String alimonyPersonOrChildName;
	/**
	 * Amounts are kept as String even though the editor uses integer fields for the monthly and
	 * total amounts; this bean does no parsing, rounding or range check on them.
	 */
	private String alimonyAmountMonthly;
	/**
	 * Dates are Strings here while the editor binds date fields to them, and the bean imposes no
	 * format.
	 */
	private String alimonyBeginDate;
	private String alimonyEndDate;
	private String alimonyTotalAmount;					
	
	private String alimonyDependentPersonOfficialName;
	private String alimonyDependentPersonFirstName;		
	private String alimonyDependentPersonLocation;		
	private String alimonyDependentPersonDateOfBirth;	
	private String alimonyDependentPersonSeperatedDate;	
	/**
	 * Holds the chosen radio item and starts as null. In AlimonyView the item carrying TRUE is the
	 * received option and the one carrying FALSE is the paid option.
	 */
	private IFKeyRadioButtonBoolean alimonyReceivedOrPaid;	
	/**
	 * The two totals are shown as the received and paid grid columns, and no editor field uses
	 * these ids.
	 */
	private String alimonyTotalAmountReceived;			
	private String alimonyTotalAmountPaid;				
	
	/**
	 * Both arguments go unchanged to CrudDataBean and no field is set here, so every property
	 * starts as null.
	 */
	public AlimonyCrudDataBean(H crudModel, Integer id) {
		super(crudModel, id);
		
	}

	public IFComboBoxItem<Object> getAlimonyType() {
		return alimonyType;
	}

	public void setAlimonyType(IFComboBoxItem<Object> alimonyType) {
		this.alimonyType = alimonyType;
	}

	public IFComboBoxItem<Object> getAlimonyPerson() {
		return alimonyPerson;
	}

	public void setAlimonyPerson(IFComboBoxItem<Object> alimonyPerson) {
		this.alimonyPerson = alimonyPerson;
	}
	
	public String getAlimonyChildName() {
		return alimonyChildName;
	}

	public void setAlimonyChildName(String alimonyChildName) {
		this.alimonyChildName = alimonyChildName;
	}

	public String getAlimonyPersonOrChildName() {
		return alimonyPersonOrChildName;
	}

	public void setAlimonyPersonOrChildName(String alimonyPersonOrChildName) {
		this.alimonyPersonOrChildName = alimonyPersonOrChildName;
	}

	public String getAlimonyAmountMonthly() {
		return alimonyAmountMonthly;
	}

	public void setAlimonyAmountMonthly(String alimonyAmountMonthly) {
		this.alimonyAmountMonthly = alimonyAmountMonthly;
	}

	public String getAlimonyBeginDate() {
		return alimonyBeginDate;
	}

	public void setAlimonyBeginDate(String alimonyBeginDate) {
		this.alimonyBeginDate = alimonyBeginDate;
	}

	public String getAlimonyEndDate() {
		return alimonyEndDate;
	}

	public void setAlimonyEndDate(String alimonyEndDate) {
		this.alimonyEndDate = alimonyEndDate;
	}

	public String getAlimonyTotalAmount() {
		return alimonyTotalAmount;
	}

	public void setAlimonyTotalAmount(String alimonyTotalAmount) {
		this.alimonyTotalAmount = alimonyTotalAmount;
	}

	public String getAlimonyDependentPersonOfficialName() {
		return alimonyDependentPersonOfficialName;
	}

	public void setAlimonyDependentPersonOfficialName(String alimonyDependentPersonOfficialName) {
		this.alimonyDependentPersonOfficialName = alimonyDependentPersonOfficialName;
	}

	public String getAlimonyDependentPersonFirstName() {
		return alimonyDependentPersonFirstName;
	}

	public void setAlimonyDependentPersonFirstName(String alimonyDependentPersonFirstName) {
		this.alimonyDependentPersonFirstName = alimonyDependentPersonFirstName;
	}

	public String getAlimonyDependentPersonLocation() {
		return alimonyDependentPersonLocation;
	}

	public void setAlimonyDependentPersonLocation(String alimonyDependentPersonLocation) {
		this.alimonyDependentPersonLocation = alimonyDependentPersonLocation;
	}

	public String getAlimonyDependentPersonDateOfBirth() {
		return alimonyDependentPersonDateOfBirth;
	}

	public void setAlimonyDependentPersonDateOfBirth(String alimonyDependentPersonDateOfBirth) {
		this.alimonyDependentPersonDateOfBirth = alimonyDependentPersonDateOfBirth;
	}

	public String getAlimonyDependentPersonSeperatedDate() {
		return alimonyDependentPersonSeperatedDate;
	}

	public void setAlimonyDependentPersonSeperatedDate(String alimonyDependentPersonSeperatedDate) {
		this.alimonyDependentPersonSeperatedDate = alimonyDependentPersonSeperatedDate;
	}

	public IFKeyRadioButtonBoolean getAlimonyReceivedOrPaid() {
		return alimonyReceivedOrPaid;
	}

	public void setAlimonyReceivedOrPaid(IFKeyRadioButtonBoolean alimonyReceivedOrPaid) {
		this.alimonyReceivedOrPaid = alimonyReceivedOrPaid;
	}

	public String getAlimonyTotalAmountReceived() {
		return alimonyTotalAmountReceived;
	}

	public void setAlimonyTotalAmountReceived(String alimonyTotalAmountReceived) {
		this.alimonyTotalAmountReceived = alimonyTotalAmountReceived;
	}

	public String getAlimonyTotalAmountPaid() {
		return alimonyTotalAmountPaid;
	}

	public void setAlimonyTotalAmountPaid(String alimonyTotalAmountPaid) {
		this.alimonyTotalAmountPaid = alimonyTotalAmountPaid;
	}
	
	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("AlimonyCrudDataBean [type="); //$NON-NLS-1$
		builder.append(alimonyType);
		builder.append(", person="); //$NON-NLS-1$
		builder.append(alimonyPerson);
		builder.append(", amountReceived="); //$NON-NLS-1$
		builder.append(alimonyTotalAmountReceived);
		builder.append(", amountPaid="); //$NON-NLS-1$
		builder.append(alimonyTotalAmountPaid);
		builder.append("]"); //$NON-NLS-1$
		return builder.toString();
	}
		
}
