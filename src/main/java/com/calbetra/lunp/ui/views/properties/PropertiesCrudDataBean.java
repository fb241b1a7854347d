/*
 * Holds the form state of one property record as a mutable bean. It has five combo-box selections,
 * two key radio-button values and two nullable Boolean flags, and every other field is a String,
 * including amounts, percentages, dates and years. The constructor hands its two arguments
 * straight to CrudDataBean, and every other member is a plain getter/setter pair or toString.
 * Nothing here is computed, parsed, range-checked or kept consistent with another field. Totals
 * such as LIEG00_TotalErtraege or LIEG00_Zwischentotal hold exactly what the caller last set.
 * toString gives a one-line dump with English labels in a fixed order.
 */
package com.calbetra.lunp.ui.views.properties;

import com.calbetra.component.combobox.IFComboBoxItem;
import com.calbetra.component.crud.CrudDataBean;
import com.calbetra.component.radiobutton.IFKeyRadioButtonBoolean;
import com.calbetra.fk.B.R.H;

/**
 * Adds only fields and their accessors to CrudDataBean, and the only method it overrides is
 * toString, so any other behaviour a caller relies on comes from the superclass.
 */
public class PropertiesCrudDataBean extends CrudDataBean {
    /**
     * Fixed identifier that Java serialization compares when reading an instance back; changing it
     * makes streams written with the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1133786123448072252L;

    /**
     * A plain String kept apart from the LIEG00_GMGF combo selection below; no code here keeps the
     * two in step, and toString leaves this field out.
     */
    private String LIEG_GMGFs;

    /**
     * Each combo field holds the whole selected item object, not just a key, and is null until a
     * setter is called.
     */
    private IFComboBoxItem<Object> LIEG00_GMGF;
    private IFComboBoxItem<Object> LIEG00_Gemeinde;
    /**
     * Set independently of LIEG00_Gemeinde; the bean does not check that the area belongs to the
     * chosen municipality.
     */
    private IFComboBoxItem<Object> LIEG00_GemeindeGebiet;
    private IFComboBoxItem<Object> LIEG00_Kanton;

    /**
     * Kept as a String, so leading zeros or letters survive exactly as entered.
     */
    private String LIEG00_GrundNr;
    /**
     * Amounts are Strings with no enforced number format, so "1200.5" and "1200.50" are stored as
     * different values and any arithmetic needs parsing outside this class.
     */
    private String LIEG00_TotalErtraege;
    /**
     * Like LIEG_GMGFs, this LIEG_-prefixed field has accessors but is not part of the toString
     * output.
     */
    private String LIEG_Pauschalabzuege;
    /**
     * Stored independently of the LIEG00_PauschalAbzug radio value; setting one never changes the
     * other.
     */
    private String LIEG00_PauschalabzugBetrag;
    private String LIEG00_TotalKosten;
    private String LIEG00_TotalSteuerwert;

    // Details Tab

