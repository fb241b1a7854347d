/*
 * Holds one row of the provision deduction grid: a person and a type chosen from combo box items,
 * and an amount kept as a String. The property names match the keys ProvisionDeduction uses for
 * its columns and editor fields. The constructor passes its two arguments straight to
 * CrudDataBean, and the three row values stay null until set.
 */
package com.calbetra.lunp.ui.views.deduction;

import com.calbetra.component.combobox.IFComboBoxItem;
import com.calbetra.component.crud.CrudDataBean;
import com.calbetra.fk.B.R.H;

/**
 * CrudBean for the provision deduction.
 * 
 */
public class ProvisionDeductionCrudDataBean extends CrudDataBean {

  /**
   * auto generated serial version UID
   */
  private static final long serialVersionUID = -310696803053289204L;

  private IFComboBoxItem<Object> provisionDeductionPerson;
  private IFComboBoxItem<Object> provisionDeductionType;
  /**
   * The amount is stored as text, so it is not checked or parsed in this class.
   */
  private String provisionDeductionAmount;

  public ProvisionDeductionCrudDataBean(H dataBean, Integer lSender) {
    super(dataBean, lSender);
  }

  public IFComboBoxItem<Object> getProvisionDeductionPerson() {
    return provisionDeductionPerson;
  }

  public void setProvisionDeductionPerson(IFComboBoxItem<Object> property) {
    this.provisionDeductionPerson = property;
  }

  public IFComboBoxItem<Object> getProvisionDeductionType() {
    return provisionDeductionType;
  }

  public void setProvisionDeductionType(IFComboBoxItem<Object> attribute1) {
    this.provisionDeductionType = attribute1;
  }

  public void setProvisionDeductionAmount(String provisionDeductionAmount) {
    this.provisionDeductionAmount = provisionDeductionAmount;
  }
 
  public String getProvisionDeductionAmount() {
    return provisionDeductionAmount;
  }
  
  /**
   * Lists the three row values under the short names person, type and amount; a value that is
   * still null prints as null.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("ProvisionDeductionCrudDataBean [person=");
    builder.append(provisionDeductionPerson);
    builder.append(", type=");
    builder.append(provisionDeductionType);
    builder.append(", amount=");
    builder.append(provisionDeductionAmount);
    builder.append("]");
    return builder.toString();
  }

}
