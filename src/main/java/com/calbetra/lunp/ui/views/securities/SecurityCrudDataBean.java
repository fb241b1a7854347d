/*
 * Holds one security row for a CRUD view as a bean that extends CrudDataBean, built from a model
 * context and a position. Most values are plain strings or combo box items, set and read through
 * paired accessors with no checks or conversions between them. The one exception is the row
 * number: setSecurityRowNumber also parses it into a Long so rows can be sorted numerically
 * through getSortableColumnSecurityRowNumber. toString gives a short summary with the position,
 * account, valor, description, tax value and gross revenue.
 */
package com.calbetra.lunp.ui.views.securities;

import com.calbetra.component.combobox.IFComboBoxItem;
import com.calbetra.component.crud.CrudDataBean;
import com.calbetra.fk.B.R.H;

import java.util.logging.Level;

/**
 * Each setter stores its argument as given, so null is accepted everywhere, and only the row
 * number setter does any extra work.
 */
public class SecurityCrudDataBean extends CrudDataBean {

	/**
	 * Fixed so that serialized instances of this bean keep matching the class when its fields
	 * change.
	 */
	private static final long serialVersionUID = 8534745738884998190L;

	/**
	 * Numeric copy of securityRowNumber; it has no setter of its own and only changes when
	 * setSecurityRowNumber parses successfully, so it stays null until then.
	 */
	private Long sortableColumnRowNumber; // used to be able to properly sort the
											// row numbers, usually String

	private String securityRowNumber;
	private String securityMarker;
	/**
	 * Combo box fields keep the whole selected item rather than just its key or text, so reading
	 * the chosen value goes through IFComboBoxItem.
	 */
	private IFComboBoxItem<Object> securityList_Kind;
	private IFComboBoxItem<Object> securityList_Rubric;
	private IFComboBoxItem<Object> securityList_Owner;
	private IFComboBoxItem<Object> securityList_Code;

	/**
	 * Numeric-looking values such as this one and the tax and revenue fields below are held as
	 * String; this class never parses, rounds or validates them, so each getter returns exactly
	 * the text that was set.
	 */
	private String securityList_FaceValueQuantity;

	private String securityList_Issue;
	private String securityList_Redemption;

	private IFComboBoxItem<Object> securityList_Country;
	private String securityList_EnteredDescription;
	private String securityList_AccountNumber; // aka IBAN
	private String securityList_ValorNumber;
	private String securityList_Isin;
	private String securityList_TaxValueBase;
	private IFComboBoxItem<Object> securityList_OriginalCurrency;
	/**
	 * The end-of-year tax value and its three rubric variants are independent fields; nothing here
	 * keeps the A, B and C values in step with the total.
	 */
	private String securityList_TaxValueEndOfYear;
	private String securityList_TaxValueEndOfYearRubricA;
	private String securityList_TaxValueEndOfYearRubricB;
	private String securityList_TaxValueEndOfYearRubricC;

	private String securityList_InterestRate;
	/**
	 * Likewise the gross revenue and its rubric A, B and C parts are stored separately, with no
	 * sum or check linking them.
	 */
	private String securityList_GrossRevenue;
	private String securityList_GrossRevenueRubricA;
	private String securityList_GrossRevenueRubricB;
	private String securityList_GrossRevenueRubricC;
	private String securityList_RevenueFlatRateTaxChargingPercentage;

	private String securityList_RevenueFlatRateTaxCharging;
	private String securityList_RevenueTaxSecureUSA;
	/**
	 * Boxed, so besides true and false it is null when never set.
	 */
	private Boolean securityList_IsOnline;

	/**
	 * Column values are separate strings from the securityList_ fields above; no setter here fills
	 * one set from the other, so changing one never changes the other.
	 */
	private String securityListColumn_Kind;
	private String securityListColumn_Rubric;
	private String securityListColumn_Description;
	private String securityListColumn_ValorOrAccountNumber;
	private String securityListColumn_TaxValueEndOfYear;
	private String securityListColumn_GrossRevenue;