    private String LIEG00_Adresse;
    /**
     * Years are Strings too, so no numeric or calendar range is applied.
     */
    private String LIEG00_Schatzungsjahr;
    private String LIEG00_Baujahr;
    private IFComboBoxItem<Object> LIEG00_LiegArt;
    /**
     * Uses the key radio-button type rather than a plain Boolean, so its printed form and null
     * handling follow that type.
     */
    private IFKeyRadioButtonBoolean LIEG00_EigeneNutzung;
    /**
     * Percentage text with no 0 to 100 check; "150" or an empty string is accepted as is.
     */
    private String LIEG00_MiteigentumProzent;
    /**
     * Dates are plain Strings in whatever format the caller supplies; no parsing or ordering check
     * against LIEG00_Veraeusserungsdatum happens here.
     */
    private String LIEG00_Erwerbsdatum;
    private String LIEG00_ErwerbsPreis;
    private String LIEG00_Veraeusserungsdatum;
    private String LIEG00_VeraeusserungsPreis;
    /**
     * First of two value, rate and amount triples; setting LIEG00_Mietwert1 and
     * LIEG00_Mietwertansatz1 leaves LIEG00_Mietwert1Betrag unchanged, because nothing derives it.
     */
    private String LIEG00_Mietwert1;
    private String LIEG00_Mietwertansatz1;
    private String LIEG00_Mietwert1Betrag;
    private String LIEG00_Mietwert2;
    private String LIEG00_Mietwertansatz2;
    private String LIEG00_Mietwert2Betrag;
    /**
     * The third group has only an amount field, with no value or rate partner.
     */
    private String LIEG00_Mietwert3Betrag;
    /**
     * Four independent Strings; LIEG00_LandWirtTotal is not derived from the other three.
     */
    private String LIEG00_LandWirtPunktzahl;
    private String LIEG00_LandWirtFR;
    private String LIEG00_LandWirtRaumeinheit;
    private String LIEG00_LandWirtTotal;
    private String LIEG00_VermietetAnzZimmer;
    /**
     * A wrapper Boolean with three states: null, TRUE and FALSE. Unboxing a null result from its
     * getter into a boolean throws NullPointerException.
     */
    private Boolean LIEG00_VermietetGanz;
    private String LIEG00_VermietetAnzWochen;
    private String LIEG00_VermietetBetrag;
    private String LIEG00_EigeneRaeumeBetrag;
    private String LIEG00_LeistungenDritterArt;
    private String LIEG00_LeistungenDritterBetrag;
    private String LIEG00_ErtraegeBetrag;
    /**
     * A stored subtotal, not computed from the revenue or rental fields.
     */
    private String LIEG00_Zwischentotal;
    private String LIEG00_ReduktionMietwert;
    /**
     * The second key radio-button field; its amount lives separately in
     * LIEG00_PauschalabzugBetrag.
     */
    private IFKeyRadioButtonBoolean LIEG00_PauschalAbzug;
    private String LIEG00_TotalEffKostenKanton;
    private String LIEG00_ErhalteneBeitraege;
    /**
     * Same three-state wrapper rule as LIEG00_VermietetGanz, including the NullPointerException on
     * unboxing null.
     */
    private Boolean LIEG00_EffektivAbzugNurBund;
    private String LIEG00_TotalEffKostenNurBundBetrag;

    // Steuerwert Liegenschft
    private String LIEG00_Katasterwert;
    /**
     * The own and other share triples are independent; nothing checks that the two percentages add
     * up to 100 or that the amounts match them.
     */
    private String LIEG00_AnteilEigeneProzent;
    private String LIEG00_AnteilEigeneFr;
    private String LIEG00_AnteilEigeneBetrag;
    private String LIEG00_AnteilUebrigeProzent;
    private String LIEG00_AnteilUebrigeFr;
    private String LIEG00_AnteilUebrigeBetrag;

    /**
     * Passes both arguments to CrudDataBean unchanged, and every field declared here starts as
     * null.
     */
    public PropertiesCrudDataBean(H vista, Integer idVista) {
        super(vista, idVista);
    }

    /**
     * Each getter returns the field as stored, which is null if its setter was never called or was
     * given null.
     */
    public String getLIEG_GMGFs() {
        return LIEG_GMGFs;
    }

    /**
     * Setters accept any value, including null and empty strings, and overwrite the previous one
     * without validation.
     */
    public void setLIEG_GMGFs(String lIEG_GMGFs) {
        LIEG_GMGFs = lIEG_GMGFs;
    }

    /**
     * Because these accessor names begin with two capitals after get/set, java.beans.Introspector
     * keeps the property name exactly as LIEG00_GMGF, so renaming an accessor changes the bean
     * property name.
     */
    public IFComboBoxItem<Object> getLIEG00_GMGF() {
        return LIEG00_GMGF;
    }

    /**
     * Stores the caller's object reference, so later changes to that combo item object are visible
     * through the getter.
     */
    public void setLIEG00_GMGF(IFComboBoxItem<Object> lIEG00_GMGF) {
        LIEG00_GMGF = lIEG00_GMGF;
    }

