/*
 * Holds one row of the supported-persons table as a bean with five editable values, whose field
 * names are the same strings SupportedPersonsView uses as column and editor IDs. The constructor
 * only forwards its two arguments to CrudDataBean, and every other member is a plain getter,
 * setter or the toString dump.
 */
package com.calbetra.lunp.ui.views.personaldata;

import com.calbetra.component.combobox.IFComboBoxItem;
import com.calbetra.component.crud.CrudDataBean;
import com.calbetra.fk.B.R.H;

public class SupportedPersonsCrudDataBean extends CrudDataBean {

	private static final long serialVersionUID = -4366619538401047754L;

	private String STES1_4Name;
	/**
	 * Kept as text, although the view edits this ID with an IFIntegerField.
	 */
	private String STES1_4GebJahr;
	/**
	 * The only value that is not a String: the item chosen in the combo box bound under the same
	 * ID.
	 */
	private IFComboBoxItem<Object> STES1_4ImHaushalt;
	private String STES1_4IAdresse;
	private String STES1_4IBeitrag;

	public SupportedPersonsCrudDataBean(H dataProvider, Integer maxSortOrder) {
		super(dataProvider, maxSortOrder);
	}

	public String getSTES1_4Name() {
		return STES1_4Name;
	}

	public void setSTES1_4Name(String sTES1_4Name) {
		this.STES1_4Name = sTES1_4Name;
	}

	public String getSTES1_4GebJahr() {
		return STES1_4GebJahr;
	}

	public void setSTES1_4GebJahr(String sTES1_4GebJahr) {
		this.STES1_4GebJahr = sTES1_4GebJahr;
	}

	public IFComboBoxItem<Object> getSTES1_4ImHaushalt() {
		return STES1_4ImHaushalt;
	}

	public void setSTES1_4ImHaushalt(IFComboBoxItem<Object> sTES1_4ImHaushalt) {
		this.STES1_4ImHaushalt = sTES1_4ImHaushalt;
	}

	public String getSTES1_4IAdresse() {
		return STES1_4IAdresse;
	}

	public void setSTES1_4IAdresse(String sTES1_4IAdresse) {
		this.STES1_4IAdresse = sTES1_4IAdresse;
	}

	public String getSTES1_4IBeitrag() {
		return STES1_4IBeitrag;
	}

	public void setSTES1_4IBeitrag(String sTES1_4IBeitrag) {
		this.STES1_4IBeitrag = sTES1_4IBeitrag;
	}

	@Override
	public String toString() {
		// Every field is appended even when null, which StringBuilder writes as "null"; the combo
		// item is rendered through its own toString.
		StringBuilder str = new StringBuilder();
		str.append("SupportedPersonGridDataProvider [name = ");
		str.append(STES1_4Name);
		str.append(", birthYear = ");
		str.append(STES1_4GebJahr);
		str.append(", isAtHome = ");
		str.append(STES1_4ImHaushalt);
		str.append(", adresse = ");
		str.append(STES1_4IAdresse);
		str.append(", supportedAmount = ");
		str.append(STES1_4IBeitrag);
		str.append("]");
		return str.toString();
	}

}
