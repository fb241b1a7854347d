/*
 * Holds the four values of one grid row, a typed date plus three strings, each with a getter and
 * setter, and prints them with English labels in toString. The constructor only passes the row
 * data and id to GridDataBean, so all fields stay null until set through the setters or by code in
 * the same package.
 */
package com.calbetra.lunp.ui.views.properties;

import com.calbetra.component.grid.GridDataBean;
import com.calbetra.fk.B.R.H;

import java.time.LocalDate;

public class PropertiesFurtherRevenueGridDataBean extends GridDataBean {

    private static final long serialVersionUID = 5343882670676788767L;

    /**
     * The date is the only typed value; the three others, printed as recipient, description and
     * amount, are plain strings with no parsing or checks.
     */
    LocalDate LIEG00_SeparatErtraegeDatum;
    String LIEG00_SeparatErtraegeEmpfaenger;
    String LIEG00_SeparatErtraegeZweck;
    String LIEG00_SeparatErtraegeBetrag;

    public PropertiesFurtherRevenueGridDataBean(H data, Integer id) {
        super(data, id);
    }

    public LocalDate getLIEG00_SeparatErtraegeDatum() {
        return LIEG00_SeparatErtraegeDatum;
    }

    public void setLIEG00_SeparatErtraegeDatum(LocalDate lIEG00_SeparatErtraegeDatum) {
        LIEG00_SeparatErtraegeDatum = lIEG00_SeparatErtraegeDatum;
    }

    public String getLIEG00_SeparatErtraegeEmpfaenger() {
        return LIEG00_SeparatErtraegeEmpfaenger;
    }

    public void setLIEG00_SeparatErtraegeEmpfaenger(String lIEG00_SeparatErtraegeEmpfaenger) {
        LIEG00_SeparatErtraegeEmpfaenger = lIEG00_SeparatErtraegeEmpfaenger;
    }

    public String getLIEG00_SeparatErtraegeZweck() {
        return LIEG00_SeparatErtraegeZweck;
    }

    public void setLIEG00_SeparatErtraegeZweck(String lIEG00_SeparatErtraegeZweck) {
        LIEG00_SeparatErtraegeZweck = lIEG00_SeparatErtraegeZweck;
    }

    public String getLIEG00_SeparatErtraegeBetrag() {
        return LIEG00_SeparatErtraegeBetrag;
    }

    public void setLIEG00_SeparatErtraegeBetrag(String lIEG00_SeparatErtraegeBetrag) {
        LIEG00_SeparatErtraegeBetrag = lIEG00_SeparatErtraegeBetrag;
    }

    /**
     * The date goes through LocalDate.toString and so appears in ISO yyyy-MM-dd form, or as null
     * when unset; the Zweck value is labelled description.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PropertiesFurtherRevenueGridDataBean [date=");
        builder.append(LIEG00_SeparatErtraegeDatum);
        builder.append(", recipient=");
        builder.append(LIEG00_SeparatErtraegeEmpfaenger);
        builder.append(", description=");
        builder.append(LIEG00_SeparatErtraegeZweck);
        builder.append(", amount=");
        builder.append(LIEG00_SeparatErtraegeBetrag);
        builder.append("]");
        return builder.toString();
    }

}