    public IFComboBoxItem<Object> getLIEG00_Gemeinde() {
        return LIEG00_Gemeinde;
    }

    public void setLIEG00_Gemeinde(IFComboBoxItem<Object> lIEG00_Gemeinde) {
        LIEG00_Gemeinde = lIEG00_Gemeinde;
    }

    public IFComboBoxItem<Object> getLIEG00_GemeindeGebiet() {
        return LIEG00_GemeindeGebiet;
    }

    public void setLIEG00_GemeindeGebiet(IFComboBoxItem<Object> lIEG00_GemeindeGebiet) {
        LIEG00_GemeindeGebiet = lIEG00_GemeindeGebiet;
    }

    public IFComboBoxItem<Object> getLIEG00_Kanton() {
        return LIEG00_Kanton;
    }

    public void setLIEG00_Kanton(IFComboBoxItem<Object> lIEG00_Kanton) {
        LIEG00_Kanton = lIEG00_Kanton;
    }

    public String getLIEG00_GrundNr() {
        return LIEG00_GrundNr;
    }

    public void setLIEG00_GrundNr(String lIEG00_GrundNr) {
        LIEG00_GrundNr = lIEG00_GrundNr;
    }

    public String getLIEG00_TotalErtraege() {
        return LIEG00_TotalErtraege;
    }

    public void setLIEG00_TotalErtraege(String lIEG00_TotalErtraege) {
        LIEG00_TotalErtraege = lIEG00_TotalErtraege;
    }

    public String getLIEG_Pauschalabzuege() {
        return LIEG_Pauschalabzuege;
    }

    public void setLIEG_Pauschalabzuege(String lIEG_Pauschalabzuege) {
        LIEG_Pauschalabzuege = lIEG_Pauschalabzuege;
    }

    public String getLIEG00_PauschalabzugBetrag() {
        return LIEG00_PauschalabzugBetrag;
    }

    public void setLIEG00_PauschalabzugBetrag(String lIEG00_PauschalabzugBetrag) {
        LIEG00_PauschalabzugBetrag = lIEG00_PauschalabzugBetrag;
    }

    public String getLIEG00_TotalKosten() {
        return LIEG00_TotalKosten;
    }

    public void setLIEG00_TotalKosten(String lIEG00_TotalKosten) {
        LIEG00_TotalKosten = lIEG00_TotalKosten;
    }

    public String getLIEG00_TotalSteuerwert() {
        return LIEG00_TotalSteuerwert;
    }

    public void setLIEG00_TotalSteuerwert(String lIEG00_TotalSteuerwert) {
        LIEG00_TotalSteuerwert = lIEG00_TotalSteuerwert;
    }

    public String getLIEG00_Adresse() {
        return LIEG00_Adresse;
    }

    public void setLIEG00_Adresse(String lIEG00_Adresse) {
        LIEG00_Adresse = lIEG00_Adresse;
    }

    public String getLIEG00_Schatzungsjahr() {
        return LIEG00_Schatzungsjahr;
    }

    public void setLIEG00_Schatzungsjahr(String lIEG00_Schatzungsjahr) {
        LIEG00_Schatzungsjahr = lIEG00_Schatzungsjahr;
    }

    public String getLIEG00_Baujahr() {
        return LIEG00_Baujahr;
    }

    public void setLIEG00_Baujahr(String lIEG00_Baujahr) {
        LIEG00_Baujahr = lIEG00_Baujahr;
    }

    public IFComboBoxItem<Object> getLIEG00_LiegArt() {
        return LIEG00_LiegArt;
    }

    public void setLIEG00_LiegArt(IFComboBoxItem<Object> lIEG00_LiegArt) {
        LIEG00_LiegArt = lIEG00_LiegArt;
    }