	/**
	 * Both arguments go straight to CrudDataBean; the position passed here is what toString
	 * reports through getPosition.
	 */
	public SecurityCrudDataBean(H modelContext, Integer position) {
		super(modelContext, position);
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		// Mixes the raw account and valor fields with the column description; a field that was
		// never set prints as null, for example "SecurityCrudDataBean [position=3, iban=null,
		// ...".
		builder.append("SecurityCrudDataBean [position=").append(this.getPosition())
				.append(", iban=").append(this.securityList_AccountNumber).append(", valor=")
				.append(this.securityList_ValorNumber).append(", description=")
				.append(this.securityListColumn_Description).append(", taxValue=")
				.append(this.securityList_TaxValueEndOfYear).append(", grossRevenue=")
				.append(this.securityList_GrossRevenue).append("]");
		return builder.toString();
	}

	public String getSecurityRowNumber() {
		return securityRowNumber;
	}

	/**
	 * Stores the text first, then tries to parse it. For "12" the sortable value becomes 12, so
	 * rows 9, 10 and 12 sort numerically instead of as text, where "10" would come before "9".
	 */
	public void setSecurityRowNumber(final String securityRowNumber) {
		this.securityRowNumber = securityRowNumber;
		try {
			// Long.valueOf does not trim and accepts an optional sign, so " 12", "12a" and "" fail
			// while "-3" and "007" (giving 7) succeed; a null argument also fails with
			// NumberFormatException.
			this.sortableColumnRowNumber = Long.valueOf(securityRowNumber);
		} catch (NumberFormatException ex) {
			// Failure is only logged: the string is still stored, but sortableColumnRowNumber
			// keeps its previous value, which is null if no earlier call parsed, so the two row
			// number getters can then report different rows.
			this.getLogger().log(Level.SEVERE,
					String.format("Couldn't convert value to Long: %s", securityRowNumber), ex);
		}
	}

	/**
	 * The accessors from here on are plain field reads and writes with no side effects; only
	 * setSecurityRowNumber above touches a second field.
	 */
	public String getSecurityMarker() {
		return securityMarker;
	}

	public void setSecurityMarker(final String securityMarker) {
		this.securityMarker = securityMarker;
	}

	public IFComboBoxItem<Object> getSecurityList_Kind() {
		return securityList_Kind;
	}

	public void setSecurityList_Kind(IFComboBoxItem<Object> securityList_Kind) {
		this.securityList_Kind = securityList_Kind;
	}

	public IFComboBoxItem<Object> getSecurityList_Rubric() {
		return securityList_Rubric;
	}

	public void setSecurityList_Rubric(IFComboBoxItem<Object> securityList_Rubric) {
		this.securityList_Rubric = securityList_Rubric;
	}

	public IFComboBoxItem<Object> getSecurityList_Owner() {
		return securityList_Owner;
	}

	public void setSecurityList_Owner(IFComboBoxItem<Object> securityList_Owner) {
		this.securityList_Owner = securityList_Owner;
	}

	public IFComboBoxItem<Object> getSecurityList_Code() {
		return securityList_Code;
	}

	public void setSecurityList_Code(IFComboBoxItem<Object> securityList_Code) {
		this.securityList_Code = securityList_Code;
	}

	public String getSecurityList_FaceValueQuantity() {
		return securityList_FaceValueQuantity;
	}

	public void setSecurityList_FaceValueQuantity(String securityList_FaceValueQuantity) {
		this.securityList_FaceValueQuantity = securityList_FaceValueQuantity;
	}

	public String getSecurityList_Issue() {
		return securityList_Issue;
	}

	public void setSecurityList_Issue(String securityList_Issue) {
		this.securityList_Issue = securityList_Issue;
	}

	public String getSecurityList_Redemption() {
		return securityList_Redemption;
	}

	public void setSecurityList_Redemption(String securityList_Redemption) {
		this.securityList_Redemption = securityList_Redemption;
	}

	public IFComboBoxItem<Object> getSecurityList_Country() {
		return securityList_Country;
	}

	public void setSecurityList_Country(IFComboBoxItem<Object> securityList_Country) {
		this.securityList_Country = securityList_Country;
	}

	/**
	 * Separate from securityListColumn_Description, which is what toString prints; setting this
	 * one does not change that output.
	 */
	public String getSecurityList_EnteredDescription() {
		return securityList_EnteredDescription;
	}

