/*
 * Holds one row of a two-value grid, a kind text and an amount, both as strings, with JavaBeans
 * property names that match the column ids used by OtherRevenueEGView. Getters and setters pass
 * values through unchanged, and the constructor forwards context and position to GridDataBean.
 */
package com.calbetra.lunp.ui.views.revenue;

import com.calbetra.component.grid.GridDataBean;
import com.calbetra.fk.B.R.H;

public class OtherRevenueEGGridDataBean extends GridDataBean {

  private static final long serialVersionUID = 7034433617921261923L;

  /**
   * The field keeps the id spelling; because the accessor suffix starts with two capitals, the
   * JavaBeans property name stays EGS2_WeitereEinkArt unchanged.
   */
  private String EGS2_WeitereEinkArt;
  
  private String EGS2_WeitereEinkBetrag;
  /**
   * @param context
   * @param position
   */
  public OtherRevenueEGGridDataBean(H context, Integer position) {
    // No field is set here, so both values start as null.
    super(context, position);
  }
  
  /**
   * @return the eGS2_WeitereEinkArt
   */
  public String getEGS2_WeitereEinkArt() {
    return this.EGS2_WeitereEinkArt;
  }
  /**
   * @param eGS2_WeitereEinkArt the eGS2_WeitereEinkArt to set
   */
  public void setEGS2_WeitereEinkArt(String eGS2_WeitereEinkArt) {
    this.EGS2_WeitereEinkArt = eGS2_WeitereEinkArt;
  }
  /**
   * @return the eGS2_WeitereEinkBetrag
   */
  public String getEGS2_WeitereEinkBetrag() {
    return this.EGS2_WeitereEinkBetrag;
  }
  /**
   * @param eGS2_WeitereEinkBetrag the eGS2_WeitereEinkBetrag to set
   */
  public void setEGS2_WeitereEinkBetrag(String eGS2_WeitereEinkBetrag) {
    this.EGS2_WeitereEinkBetrag = eGS2_WeitereEinkBetrag;
  }

  /* (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    // Prints only the two values, not the position; null values appear as the text null.
    StringBuilder builder = new StringBuilder();
    builder.append("OtherRevenueEGGridDataBean [EGS2_WeitereEinkArt=");
    builder.append(EGS2_WeitereEinkArt);
    builder.append(", EGS2_WeitereEinkBetrag=");
    builder.append(EGS2_WeitereEinkBetrag);
    builder.append("]");
    return builder.toString();
  }

}