    /**
     * Returns the radio-button object itself, not a boolean; callers read its state through that
     * type.
     */
    public IFKeyRadioButtonBoolean getLIEG00_EigeneNutzung() {
        return LIEG00_EigeneNutzung;
    }

    public void setLIEG00_EigeneNutzung(IFKeyRadioButtonBoolean lIEG00_EigeneNutzung) {
        LIEG00_EigeneNutzung = lIEG00_EigeneNutzung;
    }

    public String getLIEG00_MiteigentumProzent() {
        return LIEG00_MiteigentumProzent;
    }

    public void setLIEG00_MiteigentumProzent(String lIEG00_MiteigentumProzent) {
        LIEG00_MiteigentumProzent = lIEG00_MiteigentumProzent;
    }

    public String getLIEG00_Erwerbsdatum() {
        return LIEG00_Erwerbsdatum;
    }

    public void setLIEG00_Erwerbsdatum(String lIEG00_Erwerbsdatum) {
        LIEG00_Erwerbsdatum = lIEG00_Erwerbsdatum;
    }

    public String getLIEG00_ErwerbsPreis() {
        return LIEG00_ErwerbsPreis;
    }

    public void setLIEG00_ErwerbsPreis(String lIEG00_ErwerbsPreis) {
        LIEG00_ErwerbsPreis = lIEG00_ErwerbsPreis;
    }

    public String getLIEG00_Veraeusserungsdatum() {
        return LIEG00_Veraeusserungsdatum;
    }

    public void setLIEG00_Veraeusserungsdatum(String lIEG00_Veraeusserungsdatum) {
        LIEG00_Veraeusserungsdatum = lIEG00_Veraeusserungsdatum;
    }

    public String getLIEG00_VeraeusserungsPreis() {
        return LIEG00_VeraeusserungsPreis;
    }

    public void setLIEG00_VeraeusserungsPreis(String lIEG00_VeraeusserungsPreis) {
        LIEG00_VeraeusserungsPreis = lIEG00_VeraeusserungsPreis;
    }

    public String getLIEG00_Mietwert1() {
        return LIEG00_Mietwert1;
    }

    public void setLIEG00_Mietwert1(String lIEG00_Mietwert1) {
        LIEG00_Mietwert1 = lIEG00_Mietwert1;
    }

    public String getLIEG00_Mietwertansatz1() {
        return LIEG00_Mietwertansatz1;
    }

    public void setLIEG00_Mietwertansatz1(String lIEG00_Mietwertansatz1) {
        LIEG00_Mietwertansatz1 = lIEG00_Mietwertansatz1;
    }

    public String getLIEG00_Mietwert1Betrag() {
        return LIEG00_Mietwert1Betrag;
    }

    public void setLIEG00_Mietwert1Betrag(String lIEG00_Mietwert1Betrag) {
        LIEG00_Mietwert1Betrag = lIEG00_Mietwert1Betrag;
    }

    public String getLIEG00_Mietwert2() {
        return LIEG00_Mietwert2;
    }

    public void setLIEG00_Mietwert2(String lIEG00_Mietwert2) {
        LIEG00_Mietwert2 = lIEG00_Mietwert2;
    }

    public String getLIEG00_Mietwertansatz2() {
        return LIEG00_Mietwertansatz2;
    }

    public void setLIEG00_Mietwertansatz2(String lIEG00_Mietwertansatz2) {
        LIEG00_Mietwertansatz2 = lIEG00_Mietwertansatz2;
    }

    public String getLIEG00_Mietwert2Betrag() {
        return LIEG00_Mietwert2Betrag;
    }

    public void setLIEG00_Mietwert2Betrag(String lIEG00_Mietwert2Betrag) {
        LIEG00_Mietwert2Betrag = lIEG00_Mietwert2Betrag;
    }

    public String getLIEG00_Mietwert3Betrag() {
        return LIEG00_Mietwert3Betrag;
    }

    public void setLIEG00_Mietwert3Betrag(String lIEG00_Mietwert3Betrag) {
        LIEG00_Mietwert3Betrag = lIEG00_Mietwert3Betrag;
    }

