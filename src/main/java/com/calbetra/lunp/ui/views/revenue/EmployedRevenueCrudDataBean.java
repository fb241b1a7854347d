/*
 * Holds the values of one employment revenue entry as plain properties for the crud grid and
 * editor built in EmployedRevenueView. Each value has a getter and setter pair whose JavaBeans
 * property name is spelled exactly like the id string the view gives to its column or editor
 * field. The setters store whatever they receive without checks, so nulls and unparsed text pass
 * through unchanged. The constructor only forwards context and position to CrudDataBean, and
 * toString renders the row as one line of text.
 */
package com.calbetra.lunp.ui.views.revenue;

import com.calbetra.component.combobox.IFComboBoxItem;
import com.calbetra.component.crud.CrudDataBean;
import com.calbetra.component.radiobutton.IFKeyRadioButtonBoolean;
import com.calbetra.fk.B.R.H;

/**
 * Numbers and dates are all held as String here, so the bean itself does no parsing, rounding or
 * range checking; getPosition, used by toString, comes from CrudDataBean.
 */
public class EmployedRevenueCrudDataBean extends CrudDataBean {

  /**
   * Java serialization compares this value when reading stored instances, so changing it makes
   * earlier serialized forms unreadable.
   */
  private static final long serialVersionUID = 8534745738884998190L;

  /**
   * Keeps the selected combo box item object, not just its text; the grid shows it through a
   * combo-box-as-text column.
   */
  private IFComboBoxItem<Object> employedRevenueDetailPerson;

  /**
   * Same handling as the person selection: the whole item is stored and the grid renders it as
   * text.
   */
  private IFComboBoxItem<Object> employedRevenueDetailType;

  /**
   * One of only four values that also appear as grid columns; place of work, stint, workdays,
   * dates and job are reachable only through the editor.
   */
  private String employedRevenueDetailEmployer;

  private String employedRevenueDetailPlaceOfWork;

  /**
   * Entered through an integer field with a percentage suffix in the view, but kept here as the
   * text of that number.
   */
  private String employedRevenueDetailStint;

  /**
   * Edited with a float field, so a fractional value can arrive; it is still stored as text.
   */
  private String employedRevenueDetailWorkdays;

  /**
   * Bound to a date field in the view; the bean keeps a String, so its format depends entirely on
   * what sets it.
   */
  private String employedRevenueDetailEmploymentBegin;

  /**
   * No ordering against the begin value is enforced here; an end earlier than the begin is stored
   * as given.
   */
  private String employedRevenueDetailEmploymentEnd;

  /**
   * Editor-only value that appears neither in the grid nor in toString.
   */
  private String employedRevenueDetailJob;

  /**
   * Edited with an integer field and shown in an end-aligned grid column, yet stored as text like
   * the other amounts.
   */
  private String employedRevenueDetailRevenue;

  /**
   * Yes/no choice from a radio group; the description and amount below belong with it, but setting
   * it to no does not clear them.
   */
  private IFKeyRadioButtonBoolean employedRevenueDetailHasAncillaryPay;

  private String employedRevenueDetailAncillaryPayDescription;

  private String employedRevenueDetailAncillaryPayRevenue;

  /**
   * Same yes/no pattern for the three business vehicle values that follow; nothing in this class
   * ties them together or clears them.
   */
  private IFKeyRadioButtonBoolean employedRevenueDetailHasBusinessVehicle;

  private String employedRevenueDetailBusinessVehicleDescription;

  private String employedRevenueDetailBusinessVehiclePurchasePrice;

  /**
   * No relation to the purchase price is checked, so a private portion larger than the price is
   * kept as entered.
   */
  private String employedRevenueDetailBusinessVehiclePrivatePortion;

  /**
   * @param context
   * @param position
   */
  public EmployedRevenueCrudDataBean(H context, Integer position) {
    // No field is initialised, so every property starts as null until the crud or a caller sets
    // it; position comes back through getPosition.
    super(context, position);
  }

  /**
   * @return the person
   */
  public IFComboBoxItem<Object> getEmployedRevenueDetailPerson() {
    // The getter and setter names give the property name employedRevenueDetailPerson, the same
    // string the view uses for the column and combo box; renaming the methods changes that name.
    return this.employedRevenueDetailPerson;
  }

