/*
 * Holds one row of the payment grid: a key of type H and a position handed to GridDataBean, plus
 * ten String properties with plain getters and setters. Each property starts null and changes only
 * through its setter, with no parsing. Quantities, dates and amounts therefore stay as the text
 * they were given. toString prints the position and nine of the properties, leaving out
 * BaseOriginalCurrencyFullPrecision.
 */
package com.calbetra.lunp.ui.views.securities.payment;

import com.calbetra.component.grid.GridDataBean;
import com.calbetra.fk.B.R.H;

public class SecurityPaymentGridDataBean extends GridDataBean {
    private static final long serialVersionUID = 8534745738884998190L;

    /**
     * Each property name except TotalCHF equals a column ID constant in Payment.
     */
    private String securityList_securitiesRevenueDetailNumber;
    private String securityList_securitiesRevenueDetailExDate;
    private String securityList_securitiesRevenueDetailDueDate;
    private String securityList_securitiesRevenueDetailCoupon;
    private String securityList_securitiesRevenueDetailCurrency;
    private String securityList_securitiesRevenueDetailBruttoFW;
    /**
     * Shown in Payment's ID_PAYMENTS_REVENUE_CHF column, but not printed by toString.
     */
    private String securityList_securitiesRevenueDetailBaseOriginalCurrencyFullPrecision;
    /**
     * Printed by toString under the label amount chf, yet Payment's grid has no column for it. A
     * toString line and the grid row can therefore show different CHF-labelled amounts for the
     * same bean.
     */
    private String securityList_securitiesRevenueDetailTotalCHF;
    private String securityList_securitiesRevenueDetailSignType;
    private String securityList_securitiesRevenueDetailNotes;

    /**
     * Sets none of the ten properties. The key and position go to GridDataBean, and toString reads
     * the position back through getPosition.
     */
    public SecurityPaymentGridDataBean(H key, Integer position) {
        super(key, position);
    }

    @Override
    public String toString() {
        // A null property prints as the text null, because StringBuilder.append(String) writes
        // null that way. A freshly built bean therefore prints quantity=null, ex-date=null and so
        // on for every property.
        StringBuilder sb = new StringBuilder();
        sb.append("SecurityPaymentGridDataBean [");

        sb.append("position=");
        sb.append(getPosition());

        sb.append(", quantity=");
        sb.append(this.securityList_securitiesRevenueDetailNumber);

        sb.append(", ex-date=");
        sb.append(this.securityList_securitiesRevenueDetailExDate);
        
        sb.append(", due-date=");
        sb.append(this.securityList_securitiesRevenueDetailDueDate);
        
        sb.append(", coupon=");
        sb.append(this.securityList_securitiesRevenueDetailCoupon);
        
        sb.append(", currency=");
        sb.append(this.securityList_securitiesRevenueDetailCurrency);
        
        // BruttoFW appears under the label original-amount.
        sb.append(", original-amount=");
        sb.append(this.securityList_securitiesRevenueDetailBruttoFW);
        
        sb.append(", amount chf=");
        sb.append(this.securityList_securitiesRevenueDetailTotalCHF);
        
        // SignType appears as sign, and Payment shows it in its narrow 4em info column.
        sb.append(", sign=");
        sb.append(this.securityList_securitiesRevenueDetailSignType);

        sb.append(", remark=");
        sb.append(this.securityList_securitiesRevenueDetailNotes);

        sb.append("]");
        return sb.toString();
    }

    public String getSecurityList_securitiesRevenueDetailNumber() {
        return securityList_securitiesRevenueDetailNumber;
    }

    /**
     * Setters store the given reference as it is, with no null check, trimming or format check.
     * Any String, including an empty one, is kept.
     */
    public void setSecurityList_securitiesRevenueDetailNumber(String securityList_securitiesRevenueDetailNumber) {
        this.securityList_securitiesRevenueDetailNumber = securityList_securitiesRevenueDetailNumber;
    }