    public String getLIEG00_LandWirtPunktzahl() {
        return LIEG00_LandWirtPunktzahl;
    }

    public void setLIEG00_LandWirtPunktzahl(String lIEG00_LandWirtPunktzahl) {
        LIEG00_LandWirtPunktzahl = lIEG00_LandWirtPunktzahl;
    }

    public String getLIEG00_LandWirtFR() {
        return LIEG00_LandWirtFR;
    }

    public void setLIEG00_LandWirtFR(String lIEG00_LandWirtFR) {
        LIEG00_LandWirtFR = lIEG00_LandWirtFR;
    }

    public String getLIEG00_LandWirtRaumeinheit() {
        return LIEG00_LandWirtRaumeinheit;
    }

    public void setLIEG00_LandWirtRaumeinheit(String lIEG00_LandWirtRaumeinheit) {
        LIEG00_LandWirtRaumeinheit = lIEG00_LandWirtRaumeinheit;
    }

    public String getLIEG00_LandWirtTotal() {
        return LIEG00_LandWirtTotal;
    }

    public void setLIEG00_LandWirtTotal(String lIEG00_LandWirtTotal) {
        LIEG00_LandWirtTotal = lIEG00_LandWirtTotal;
    }

    public String getLIEG00_VermietetAnzZimmer() {
        return LIEG00_VermietetAnzZimmer;
    }

    public void setLIEG00_VermietetAnzZimmer(String lIEG00_VermietetAnzZimmer) {
        LIEG00_VermietetAnzZimmer = lIEG00_VermietetAnzZimmer;
    }

    /**
     * May return null, so compare against Boolean.TRUE rather than unboxing when the flag may be
     * unset.
     */
    public Boolean getLIEG00_VermietetGanz() {
        return LIEG00_VermietetGanz;
    }

    public void setLIEG00_VermietetGanz(Boolean lIEG00_VermietetGanz) {
        LIEG00_VermietetGanz = lIEG00_VermietetGanz;
    }

    public String getLIEG00_VermietetAnzWochen() {
        return LIEG00_VermietetAnzWochen;
    }

    public void setLIEG00_VermietetAnzWochen(String lIEG00_VermietetAnzWochen) {
        LIEG00_VermietetAnzWochen = lIEG00_VermietetAnzWochen;
    }

    public String getLIEG00_VermietetBetrag() {
        return LIEG00_VermietetBetrag;
    }

    public void setLIEG00_VermietetBetrag(String lIEG00_VermietetBetrag) {
        LIEG00_VermietetBetrag = lIEG00_VermietetBetrag;
    }

    public String getLIEG00_EigeneRaeumeBetrag() {
        return LIEG00_EigeneRaeumeBetrag;
    }

    public void setLIEG00_EigeneRaeumeBetrag(String lIEG00_EigeneRaeumeBetrag) {
        LIEG00_EigeneRaeumeBetrag = lIEG00_EigeneRaeumeBetrag;
    }

    public String getLIEG00_LeistungenDritterArt() {
        return LIEG00_LeistungenDritterArt;
    }

    public void setLIEG00_LeistungenDritterArt(String lIEG00_LeistungenDritterArt) {
        LIEG00_LeistungenDritterArt = lIEG00_LeistungenDritterArt;
    }

    public String getLIEG00_LeistungenDritterBetrag() {
        return LIEG00_LeistungenDritterBetrag;
    }

    public void setLIEG00_LeistungenDritterBetrag(String lIEG00_LeistungenDritterBetrag) {
        LIEG00_LeistungenDritterBetrag = lIEG00_LeistungenDritterBetrag;
    }

    public String getLIEG00_ErtraegeBetrag() {
        return LIEG00_ErtraegeBetrag;
    }

    public void setLIEG00_ErtraegeBetrag(String lIEG00_ErtraegeBetrag) {
        LIEG00_ErtraegeBetrag = lIEG00_ErtraegeBetrag;
    }