  /**
   * @param person the person to set
   */
  public void setEmployedRevenueDetailPerson(IFComboBoxItem<Object> person) {
    // Stores the reference as given, including null; the same holds for every setter below.
    this.employedRevenueDetailPerson = person;
  }

  /**
   * @return the type
   */
  public IFComboBoxItem<Object> getEmployedRevenueDetailType() {
    return this.employedRevenueDetailType;
  }

  /**
   * @param type the type to set
   */
  public void setEmployedRevenueDetailType(IFComboBoxItem<Object> type) {
    this.employedRevenueDetailType = type;
  }

  /**
   * @return the employer
   */
  public String getEmployedRevenueDetailEmployer() {
    return this.employedRevenueDetailEmployer;
  }

  /**
   * @param employer the employer to set
   */
  public void setEmployedRevenueDetailEmployer(String employer) {
    this.employedRevenueDetailEmployer = employer;
  }

  /**
   * @return the placeOfWork
   */
  public String getEmployedRevenueDetailPlaceOfWork() {
    return this.employedRevenueDetailPlaceOfWork;
  }

  /**
   * @param placeOfWork the placeOfWork to set
   */
  public void setEmployedRevenueDetailPlaceOfWork(String placeOfWork) {
    this.employedRevenueDetailPlaceOfWork = placeOfWork;
  }

  /**
   * @return the stint
   */
  public String getEmployedRevenueDetailStint() {
    return this.employedRevenueDetailStint;
  }

  /**
   * @param stint the stint to set
   */
  public void setEmployedRevenueDetailStint(String stint) {
    this.employedRevenueDetailStint = stint;
  }

  /**
   * @return the workdays
   */
  public String getEmployedRevenueDetailWorkdays() {
    return this.employedRevenueDetailWorkdays;
  }

  /**
   * @param workdays the workdays to set
   */
  public void setEmployedRevenueDetailWorkdays(String workdays) {
    this.employedRevenueDetailWorkdays = workdays;
  }

  /**
   * @return the employmentBegin
   */
  public String getEmployedRevenueDetailEmploymentBegin() {
    return this.employedRevenueDetailEmploymentBegin;
  }

  /**
   * @param employmentBegin the employmentBegin to set
   */
  public void setEmployedRevenueDetailEmploymentBegin(String employmentBegin) {
    this.employedRevenueDetailEmploymentBegin = employmentBegin;
  }

  /**
   * @return the employmentEnd
   */
  public String getEmployedRevenueDetailEmploymentEnd() {
    return this.employedRevenueDetailEmploymentEnd;
  }

  /**
   * @param employmentEnd the employmentEnd to set
   */
  public void setEmployedRevenueDetailEmploymentEnd(String employmentEnd) {
    this.employedRevenueDetailEmploymentEnd = employmentEnd;
  }

  /**
   * @return the job
   */
  public String getEmployedRevenueDetailJob() {
    return this.employedRevenueDetailJob;
  }

  /**
   * @param job the job to set
   */
  public void setEmployedRevenueDetailJob(String job) {
    this.employedRevenueDetailJob = job;
  }

  /**
   * @return the revenue
   */
  public String getEmployedRevenueDetailRevenue() {
    return this.employedRevenueDetailRevenue;
  }

  /**
   * @param revenue the revenue to set
   */
  public void setEmployedRevenueDetailRevenue(String revenue) {
    // Any text is accepted, including an empty string or one that is not a number.
    this.employedRevenueDetailRevenue = revenue;
  }

  /**
   * @return the hasAncillaryPay
   */
  public IFKeyRadioButtonBoolean getEmployedRevenueDetailHasAncillaryPay() {
    return this.employedRevenueDetailHasAncillaryPay;
  }

  /**
   * @param hasAncillaryPay the hasAncillaryPay to set
   */
  public void setEmployedRevenueDetailHasAncillaryPay(IFKeyRadioButtonBoolean hasAncillaryPay) {
    // Replacing this choice leaves the related description and amount values untouched.
    this.employedRevenueDetailHasAncillaryPay = hasAncillaryPay;
  }

  /**
   * @return the ancillaryPayDescription
   */
  public String getEmployedRevenueDetailAncillaryPayDescription() {
    return this.employedRevenueDetailAncillaryPayDescription;
  }

