/*
 * Holds one row of the vehicle CRUD in MotorVehicleView as four String properties whose names
 * match the property ids that view uses. The constructor passes rootH and vorgangId unchanged to
 * CrudDataBean, and the getters and setters only read and write the fields.
 */
package com.calbetra.lunp.ui.views.assets;

import com.calbetra.component.crud.CrudDataBean;
import com.calbetra.fk.B.R.H;

public class MotorVehiclesCrudDataBean extends CrudDataBean {

	private static final long serialVersionUID = 1L;

	private String vehicleDescription;
	private String vehiclePurchasePrice;
	private String vehicleYear;
	/**
	 * Price, year and fiscal value are kept as text even though the view edits them with integer
	 * fields.
	 */
	private String vehicleFiscalValue;

	public MotorVehiclesCrudDataBean(H rootH, Integer vorgangId) {
		super(rootH, vorgangId);
	}

	public String getVehicleDescription() {
		return vehicleDescription;
	}

	public void setVehicleDescription(String vehicleDescription) {
		this.vehicleDescription = vehicleDescription;
	}

	public String getVehiclePurchasePrice() {
		return vehiclePurchasePrice;
	}

	public void setVehiclePurchasePrice(String vehiclePurchasePrice) {
		this.vehiclePurchasePrice = vehiclePurchasePrice;
	}

	public String getVehicleYear() {
		return vehicleYear;
	}

	public void setVehicleYear(String vehicleYear) {
		this.vehicleYear = vehicleYear;
	}

	public String getVehicleFiscalValue() {
		return vehicleFiscalValue;
	}

	public void setVehicleFiscalValue(String vehicleFiscalValue) {
		this.vehicleFiscalValue = vehicleFiscalValue;
	}

	@Override
	public String toString() {
		// Joins the four fields in a fixed order; a field that was never set is appended as the
		// text null.
		StringBuilder builder = new StringBuilder();
		builder.append("LifeInsurancesGridDataBean [description=");
		builder.append(vehicleDescription);
		builder.append(", purchasePrice=");
		builder.append(vehiclePurchasePrice);
		builder.append(", year=");
		builder.append(vehicleYear);
		builder.append(", fiscalValue=");
		builder.append(vehicleFiscalValue);
		builder.append("]");
		return builder.toString();
	}

}
