/*
 * Holds one row of the distribution table shown in DistributionView as five string properties. It
 * extends GridDataBean rather than CrudDataBean, matching the IFGridView that displays it. The
 * constructor forwards h and key, the accessors store and return the values unchanged, and
 * toString lists all five.
 */
package com.calbetra.lunp.ui.views.assets;

import com.calbetra.component.grid.GridDataBean;
import com.calbetra.fk.B.R.H;

public class DistributionGridDataBean extends GridDataBean {

  private static final long serialVersionUID = 1L;

  /**
   * Field names keep the exact spelling of the view's key strings, including the ESG1 prefix on
   * the income amount, and the getter and setter names follow them.
   */
  private String EGS1_TNameUSW;
  /**
   * Percent and amount values are all held as strings; the view edits them with float and integer
   * fields.
   */
  private String EGS1_TAntEinInProzent;
  private String ESG1_TEinkommen;
  private String EGS1_TAntVermInProzent;
  private String EGS1_TVermoegen;
  
  public DistributionGridDataBean(H h, Integer key) {
    super(h, key);
  }

  public String getEGS1_TNameUSW() {
    return this.EGS1_TNameUSW;
  }

  public void setEGS1_TNameUSW(String EGS1_TNameUSW) {
  	this.EGS1_TNameUSW = EGS1_TNameUSW;
  }

  public String getEGS1_TAntEinInProzent() {
    return this.EGS1_TAntEinInProzent;
  }

  public void setEGS1_TAntEinInProzent(String EGS1_TAntEinInProzent) {
    this.EGS1_TAntEinInProzent = EGS1_TAntEinInProzent;
  }

  public String getESG1_TEinkommen() {
    return this.ESG1_TEinkommen;
  }

  public void setESG1_TEinkommen(String ESG1_TEinkommen) {
    this.ESG1_TEinkommen = ESG1_TEinkommen;
  }

  public String getEGS1_TAntVermInProzent() {
    return this.EGS1_TAntVermInProzent;
  }

  public void setEGS1_TAntVermInProzent(String EGS1_TAntVermInProzent) {
    this.EGS1_TAntVermInProzent = EGS1_TAntVermInProzent;
  }

  public String getEGS1_TVermoegen() {
    return this.EGS1_TVermoegen;
  }

  public void setEGS1_TVermoegen(String EGS1_TVermoegen) {
    this.EGS1_TVermoegen = EGS1_TVermoegen;
  }

  @Override
  public String toString() {
    // Null fields appear as the word null in the output.
    StringBuilder builder = new StringBuilder();
    builder.append("DistributionCrudDataBean [EGS1_TNameUSW=");
    builder.append(EGS1_TNameUSW);
    builder.append(", EGS1_TAntEinInProzent=");
    builder.append(EGS1_TAntEinInProzent);
    builder.append(", ESG1_TEinkommen=");
    builder.append(ESG1_TEinkommen);
    builder.append(", EGS1_TAntVermInProzent=");
    builder.append(EGS1_TAntVermInProzent);
    builder.append(", EGS1_TVermoegen=");
    builder.append(EGS1_TVermoegen);
    builder.append("]");
    return builder.toString();
  }
}