  /**
   * @param ancillaryPayDescription the ancillaryPayDescription to set
   */
  public void setEmployedRevenueDetailAncillaryPayDescription(String ancillaryPayDescription) {
    this.employedRevenueDetailAncillaryPayDescription = ancillaryPayDescription;
  }

  /**
   * @return the ancillaryPayRevenue
   */
  public String getEmployedRevenueDetailAncillaryPayRevenue() {
    return this.employedRevenueDetailAncillaryPayRevenue;
  }

  /**
   * @param ancillaryPayRevenue the ancillaryPayRevenue to set
   */
  public void setEmployedRevenueDetailAncillaryPayRevenue(String ancillaryPayRevenue) {
    this.employedRevenueDetailAncillaryPayRevenue = ancillaryPayRevenue;
  }

  /**
   * @return the hasBusinessVehicle
   */
  public IFKeyRadioButtonBoolean getEmployedRevenueDetailHasBusinessVehicle() {
    return this.employedRevenueDetailHasBusinessVehicle;
  }

  /**
   * @param hasBusinessVehicle the hasBusinessVehicle to set
   */
  public void setEmployedRevenueDetailHasBusinessVehicle(IFKeyRadioButtonBoolean hasBusinessVehicle) {
    // As with ancillary pay, switching this off does not reset the vehicle description, price or
    // private portion.
    this.employedRevenueDetailHasBusinessVehicle = hasBusinessVehicle;
  }

  /**
   * @return the businessVehicleDescription
   */
  public String getEmployedRevenueDetailBusinessVehicleDescription() {
    return this.employedRevenueDetailBusinessVehicleDescription;
  }

  /**
   * @param businessVehicleDescription the businessVehicleDescription to set
   */
  public void setEmployedRevenueDetailBusinessVehicleDescription(String businessVehicleDescription) {
    this.employedRevenueDetailBusinessVehicleDescription = businessVehicleDescription;
  }

  /**
   * @return the businessVehiclePurchasePrice
   */
  public String getEmployedRevenueDetailBusinessVehiclePurchasePrice() {
    return this.employedRevenueDetailBusinessVehiclePurchasePrice;
  }

  /**
   * @param businessVehiclePurchasePrice the businessVehiclePurchasePrice to set
   */
  public void setEmployedRevenueDetailBusinessVehiclePurchasePrice(String businessVehiclePurchasePrice) {
    this.employedRevenueDetailBusinessVehiclePurchasePrice = businessVehiclePurchasePrice;
  }

  /**
   * @return the businessVehiclePrivatePortion
   */
  public String getEmployedRevenueDetailBusinessVehiclePrivatePortion() {
    return this.employedRevenueDetailBusinessVehiclePrivatePortion;
  }

  /**
   * @param businessVehiclePrivatePortion the businessVehiclePrivatePortion to set
   */
  public void setEmployedRevenueDetailBusinessVehiclePrivatePortion(String businessVehiclePrivatePortion) {
    this.employedRevenueDetailBusinessVehiclePrivatePortion = businessVehiclePrivatePortion;
  }


  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    // Appends position and then person, type, employer, place of work, stint, workdays, begin, end
    // and revenue; a null field prints as the text null, and the combo items print through their
    // own toString.
    StringBuilder builder = new StringBuilder();
    builder.append("EmploymentRevenueGridDataProvider [position=");
    builder.append(this.getPosition());
    builder.append(", person=");
    builder.append(employedRevenueDetailPerson);
    builder.append(", type=");
    builder.append(employedRevenueDetailType);
    builder.append(", employer=");
    builder.append(employedRevenueDetailEmployer);
    builder.append(", placeOfWork=");
    builder.append(employedRevenueDetailPlaceOfWork);
    builder.append(", stint=");
    builder.append(employedRevenueDetailStint);
    builder.append(", workdays=");
    builder.append(employedRevenueDetailWorkdays);
    builder.append(", begin=");
    builder.append(employedRevenueDetailEmploymentBegin);
    builder.append(", end=");
    builder.append(employedRevenueDetailEmploymentEnd);
    // Output stops after revenue, so job and the ancillary pay and business vehicle values never
    // appear in this text.
    builder.append(", revenue=");
    builder.append(employedRevenueDetailRevenue);
    builder.append("]");
    return builder.toString();
  }

}
