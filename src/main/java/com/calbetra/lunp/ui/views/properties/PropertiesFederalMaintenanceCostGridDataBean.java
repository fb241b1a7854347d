/*
 * Holds the six text values of one grid row as package-private String fields, each with a getter
 * and setter, and prints them under English labels in toString. Construction only forwards the row
 * data and id to GridDataBean; the fields start null and are filled afterwards through the setters
 * or directly by code in the same package.
 */
package com.calbetra.lunp.ui.views.properties;

import com.calbetra.component.grid.GridDataBean;
import com.calbetra.fk.B.R.H;

public class PropertiesFederalMaintenanceCostGridDataBean extends GridDataBean {

    private static final long serialVersionUID = -6773727753246970978L;

    /**
     * All six values, amounts included, are kept as unparsed strings; nothing here checks format,
     * range or null.
     */
    String LIEG00_EffKostenNurBundDatum;
    String LIEG00_EffKostenNurBundErbringer;
    String LIEG00_EffKostenNurBundArt;
    String LIEG00_EffKostenNurBundBrutto;
    String LIEG00_EffKostenNurBundWVermehrend;
    String LIEG00_EffKostenNurBundBetrag;

    /**
     * Only hands data and id to the superclass; none of the six fields is set here, so each getter
     * returns null until its setter runs.
     */
    public PropertiesFederalMaintenanceCostGridDataBean(H data, Integer id) {
        super(data, id);
    }

    /**
     * The accessor name starts with two capitals, so the JavaBeans property name derived from it
     * keeps its case and equals the field name.
     */
    public String getLIEG00_EffKostenNurBundDatum() {
        return LIEG00_EffKostenNurBundDatum;
    }

    public void setLIEG00_EffKostenNurBundDatum(String lIEG00_EffKostenNurBundDatum) {
        LIEG00_EffKostenNurBundDatum = lIEG00_EffKostenNurBundDatum;
    }

    public String getLIEG00_EffKostenNurBundErbringer() {
        return LIEG00_EffKostenNurBundErbringer;
    }

    public void setLIEG00_EffKostenNurBundErbringer(String lIEG00_EffKostenNurBundErbringer) {
        LIEG00_EffKostenNurBundErbringer = lIEG00_EffKostenNurBundErbringer;
    }

    public String getLIEG00_EffKostenNurBundArt() {
        return LIEG00_EffKostenNurBundArt;
    }

    public void setLIEG00_EffKostenNurBundArt(String lIEG00_EffKostenNurBundArt) {
        LIEG00_EffKostenNurBundArt = lIEG00_EffKostenNurBundArt;
    }

    public String getLIEG00_EffKostenNurBundBrutto() {
        return LIEG00_EffKostenNurBundBrutto;
    }

    public void setLIEG00_EffKostenNurBundBrutto(String lIEG00_EffKostenNurBundBrutto) {
        LIEG00_EffKostenNurBundBrutto = lIEG00_EffKostenNurBundBrutto;
    }

    public String getLIEG00_EffKostenNurBundWVermehrend() {
        return LIEG00_EffKostenNurBundWVermehrend;
    }

    public void setLIEG00_EffKostenNurBundWVermehrend(String lIEG00_EffKostenNurBundWVermehrend) {
        LIEG00_EffKostenNurBundWVermehrend = lIEG00_EffKostenNurBundWVermehrend;
    }

    public String getLIEG00_EffKostenNurBundBetrag() {
        return LIEG00_EffKostenNurBundBetrag;
    }

    public void setLIEG00_EffKostenNurBundBetrag(String lIEG00_EffKostenNurBundBetrag) {
        LIEG00_EffKostenNurBundBetrag = lIEG00_EffKostenNurBundBetrag;
    }

    /**
     * Prints Datum as date, Erbringer as recipient, Art as description, Brutto as cost,
     * WVermehrend as valueIncreasing and Betrag as deductibleAmount; with only Betrag set to 150
     * the text ends in deductibleAmount=150] and every other label is followed by null.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PropertiesFederalMaintenanceCostGridDataBean [date=");
        builder.append(this.LIEG00_EffKostenNurBundDatum);
        builder.append(", recipient=");
        builder.append(this.LIEG00_EffKostenNurBundErbringer);
        builder.append(", description=");
        builder.append(this.LIEG00_EffKostenNurBundArt);
        builder.append(", cost=");
        builder.append(this.LIEG00_EffKostenNurBundBrutto);
        builder.append(", valueIncreasing=");
        builder.append(this.LIEG00_EffKostenNurBundWVermehrend);
        builder.append(", deductibleAmount=");
        builder.append(this.LIEG00_EffKostenNurBundBetrag);
        builder.append("]");
        return builder.toString();
    }

}