	public void setSecurityList_EnteredDescription(String securityList_EnteredDescription) {
		this.securityList_EnteredDescription = securityList_EnteredDescription;
	}

	public String getSecurityList_AccountNumber() {
		return securityList_AccountNumber;
	}

	public void setSecurityList_AccountNumber(String securityList_AccountNumber) {
		this.securityList_AccountNumber = securityList_AccountNumber;
	}

	public String getSecurityList_ValorNumber() {
		return securityList_ValorNumber;
	}

	public void setSecurityList_ValorNumber(String securityList_ValorNumber) {
		this.securityList_ValorNumber = securityList_ValorNumber;
	}

	public String getSecurityList_Isin() {
		return securityList_Isin;
	}

	public void setSecurityList_Isin(String securityList_Isin) {
		this.securityList_Isin = securityList_Isin;
	}

	public String getSecurityList_TaxValueBase() {
		return securityList_TaxValueBase;
	}

	public void setSecurityList_TaxValueBase(String securityList_TaxValueBase) {
		this.securityList_TaxValueBase = securityList_TaxValueBase;
	}

	/**
	 * Holds the selected currency item only; none of the tax or revenue strings are converted with
	 * it here.
	 */
	public IFComboBoxItem<Object> getSecurityList_OriginalCurrency() {
		return securityList_OriginalCurrency;
	}

	public void setSecurityList_OriginalCurrency(
			IFComboBoxItem<Object> securityList_OriginalCurrency) {
		this.securityList_OriginalCurrency = securityList_OriginalCurrency;
	}

	public String getSecurityList_TaxValueEndOfYear() {
		return securityList_TaxValueEndOfYear;
	}

	public void setSecurityList_TaxValueEndOfYear(String securityList_TaxValueEndOfYear) {
		this.securityList_TaxValueEndOfYear = securityList_TaxValueEndOfYear;
	}

	public String getSecurityList_TaxValueEndOfYearRubricA() {
		return securityList_TaxValueEndOfYearRubricA;
	}

	public void setSecurityList_TaxValueEndOfYearRubricA(
			String securityList_TaxValueEndOfYearRubricA) {
		this.securityList_TaxValueEndOfYearRubricA = securityList_TaxValueEndOfYearRubricA;
	}

	public String getSecurityList_TaxValueEndOfYearRubricB() {
		return securityList_TaxValueEndOfYearRubricB;
	}

	public void setSecurityList_TaxValueEndOfYearRubricB(
			String securityList_TaxValueEndOfYearRubricB) {
		this.securityList_TaxValueEndOfYearRubricB = securityList_TaxValueEndOfYearRubricB;
	}

	public String getSecurityList_TaxValueEndOfYearRubricC() {
		return securityList_TaxValueEndOfYearRubricC;
	}

	public void setSecurityList_TaxValueEndOfYearRubricC(
			String securityList_TaxValueEndOfYearRubricC) {
		this.securityList_TaxValueEndOfYearRubricC = securityList_TaxValueEndOfYearRubricC;
	}

	public String getSecurityList_InterestRate() {
		return securityList_InterestRate;
	}

	public void setSecurityList_InterestRate(String securityList_InterestRate) {
		this.securityList_InterestRate = securityList_InterestRate;
	}

	public String getSecurityList_GrossRevenue() {
		return securityList_GrossRevenue;
	}

	public void setSecurityList_GrossRevenue(String securityList_GrossRevenue) {
		this.securityList_GrossRevenue = securityList_GrossRevenue;
	}

	public String getSecurityList_GrossRevenueRubricA() {
		return securityList_GrossRevenueRubricA;
	}

	public void setSecurityList_GrossRevenueRubricA(String securityList_GrossRevenueRubricA) {
		this.securityList_GrossRevenueRubricA = securityList_GrossRevenueRubricA;
	}

	public String getSecurityList_GrossRevenueRubricB() {
		return securityList_GrossRevenueRubricB;
	}

	public void setSecurityList_GrossRevenueRubricB(String securityList_GrossRevenueRubricB) {
		this.securityList_GrossRevenueRubricB = securityList_GrossRevenueRubricB;
	}

