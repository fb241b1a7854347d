/*
 * Holds one life insurance row for the CRUD grid in LifeInsurancesView. Person and type are combo
 * box items, and company, fixture year, expiration year, insured value and fiscal value are
 * strings. The constructor forwards h and key to CrudDataBean. The accessors pass references in
 * and out with no validation, and toString lists all seven values in declaration order.
 */
package com.calbetra.lunp.ui.views.assets;

import com.calbetra.component.combobox.IFComboBoxItem;
import com.calbetra.component.crud.CrudDataBean;
import com.calbetra.fk.B.R.H;

public class LifeInsurancesCrudDataBean extends CrudDataBean {
  
  private static final long serialVersionUID = 1L;

  /**
   * Two combo box items are stored whole, so toString prints whatever each item's own toString
   * gives.
   */
  private IFComboBoxItem<Object> lifeInsurancePerson;
  private IFComboBoxItem<Object> lifeInsuranceType;
  private String lifeInsuranceCompany;
  /**
   * Both years are strings here although the view edits them with integer fields; no relation
   * between the two years is enforced in this bean.
   */
  private String lifeInsuranceFixtureYear;
  private String lifeInsuranceExpirationYear;
  /**
   * Insured value and fiscal value are separate strings; only the fiscal value appears as a table
   * column in the view.
   */
  private String lifeInsuranceInsuranceValue;
  private String lifeInsuranceFiscalValue;
  
  public LifeInsurancesCrudDataBean(H h, Integer key) {
    super(h, key);
  }

  public IFComboBoxItem<Object> getLifeInsurancePerson() {
    return lifeInsurancePerson;
  }

  public void setLifeInsurancePerson(IFComboBoxItem<Object> lifeInsurancePerson) {
    this.lifeInsurancePerson = lifeInsurancePerson;
  }

  public IFComboBoxItem<Object> getLifeInsuranceType() {
    return lifeInsuranceType;
  }

  public void setLifeInsuranceType(IFComboBoxItem<Object> lifeInsuranceType) {
    this.lifeInsuranceType = lifeInsuranceType;
  }

  public String getLifeInsuranceCompany() {
    return lifeInsuranceCompany;
  }

  public void setLifeInsuranceCompany(String lifeInsuranceCompany) {
    this.lifeInsuranceCompany = lifeInsuranceCompany;
  }

  public String getLifeInsuranceFixtureYear() {
    return lifeInsuranceFixtureYear;
  }

  public void setLifeInsuranceFixtureYear(String lifeInsuranceFixtureYear) {
    this.lifeInsuranceFixtureYear = lifeInsuranceFixtureYear;
  }

  public String getLifeInsuranceExpirationYear() {
    return lifeInsuranceExpirationYear;
  }

  public void setLifeInsuranceExpirationYear(String lifeInsuranceExpirationYear) {
    this.lifeInsuranceExpirationYear = lifeInsuranceExpirationYear;
  }

  public String getLifeInsuranceInsuranceValue() {
    return lifeInsuranceInsuranceValue;
  }

  public void setLifeInsuranceInsuranceValue(String lifeInsuranceInsuranceValue) {
    this.lifeInsuranceInsuranceValue = lifeInsuranceInsuranceValue;
  }

  public String getLifeInsuranceFiscalValue() {
    return lifeInsuranceFiscalValue;
  }

  public void setLifeInsuranceFiscalValue(String lifeInsuranceFiscalValue) {
    this.lifeInsuranceFiscalValue = lifeInsuranceFiscalValue;
  }

  @Override
  public String toString() {
    // Nulls print as the word null, so a row with no fields set renders every one of the seven
    // values as null.
    StringBuilder builder = new StringBuilder();
    builder.append("LifeInsurancesCrudDataBean [person=");
    builder.append(lifeInsurancePerson);
    builder.append(", type=");
    builder.append(lifeInsuranceType);
    builder.append(", company=");
    builder.append(lifeInsuranceCompany);
    builder.append(", fixtureYear=");
    builder.append(lifeInsuranceFixtureYear);
    builder.append(", expirationYear=");
    builder.append(lifeInsuranceExpirationYear);
    builder.append(", insuranceValue=");
    builder.append(lifeInsuranceInsuranceValue);
    builder.append(", fiscalValue=");
    builder.append(lifeInsuranceFiscalValue);
    builder.append("]");
    return builder.toString();
  }
}
