/*
 * Holds the five text columns of one search result row as plain String properties with getters and
 * setters, while the key and row position go to GridDataBean. The values are not parsed or
 * checked, so a nominal is kept exactly as it was set.
 */
package com.calbetra.lunp.ui.views.securities;

import com.calbetra.component.grid.GridDataBean;
import com.calbetra.fk.B.R.H;

/**
 * One row of the search result grid in SecuritySearchDialog. The property names are the column
 * ids there; every value is kept as a String.
 */
public class SecuritySearchGridDataBean extends GridDataBean {
    private static final long serialVersionUID = 1L;

    private String securityNumber;
    private String securityGroupText;
    private String description;
    private String currency;
    private String nominal;

    /**
     * The key and position go unchanged to GridDataBean; the text fields stay null until their
     * setters are called.
     */
    public SecuritySearchGridDataBean(H key, Integer position) {
        super(key, position);
    }

    public String getSecurityNumber() {
        return securityNumber;
    }

    public void setSecurityNumber(String securityNumber) {
        this.securityNumber = securityNumber;
    }

    public String getSecurityGroupText() {
        return securityGroupText;
    }

    public void setSecurityGroupText(String securityGroupText) {
        this.securityGroupText = securityGroupText;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getNominal() {
        return nominal;
    }

    public void setNominal(String nominal) {
        this.nominal = nominal;
    }
}
