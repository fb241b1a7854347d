/*
 * Holds the values of one tax statement grid row as plain strings, alongside the snapshot context
 * and row position that it passes to GridDataBean. The setters store values exactly as given, with
 * no parsing, formatting or null checks. toString combines the inherited position with every field
 * to give a one-line description for logs and debugging.
 */
package com.calbetra.lunp.ui.views.taxstatements;

import com.calbetra.component.grid.GridDataBean;
import com.calbetra.fk.B.R.H;

/**
 * Represents the data of a row in the tax statement grid.
 */
public class TaxStatementGridDataBean extends GridDataBean {

    private static final long serialVersionUID = -2159630456624659187L;

    /**
     * Like the other row fields, this starts as null and stays null until its setter is called.
     * toString then prints the literal text "null" for it.
     */
    private String taxStatementId;
    
    private String taxStatementInstitutionName;
    
    /**
     * The monetary totals are held as text, so any number formatting or rounding happens before
     * the setter is called. Nothing here converts or checks them.
     */
    private String taxStatementTotalTaxValue;

    private String taxStatementTotalGrossRevenueA;

    private String taxStatementTotalGrossRevenueB;

    private String taxStatementTotalWithHoldingTaxClaim;

    /**
     * Both arguments go to the superclass unchanged. The position given here is what getPosition
     * returns inside toString.
     */
    public TaxStatementGridDataBean(H snapshotContext, Integer position) {
        super(snapshotContext, position);
    }

    public String getTaxStatementId() {
        return taxStatementId;
    }

    public void setTaxStatementId(String taxStatementId) {
        this.taxStatementId = taxStatementId;
    }

    public String getTaxStatementInstitutionName() {
        return taxStatementInstitutionName;
    }

    public void setTaxStatementInstitutionName(String taxStatementInstitutionName) {
        this.taxStatementInstitutionName = taxStatementInstitutionName;
    }

    public String getTaxStatementTotalTaxValue() {
        return taxStatementTotalTaxValue;
    }

    public void setTaxStatementTotalTaxValue(String taxStatementTotalTaxValue) {
        this.taxStatementTotalTaxValue = taxStatementTotalTaxValue;
    }
    
    public String getTaxStatementTotalGrossRevenueA() {
        return taxStatementTotalGrossRevenueA;
    }

    public void setTaxStatementTotalGrossRevenueA(String taxStatementTotalGrossRevenueA) {
        this.taxStatementTotalGrossRevenueA = taxStatementTotalGrossRevenueA;
    }
    
    public String getTaxStatementTotalGrossRevenueB() {
        return taxStatementTotalGrossRevenueB;
    }

    public void setTaxStatementTotalGrossRevenueB(String taxStatementTotalGrossRevenueB) {
        this.taxStatementTotalGrossRevenueB = taxStatementTotalGrossRevenueB;
    }
    

    public String getTaxStatementTotalWithHoldingTaxClaim() {
        return taxStatementTotalWithHoldingTaxClaim;
    }

    public void setTaxStatementTotalWithHoldingTaxClaim(String taxStatementTotalWithHoldingTaxClaim) {
        this.taxStatementTotalWithHoldingTaxClaim = taxStatementTotalWithHoldingTaxClaim;
    }

    /**
     * Builds the text field by field in a fixed order. For example, position 3, id "X1",
     * institution "Bank" and all totals unset give "TaxStatementGridDataBean [position=3, id=X1,
     * institutionName=Bank, totalTaxValue=null, totalGrossRevenueA=null, totalGrossRevenueB=null,
     * totalWithHoldingTaxClaim=null]".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TaxStatementGridDataBean [position=");
        builder.append(getPosition());
        builder.append(", ");
        builder.append("id=");
        builder.append(taxStatementId);
        builder.append(", ");
        builder.append("institutionName=");
        builder.append(taxStatementInstitutionName);
        builder.append(", ");
        builder.append("totalTaxValue=");
        builder.append(taxStatementTotalTaxValue);
        builder.append(", ");
        builder.append("totalGrossRevenueA=");
        builder.append(taxStatementTotalGrossRevenueA);
        builder.append(", ");
        builder.append("totalGrossRevenueB=");
        builder.append(taxStatementTotalGrossRevenueB);
        builder.append(", ");
        builder.append("totalWithHoldingTaxClaim=");
        builder.append(taxStatementTotalWithHoldingTaxClaim);
        builder.append("]");
        return builder.toString();
    }

}