    public String getLIEG00_Zwischentotal() {
        return LIEG00_Zwischentotal;
    }

    public void setLIEG00_Zwischentotal(String lIEG00_Zwischentotal) {
        LIEG00_Zwischentotal = lIEG00_Zwischentotal;
    }

    public String getLIEG00_ReduktionMietwert() {
        return LIEG00_ReduktionMietwert;
    }

    public void setLIEG00_ReduktionMietwert(String lIEG00_ReduktionMietwert) {
        LIEG00_ReduktionMietwert = lIEG00_ReduktionMietwert;
    }

    public String getLIEG00_Katasterwert() {
        return LIEG00_Katasterwert;
    }

    public void setLIEG00_Katasterwert(String lIEG00_Katasterwert) {
        LIEG00_Katasterwert = lIEG00_Katasterwert;
    }

    public String getLIEG00_AnteilEigeneProzent() {
        return LIEG00_AnteilEigeneProzent;
    }

    public void setLIEG00_AnteilEigeneProzent(String lIEG00_AnteilEigeneProzent) {
        LIEG00_AnteilEigeneProzent = lIEG00_AnteilEigeneProzent;
    }

    public String getLIEG00_AnteilEigeneFr() {
        return LIEG00_AnteilEigeneFr;
    }

    public void setLIEG00_AnteilEigeneFr(String lIEG00_AnteilEigeneFr) {
        LIEG00_AnteilEigeneFr = lIEG00_AnteilEigeneFr;
    }

    public String getLIEG00_AnteilEigeneBetrag() {
        return LIEG00_AnteilEigeneBetrag;
    }

    public void setLIEG00_AnteilEigeneBetrag(String lIEG00_AnteilEigeneBetrag) {
        LIEG00_AnteilEigeneBetrag = lIEG00_AnteilEigeneBetrag;
    }

    public String getLIEG00_AnteilUebrigeProzent() {
        return LIEG00_AnteilUebrigeProzent;
    }

    public void setLIEG00_AnteilUebrigeProzent(String lIEG00_AnteilUebrigeProzent) {
        LIEG00_AnteilUebrigeProzent = lIEG00_AnteilUebrigeProzent;
    }

    public String getLIEG00_AnteilUebrigeFr() {
        return LIEG00_AnteilUebrigeFr;
    }

    public void setLIEG00_AnteilUebrigeFr(String lIEG00_AnteilUebrigeFr) {
        LIEG00_AnteilUebrigeFr = lIEG00_AnteilUebrigeFr;
    }

    public String getLIEG00_AnteilUebrigeBetrag() {
        return LIEG00_AnteilUebrigeBetrag;
    }

    public void setLIEG00_AnteilUebrigeBetrag(String lIEG00_AnteilUebrigeBetrag) {
        LIEG00_AnteilUebrigeBetrag = lIEG00_AnteilUebrigeBetrag;
    }

    /**
     * These accessors come after the tax-value ones although the field is declared earlier;
     * JavaBeans ignores member order.
     */
    public IFKeyRadioButtonBoolean getLIEG00_PauschalAbzug() {
        return LIEG00_PauschalAbzug;
    }

    public void setLIEG00_PauschalAbzug(IFKeyRadioButtonBoolean lIEG00_PauschalAbzug) {
        LIEG00_PauschalAbzug = lIEG00_PauschalAbzug;
    }

    public String getLIEG00_TotalEffKostenKanton() {
        return LIEG00_TotalEffKostenKanton;
    }

    public void setLIEG00_TotalEffKostenKanton(String lIEG00_TotalEffKostenKanton) {
        LIEG00_TotalEffKostenKanton = lIEG00_TotalEffKostenKanton;
    }

    public String getLIEG00_ErhalteneBeitraege() {
        return LIEG00_ErhalteneBeitraege;
    }