    public String getSecurityList_securitiesRevenueDetailExDate() {
        return securityList_securitiesRevenueDetailExDate;
    }

    public void setSecurityList_securitiesRevenueDetailExDate(String securityList_securitiesRevenueDetailExDate) {
        this.securityList_securitiesRevenueDetailExDate = securityList_securitiesRevenueDetailExDate;
    }

    public String getSecurityList_securitiesRevenueDetailDueDate() {
        return securityList_securitiesRevenueDetailDueDate;
    }

    public void setSecurityList_securitiesRevenueDetailDueDate(String securityList_securitiesRevenueDetailDueDate) {
        this.securityList_securitiesRevenueDetailDueDate = securityList_securitiesRevenueDetailDueDate;
    }

    public String getSecurityList_securitiesRevenueDetailCoupon() {
        return securityList_securitiesRevenueDetailCoupon;
    }

    public void setSecurityList_securitiesRevenueDetailCoupon(String securityList_securitiesRevenueDetailCoupon) {
        this.securityList_securitiesRevenueDetailCoupon = securityList_securitiesRevenueDetailCoupon;
    }

    public String getSecurityList_securitiesRevenueDetailCurrency() {
        return securityList_securitiesRevenueDetailCurrency;
    }

    public void setSecurityList_securitiesRevenueDetailCurrency(String securityList_securitiesRevenueDetailCurrency) {
        this.securityList_securitiesRevenueDetailCurrency = securityList_securitiesRevenueDetailCurrency;
    }

    public String getSecurityList_securitiesRevenueDetailBruttoFW() {
        return securityList_securitiesRevenueDetailBruttoFW;
    }

    public void setSecurityList_securitiesRevenueDetailBruttoFW(String securityList_securitiesRevenueDetailBruttoFW) {
        this.securityList_securitiesRevenueDetailBruttoFW = securityList_securitiesRevenueDetailBruttoFW;
    }

    /**
     * Payment's grid reads this value for its CHF-named amount column.
     */
    public String getSecurityList_securitiesRevenueDetailBaseOriginalCurrencyFullPrecision() {
        return securityList_securitiesRevenueDetailBaseOriginalCurrencyFullPrecision;
    }

    public void setSecurityList_securitiesRevenueDetailBaseOriginalCurrencyFullPrecision(
            String securityList_securitiesRevenueDetailBaseOriginalCurrencyFullPrecision) {
        this.securityList_securitiesRevenueDetailBaseOriginalCurrencyFullPrecision = securityList_securitiesRevenueDetailBaseOriginalCurrencyFullPrecision;
    }

    /**
     * Read by toString for its amount chf entry.
     */
    public String getSecurityList_securitiesRevenueDetailTotalCHF() {
        return securityList_securitiesRevenueDetailTotalCHF;
    }

    public void setSecurityList_securitiesRevenueDetailTotalCHF(String securityList_securitiesRevenueDetailTotalCHF) {
        this.securityList_securitiesRevenueDetailTotalCHF = securityList_securitiesRevenueDetailTotalCHF;
    }

    public String getSecurityList_securitiesRevenueDetailSignType() {
        return securityList_securitiesRevenueDetailSignType;
    }

    public void setSecurityList_securitiesRevenueDetailSignType(String securityList_securitiesRevenueDetailSignType) {
        this.securityList_securitiesRevenueDetailSignType = securityList_securitiesRevenueDetailSignType;
    }

    public String getSecurityList_securitiesRevenueDetailNotes() {
        return securityList_securitiesRevenueDetailNotes;
    }

    /**
     * Notes appear as remark in toString and in Payment's remarks column.
     */
    public void setSecurityList_securitiesRevenueDetailNotes(String securityList_securitiesRevenueDetailNotes) {
        this.securityList_securitiesRevenueDetailNotes = securityList_securitiesRevenueDetailNotes;
    }
}
