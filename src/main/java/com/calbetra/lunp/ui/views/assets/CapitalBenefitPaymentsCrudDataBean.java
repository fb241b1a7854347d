/*
 * Holds one capital benefit payment row for the CRUD grid built in CapitalBenefitPaymentsView. The
 * person is a combo box item, and the date, description and amount are plain strings. The
 * constructor only forwards h and key to CrudDataBean. The getters and setters read and write the
 * four fields without checks, and toString renders all four into one bracketed line.
 */
package com.calbetra.lunp.ui.views.assets;

import com.calbetra.component.combobox.IFComboBoxItem;
import com.calbetra.component.crud.CrudDataBean;
import com.calbetra.fk.B.R.H;

public class CapitalBenefitPaymentsCrudDataBean extends CrudDataBean {
  
  private static final long serialVersionUID = 1L;

  /**
   * The whole selected combo box item is stored, not just its text; the view shows it through a
   * combo-box-as-text column.
   */
  private IFComboBoxItem<Object> capitalBenefitPaymentPerson;
  private String capitalBenefitPaymentDate; 
  private String capitalBenefitPaymentDescription;
  /**
   * The amount stays a String even though the view edits it with an integer field; nothing here
   * parses it or checks its range.
   */
  private String capitalBenefitPaymentAmount;
  
  public CapitalBenefitPaymentsCrudDataBean(H h, Integer key) {
    super(h, key);
  }

  public IFComboBoxItem<Object> getCapitalBenefitPaymentPerson() {
    return capitalBenefitPaymentPerson;
  }

  public void setCapitalBenefitPaymentPerson(IFComboBoxItem<Object> capitalBenefitPaymentPerson) {
    this.capitalBenefitPaymentPerson = capitalBenefitPaymentPerson;
  }

  public String getCapitalBenefitPaymentDate() {
    return capitalBenefitPaymentDate;
  }

  public void setCapitalBenefitPaymentDate(String capitalBenefitPaymentDate) {
    this.capitalBenefitPaymentDate = capitalBenefitPaymentDate;
  }

  public String getCapitalBenefitPaymentDescription() {
    return capitalBenefitPaymentDescription;
  }

  public void setCapitalBenefitPaymentDescription(String capitalBenefitPaymentDescription) {
    this.capitalBenefitPaymentDescription = capitalBenefitPaymentDescription;
  }

  public String getCapitalBenefitPaymentAmount() {
    return capitalBenefitPaymentAmount;
  }

  public void setCapitalBenefitPaymentAmount(String capitalBenefitPaymentAmount) {
    this.capitalBenefitPaymentAmount = capitalBenefitPaymentAmount;
  }

  @Override
  public String toString() {
    // Null fields print as the word null, so a bean with nothing set renders as person=null,
    // date=null, description=null, amount=null.
    StringBuilder builder = new StringBuilder();
    builder.append("CapitalBenefitPaymentsCrudDataBean [person=");
    builder.append(capitalBenefitPaymentPerson);
    builder.append(", date=");
    builder.append(capitalBenefitPaymentDate);
    builder.append(", description=");
    builder.append(capitalBenefitPaymentDescription);
    builder.append(", amount=");
    builder.append(capitalBenefitPaymentAmount);
    builder.append("]");
    return builder.toString();
  }  
}
