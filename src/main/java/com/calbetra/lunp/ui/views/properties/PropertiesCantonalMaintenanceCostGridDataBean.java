/*
 * Holds one grid row of maintenance cost data: date, provider, type, gross, value-increasing part
 * and amount. All six are plain strings. The constructor passes the record and idz on to
 * GridDataBean and fills none of the six fields. They stay null until their setters run. toString
 * joins them under English labels for logging or debugging.
 */
package com.calbetra.lunp.ui.views.properties;

import com.calbetra.component.grid.GridDataBean;
import com.calbetra.fk.B.R.H;

public class PropertiesCantonalMaintenanceCostGridDataBean extends GridDataBean {

    private static final long serialVersionUID = -628115031581411549L;

    /**
     * Values are kept as strings with no parsing or formatting here. The fields are
     * package-private, so classes in this package can read and write them without going through
     * the accessors.
     */
    String LIEG00_EffKostenDatum;
    String LIEG00_EffKostenErbringer;
    String LIEG00_EffKostenArt;
    String LIEG00_EffKostenBrutto;
    String LIEG00_EffKostenWVermehrend;
    String LIEG00_EffKostenBetrag;

    /**
     * Only the superclass receives the arguments; the six fields below still have to be set one by
     * one after construction.
     */
    public PropertiesCantonalMaintenanceCostGridDataBean(H record, Integer idz) {
        super(record, idz);
    }

    /**
     * @return the LIEG00_EffKostenDatum
     */
    public String getLIEG00_EffKostenDatum() {
        return LIEG00_EffKostenDatum;
    }

    /**
     * @param lIEG00_EffKostenDatum
     *            the LIEG00_EffKostenDatum to set
     */
    public void setLIEG00_EffKostenDatum(String lIEG00_EffKostenDatum) {
        // Stores the value exactly as given, with no check; null is accepted and later shows up as
        // "null" in toString.
        LIEG00_EffKostenDatum = lIEG00_EffKostenDatum;
    }

    /**
     * @return the LIEG00_EffKostenErbringer
     */
    public String getLIEG00_EffKostenErbringer() {
        return LIEG00_EffKostenErbringer;
    }

    /**
     * @param lIEG00_EffKostenErbringer
     *            the LIEG00_EffKostenErbringer to set
     */
    public void setLIEG00_EffKostenErbringer(String lIEG00_EffKostenErbringer) {
        LIEG00_EffKostenErbringer = lIEG00_EffKostenErbringer;
    }

    /**
     * @return the LIEG00_EffKostenArt
     */
    public String getLIEG00_EffKostenArt() {
        return LIEG00_EffKostenArt;
    }

    /**
     * @param lIEG00_EffKostenArt
     *            the LIEG00_EffKostenArt to set
     */
    public void setLIEG00_EffKostenArt(String lIEG00_EffKostenArt) {
        LIEG00_EffKostenArt = lIEG00_EffKostenArt;
    }

    /**
     * @return the LIEG00_EffKostenBrutto
     */
    public String getLIEG00_EffKostenBrutto() {
        return LIEG00_EffKostenBrutto;
    }

    /**
     * @param lIEG00_EffKostenBrutto
     *            the LIEG00_EffKostenBrutto to set
     */
    public void setLIEG00_EffKostenBrutto(String lIEG00_EffKostenBrutto) {
        LIEG00_EffKostenBrutto = lIEG00_EffKostenBrutto;
    }

    /**
     * @return the LIEG00_EffKostenWVermehrend
     */
    public String getLIEG00_EffKostenWVermehrend() {
        return LIEG00_EffKostenWVermehrend;
    }

    /**
     * @param lIEG00_EffKostenWVermehrend
     *            the LIEG00_EffKostenWVermehrend to set
     */
    public void setLIEG00_EffKostenWVermehrend(String lIEG00_EffKostenWVermehrend) {
        LIEG00_EffKostenWVermehrend = lIEG00_EffKostenWVermehrend;
    }

    /**
     * @return the LIEG00_EffKostenBetrag
     */
    public String getLIEG00_EffKostenBetrag() {
        return LIEG00_EffKostenBetrag;
    }

    /**
     * @param lIEG00_EffKostenBetrag
     *            the LIEG00_EffKostenBetrag to set
     */
    public void setLIEG00_EffKostenBetrag(String lIEG00_EffKostenBetrag) {
        LIEG00_EffKostenBetrag = lIEG00_EffKostenBetrag;
    }

    /**
     * Labels follow the field order. For example, with only the date set to "x", the result is
     * "PropertiesCantonalMaintenanceCostGridDataBean [date=x, recipient=null, description=null,
     * cost=null, valueIncreasing=null, deductibleAmount=null]".
     */
    @Override
    public String toString() {

        final StringBuilder bld = new StringBuilder();

        bld.append("PropertiesCantonalMaintenanceCostGridDataBean [date=");
        bld.append(LIEG00_EffKostenDatum);
        bld.append(", recipient=");
        bld.append(LIEG00_EffKostenErbringer);
        bld.append(", description=");
        bld.append(LIEG00_EffKostenArt);
        bld.append(", cost=");
        bld.append(LIEG00_EffKostenBrutto);
        bld.append(", valueIncreasing=");
        bld.append(LIEG00_EffKostenWVermehrend);
        bld.append(", deductibleAmount=");
        bld.append(LIEG00_EffKostenBetrag);
        bld.append("]");

        return bld.toString();

    }
}
