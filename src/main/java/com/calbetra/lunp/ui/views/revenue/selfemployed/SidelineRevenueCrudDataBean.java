/*
 * Holds one row of the sideline revenue table built by SidelineRevenueLayout: a date, receiver,
 * owner, type and amount, plus the entity and id handed to CrudDataBean. Its field names match the
 * key strings that SidelineRevenueLayout uses for its columns and editor fields. Renaming only one
 * side breaks that match.
 */
package com.calbetra.lunp.ui.views.revenue.selfemployed;

import com.calbetra.component.combobox.IFComboBoxItem;
import com.calbetra.component.crud.CrudDataBean;
import com.calbetra.fk.B.R.H;

public class SidelineRevenueCrudDataBean extends CrudDataBean {

	private static final long serialVersionUID = 3707895235865674961L;

	private String STES2_AufstellungDatum;

	private String STES2_AufstellungEmpfaenger;

	/**
	 * The owner is kept as the combo box item itself rather than as text, matching the combo box
	 * the editor binds for this key.
	 */
	private IFComboBoxItem<Object> STES2_AufstellungInhaber;

	private String STES2_AufstellungArt;
	private String STES2_AufstellungBetrag;

	/**
	 * Passes the entity and id to CrudDataBean unchanged; the five row values stay null until
	 * their setters are called.
	 */
	public SidelineRevenueCrudDataBean(H entity, Integer id) {
		super(entity, id);
	}

	/**
	 * @return the sTES2_AufstellungDatum
	 */
	public String getSTES2_AufstellungDatum() {
		return STES2_AufstellungDatum;
	}

	/**
	 * @param sTES2_AufstellungDatum the sTES2_AufstellungDatum to set
	 */
	public void setSTES2_AufstellungDatum(String sTES2_AufstellungDatum) {
		this.STES2_AufstellungDatum = sTES2_AufstellungDatum;
	}

	/**
	 * @return the sTES2_AufstellungEmpfaenger
	 */
	public String getSTES2_AufstellungEmpfaenger() {
		return STES2_AufstellungEmpfaenger;
	}

	/**
	 * @param sTES2_AufstellungEmpfaenger the sTES2_AufstellungEmpfaenger to set
	 */
	public void setSTES2_AufstellungEmpfaenger(String sTES2_AufstellungEmpfaenger) {
		this.STES2_AufstellungEmpfaenger = sTES2_AufstellungEmpfaenger;
	}

	/**
	 * @return sTES2_AufstellungInhaber
	 */
	public IFComboBoxItem<Object> getSTES2_AufstellungInhaber() {
		return STES2_AufstellungInhaber;
	}

	/**
	 * @param STES2_AufstellungInhaber the STES2_AufstellungInhaber to set
	 */
	public void setSTES2_AufstellungInhaber(IFComboBoxItem<Object> STES2_AufstellungInhaber) {
		this.STES2_AufstellungInhaber = STES2_AufstellungInhaber;
	}

	/**
	 * @return the sTES2_AufstellungArt
	 */
	public String getSTES2_AufstellungArt() {
		return STES2_AufstellungArt;
	}

	/**
	 * @param sTES2_AufstellungArt the sTES2_AufstellungArt to set
	 */
	public void setSTES2_AufstellungArt(String sTES2_AufstellungArt) {
		this.STES2_AufstellungArt = sTES2_AufstellungArt;
	}

	/**
	 * @return sTES2_AufstellungBetrag
	 */
	public String getSTES2_AufstellungBetrag() {
		return STES2_AufstellungBetrag;
	}

	/**
	 * @param STES2_AufstellungBetrag the STES2_AufstellungBetrag to set
	 */
	public void setSTES2_AufstellungBetrag(String STES2_AufstellungBetrag) {
		this.STES2_AufstellungBetrag = STES2_AufstellungBetrag;
	}

	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		// Each value goes through StringBuilder.append, so unset fields print as null and the
		// owner prints through its own toString.
		StringBuilder builder = new StringBuilder();
		builder.append("SelfemploymentSidelineRevenueGridDataBean [Date=");
		builder.append(STES2_AufstellungDatum);
		builder.append(", receiver=");
		builder.append(STES2_AufstellungEmpfaenger);
		builder.append(", owner=");
		builder.append(STES2_AufstellungInhaber);;
		builder.append(", type=");
		builder.append(STES2_AufstellungArt);
		builder.append(", amount=");
		builder.append(STES2_AufstellungBetrag);;
		builder.append("]");
		return builder.toString();
	}

}
