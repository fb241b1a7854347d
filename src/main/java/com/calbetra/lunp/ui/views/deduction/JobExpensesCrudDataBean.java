/*
 * Holds one row of the job-expenses table as a serializable bean. Each value has a plain getter
 * and setter pair, and no setter validates, converts or updates another field. Dates, distances,
 * day counts, percentages and amounts are kept as strings even where the view edits them with
 * integer or float fields, so any parsing happens outside this class. The environment and row id
 * go to CrudDataBean through the constructor, and every field stays null until its setter runs.
 */
package com.calbetra.lunp.ui.views.deduction;

import com.calbetra.component.combobox.IFComboBoxItem;
import com.calbetra.component.crud.CrudDataBean;
import com.calbetra.component.radiobutton.IFKeyRadioButtonBoolean;
import com.calbetra.fk.B.R.H;

public class JobExpensesCrudDataBean extends CrudDataBean {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Person and type hold the selected combo-box item object rather than a bare key, and null
	 * means nothing is selected.
	 */
	private IFComboBoxItem<Object> jobExpensesDetailPerson;
	private IFComboBoxItem<Object> jobExpensesDetailType;
	/**
	 * Dates are stored as text, and nothing here checks that either one parses or that the end
	 * date follows the start date.
	 */
	private String jobExpensesDetailStartDate;
	private String jobExpensesDetailEndDate;
	private String jobExpensesDetailLocationFrom;
	private String jobExpensesDetailLocationTo;
	private String jobExpensesDetailDescription;
	
	/**
	 * The fields from here down to the amounts are edited only in the form. The view's grid does
	 * not show them.
	 */
	private String jobExpensesDetailWorkPlace;
	private IFComboBoxItem<Object> jobExpensesDetailVehicleType;
	private String jobExpensesDetailVehicleAmount;
	/**
	 * Kept as IFKeyRadioButtonBoolean instead of a primitive boolean, so an unanswered leasing
	 * question can stay null.
	 */
	private IFKeyRadioButtonBoolean jobExpensesDetailIsLeasing;
	/**
	 * The total distance is stored on its own, and no method here derives it from distance and
	 * trips per day.
	 */
	private String jobExpensesDetailDistance;
	private String jobExpensesDetailTripsPerDay;
	private String jobExpensesDetailTotalDistance;
	private String jobExpensesDetailWorkDaysIncludingFieldWork;
	private String jobExpensesDetailFieldWorkPercentage;
	private String jobExpensesDetailWorkDays;
	
	/**
	 * The view's editor binds the amount, while its grid column shows the display value. No method
	 * here copies one into the other, so they change independently unless something else sets
	 * both.
	 */
	private String jobExpensesDetailAmount;
	private String jobExpensesDetailAmountDisplay;
	
	/**
	 * Passes the environment object and the row id unchanged to CrudDataBean. The id is a boxed
	 * Integer, so the language lets a caller pass null.
	 */
	public JobExpensesCrudDataBean(H crudEnv, Integer id) {
		super(crudEnv, id);
	}

	public IFComboBoxItem<Object> getJobExpensesDetailPerson() {
		return jobExpensesDetailPerson;
	}

	/**
	 * Stores the given reference as is, and the same holds for every setter below.
	 */
	public void setJobExpensesDetailPerson(IFComboBoxItem<Object> person) {
		this.jobExpensesDetailPerson = person;
	}

	public IFComboBoxItem<Object> getJobExpensesDetailType() {
		return jobExpensesDetailType;
	}

	public void setJobExpensesDetailType(IFComboBoxItem<Object> type) {
		this.jobExpensesDetailType = type;
	}

	public String getJobExpensesDetailStartDate() {
		return jobExpensesDetailStartDate;
	}
	
	public void setJobExpensesDetailStartDate(String startDate) {
		this.jobExpensesDetailStartDate = startDate;
	}
	
	public String getJobExpensesDetailEndDate() {
		return jobExpensesDetailEndDate;
	}
	
	public void setJobExpensesDetailEndDate(String endDate) {
		this.jobExpensesDetailEndDate = endDate;
	}
	
	public String getJobExpensesDetailLocationFrom() {
		return jobExpensesDetailLocationFrom;
	}
	
	public void setJobExpensesDetailLocationFrom(String locationFrom) {
		this.jobExpensesDetailLocationFrom = locationFrom;
	}
	
	public String getJobExpensesDetailLocationTo() {
		return jobExpensesDetailLocationTo;
	}
	
	public void setJobExpensesDetailLocationTo(String locationTo) {
		this.jobExpensesDetailLocationTo = locationTo;
	}
	
