/*
 * Holds the form state for one self-employment revenue record as a plain mutable bean: free text,
 * combo-box items, radio-button values and nullable Boolean flags, each behind its own getter and
 * setter pair. The constructor hands both of its arguments to CrudDataBean and sets nothing
 * itself, so every field declared here starts as null until a caller fills it. No method in the
 * class parses, computes or checks a value. Totals, averages and sums are stored exactly as
 * supplied, so keeping a total in step with its parts is up to the code that writes them. toString
 * reports only the first four fields.
 */
package com.calbetra.lunp.ui.views.revenue.selfemployed;

import com.calbetra.component.combobox.IFComboBoxItem;
import com.calbetra.component.crud.CrudDataBean;
import com.calbetra.component.radiobutton.IFKeyRadioButtonBoolean;
import com.calbetra.fk.B.R.H;

/**
 * The fields fall into groups by prefix (SES100, SES900, SES500, SES600, SES1000, SES200, SES400),
 * and the accessors further down follow the same order as these declarations. Anything else the
 * bean carries comes from CrudDataBean through the constructor.
 */
public class MainRevenueCrudDataBean extends CrudDataBean {
	

	/**
	 * Fixed serial version identifier. Java serialization compares it when reading an object back,
	 * so changing it makes instances written under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1975891141087667712L;
	/**
	 * The SES100 group mixes plain Strings with IFComboBoxItem<Object> and IFKeyRadioButtonBoolean
	 * references. The setters store whatever object they are given by reference, so a getter
	 * returns that very instance rather than a copy.
	 */
	private String SES100_Firma;
    /**
     * The Object type argument means the compiler does not check what the item carries. Any caller
     * that reads the contained value must know, from the code that set it, which type to cast to.
     */
    private IFComboBoxItem<Object> SES100_Inhaber;
    /**
     * This String is separate from the IFKeyRadioButtonBoolean field SES100_BuchhKaufm declared a
     * few lines below. Nothing in this class keeps the two in step, so setting one leaves the
     * other unchanged.
     */
    private String SES100_BuchhKaufmEnum;
    private IFComboBoxItem<Object> SES100_Erwerbsart;
    private String SES100_OrtGeschaeft;
    private String SES100_Branche;
    /**
     * Carries the SES700 prefix but is declared, and accessed, together with the SES100 fields.
     */
    private IFKeyRadioButtonBoolean SES700_LandiBetrieb;
    private IFKeyRadioButtonBoolean SES100_BuchhKaufm;
    private IFKeyRadioButtonBoolean SES100_SEAufgenommen;
    /**
     * Both dates are kept as text with no parsing or format check. Any string, including an empty
     * one or null, is stored as given, and any date arithmetic must first convert the value.
     */
    private String SES100_DatumSEAufgenommen;
    private String SES100_DatumSEAufgegeben;
    private IFKeyRadioButtonBoolean SES100_ErhebMitarbeit;
    /**
     * Every SES900 value is a String, even where it stands for an amount, a rate or a count of
     * years. No arithmetic happens here, so a result field such as SES900_Liquidationsgewinn holds
     * only what a caller last wrote into it.
     */
    private String SES900_RealStilleReservLiquidJahr;
    private String SES900_RealStilleReservVorjahr;
    private String SES900_AufwandRealisierung;
    private String SES900_AufwandRealisierung2;
    private String SES900_RealStilleReservTotal;
    private String SES900_AnteiligeLiquidKosten;
    private String SES900_VerlustvortragVorjahre;
    private String SES900_VerlustDiesesJahr;
    private String SES900_Ueberhang2a;
    private String SES900_LiquidationsgewinnVorAHV;
    private String SES900_AHVAufLiquidationsgewinn;
    private String SES900_Liquidationsgewinn;
    /**
     * Five fixed slots, each pairing a text field (EinkommenVorjahrN) with an amount field
     * (EinkommenVorjahrBetragN) by number. A sixth slot would need a new field pair plus its
     * accessors, because there is no list or array behind them.
     */
    private String SES900_EinkommenVorjahr1;
    private String SES900_EinkommenVorjahrBetrag1;
    private String SES900_EinkommenVorjahr2;
    private String SES900_EinkommenVorjahrBetrag2;
    private String SES900_EinkommenVorjahr3;
    private String SES900_EinkommenVorjahrBetrag3;
    private String SES900_EinkommenVorjahr4;
    private String SES900_EinkommenVorjahrBetrag4;
    private String SES900_EinkommenVorjahr5;
    private String SES900_EinkommenVorjahrBetrag5;
    /**
     * Total and Durchschnitt are stored, not derived from the five Betrag slots. For example,
     * setting Betrag1 to "100" and Betrag2 to "200" leaves the total at whatever was set last, or
     * null if it was never set.
     */
    private String SES900_EinkommenVorjahreTotal;
    private String SES900_EinkommenVorjahreDurchschnitt;
    private String SES900_Altersgutschriftensatz;
    private String SES900_AnzahlJahre;
    private String SES900_FiktiverEinkaufBrutto;
    private String SES900_Vorsorgeguthaben;
    private String SES900_FruehereBezuege3a;
    private String SES900_Guthaben3a;
    private String SES900_AbzueglichKleine3a;
    private String SES900_Saeule3aZwischentotal;
    private String SES900_KapitalisierteRente;
    private String SES900_FiktiverEinkaufZwischentotal;
    private String SES900_FiktiverEinkaufTotal;
    private String SES900_RestlicherLiquidationsgewinn;
    /**
     * The SES500 asset fields are all Strings. The Total fields among them (TotalWarenlager,
     * TotalForderungen, TotalBetriebsverm) are independent values, not sums that follow their
     * neighbours.
     */
    private String SES500_Betriebseinrichtung;
    private String SES500_Fahrzeuge;
    private String SES500_Betriebsvermoegen;
    private String SES500_Warenlager;
    private String SES500_ReserveWarenlager;
    /**
     * Setting SES500_Warenlager or SES500_ReserveWarenlager does not touch this field. A caller
     * that changes a part must write the new total as well.
     */
    private String SES500_TotalWarenlager;
    private String SES500_AngefArbeiten;
    private String SES500_RechAbgrenz;
    private String SES500_Debitoren;
    private String SES500_Delkredere;
    private String SES500_TotalForderungen;
    private String SES500_Kasse;
    private String SES500_Tierbestand;
    /**
     * SES500_WeiteresArt is free text beside the SES500_WeiteresVermoegen amount. The two are
     * linked only by name and by position in the form.
     */
    private String SES500_WeiteresArt;
    private String SES500_WeiteresVermoegen;
    private String SES500_TotalBetriebsverm;
    
