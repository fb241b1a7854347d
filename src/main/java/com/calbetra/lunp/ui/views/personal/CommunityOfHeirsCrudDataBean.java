/*
 * Holds one row of heir details for a CRUD table, with plain getters and setters over nine detail
 * properties and one more property that the grid shows. Each property name is spelled exactly like
 * an id string in CommunityOfHeirsView, which passes this class to IFCrud. The constructor only
 * forwards its two arguments to CrudDataBean.
 */
package com.calbetra.lunp.ui.views.personal;

import com.calbetra.component.combobox.IFComboBoxItem;
import com.calbetra.component.crud.CrudDataBean;
import com.calbetra.component.radiobutton.IFKeyRadioButtonBoolean;
import com.calbetra.fk.B.R.H;

public class CommunityOfHeirsCrudDataBean extends CrudDataBean {
	private static final long serialVersionUID = 1L;

	/**
	 * Salutation and has-partner are held as component item types rather than plain values,
	 * matching the combo box and radio group the view binds to them.
	 */
	private IFComboBoxItem<Object> heirDetailSalutation;
	private String heirDetailOfficialName;
	private String heirDetailFirstName;
	private String heirDetailDateOfBirth;
	private String heirDetailAddress;
	private String heirDetailZipCode;
	private String heirDetailCity;
	private IFKeyRadioButtonBoolean heirDetailHasPartner;
	private String heirDetailPartnerName;

	/**
	 * Spelled the same as ID_COLUMN_HEIR, the only column the view's grid adds, and its accessors
	 * keep that spelling as getEGS1_TNameUSW and setEGS1_TNameUSW.
	 */
	private String EGS1_TNameUSW;

	/**
	 * Neither argument is stored in this class; both go unchanged to CrudDataBean.
	 */
	public CommunityOfHeirsCrudDataBean(H h, Integer gridDataSetMainRowNumber) {
		super(h, gridDataSetMainRowNumber);
	}

	public IFComboBoxItem<Object> getHeirDetailSalutation() {
		return heirDetailSalutation;
	}

	public void setHeirDetailSalutation(IFComboBoxItem<Object> heirDetailSalutation) {
		this.heirDetailSalutation = heirDetailSalutation;
	}

	public String getHeirDetailOfficialName() {
		return heirDetailOfficialName;
	}

	public void setHeirDetailOfficialName(String heirDetailOfficialName) {
		this.heirDetailOfficialName = heirDetailOfficialName;
	}

	public String getHeirDetailFirstName() {
		return heirDetailFirstName;
	}

	public void setHeirDetailFirstName(String heirDetailFirstName) {
		this.heirDetailFirstName = heirDetailFirstName;
	}

	public String getHeirDetailDateOfBirth() {
		return heirDetailDateOfBirth;
	}

	public void setHeirDetailDateOfBirth(String heirDetailDateOfBirth) {
		this.heirDetailDateOfBirth = heirDetailDateOfBirth;
	}

	public String getHeirDetailAddress() {
		return heirDetailAddress;
	}

	public void setHeirDetailAddress(String heirDetailAddress) {
		this.heirDetailAddress = heirDetailAddress;
	}

	public String getHeirDetailZipCode() {
		return heirDetailZipCode;
	}

	public void setHeirDetailZipCode(String heirDetailZipCode) {
		this.heirDetailZipCode = heirDetailZipCode;
	}

	public String getHeirDetailCity() {
		return heirDetailCity;
	}

	public void setHeirDetailCity(String heirDetailCity) {
		this.heirDetailCity = heirDetailCity;
	}

	public IFKeyRadioButtonBoolean getHeirDetailHasPartner() {
		return heirDetailHasPartner;
	}

	public void setHeirDetailHasPartner(IFKeyRadioButtonBoolean heirDetailHasPartner) {
		this.heirDetailHasPartner = heirDetailHasPartner;
	}

	public String getHeirDetailPartnerName() {
		return heirDetailPartnerName;
	}

	public void setHeirDetailPartnerName(String heirDetailPartnerName) {
		this.heirDetailPartnerName = heirDetailPartnerName;
	}
	
	

	public String getEGS1_TNameUSW() {
		return EGS1_TNameUSW;
	}

	public void setEGS1_TNameUSW(String eGS1_TNameUSW) {
		EGS1_TNameUSW = eGS1_TNameUSW;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("CommunityOfHeirsCrudDataBean [heirDetailOfficialName=");
		builder.append(heirDetailOfficialName);
		builder.append(", heirDetailFirstName=");
		builder.append(heirDetailFirstName);
		builder.append(", heirDetailDateOfBirth=");
		builder.append(heirDetailDateOfBirth);
		builder.append(", heirDetailAddress=");
		builder.append(heirDetailAddress);
		builder.append(", heirDetailZipCode=");
		builder.append(heirDetailZipCode);
		builder.append(", heirDetailCity=");
		builder.append(heirDetailCity);
		builder.append("]");
		return builder.toString();
	}
}