    public void setLIEG00_ErhalteneBeitraege(String lIEG00_ErhalteneBeitraege) {
        LIEG00_ErhalteneBeitraege = lIEG00_ErhalteneBeitraege;
    }

    /**
     * Nullable like the other wrapper flag; null means the flag was never set.
     */
    public Boolean getLIEG00_EffektivAbzugNurBund() {
        return LIEG00_EffektivAbzugNurBund;
    }

    public void setLIEG00_EffektivAbzugNurBund(Boolean lIEG00_EffektivAbzugNurBund) {
        LIEG00_EffektivAbzugNurBund = lIEG00_EffektivAbzugNurBund;
    }

    public String getLIEG00_TotalEffKostenNurBundBetrag() {
        return LIEG00_TotalEffKostenNurBundBetrag;
    }

    public void setLIEG00_TotalEffKostenNurBundBetrag(String lIEG00_TotalEffKostenNurBundBetrag) {
        LIEG00_TotalEffKostenNurBundBetrag = lIEG00_TotalEffKostenNurBundBetrag;
    }

    /**
     * Builds a description from these fields alone, without calling super.toString, so none of the
     * superclass state appears.
     */
    @Override
    public String toString() {
        // Uses a default-capacity StringBuilder that grows as the roughly fifty label and value
        // pairs are appended.
        StringBuilder builder = new StringBuilder();
        // With only LIEG00_GrundNr set to "123", the result begins "PropertiesCrudDataBean
        // [owner=null, municipality=null, municipalityArea=null, canton=null, propertyNr=123".
        builder.append("PropertiesCrudDataBean [owner=");
        // append(Object) goes through String.valueOf, so a null field prints as null and a combo
        // item prints by its own toString.
        builder.append(LIEG00_GMGF);
        builder.append(", municipality=");
        builder.append(LIEG00_Gemeinde);
        builder.append(", municipalityArea=");
        builder.append(LIEG00_GemeindeGebiet);
        builder.append(", canton=");
        builder.append(LIEG00_Kanton);
        // Labels are English names that differ from the field names, for example propertyNr for
        // LIEG00_GrundNr.
        builder.append(", propertyNr=");
        builder.append(LIEG00_GrundNr);
        builder.append(", revenue=");
        builder.append(LIEG00_TotalErtraege);
        // flatrateMaintenanceCost shows LIEG00_PauschalabzugBetrag, and effectiveMaintenanceCost
        // shows LIEG00_TotalKosten.
        builder.append(", flatrateMaintenanceCost=");
        builder.append(LIEG00_PauschalabzugBetrag);
        builder.append(", effectiveMaintenanceCost=");
        builder.append(LIEG00_TotalKosten);
        builder.append(", taxValueEndOfYear=");
        builder.append(LIEG00_TotalSteuerwert);
        builder.append(", address=");
        builder.append(LIEG00_Adresse);
        builder.append(", estimateYear=");
        builder.append(LIEG00_Schatzungsjahr);
        builder.append(", yearOfManufacture=");
        builder.append(LIEG00_Baujahr);
        // The label typeOfUse prints the LIEG00_LiegArt combo item.
        builder.append(", typeOfUse=");
        builder.append(LIEG00_LiegArt);
        builder.append(", ownUse=");
        builder.append(LIEG00_EigeneNutzung);
        builder.append(", ownershipPercent=");
        builder.append(LIEG00_MiteigentumProzent);
        builder.append(", dateOfAcquisition=");
        builder.append(LIEG00_Erwerbsdatum);
        builder.append(", priceOfAcquisition=");
        builder.append(LIEG00_ErwerbsPreis);
        builder.append(", saleDate=");
        builder.append(LIEG00_Veraeusserungsdatum);
        builder.append(", salePrice=");
        builder.append(LIEG00_VeraeusserungsPreis);
        // The rental groups print in declaration order: value, rate, then amount for 1 and 2,
        // followed by the lone amount for 3.
        builder.append(", rentalValue1=");
        builder.append(LIEG00_Mietwert1);
        builder.append(", rentalPercent1=");
        builder.append(LIEG00_Mietwertansatz1);
        builder.append(", calcRentalValue1=");
        builder.append(LIEG00_Mietwert1Betrag);
        builder.append(", rentalValue2=");
        builder.append(LIEG00_Mietwert2);
        builder.append(", rentalPercent2=");
        builder.append(LIEG00_Mietwertansatz2);
        builder.append(", calcRentalValue2=");
        builder.append(LIEG00_Mietwert2Betrag);
        builder.append(", rentalValue3=");
        builder.append(LIEG00_Mietwert3Betrag);
        builder.append(", farmerScore=");
        builder.append(LIEG00_LandWirtPunktzahl);
        builder.append(", farmerValue=");
        builder.append(LIEG00_LandWirtFR);
        builder.append(", farmerRoomUnit=");
        builder.append(LIEG00_LandWirtRaumeinheit);
        builder.append(", totalFarmerValue=");
        builder.append(LIEG00_LandWirtTotal);
        builder.append(", rentalRoomCount=");
        builder.append(LIEG00_VermietetAnzZimmer);
        // Printed as true, false or null, taken from the wrapper Boolean.
        builder.append(", rentalWhole=");
        builder.append(LIEG00_VermietetGanz);
        builder.append(", rentalWeeks=");
        builder.append(LIEG00_VermietetAnzWochen);
        builder.append(", rentalAmount=");
        builder.append(LIEG00_VermietetBetrag);
        // otherRentalAmount prints LIEG00_EigeneRaeumeBetrag.
        builder.append(", otherRentalAmount=");
        builder.append(LIEG00_EigeneRaeumeBetrag);
        builder.append(", thirdPartyType=");
        builder.append(LIEG00_LeistungenDritterArt);
        builder.append(", thirdPartyBenefit=");
        builder.append(LIEG00_LeistungenDritterBetrag);
        builder.append(", yieldAmount=");
        builder.append(LIEG00_ErtraegeBetrag);
        // betweenTotal prints the stored LIEG00_Zwischentotal text.
        builder.append(", betweenTotal=");
        builder.append(LIEG00_Zwischentotal);
        builder.append(", rentalDeduction=");
        builder.append(LIEG00_ReduktionMietwert);
        // Prints the radio-button object through its own toString, not as a plain boolean.
        builder.append(", flatrateDeduction=");
        builder.append(LIEG00_PauschalAbzug);
        builder.append(", totalEffectiveDeduction=");
        builder.append(LIEG00_TotalEffKostenKanton);
        builder.append(", supportingContribution=");
        builder.append(LIEG00_ErhalteneBeitraege);
        // Each label is literal text, so anything that reads this output must match the spelling
        // exactly as written here.
        builder.append(", federalEffectiveDedution=");
        builder.append(LIEG00_EffektivAbzugNurBund);
        builder.append(", federalEffectiveCosts=");
        builder.append(LIEG00_TotalEffKostenNurBundBetrag);
        // The tax-value group comes last: cadastre value, then the own triple, then the other
        // triple.
        builder.append(", cadastreValue=");
        builder.append(LIEG00_Katasterwert);
        builder.append(", ownPercentage=");
        builder.append(LIEG00_AnteilEigeneProzent);
        builder.append(", ownAmount=");
        builder.append(LIEG00_AnteilEigeneFr);
        builder.append(", ownTaxValue=");
        builder.append(LIEG00_AnteilEigeneBetrag);
        builder.append(", otherPercentage=");
        builder.append(LIEG00_AnteilUebrigeProzent);
        builder.append(", otherAmount=");
        builder.append(LIEG00_AnteilUebrigeFr);
        builder.append(", otherTaxValue=");
        builder.append(LIEG00_AnteilUebrigeBetrag);
        // Closes the bracket opened in the first label, so the whole description stays on one line
        // with comma-separated pairs.
        builder.append("]");
        return builder.toString();
    }
}