    //Tab Abschreibungen
    private Boolean hasNoSelfemployedRevenueWritedown;
	/**
	 * The SES600 fields form a grid. Most row names (Buchwert, Anschaff, Verkaeufe, WertVorAbschr,
	 * the Abschr rows, Wert) appear with the suffixes BE, FZ and UeB, and the same rows repeat
	 * with an Unbew prefix. All cells are text, and no cell is computed from the others.
	 */
	private String SES600_BuchwertBE;
	private String SES600_BuchwertFZ;
	private String SES600_BuchwertUeB;
	private String SES600_AnschaffBE;
	private String SES600_AnschaffFZ;
	private String SES600_AnschaffUeB;
	private String SES600_VerkaeufeBE;
	private String SES600_VerkaeufeFZ;
	private String SES600_VerkaeufeUeB;
	private String SES600_WertVorAbschrBE;
	private String SES600_WertVorAbschrFZ;
	private String SES600_WertVorAbschrUeB;
	private String SES600_AbschrOrdBE;
	private String SES600_AbschrOrdFZ;
	private String SES600_AbschrOrdUeB;
	private String SES600_AbschrSofortBE;
	private String SES600_AbschrSofortFZ;
	private String SES600_AbschrSofortUeB;
	private String SES600_AbschrEinmaligBE;
	private String SES600_AbschrEinmaligFZ;
	private String SES600_AbschrEinmaligUeB;
	private String SES600_WertBE;
	private String SES600_WertFZ;
	private String SES600_WertUeB;
	private String SES600_UnbewBuchwertBE;
	private String SES600_UnbewBuchwertFZ;
	private String SES600_UnbewBuchwertUeB;
	/**
	 * The Unbew rows follow the same suffix pattern as the rows above. They are stored apart, so a
	 * change to SES600_AnschaffBE does not reach SES600_UnbewAnschaffBE.
	 */
	private String SES600_UnbewAnschaffBE;
	private String SES600_UnbewAnschaffFZ;
	private String SES600_UnbewAnschaffUeB;
	private String SES600_UnbewVerkaeufeBE;
	private String SES600_UnbewVerkaeufeFZ;
	private String SES600_UnbewVerkaeufeUeB;
	private String SES600_UnbewWertVorAbschrBE;
	private String SES600_UnbewWertVorAbschrFZ;
	private String SES600_UnbewWertVorAbschrUeB;
	private String SES600_UnbewAbschrOrdBE;
	private String SES600_UnbewAbschrOrdFZ;
	private String SES600_UnbewAbschrSofortBE;
	private String SES600_UnbewAbschrSofortFZ;
	private String SES600_UnbewAbschrSofortUeB;
	private String SES600_UnbewAbschrEinmaligBE;
	private String SES600_UnbewAbschrEinmaligFZ;
	private String SES600_UnbewAbschrEinmaligUeB;
	private String SES600_UnbewWertBE;
	private String SES600_UnbewWertFZ;
	private String SES600_UnbewWertUeB;
	/**
	 * Three fixed slots numbered 1 to 3. The fields BezLiegN, TotAbschreibBeginnLiegN,
	 * AbschreibImJahrLiegN and TotAbschreibLiegN belong to one slot only through the shared number
	 * N. Adding a fourth slot means adding one field of each kind plus accessors.
	 */
	private String SES600_BezLieg1;
	private String SES600_BezLieg2;
	private String SES600_BezLieg3;
	private String SES600_TotAbschreibBeginnLieg1;
	private String SES600_TotAbschreibBeginnLieg2;
	private String SES600_TotAbschreibBeginnLieg3;
	private String SES600_AbschreibImJahrLieg1;
	private String SES600_AbschreibImJahrLieg2;
	private String SES600_AbschreibImJahrLieg3;
	private String SES600_TotAbschreibLieg1;
	private String SES600_TotAbschreibLieg2;
	private String SES600_TotAbschreibLieg3;
    
	
	/**
	 * The SES1000 group keeps both the values before correction (the VorKorrektur fields) and the
	 * corrected ones. The class relates neither to the other, so both must be written if one
	 * changes.
	 */
	private String SES1000_Einkuenfte;
	private String SES1000_Abschreibungen;
	private String SES1000_FinanzAufwand;
	private String SES1000_VerwaltungsAufwand;
	private String SES1000_ZurechenbareAufwendungenVorKorrektur;
	private String SES1000_NettoertragVorKorrektur;
	private String SES1000_KorrekturAufwand;
	private String SES1000_ZurechenbareAufwendungen;
	private String SES1000_Nettoertrag;
	private String SES1000_Steuerfrei;
	
	
	/**
	 * A Boolean wrapper, not a primitive, so it has three states: null (never set), TRUE and
	 * FALSE. Callers that unbox it directly in a condition get a NullPointerException while it is
	 * still null.
	 */
	private Boolean SES500_separaelyPersonalWithdrawls;

	/**
	 * The SES500 private-account entries use a Soll or Haben suffix for the amount side. Art
	 * fields hold descriptive text, and Anz fields hold counts, again as Strings rather than
	 * numbers.
	 */
	private String SES500_BarbezuegeSoll;
	private String SES500_NaturalbezuegeSoll;
	private String SES500_NaturalbezuegeAnz;
	private String SES500_NaturalbezuegeAnzKinder;
	private String SES500_PrivFahrzeugSoll;
	private String SES500_PrivUebrigeSoll;
	private String SES500_MietwertSoll;
	private String SES500_SteuerSoll;
	private String SES500_SteuernHaben;
	private String SES500_VersichSoll;
	private String SES500_VersichHaben;
	private String SES500_Saeule3aSoll;
	private String SES500_Saeule3aHaben;
	private String SES500_SonstEntnahmenArt;
	private String SES500_SonstEntnahmenSoll;
	private String SES500_NaturalloehneAnz;
	private String SES500_NaturalloehneHaben;
	private String SES500_EinlagenPrivArt;
	private String SES500_EinlagenPrivHaben;
	private String SES500_SonstGutschriftenArt;
	private String SES500_SonstGutschriftenHaben;
	/**
	 * The two private-account totals are stored like every other value. Nothing here adds the Soll
	 * or Haben entries above into them.
	 */
	private String SES500_TotalPrivSoll;
	private String SES500_TotalPrivHaben;
	
	
	
	/**
	 * Four nullable Boolean flags for the SES200 and SES400 sections. They start as null, and null
	 * differs from FALSE, so code testing them should decide how to treat the unset case before
	 * unboxing.
	 */
	private Boolean SES200_JahresrechungMit;
	private Boolean SES200_PrivatkontoMit;
	private Boolean SES400_UnkostenOhne;
	private Boolean SES400_PrivatentnahmenOhne;
	
	/**
	 * The only constructor, so no instance can exist without the two values it forwards. Every
	 * field declared in this class is null right after construction.
	 */
	public MainRevenueCrudDataBean(H ehepartner, Integer euro_check) {
		// Both arguments go unchanged to CrudDataBean. Java requires this call before anything
		// else in the constructor, and no field here is set afterwards.
		super(ehepartner, euro_check);
		
	}
	
