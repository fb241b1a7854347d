/*
 * Holds one charity or political-party donation row for a CRUD table, with the type as a selected
 * combo box item and the date, description and amount as Strings. The constructor only passes its
 * arguments to CrudDataBean, and the accessors store and return values without checks. The
 * property names repeat the ids used by CharitiesPoliticalPartiesView.
 */
package com.calbetra.lunp.ui.views.deduction;

import com.calbetra.component.combobox.IFComboBoxItem;
import com.calbetra.component.crud.CrudDataBean;
import com.calbetra.fk.B.R.H;

public class CharitiesAndPoliticalPartiesCrudDataBean extends CrudDataBean {

	private static final long serialVersionUID = 1L;

	private IFComboBoxItem<Object> charitiesAndPoliticalPartiesType;
	private String charitiesAndPoliticalPartiesDate;
	private String charitiesAndPoliticalPartiesDescription;
	/**
	 * The amount is a String although the view edits it with an integer field, and this bean does
	 * no parsing or range check.
	 */
	private String charitiesAndPoliticalPartiesAmount;
	
	/**
	 * No field is set here, so every property starts as null until a setter fills it.
	 */
	public CharitiesAndPoliticalPartiesCrudDataBean(H crudModel, Integer id) {
		super(crudModel, id);
		
	}

	public IFComboBoxItem<Object> getCharitiesAndPoliticalPartiesType() {
		return charitiesAndPoliticalPartiesType;
	}

	public void setCharitiesAndPoliticalPartiesType(IFComboBoxItem<Object> charitiesAndPoliticalPartiesType) {
		this.charitiesAndPoliticalPartiesType = charitiesAndPoliticalPartiesType;
	}

	public String getCharitiesAndPoliticalPartiesDate() {
		return charitiesAndPoliticalPartiesDate;
	}

	public void setCharitiesAndPoliticalPartiesDate(String charitiesAndPoliticalPartiesDate) {
		this.charitiesAndPoliticalPartiesDate = charitiesAndPoliticalPartiesDate;
	}

	public String getCharitiesAndPoliticalPartiesDescription() {
		return charitiesAndPoliticalPartiesDescription;
	}

	public void setCharitiesAndPoliticalPartiesDescription(String charitiesAndPoliticalPartiesDescription) {
		this.charitiesAndPoliticalPartiesDescription = charitiesAndPoliticalPartiesDescription;
	}

	public String getCharitiesAndPoliticalPartiesAmount() {
		return charitiesAndPoliticalPartiesAmount;
	}

	public void setCharitiesAndPoliticalPartiesAmount(String charitiesAndPoliticalPartiesAmount) {
		this.charitiesAndPoliticalPartiesAmount = charitiesAndPoliticalPartiesAmount;
	}
	
	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("CharitiesAndPoliticalPartiesCrudDataBean [type="); //$NON-NLS-1$
		builder.append(charitiesAndPoliticalPartiesType);
		builder.append(", date="); //$NON-NLS-1$
		builder.append(charitiesAndPoliticalPartiesDate);
		builder.append(", description="); //$NON-NLS-1$
		builder.append(charitiesAndPoliticalPartiesDescription);
		builder.append(", amount="); //$NON-NLS-1$
		builder.append(charitiesAndPoliticalPartiesAmount);
		builder.append("]"); //$NON-NLS-1$
		return builder.toString();
	}
		
}