	public String getJobExpensesDetailDescription() {
		return jobExpensesDetailDescription;
	}
	
	public void setJobExpensesDetailDescription(String description) {
		this.jobExpensesDetailDescription = description;
	}
	
	
	// vehicle information fields
	public String getJobExpensesDetailWorkPlace() {
		return jobExpensesDetailWorkPlace;
	}

	public void setJobExpensesDetailWorkPlace(String workPlace) {
		this.jobExpensesDetailWorkPlace = workPlace;
	}

	public IFComboBoxItem<Object> getJobExpensesDetailVehicleType() {
		return jobExpensesDetailVehicleType;
	}

	public void setJobExpensesDetailVehicleType(IFComboBoxItem<Object> vehicleType) {
		this.jobExpensesDetailVehicleType = vehicleType;
	}

	public String getJobExpensesDetailVehicleAmount() {
		return jobExpensesDetailVehicleAmount;
	}

	public void setJobExpensesDetailVehicleAmount(String vehicleAmount) {
		this.jobExpensesDetailVehicleAmount = vehicleAmount;
	}

	public IFKeyRadioButtonBoolean getJobExpensesDetailIsLeasing() {
		return jobExpensesDetailIsLeasing;
	}

	public void setJobExpensesDetailIsLeasing(IFKeyRadioButtonBoolean isLeasing) {
		this.jobExpensesDetailIsLeasing = isLeasing;
	}
	
	public String getJobExpensesDetailDistance() {
		return jobExpensesDetailDistance;
	}

	public void setJobExpensesDetailDistance(String distance) {
		this.jobExpensesDetailDistance = distance;
	}

	public String getJobExpensesDetailTripsPerDay() {
		return jobExpensesDetailTripsPerDay;
	}

	public void setJobExpensesDetailTripsPerDay(String tripsPerDay) {
		this.jobExpensesDetailTripsPerDay = tripsPerDay;
	}

	public String getJobExpensesDetailTotalDistance() {
		return jobExpensesDetailTotalDistance;
	}

	public void setJobExpensesDetailTotalDistance(String totalDistance) {
		this.jobExpensesDetailTotalDistance = totalDistance;
	}

	public String getJobExpensesDetailWorkDaysIncludingFieldWork() {
		return jobExpensesDetailWorkDaysIncludingFieldWork;
	}

	/**
	 * Despite its parameter name, this writes the including-field-work count, not
	 * jobExpensesDetailWorkDays.
	 */
	public void setJobExpensesDetailWorkDaysIncludingFieldWork(String workDays) {
		this.jobExpensesDetailWorkDaysIncludingFieldWork = workDays;
	}

	public String getJobExpensesDetailFieldWorkPercentage() {
		return jobExpensesDetailFieldWorkPercentage;
	}

	public void setJobExpensesDetailFieldWorkPercentage(String workPercentage) {
		this.jobExpensesDetailFieldWorkPercentage = workPercentage;
	}

	public String getJobExpensesDetailWorkDays() {
		return jobExpensesDetailWorkDays;
	}

	public void setJobExpensesDetailWorkDays(String workDays) {
		this.jobExpensesDetailWorkDays = workDays;
	}

	public String getJobExpensesDetailAmount() {
		return jobExpensesDetailAmount;
	}
	
	public void setJobExpensesDetailAmount(String amount) {
		this.jobExpensesDetailAmount = amount;
	}

	public String getJobExpensesDetailAmountDisplay() {
		return jobExpensesDetailAmountDisplay;
	}
	
	public void setJobExpensesDetailAmountDisplay(String amountDisplay) {
		this.jobExpensesDetailAmountDisplay = amountDisplay;
	}

	@Override
	public String toString() {
		// Lists only person, type, the two dates, the two locations and amount. Description, the
		// vehicle, distance and workday fields, and the display amount are left out. Combo items
		// print through their own toString, and a null field prints as "null".
		StringBuilder builder = new StringBuilder();
		builder.append("JobExpensesCrudDataBean [");
		builder.append("person=").append(jobExpensesDetailPerson).append(", ");
		builder.append("type=").append(jobExpensesDetailType).append(", ");
		builder.append("startDate=").append(jobExpensesDetailStartDate).append(", ");
		builder.append("endDate=").append(jobExpensesDetailEndDate).append(", ");
		builder.append("locationFrom=").append(jobExpensesDetailLocationFrom).append(", ");
		builder.append("locationTo=").append(jobExpensesDetailLocationTo).append(", ");
		builder.append("amount=").append(jobExpensesDetailAmount).append("]");
		return builder.toString();
	}
}