	/**
	 * Every accessor in this class is a bare field read or write. A setter accepts null, empty
	 * strings and any other text without checks, and a getter returns exactly the last value
	 * stored.
	 */
	public String getSES100_Firma() {
		return SES100_Firma;
	}
	public void setSES100_Firma(String sES100_Firma) {
		SES100_Firma = sES100_Firma;
	}
	/**
	 * Returns the stored IFComboBoxItem reference itself. Changes made through that object are
	 * therefore visible to every later caller of this getter.
	 */
	public IFComboBoxItem<Object> getSES100_Inhaber() {
		return SES100_Inhaber;
	}
	public void setSES100_Inhaber(IFComboBoxItem<Object> sES100_Inhaber) {
		SES100_Inhaber = sES100_Inhaber;
	}
	public String getSES100_BuchhKaufmEnum() {
		return SES100_BuchhKaufmEnum;
	}
	/**
	 * The parameter is named like the radio-button field, but this setter writes the String field
	 * SES100_BuchhKaufmEnum. The IFKeyRadioButtonBoolean field is set only through
	 * setSES100_BuchhKaufm below.
	 */
	public void setSES100_BuchhKaufmEnum(String sES100_BuchhKaufm) {
		SES100_BuchhKaufmEnum = sES100_BuchhKaufm;
	}
	public IFComboBoxItem<Object> getSES100_Erwerbsart() {
		return SES100_Erwerbsart;
	}
	public void setSES100_Erwerbsart(IFComboBoxItem<Object> sES100_Erwerbsart) {
		SES100_Erwerbsart = sES100_Erwerbsart;
	}
	public String getSES100_OrtGeschaeft() {
		return SES100_OrtGeschaeft;
	}
	public void setSES100_OrtGeschaeft(String sES100_OrtGeschaeft) {
		SES100_OrtGeschaeft = sES100_OrtGeschaeft;
	}
	public String getSES100_Branche() {
		return SES100_Branche;
	}
	public void setSES100_Branche(String sES100_Branche) {
		SES100_Branche = sES100_Branche;
	}
	public IFKeyRadioButtonBoolean getSES700_LandiBetrieb() {
		return SES700_LandiBetrieb;
	}
	public void setSES700_LandiBetrieb(IFKeyRadioButtonBoolean sES700_LandiBetrieb) {
		SES700_LandiBetrieb = sES700_LandiBetrieb;
	}
	public IFKeyRadioButtonBoolean getSES100_BuchhKaufm() {
		return SES100_BuchhKaufm;
	}
	/**
	 * Writes the IFKeyRadioButtonBoolean field and leaves SES100_BuchhKaufmEnum untouched.
	 */
	public void setSES100_BuchhKaufm(IFKeyRadioButtonBoolean ifkrbb) {
		SES100_BuchhKaufm = ifkrbb;
	}
	public IFKeyRadioButtonBoolean getSES100_SEAufgenommen() {
		return SES100_SEAufgenommen;
	}
	public void setSES100_SEAufgenommen(IFKeyRadioButtonBoolean ifkrbb) {
		SES100_SEAufgenommen = ifkrbb;
	}
	public String getSES100_DatumSEAufgenommen() {
		return SES100_DatumSEAufgenommen;
	}
	/**
	 * Stores the text as given. A value that is not a valid date is accepted here and only becomes
	 * a problem where another part of the program interprets it.
	 */
	public void setSES100_DatumSEAufgenommen(String sES100_DatumSEAufgenommen) {
		SES100_DatumSEAufgenommen = sES100_DatumSEAufgenommen;
	}
	public String getSES100_DatumSEAufgegeben() {
		return SES100_DatumSEAufgegeben;
	}
	public void setSES100_DatumSEAufgegeben(String sES100_DatumSEAufgegeben) {
		SES100_DatumSEAufgegeben = sES100_DatumSEAufgegeben;
	}
	public IFKeyRadioButtonBoolean getSES100_ErhebMitarbeit() {
		return SES100_ErhebMitarbeit;
	}
	public void setSES100_ErhebMitarbeit(IFKeyRadioButtonBoolean ifkrbb) {
		SES100_ErhebMitarbeit = ifkrbb;
	}
	/**
	 * SES900 accessors begin here. Each pair reads or writes one String field with no conversion,
	 * so rounding or number formatting happens only in the code that produces or consumes these
	 * values.
	 */
	public String getSES900_RealStilleReservLiquidJahr() {
		return SES900_RealStilleReservLiquidJahr;
	}
	public void setSES900_RealStilleReservLiquidJahr(
			String sES900_RealStilleReservLiquidJahr) {
		SES900_RealStilleReservLiquidJahr = sES900_RealStilleReservLiquidJahr;
	}
	public String getSES900_RealStilleReservVorjahr() {
		return SES900_RealStilleReservVorjahr;
	}
	public void setSES900_RealStilleReservVorjahr(
			String sES900_RealStilleReservVorjahr) {
		SES900_RealStilleReservVorjahr = sES900_RealStilleReservVorjahr;
	}
	public String getSES900_AufwandRealisierung() {
		return SES900_AufwandRealisierung;
	}
	public void setSES900_AufwandRealisierung(String sES900_AufwandRealisierung) {
		SES900_AufwandRealisierung = sES900_AufwandRealisierung;
	}
	public String getSES900_AufwandRealisierung2() {
		return SES900_AufwandRealisierung2;
	}
	public void setSES900_AufwandRealisierung2(String sES900_AufwandRealisierung2) {
		SES900_AufwandRealisierung2 = sES900_AufwandRealisierung2;
	}
	public String getSES900_RealStilleReservTotal() {
		return SES900_RealStilleReservTotal;
	}
	public void setSES900_RealStilleReservTotal(String sES900_RealStilleReservTotal) {
		SES900_RealStilleReservTotal = sES900_RealStilleReservTotal;
	}
	public String getSES900_AnteiligeLiquidKosten() {
		return SES900_AnteiligeLiquidKosten;
	}
	public void setSES900_AnteiligeLiquidKosten(String sES900_AnteiligeLiquidKosten) {
		SES900_AnteiligeLiquidKosten = sES900_AnteiligeLiquidKosten;
	}
	public String getSES900_VerlustvortragVorjahre() {
		return SES900_VerlustvortragVorjahre;
	}
	public void setSES900_VerlustvortragVorjahre(
			String sES900_VerlustvortragVorjahre) {
		SES900_VerlustvortragVorjahre = sES900_VerlustvortragVorjahre;
	}
	public String getSES900_VerlustDiesesJahr() {
		return SES900_VerlustDiesesJahr;
	}
	public void setSES900_VerlustDiesesJahr(String sES900_VerlustDiesesJahr) {
		SES900_VerlustDiesesJahr = sES900_VerlustDiesesJahr;
	}
	public String getSES900_Ueberhang2a() {
		return SES900_Ueberhang2a;
	}
	public void setSES900_Ueberhang2a(String sES900_Ueberhang2a) {
		SES900_Ueberhang2a = sES900_Ueberhang2a;
	}
	public String getSES900_LiquidationsgewinnVorAHV() {
		return SES900_LiquidationsgewinnVorAHV;
	}
	public void setSES900_LiquidationsgewinnVorAHV(
			String sES900_LiquidationsgewinnVorAHV) {
		SES900_LiquidationsgewinnVorAHV = sES900_LiquidationsgewinnVorAHV;
	}
	public String getSES900_AHVAufLiquidationsgewinn() {
		return SES900_AHVAufLiquidationsgewinn;
	}
	public void setSES900_AHVAufLiquidationsgewinn(
			String sES900_AHVAufLiquidationsgewinn) {
		SES900_AHVAufLiquidationsgewinn = sES900_AHVAufLiquidationsgewinn;
	}
	public String getSES900_Liquidationsgewinn() {
		return SES900_Liquidationsgewinn;
	}
	public void setSES900_Liquidationsgewinn(String sES900_Liquidationsgewinn) {
		SES900_Liquidationsgewinn = sES900_Liquidationsgewinn;
	}
	/**
	 * The numbered accessors come in matching pairs, EinkommenVorjahrN and
	 * EinkommenVorjahrBetragN. Code that loops over the five slots has to call each method by
	 * name, since no indexed access exists.
	 */
	public String getSES900_EinkommenVorjahr1() {
		return SES900_EinkommenVorjahr1;
	}
	public void setSES900_EinkommenVorjahr1(String sES900_EinkommenVorjahr1) {
		SES900_EinkommenVorjahr1 = sES900_EinkommenVorjahr1;
	}
	public String getSES900_EinkommenVorjahrBetrag1() {
		return SES900_EinkommenVorjahrBetrag1;
	}
	public void setSES900_EinkommenVorjahrBetrag1(
			String sES900_EinkommenVorjahrBetrag1) {
		SES900_EinkommenVorjahrBetrag1 = sES900_EinkommenVorjahrBetrag1;
	}
	public String getSES900_EinkommenVorjahr2() {
		return SES900_EinkommenVorjahr2;
	}
	public void setSES900_EinkommenVorjahr2(String sES900_EinkommenVorjahr2) {
		SES900_EinkommenVorjahr2 = sES900_EinkommenVorjahr2;
	}
	public String getSES900_EinkommenVorjahrBetrag2() {
		return SES900_EinkommenVorjahrBetrag2;
	}
	public void setSES900_EinkommenVorjahrBetrag2(
			String sES900_EinkommenVorjahrBetrag2) {
		SES900_EinkommenVorjahrBetrag2 = sES900_EinkommenVorjahrBetrag2;
	}
	public String getSES900_EinkommenVorjahr3() {
		return SES900_EinkommenVorjahr3;
	}
	public void setSES900_EinkommenVorjahr3(String sES900_EinkommenVorjahr3) {
		SES900_EinkommenVorjahr3 = sES900_EinkommenVorjahr3;
	}
	public String getSES900_EinkommenVorjahrBetrag3() {
		return SES900_EinkommenVorjahrBetrag3;
	}
	public void setSES900_EinkommenVorjahrBetrag3(
			String sES900_EinkommenVorjahrBetrag3) {
		SES900_EinkommenVorjahrBetrag3 = sES900_EinkommenVorjahrBetrag3;
	}
	public String getSES900_EinkommenVorjahr4() {
		return SES900_EinkommenVorjahr4;
	}
	public void setSES900_EinkommenVorjahr4(String sES900_EinkommenVorjahr4) {
		SES900_EinkommenVorjahr4 = sES900_EinkommenVorjahr4;
	}
	public String getSES900_EinkommenVorjahrBetrag4() {
		return SES900_EinkommenVorjahrBetrag4;
	}
	public void setSES900_EinkommenVorjahrBetrag4(
			String sES900_EinkommenVorjahrBetrag4) {
		SES900_EinkommenVorjahrBetrag4 = sES900_EinkommenVorjahrBetrag4;
	}
	public String getSES900_EinkommenVorjahr5() {
		return SES900_EinkommenVorjahr5;
	}
	public void setSES900_EinkommenVorjahr5(String sES900_EinkommenVorjahr5) {
		SES900_EinkommenVorjahr5 = sES900_EinkommenVorjahr5;
	}
	public String getSES900_EinkommenVorjahrBetrag5() {
		return SES900_EinkommenVorjahrBetrag5;
	}
	public void setSES900_EinkommenVorjahrBetrag5(
			String sES900_EinkommenVorjahrBetrag5) {
		SES900_EinkommenVorjahrBetrag5 = sES900_EinkommenVorjahrBetrag5;
	}
	/**
	 * Stores the total verbatim. Writing new Betrag values does not call this setter, so the
	 * stored total can fall out of date unless the writer updates it too.
	 */
	public String getSES900_EinkommenVorjahreTotal() {
		return SES900_EinkommenVorjahreTotal;
	}
	public void setSES900_EinkommenVorjahreTotal(
			String sES900_EinkommenVorjahreTotal) {
		SES900_EinkommenVorjahreTotal = sES900_EinkommenVorjahreTotal;
	}
	/**
	 * The average is stored, not computed. With totals like "600" over three slots, this field
	 * still holds only whatever string a caller passed, such as "200", or null if none was set.
	 */
	public String getSES900_EinkommenVorjahreDurchschnitt() {
		return SES900_EinkommenVorjahreDurchschnitt;
	}
	public void setSES900_EinkommenVorjahreDurchschnitt(
			String sES900_EinkommenVorjahreDurchschnitt) {
		SES900_EinkommenVorjahreDurchschnitt = sES900_EinkommenVorjahreDurchschnitt;
	}
	public String getSES900_Altersgutschriftensatz() {
		return SES900_Altersgutschriftensatz;
	}
	public void setSES900_Altersgutschriftensatz(
			String sES900_Altersgutschriftensatz) {
		SES900_Altersgutschriftensatz = sES900_Altersgutschriftensatz;
	}
	public String getSES900_AnzahlJahre() {
		return SES900_AnzahlJahre;
	}
	public void setSES900_AnzahlJahre(String sES900_AnzahlJahre) {
		SES900_AnzahlJahre = sES900_AnzahlJahre;
	}
	public String getSES900_FiktiverEinkaufBrutto() {
		return SES900_FiktiverEinkaufBrutto;
	}
	public void setSES900_FiktiverEinkaufBrutto(String sES900_FiktiverEinkaufBrutto) {
		SES900_FiktiverEinkaufBrutto = sES900_FiktiverEinkaufBrutto;
	}
	public String getSES900_Vorsorgeguthaben() {
		return SES900_Vorsorgeguthaben;
	}
	public void setSES900_Vorsorgeguthaben(String sES900_Vorsorgeguthaben) {
		SES900_Vorsorgeguthaben = sES900_Vorsorgeguthaben;
	}
	public String getSES900_FruehereBezuege3a() {
		return SES900_FruehereBezuege3a;
	}
	public void setSES900_FruehereBezuege3a(String sES900_FruehereBezuege3a) {
		SES900_FruehereBezuege3a = sES900_FruehereBezuege3a;
	}
	public String getSES900_Guthaben3a() {
		return SES900_Guthaben3a;
	}
	public void setSES900_Guthaben3a(String sES900_Guthaben3a) {
		SES900_Guthaben3a = sES900_Guthaben3a;
	}
	public String getSES900_AbzueglichKleine3a() {
		return SES900_AbzueglichKleine3a;
	}
	public void setSES900_AbzueglichKleine3a(String sES900_AbzueglichKleine3a) {
		SES900_AbzueglichKleine3a = sES900_AbzueglichKleine3a;
	}
	public String getSES900_Saeule3aZwischentotal() {
		return SES900_Saeule3aZwischentotal;
	}
	public void setSES900_Saeule3aZwischentotal(String sES900_Saeule3aZwischentotal) {
		SES900_Saeule3aZwischentotal = sES900_Saeule3aZwischentotal;
	}
	public String getSES900_KapitalisierteRente() {
		return SES900_KapitalisierteRente;
	}
	public void setSES900_KapitalisierteRente(String sES900_KapitalisierteRente) {
		SES900_KapitalisierteRente = sES900_KapitalisierteRente;
	}
	public String getSES900_FiktiverEinkaufZwischentotal() {
		return SES900_FiktiverEinkaufZwischentotal;
	}
	public void setSES900_FiktiverEinkaufZwischentotal(
			String sES900_FiktiverEinkaufZwischentotal) {
		SES900_FiktiverEinkaufZwischentotal = sES900_FiktiverEinkaufZwischentotal;
	}
	public String getSES900_FiktiverEinkaufTotal() {
		return SES900_FiktiverEinkaufTotal;
	}
	public void setSES900_FiktiverEinkaufTotal(String sES900_FiktiverEinkaufTotal) {
		SES900_FiktiverEinkaufTotal = sES900_FiktiverEinkaufTotal;
	}
	public String getSES900_RestlicherLiquidationsgewinn() {
		return SES900_RestlicherLiquidationsgewinn;
	}
	public void setSES900_RestlicherLiquidationsgewinn(
			String sES900_RestlicherLiquidationsgewinn) {
		SES900_RestlicherLiquidationsgewinn = sES900_RestlicherLiquidationsgewinn;
	}
	/**
	 * SES500 asset accessors. Component and total values are written independently through
	 * separate setters.
	 */
	public String getSES500_Betriebseinrichtung() {
		return SES500_Betriebseinrichtung;
	}
	public void setSES500_Betriebseinrichtung(String sES500_Betriebseinrichtung) {
		SES500_Betriebseinrichtung = sES500_Betriebseinrichtung;
	}
	public String getSES500_Fahrzeuge() {
		return SES500_Fahrzeuge;
	}
	public void setSES500_Fahrzeuge(String sES500_Fahrzeuge) {
		SES500_Fahrzeuge = sES500_Fahrzeuge;
	}
	public String getSES500_Betriebsvermoegen() {
		return SES500_Betriebsvermoegen;
	}
	public void setSES500_Betriebsvermoegen(String sES500_Betriebsvermoegen) {
		SES500_Betriebsvermoegen = sES500_Betriebsvermoegen;
	}
	public String getSES500_Warenlager() {
		return SES500_Warenlager;
	}
	public void setSES500_Warenlager(String sES500_Warenlager) {
		SES500_Warenlager = sES500_Warenlager;
	}
	public String getSES500_ReserveWarenlager() {
		return SES500_ReserveWarenlager;
	}
	public void setSES500_ReserveWarenlager(String sES500_ReserveWarenlager) {
		SES500_ReserveWarenlager = sES500_ReserveWarenlager;
	}
	/**
	 * Returns the stored total, which may not equal SES500_Warenlager plus
	 * SES500_ReserveWarenlager if only the parts were updated.
	 */
	public String getSES500_TotalWarenlager() {
		return SES500_TotalWarenlager;
	}
	public void setSES500_TotalWarenlager(String sES500_TotalWarenlager) {
		SES500_TotalWarenlager = sES500_TotalWarenlager;
	}
	public String getSES500_AngefArbeiten() {
		return SES500_AngefArbeiten;
	}
	public void setSES500_AngefArbeiten(String sES500_AngefArbeiten) {
		SES500_AngefArbeiten = sES500_AngefArbeiten;
	}
	public String getSES500_RechAbgrenz() {
		return SES500_RechAbgrenz;
	}
	public void setSES500_RechAbgrenz(String sES500_RechAbgrenz) {
		SES500_RechAbgrenz = sES500_RechAbgrenz;
	}
	public String getSES500_Debitoren() {
		return SES500_Debitoren;
	}
	public void setSES500_Debitoren(String sES500_Debitoren) {
		SES500_Debitoren = sES500_Debitoren;
	}
	public String getSES500_Delkredere() {
		return SES500_Delkredere;
	}
	public void setSES500_Delkredere(String sES500_Delkredere) {
		SES500_Delkredere = sES500_Delkredere;
	}
	public String getSES500_TotalForderungen() {
		return SES500_TotalForderungen;
	}
	public void setSES500_TotalForderungen(String sES500_TotalForderungen) {
		SES500_TotalForderungen = sES500_TotalForderungen;
	}
	public String getSES500_Kasse() {
		return SES500_Kasse;
	}
	public void setSES500_Kasse(String sES500_Kasse) {
		SES500_Kasse = sES500_Kasse;
	}
	public String getSES500_Tierbestand() {
		return SES500_Tierbestand;
	}
	public void setSES500_Tierbestand(String sES500_Tierbestand) {
		SES500_Tierbestand = sES500_Tierbestand;
	}
	public String getSES500_WeiteresArt() {
		return SES500_WeiteresArt;
	}
	public void setSES500_WeiteresArt(String sES500_WeiteresArt) {
		SES500_WeiteresArt = sES500_WeiteresArt;
	}
	public String getSES500_WeiteresVermoegen() {
		return SES500_WeiteresVermoegen;
	}
	public void setSES500_WeiteresVermoegen(String sES500_WeiteresVermoegen) {
		SES500_WeiteresVermoegen = sES500_WeiteresVermoegen;
	}
	/**
	 * Returns the stored overall asset total. It is null until some caller sets it, even if all
	 * the parts are filled.
	 */
	public String getSES500_TotalBetriebsverm() {
		return SES500_TotalBetriebsverm;
	}
	public void setSES500_TotalBetriebsverm(String sES500_TotalBetriebsverm) {
		SES500_TotalBetriebsverm = sES500_TotalBetriebsverm;
	}
	/**
	 * Returns the Boolean wrapper as stored, so the result can be null as well as TRUE or FALSE.
	 */
	public Boolean getHasNoSelfemployedRevenueWritedown() {
		return hasNoSelfemployedRevenueWritedown;
	}
	public void setHasNoSelfemployedRevenueWritedown(
			Boolean hasNoSelfemployedRevenueWritedown) {
		this.hasNoSelfemployedRevenueWritedown = hasNoSelfemployedRevenueWritedown;
	}
	/**
	 * SES600 accessors, one pair per grid cell, in the same row and suffix order as the field
	 * declarations.
	 */
	public String getSES600_BuchwertBE() {
		return SES600_BuchwertBE;
	}
	public void setSES600_BuchwertBE(String sES600_BuchwertBE) {
		SES600_BuchwertBE = sES600_BuchwertBE;
	}
	public String getSES600_BuchwertFZ() {
		return SES600_BuchwertFZ;
	}
	public void setSES600_BuchwertFZ(String sES600_BuchwertFZ) {
		SES600_BuchwertFZ = sES600_BuchwertFZ;
	}
	public String getSES600_BuchwertUeB() {
		return SES600_BuchwertUeB;
	}
	public void setSES600_BuchwertUeB(String sES600_BuchwertUeB) {
		SES600_BuchwertUeB = sES600_BuchwertUeB;
	}
	public String getSES600_AnschaffBE() {
		return SES600_AnschaffBE;
	}
	public void setSES600_AnschaffBE(String sES600_AnschaffBE) {
		SES600_AnschaffBE = sES600_AnschaffBE;
	}
	public String getSES600_AnschaffFZ() {
		return SES600_AnschaffFZ;
	}
	public void setSES600_AnschaffFZ(String sES600_AnschaffFZ) {
		SES600_AnschaffFZ = sES600_AnschaffFZ;
	}
	public String getSES600_AnschaffUeB() {
		return SES600_AnschaffUeB;
	}
	public void setSES600_AnschaffUeB(String sES600_AnschaffUeB) {
		SES600_AnschaffUeB = sES600_AnschaffUeB;
	}
	public String getSES600_VerkaeufeBE() {
		return SES600_VerkaeufeBE;
	}
	public void setSES600_VerkaeufeBE(String sES600_VerkaeufeBE) {
		SES600_VerkaeufeBE = sES600_VerkaeufeBE;
	}
	public String getSES600_VerkaeufeFZ() {
		return SES600_VerkaeufeFZ;
	}
	public void setSES600_VerkaeufeFZ(String sES600_VerkaeufeFZ) {
		SES600_VerkaeufeFZ = sES600_VerkaeufeFZ;
	}
	public String getSES600_VerkaeufeUeB() {
		return SES600_VerkaeufeUeB;
	}
	public void setSES600_VerkaeufeUeB(String sES600_VerkaeufeUeB) {
		SES600_VerkaeufeUeB = sES600_VerkaeufeUeB;
	}
	public String getSES600_WertVorAbschrBE() {
		return SES600_WertVorAbschrBE;
	}
	public void setSES600_WertVorAbschrBE(String sES600_WertVorAbschrBE) {
		SES600_WertVorAbschrBE = sES600_WertVorAbschrBE;
	}
	public String getSES600_WertVorAbschrFZ() {
		return SES600_WertVorAbschrFZ;
	}
	public void setSES600_WertVorAbschrFZ(String sES600_WertVorAbschrFZ) {
		SES600_WertVorAbschrFZ = sES600_WertVorAbschrFZ;
	}
	public String getSES600_WertVorAbschrUeB() {
		return SES600_WertVorAbschrUeB;
	}
	public void setSES600_WertVorAbschrUeB(String sES600_WertVorAbschrUeB) {
		SES600_WertVorAbschrUeB = sES600_WertVorAbschrUeB;
	}
	public String getSES600_AbschrOrdBE() {
		return SES600_AbschrOrdBE;
	}
	public void setSES600_AbschrOrdBE(String sES600_AbschrOrdBE) {
		SES600_AbschrOrdBE = sES600_AbschrOrdBE;
	}
	public String getSES600_AbschrOrdFZ() {
		return SES600_AbschrOrdFZ;
	}
	public void setSES600_AbschrOrdFZ(String sES600_AbschrOrdFZ) {
		SES600_AbschrOrdFZ = sES600_AbschrOrdFZ;
	}
	public String getSES600_AbschrOrdUeB() {
		return SES600_AbschrOrdUeB;
	}
	public void setSES600_AbschrOrdUeB(String sES600_AbschrOrdUeB) {
		SES600_AbschrOrdUeB = sES600_AbschrOrdUeB;
	}
	public String getSES600_AbschrSofortBE() {
		return SES600_AbschrSofortBE;
	}
	public void setSES600_AbschrSofortBE(String sES600_AbschrSofortBE) {
		SES600_AbschrSofortBE = sES600_AbschrSofortBE;
	}
	public String getSES600_AbschrSofortFZ() {
		return SES600_AbschrSofortFZ;
	}
	public void setSES600_AbschrSofortFZ(String sES600_AbschrSofortFZ) {
		SES600_AbschrSofortFZ = sES600_AbschrSofortFZ;
	}
	public String getSES600_AbschrSofortUeB() {
		return SES600_AbschrSofortUeB;
	}
	public void setSES600_AbschrSofortUeB(String sES600_AbschrSofortUeB) {
		SES600_AbschrSofortUeB = sES600_AbschrSofortUeB;
	}
	public String getSES600_AbschrEinmaligBE() {
		return SES600_AbschrEinmaligBE;
	}
	public void setSES600_AbschrEinmaligBE(String sES600_AbschrEinmaligBE) {
		SES600_AbschrEinmaligBE = sES600_AbschrEinmaligBE;
	}
	public String getSES600_AbschrEinmaligFZ() {
		return SES600_AbschrEinmaligFZ;
	}
	public void setSES600_AbschrEinmaligFZ(String sES600_AbschrEinmaligFZ) {
		SES600_AbschrEinmaligFZ = sES600_AbschrEinmaligFZ;
	}
	public String getSES600_AbschrEinmaligUeB() {
		return SES600_AbschrEinmaligUeB;
	}
	public void setSES600_AbschrEinmaligUeB(String sES600_AbschrEinmaligUeB) {
		SES600_AbschrEinmaligUeB = sES600_AbschrEinmaligUeB;
	}
	public String getSES600_WertBE() {
		return SES600_WertBE;
	}
	public void setSES600_WertBE(String sES600_WertBE) {
		SES600_WertBE = sES600_WertBE;
	}
	public String getSES600_WertFZ() {
		return SES600_WertFZ;
	}
	public void setSES600_WertFZ(String sES600_WertFZ) {
		SES600_WertFZ = sES600_WertFZ;
	}
	public String getSES600_WertUeB() {
		return SES600_WertUeB;
	}
	public void setSES600_WertUeB(String sES600_WertUeB) {
		SES600_WertUeB = sES600_WertUeB;
	}
	/**
	 * Accessors for the Unbew rows of the grid. They read and write separate fields from the rows
	 * without that prefix.
	 */
	public String getSES600_UnbewBuchwertBE() {
		return SES600_UnbewBuchwertBE;
	}
	public void setSES600_UnbewBuchwertBE(String sES600_UnbewBuchwertBE) {
		SES600_UnbewBuchwertBE = sES600_UnbewBuchwertBE;
	}
	public String getSES600_UnbewBuchwertFZ() {
		return SES600_UnbewBuchwertFZ;
	}
	public void setSES600_UnbewBuchwertFZ(String sES600_UnbewBuchwertFZ) {
		SES600_UnbewBuchwertFZ = sES600_UnbewBuchwertFZ;
	}
	public String getSES600_UnbewBuchwertUeB() {
		return SES600_UnbewBuchwertUeB;
	}
	public void setSES600_UnbewBuchwertUeB(String sES600_UnbewBuchwertUeB) {
		SES600_UnbewBuchwertUeB = sES600_UnbewBuchwertUeB;
	}
	public String getSES600_UnbewAnschaffBE() {
		return SES600_UnbewAnschaffBE;
	}
	public void setSES600_UnbewAnschaffBE(String sES600_UnbewAnschaffBE) {
		SES600_UnbewAnschaffBE = sES600_UnbewAnschaffBE;
	}
	public String getSES600_UnbewAnschaffFZ() {
		return SES600_UnbewAnschaffFZ;
	}
	public void setSES600_UnbewAnschaffFZ(String sES600_UnbewAnschaffFZ) {
		SES600_UnbewAnschaffFZ = sES600_UnbewAnschaffFZ;
	}
	public String getSES600_UnbewAnschaffUeB() {
		return SES600_UnbewAnschaffUeB;
	}
	public void setSES600_UnbewAnschaffUeB(String sES600_UnbewAnschaffUeB) {
		SES600_UnbewAnschaffUeB = sES600_UnbewAnschaffUeB;
	}
	public String getSES600_UnbewVerkaeufeBE() {
		return SES600_UnbewVerkaeufeBE;
	}
	public void setSES600_UnbewVerkaeufeBE(String sES600_UnbewVerkaeufeBE) {
		SES600_UnbewVerkaeufeBE = sES600_UnbewVerkaeufeBE;
	}
	public String getSES600_UnbewVerkaeufeFZ() {
		return SES600_UnbewVerkaeufeFZ;
	}
	public void setSES600_UnbewVerkaeufeFZ(String sES600_UnbewVerkaeufeFZ) {
		SES600_UnbewVerkaeufeFZ = sES600_UnbewVerkaeufeFZ;
	}
	public String getSES600_UnbewVerkaeufeUeB() {
		return SES600_UnbewVerkaeufeUeB;
	}
	public void setSES600_UnbewVerkaeufeUeB(String sES600_UnbewVerkaeufeUeB) {
		SES600_UnbewVerkaeufeUeB = sES600_UnbewVerkaeufeUeB;
	}
	public String getSES600_UnbewWertVorAbschrBE() {
		return SES600_UnbewWertVorAbschrBE;
	}
	public void setSES600_UnbewWertVorAbschrBE(String sES600_UnbewWertVorAbschrBE) {
		SES600_UnbewWertVorAbschrBE = sES600_UnbewWertVorAbschrBE;
	}
	public String getSES600_UnbewWertVorAbschrFZ() {
		return SES600_UnbewWertVorAbschrFZ;
	}
	public void setSES600_UnbewWertVorAbschrFZ(String sES600_UnbewWertVorAbschrFZ) {
		SES600_UnbewWertVorAbschrFZ = sES600_UnbewWertVorAbschrFZ;
	}
	public String getSES600_UnbewWertVorAbschrUeB() {
		return SES600_UnbewWertVorAbschrUeB;
	}
	public void setSES600_UnbewWertVorAbschrUeB(String sES600_UnbewWertVorAbschrUeB) {
		SES600_UnbewWertVorAbschrUeB = sES600_UnbewWertVorAbschrUeB;
	}
	public String getSES600_UnbewAbschrOrdBE() {
		return SES600_UnbewAbschrOrdBE;
	}
	public void setSES600_UnbewAbschrOrdBE(String sES600_UnbewAbschrOrdBE) {
		SES600_UnbewAbschrOrdBE = sES600_UnbewAbschrOrdBE;
	}
	public String getSES600_UnbewAbschrOrdFZ() {
		return SES600_UnbewAbschrOrdFZ;
	}
	public void setSES600_UnbewAbschrOrdFZ(String sES600_UnbewAbschrOrdFZ) {
		SES600_UnbewAbschrOrdFZ = sES600_UnbewAbschrOrdFZ;
	}
	public String getSES600_UnbewAbschrSofortBE() {
		return SES600_UnbewAbschrSofortBE;
	}
	public void setSES600_UnbewAbschrSofortBE(String sES600_UnbewAbschrSofortBE) {
		SES600_UnbewAbschrSofortBE = sES600_UnbewAbschrSofortBE;
	}
	public String getSES600_UnbewAbschrSofortFZ() {
		return SES600_UnbewAbschrSofortFZ;
	}
	public void setSES600_UnbewAbschrSofortFZ(String sES600_UnbewAbschrSofortFZ) {
		SES600_UnbewAbschrSofortFZ = sES600_UnbewAbschrSofortFZ;
	}
	public String getSES600_UnbewAbschrSofortUeB() {
		return SES600_UnbewAbschrSofortUeB;
	}
	public void setSES600_UnbewAbschrSofortUeB(String sES600_UnbewAbschrSofortUeB) {
		SES600_UnbewAbschrSofortUeB = sES600_UnbewAbschrSofortUeB;
	}
	public String getSES600_UnbewAbschrEinmaligBE() {
		return SES600_UnbewAbschrEinmaligBE;
	}
	public void setSES600_UnbewAbschrEinmaligBE(String sES600_UnbewAbschrEinmaligBE) {
		SES600_UnbewAbschrEinmaligBE = sES600_UnbewAbschrEinmaligBE;
	}
	public String getSES600_UnbewAbschrEinmaligFZ() {
		return SES600_UnbewAbschrEinmaligFZ;
	}
	public void setSES600_UnbewAbschrEinmaligFZ(String sES600_UnbewAbschrEinmaligFZ) {
		SES600_UnbewAbschrEinmaligFZ = sES600_UnbewAbschrEinmaligFZ;
	}
	public String getSES600_UnbewAbschrEinmaligUeB() {
		return SES600_UnbewAbschrEinmaligUeB;
	}
	public void setSES600_UnbewAbschrEinmaligUeB(
			String sES600_UnbewAbschrEinmaligUeB) {
		SES600_UnbewAbschrEinmaligUeB = sES600_UnbewAbschrEinmaligUeB;
	}
	public String getSES600_UnbewWertBE() {
		return SES600_UnbewWertBE;
	}
	public void setSES600_UnbewWertBE(String sES600_UnbewWertBE) {
		SES600_UnbewWertBE = sES600_UnbewWertBE;
	}
	public String getSES600_UnbewWertFZ() {
		return SES600_UnbewWertFZ;
	}
	public void setSES600_UnbewWertFZ(String sES600_UnbewWertFZ) {
		SES600_UnbewWertFZ = sES600_UnbewWertFZ;
	}
	public String getSES600_UnbewWertUeB() {
		return SES600_UnbewWertUeB;
	}
	public void setSES600_UnbewWertUeB(String sES600_UnbewWertUeB) {
		SES600_UnbewWertUeB = sES600_UnbewWertUeB;
	}
	/**
	 * Slot accessors for entries 1 to 3. Callers keep a slot consistent by using the same number
	 * across the BezLieg, TotAbschreibBeginnLieg, AbschreibImJahrLieg and TotAbschreibLieg
	 * methods.
	 */
	public String getSES600_BezLieg1() {
		return SES600_BezLieg1;
	}
	public void setSES600_BezLieg1(String sES600_BezLieg1) {
		SES600_BezLieg1 = sES600_BezLieg1;
	}
	public String getSES600_BezLieg2() {
		return SES600_BezLieg2;
	}
	public void setSES600_BezLieg2(String sES600_BezLieg2) {
		SES600_BezLieg2 = sES600_BezLieg2;
	}
	public String getSES600_BezLieg3() {
		return SES600_BezLieg3;
	}
	public void setSES600_BezLieg3(String sES600_BezLieg3) {
		SES600_BezLieg3 = sES600_BezLieg3;
	}
	public String getSES600_TotAbschreibBeginnLieg1() {
		return SES600_TotAbschreibBeginnLieg1;
	}
	public void setSES600_TotAbschreibBeginnLieg1(
			String sES600_TotAbschreibBeginnLieg1) {
		SES600_TotAbschreibBeginnLieg1 = sES600_TotAbschreibBeginnLieg1;
	}
	public String getSES600_TotAbschreibBeginnLieg2() {
		return SES600_TotAbschreibBeginnLieg2;
	}
	public void setSES600_TotAbschreibBeginnLieg2(
			String sES600_TotAbschreibBeginnLieg2) {
		SES600_TotAbschreibBeginnLieg2 = sES600_TotAbschreibBeginnLieg2;
	}
	public String getSES600_TotAbschreibBeginnLieg3() {
		return SES600_TotAbschreibBeginnLieg3;
	}
	public void setSES600_TotAbschreibBeginnLieg3(
			String sES600_TotAbschreibBeginnLieg3) {
		SES600_TotAbschreibBeginnLieg3 = sES600_TotAbschreibBeginnLieg3;
	}
	public String getSES600_AbschreibImJahrLieg1() {
		return SES600_AbschreibImJahrLieg1;
	}
	public void setSES600_AbschreibImJahrLieg1(String sES600_AbschreibImJahrLieg1) {
		SES600_AbschreibImJahrLieg1 = sES600_AbschreibImJahrLieg1;
	}
	public String getSES600_AbschreibImJahrLieg2() {
		return SES600_AbschreibImJahrLieg2;
	}
	public void setSES600_AbschreibImJahrLieg2(String sES600_AbschreibImJahrLieg2) {
		SES600_AbschreibImJahrLieg2 = sES600_AbschreibImJahrLieg2;
	}
	public String getSES600_AbschreibImJahrLieg3() {
		return SES600_AbschreibImJahrLieg3;
	}
	public void setSES600_AbschreibImJahrLieg3(String sES600_AbschreibImJahrLieg3) {
		SES600_AbschreibImJahrLieg3 = sES600_AbschreibImJahrLieg3;
	}
	public String getSES600_TotAbschreibLieg1() {
		return SES600_TotAbschreibLieg1;
	}
	public void setSES600_TotAbschreibLieg1(String sES600_TotAbschreibLieg1) {
		SES600_TotAbschreibLieg1 = sES600_TotAbschreibLieg1;
	}
	public String getSES600_TotAbschreibLieg2() {
		return SES600_TotAbschreibLieg2;
	}
	public void setSES600_TotAbschreibLieg2(String sES600_TotAbschreibLieg2) {
		SES600_TotAbschreibLieg2 = sES600_TotAbschreibLieg2;
	}
	public String getSES600_TotAbschreibLieg3() {
		return SES600_TotAbschreibLieg3;
	}
	public void setSES600_TotAbschreibLieg3(String sES600_TotAbschreibLieg3) {
		SES600_TotAbschreibLieg3 = sES600_TotAbschreibLieg3;
	}
	/**
	 * SES1000 accessors. As with the other groups, net and total values are stored as given and
	 * never recalculated here.
	 */
	public String getSES1000_Einkuenfte() {
		return SES1000_Einkuenfte;
	}
	public void setSES1000_Einkuenfte(String sES1000_Einkuenfte) {
		SES1000_Einkuenfte = sES1000_Einkuenfte;
	}
	public String getSES1000_Abschreibungen() {
		return SES1000_Abschreibungen;
	}
	public void setSES1000_Abschreibungen(String sES1000_Abschreibungen) {
		SES1000_Abschreibungen = sES1000_Abschreibungen;
	}
	public String getSES1000_FinanzAufwand() {
		return SES1000_FinanzAufwand;
	}
	public void setSES1000_FinanzAufwand(String sES1000_FinanzAufwand) {
		SES1000_FinanzAufwand = sES1000_FinanzAufwand;
	}
	public String getSES1000_VerwaltungsAufwand() {
		return SES1000_VerwaltungsAufwand;
	}
	public void setSES1000_VerwaltungsAufwand(String sES1000_VerwaltungsAufwand) {
		SES1000_VerwaltungsAufwand = sES1000_VerwaltungsAufwand;
	}
	/**
	 * Holds the value before correction. The corrected counterpart
	 * SES1000_ZurechenbareAufwendungen is a separate field and is not derived from this one.
	 */
	public String getSES1000_ZurechenbareAufwendungenVorKorrektur() {
		return SES1000_ZurechenbareAufwendungenVorKorrektur;
	}
	public void setSES1000_ZurechenbareAufwendungenVorKorrektur(
			String sES1000_ZurechenbareAufwendungenVorKorrektur) {
		SES1000_ZurechenbareAufwendungenVorKorrektur = sES1000_ZurechenbareAufwendungenVorKorrektur;
	}
	public String getSES1000_NettoertragVorKorrektur() {
		return SES1000_NettoertragVorKorrektur;
	}
	public void setSES1000_NettoertragVorKorrektur(
			String sES1000_NettoertragVorKorrektur) {
		SES1000_NettoertragVorKorrektur = sES1000_NettoertragVorKorrektur;
	}
	public String getSES1000_KorrekturAufwand() {
		return SES1000_KorrekturAufwand;
	}
	public void setSES1000_KorrekturAufwand(String sES1000_KorrekturAufwand) {
		SES1000_KorrekturAufwand = sES1000_KorrekturAufwand;
	}
	public String getSES1000_ZurechenbareAufwendungen() {
		return SES1000_ZurechenbareAufwendungen;
	}
	public void setSES1000_ZurechenbareAufwendungen(
			String sES1000_ZurechenbareAufwendungen) {
		SES1000_ZurechenbareAufwendungen = sES1000_ZurechenbareAufwendungen;
	}
	public String getSES1000_Nettoertrag() {
		return SES1000_Nettoertrag;
	}
	public void setSES1000_Nettoertrag(String sES1000_Nettoertrag) {
		SES1000_Nettoertrag = sES1000_Nettoertrag;
	}
	public String getSES1000_Steuerfrei() {
		return SES1000_Steuerfrei;
	}
	public void setSES1000_Steuerfrei(String sES1000_Steuerfrei) {
		SES1000_Steuerfrei = sES1000_Steuerfrei;
	}
	