	public String getSecurityList_GrossRevenueRubricC() {
		return securityList_GrossRevenueRubricC;
	}

	public void setSecurityList_GrossRevenueRubricC(String securityList_GrossRevenueRubricC) {
		this.securityList_GrossRevenueRubricC = securityList_GrossRevenueRubricC;
	}

	/**
	 * Stored as text like the others, with no link to securityList_RevenueFlatRateTaxCharging;
	 * this class does not compute one from the other.
	 */
	public String getSecurityList_RevenueFlatRateTaxChargingPercentage() {
		return securityList_RevenueFlatRateTaxChargingPercentage;
	}

	public void setSecurityList_RevenueFlatRateTaxChargingPercentage(
			String securityList_RevenueFlatRateTaxChargingPercentage) {
		this.securityList_RevenueFlatRateTaxChargingPercentage = securityList_RevenueFlatRateTaxChargingPercentage;
	}

	public String getSecurityList_RevenueFlatRateTaxCharging() {
		return securityList_RevenueFlatRateTaxCharging;
	}

	public void setSecurityList_RevenueFlatRateTaxCharging(
			String securityList_RevenueFlatRateTaxCharging) {
		this.securityList_RevenueFlatRateTaxCharging = securityList_RevenueFlatRateTaxCharging;
	}

	public String getSecurityList_RevenueTaxSecureUSA() {
		return securityList_RevenueTaxSecureUSA;
	}

	public void setSecurityList_RevenueTaxSecureUSA(String securityList_RevenueTaxSecureUSA) {
		this.securityList_RevenueTaxSecureUSA = securityList_RevenueTaxSecureUSA;
	}

	/**
	 * Column getters return only what their own setters stored; for example
	 * getSecurityListColumn_Kind stays null even after a kind item has been set.
	 */
	public String getSecurityListColumn_Kind() {
		return securityListColumn_Kind;
	}

	public void setSecurityListColumn_Kind(String securityListColumn_Kind) {
		this.securityListColumn_Kind = securityListColumn_Kind;
	}

	public String getSecurityListColumn_Rubric() {
		return securityListColumn_Rubric;
	}

	public void setSecurityListColumn_Rubric(String securityListColumn_Rubric) {
		this.securityListColumn_Rubric = securityListColumn_Rubric;
	}

	public String getSecurityListColumn_Description() {
		return securityListColumn_Description;
	}

	public void setSecurityListColumn_Description(String securityListColumn_Description) {
		this.securityListColumn_Description = securityListColumn_Description;
	}

	public String getSecurityListColumn_TaxValueEndOfYear() {
		return securityListColumn_TaxValueEndOfYear;
	}

	public void setSecurityListColumn_TaxValueEndOfYear(String securityListColumn_TaxValueEndOfYear) {
		this.securityListColumn_TaxValueEndOfYear = securityListColumn_TaxValueEndOfYear;
	}

	public String getSecurityListColumn_GrossRevenue() {
		return securityListColumn_GrossRevenue;
	}

	public void setSecurityListColumn_GrossRevenue(String securityListColumn_GrossRevenue) {
		this.securityListColumn_GrossRevenue = securityListColumn_GrossRevenue;
	}

	/**
	 * Returns the boxed value as stored, so a caller that unboxes it has to handle null.
	 */
	public Boolean getSecurityList_IsOnline() {
		return securityList_IsOnline;
	}

	public void setSecurityList_IsOnline(Boolean securityList_IsOnline) {
		this.securityList_IsOnline = securityList_IsOnline;
	}

	/**
	 * Like the other column strings, this is not derived from the valor or account number fields.
	 */
	public String getSecurityListColumn_ValorOrAccountNumber() {
		return securityListColumn_ValorOrAccountNumber;
	}

	public void setSecurityListColumn_ValorOrAccountNumber(
			String securityListColumn_ValorOrAccountNumber) {
		this.securityListColumn_ValorOrAccountNumber = securityListColumn_ValorOrAccountNumber;
	}

	/**
	 * Read-only view of the last successful parse in setSecurityRowNumber; null before one.
	 */
	public Long getSortableColumnSecurityRowNumber() {
		return sortableColumnRowNumber;
	}

}