	/**
	 * The method name keeps the field's spelling, so callers must use exactly
	 * getSES500_separaelyPersonalWithdrawls. The return value may be null.
	 */
	public Boolean getSES500_separaelyPersonalWithdrawls() {
		return SES500_separaelyPersonalWithdrawls;
	}
	public void setSES500_separaelyPersonalWithdrawls(
			Boolean sES500_separaelyPersonalWithdrawls) {
		SES500_separaelyPersonalWithdrawls = sES500_separaelyPersonalWithdrawls;
	}
	/**
	 * Accessors for the SES500 private-account entries. Soll and Haben values are stored
	 * separately and never balanced against each other here.
	 */
	public String getSES500_BarbezuegeSoll() {
		return SES500_BarbezuegeSoll;
	}
	public void setSES500_BarbezuegeSoll(String sES500_BarbezuegeSoll) {
		SES500_BarbezuegeSoll = sES500_BarbezuegeSoll;
	}
	public String getSES500_NaturalbezuegeSoll() {
		return SES500_NaturalbezuegeSoll;
	}
	public void setSES500_NaturalbezuegeSoll(String sES500_NaturalbezuegeSoll) {
		SES500_NaturalbezuegeSoll = sES500_NaturalbezuegeSoll;
	}
	/**
	 * Counts such as SES500_NaturalbezuegeAnz come back as Strings. A caller needing a number must
	 * parse the text and handle null or non-numeric input itself.
	 */
	public String getSES500_NaturalbezuegeAnz() {
		return SES500_NaturalbezuegeAnz;
	}
	public void setSES500_NaturalbezuegeAnz(String sES500_NaturalbezuegeAnz) {
		SES500_NaturalbezuegeAnz = sES500_NaturalbezuegeAnz;
	}
	public String getSES500_NaturalbezuegeAnzKinder() {
		return SES500_NaturalbezuegeAnzKinder;
	}
	public void setSES500_NaturalbezuegeAnzKinder(
			String sES500_NaturalbezuegeAnzKinder) {
		SES500_NaturalbezuegeAnzKinder = sES500_NaturalbezuegeAnzKinder;
	}
	public String getSES500_PrivFahrzeugSoll() {
		return SES500_PrivFahrzeugSoll;
	}
	public void setSES500_PrivFahrzeugSoll(String sES500_PrivFahrzeugSoll) {
		SES500_PrivFahrzeugSoll = sES500_PrivFahrzeugSoll;
	}
	public String getSES500_PrivUebrigeSoll() {
		return SES500_PrivUebrigeSoll;
	}
	public void setSES500_PrivUebrigeSoll(String sES500_PrivUebrigeSoll) {
		SES500_PrivUebrigeSoll = sES500_PrivUebrigeSoll;
	}
	public String getSES500_MietwertSoll() {
		return SES500_MietwertSoll;
	}
	public void setSES500_MietwertSoll(String sES500_MietwertSoll) {
		SES500_MietwertSoll = sES500_MietwertSoll;
	}
	public String getSES500_SteuerSoll() {
		return SES500_SteuerSoll;
	}
	public void setSES500_SteuerSoll(String sES500_SteuerSoll) {
		SES500_SteuerSoll = sES500_SteuerSoll;
	}
	public String getSES500_SteuernHaben() {
		return SES500_SteuernHaben;
	}
	public void setSES500_SteuernHaben(String sES500_SteuernHaben) {
		SES500_SteuernHaben = sES500_SteuernHaben;
	}
	public String getSES500_VersichSoll() {
		return SES500_VersichSoll;
	}
	public void setSES500_VersichSoll(String sES500_VersichSoll) {
		SES500_VersichSoll = sES500_VersichSoll;
	}
	public String getSES500_VersichHaben() {
		return SES500_VersichHaben;
	}
	public void setSES500_VersichHaben(String sES500_VersichHaben) {
		SES500_VersichHaben = sES500_VersichHaben;
	}
	public String getSES500_Saeule3aSoll() {
		return SES500_Saeule3aSoll;
	}
	public void setSES500_Saeule3aSoll(String sES500_Saeule3aSoll) {
		SES500_Saeule3aSoll = sES500_Saeule3aSoll;
	}
	public String getSES500_Saeule3aHaben() {
		return SES500_Saeule3aHaben;
	}
	public void setSES500_Saeule3aHaben(String sES500_Saeule3aHaben) {
		SES500_Saeule3aHaben = sES500_Saeule3aHaben;
	}
	public String getSES500_SonstEntnahmenArt() {
		return SES500_SonstEntnahmenArt;
	}
	public void setSES500_SonstEntnahmenArt(String sES500_SonstEntnahmenArt) {
		SES500_SonstEntnahmenArt = sES500_SonstEntnahmenArt;
	}
	public String getSES500_SonstEntnahmenSoll() {
		return SES500_SonstEntnahmenSoll;
	}
	public void setSES500_SonstEntnahmenSoll(String sES500_SonstEntnahmenSoll) {
		SES500_SonstEntnahmenSoll = sES500_SonstEntnahmenSoll;
	}
	public String getSES500_NaturalloehneAnz() {
		return SES500_NaturalloehneAnz;
	}
	public void setSES500_NaturalloehneAnz(String sES500_NaturalloehneAnz) {
		SES500_NaturalloehneAnz = sES500_NaturalloehneAnz;
	}
	public String getSES500_NaturalloehneHaben() {
		return SES500_NaturalloehneHaben;
	}
	public void setSES500_NaturalloehneHaben(String sES500_NaturalloehneHaben) {
		SES500_NaturalloehneHaben = sES500_NaturalloehneHaben;
	}
	public String getSES500_EinlagenPrivArt() {
		return SES500_EinlagenPrivArt;
	}
	public void setSES500_EinlagenPrivArt(String sES500_EinlagenPrivArt) {
		SES500_EinlagenPrivArt = sES500_EinlagenPrivArt;
	}
	public String getSES500_EinlagenPrivHaben() {
		return SES500_EinlagenPrivHaben;
	}
	public void setSES500_EinlagenPrivHaben(String sES500_EinlagenPrivHaben) {
		SES500_EinlagenPrivHaben = sES500_EinlagenPrivHaben;
	}
	public String getSES500_SonstGutschriftenArt() {
		return SES500_SonstGutschriftenArt;
	}
	public void setSES500_SonstGutschriftenArt(
			String sES500_SonstGutschriftenArt) {
		SES500_SonstGutschriftenArt = sES500_SonstGutschriftenArt;
	}
	public String getSES500_SonstGutschriftenHaben() {
		return SES500_SonstGutschriftenHaben;
	}
	public void setSES500_SonstGutschriftenHaben(
			String sES500_SonstGutschriftenHaben) {
		SES500_SonstGutschriftenHaben = sES500_SonstGutschriftenHaben;
	}
	/**
	 * Returns the stored Soll total, which reflects only the last value written and not the
	 * current individual Soll entries.
	 */
	public String getSES500_TotalPrivSoll() {
		return SES500_TotalPrivSoll;
	}
	public void setSES500_TotalPrivSoll(String sES500_TotalPrivSoll) {
		SES500_TotalPrivSoll = sES500_TotalPrivSoll;
	}
	public String getSES500_TotalPrivHaben() {
		return SES500_TotalPrivHaben;
	}
	public void setSES500_TotalPrivHaben(String sES500_TotalPrivHaben) {
		SES500_TotalPrivHaben = sES500_TotalPrivHaben;
	}
	/**
	 * SES200 flag accessors. The getters return the Boolean wrapper, which may be null until a
	 * setter has run.
	 */
	public Boolean getSES200_JahresrechungMit() {
		return SES200_JahresrechungMit;
	}
	public void setSES200_JahresrechungMit(Boolean sES200_JahresrechungMit) {
		SES200_JahresrechungMit = sES200_JahresrechungMit;
	}
	public Boolean getSES200_PrivatkontoMit() {
		return SES200_PrivatkontoMit;
	}
	public void setSES200_PrivatkontoMit(Boolean sES200_PrivatkontoMit) {
		SES200_PrivatkontoMit = sES200_PrivatkontoMit;
	}
	/**
	 * SES400 flag accessors. Like the SES200 pair, they pass null through unchanged in both
	 * directions.
	 */
	public Boolean getSES400_UnkostenOhne() {
		return SES400_UnkostenOhne;
	}
	public void setSES400_UnkostenOhne(Boolean sES400_UnkostenOhne) {
		SES400_UnkostenOhne = sES400_UnkostenOhne;
	}
	public Boolean getSES400_PrivatentnahmenOhne() {
		return SES400_PrivatentnahmenOhne;
	}
	public void setSES400_PrivatentnahmenOhne(Boolean sES400_PrivatentnahmenOhne) {
		SES400_PrivatentnahmenOhne = sES400_PrivatentnahmenOhne;
	}
	/**
	 * Produces a short text for logs or debugging that covers only SES100_Firma, SES100_Inhaber,
	 * SES100_BuchhKaufmEnum and SES100_Erwerbsart. All other fields, and anything held by
	 * CrudDataBean, are left out.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// The text starts with the literal label SelfemploymentCrudDataBean followed by an opening
		// bracket. Any code that searches logs for this output has to match that exact label.
		builder.append("SelfemploymentCrudDataBean [SES100_Firma=");
		builder.append(SES100_Firma);
		builder.append(", SES100_Inhaber=");
		// StringBuilder.append(Object) writes "null" for a null reference and otherwise uses the
		// object's own toString. With only SES100_Firma set to "A", the result is
		// "SelfemploymentCrudDataBean [SES100_Firma=A, SES100_Inhaber=null,
		// SES100_BuchhKaufmEnum=null, SES100_Erwerbsart=null]".
		builder.append(SES100_Inhaber);
		builder.append(", SES100_BuchhKaufmEnum=");
		builder.append(SES100_BuchhKaufmEnum);
		builder.append(", SES100_Erwerbsart=");
		builder.append(SES100_Erwerbsart);
		// Closes the bracket opened by the label, so the output is always one bracketed line, even
		// when all four fields are null.
		builder.append("]");
		return builder.toString();
	}

}
