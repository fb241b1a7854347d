/*
 * Holds the values of one child entry for a CRUD listing: personal data, education, custody and
 * alimony answers, overview flags and tax coefficients. The constructor passes the data provider
 * and the row key straight to CrudDataBean. Every other member is a plain field with a getter and
 * setter that store and return the reference unchanged, without validation or copying. Callers
 * fill an instance through the setters and read it back through the getters, and toString gives a
 * short text form for logging.
 */
package com.calbetra.lunp.ui.views.personaldata;

import com.calbetra.component.combobox.IFComboBoxItem;
import com.calbetra.component.crud.CrudDataBean;
import com.calbetra.component.radiobutton.IFKeyRadioButtonBoolean;
import com.calbetra.fk.B.R.H;

public class ChildrenCrudDataBean extends CrudDataBean {
	
	private static final long serialVersionUID = 8534745738884998190L;
	
	/**
	 * The name is kept as raw text, and any string is accepted, including null or empty.
	 */
	private String childName;
	
	/**
	 * The date of birth is also plain text. No date format is parsed or enforced here, so its
	 * format depends entirely on whoever sets it.
	 */
	private String childDateOfBirth;
	
	/**
	 * Choice answers are stored as the selected IFComboBoxItem itself rather than a bare value. A
	 * null field means no item has been stored.
	 */
	private IFComboBoxItem<Object> childReligion;
	
	/**
	 * Yes/no answers are held as IFKeyRadioButtonBoolean objects, not primitives, so each starts
	 * as null until a setter stores one.
	 */
	private IFKeyRadioButtonBoolean childInHousehold;
	
	private String childEducationDescription;
	
	/**
	 * The end of education is plain text as well, with no date or range check.
	 */
	private String childEducationTo;
	
	private IFKeyRadioButtonBoolean childHasExternalEducation;
	
	private IFKeyRadioButtonBoolean childIsCommonChild;
	
	private IFKeyRadioButtonBoolean childParentsCohabitate;
	
	/**
	 * The custody holder is a combo item selection, like religion.
	 */
	private IFComboBoxItem<Object> childCustodyHolder;
	
	private IFKeyRadioButtonBoolean childAlternatingCustody;
	
	private IFKeyRadioButtonBoolean childHasAlimony;
	
	private IFKeyRadioButtonBoolean childLivesWithP1;
	
	private IFKeyRadioButtonBoolean childHigherIncome;
	
	private IFKeyRadioButtonBoolean childPaidHigherAlimony;
	
	/**
	 * The overview flags use the Boolean wrapper, so each has three states: null until set, then
	 * true or false. Unboxing a null into a boolean would throw NullPointerException.
	 */
	private Boolean childOverviewAlimony;
	
	private Boolean childOverviewNonParentalSupervision;
	
	private Boolean childOverviewSocialDeductions;
	
	/**
	 * Both arguments go unchanged to CrudDataBean, and this class adds no checks on them.
	 */
	public ChildrenCrudDataBean(H dataProvider, Integer key) {
		super(dataProvider, key);
	}
	
	/**
	 * All getters and setters here follow one pattern: they return or replace the field directly.
	 * A mutable component passed in therefore stays shared with the caller.
	 */
	public String getChildName() {
		return childName;
	}

	public void setChildName(String childName) {
		this.childName = childName;
	}

	public String getChildDateOfBirth() {
		return childDateOfBirth;
	}

	public void setChildDateOfBirth(String childDateOfBirth) {
		this.childDateOfBirth = childDateOfBirth;
	}

	public IFComboBoxItem<Object> getChildReligion() {
		return childReligion;
	}

	public void setChildReligion(IFComboBoxItem<Object> childReligion) {
		this.childReligion = childReligion;
	}

	public IFKeyRadioButtonBoolean getChildInHousehold() {
		return childInHousehold;
	}


	public void setChildInHousehold(IFKeyRadioButtonBoolean childInHousehold) {
		this.childInHousehold = childInHousehold;
	}
	

	public String getChildEducationDescription() {
		return childEducationDescription;
	}

	public void setChildEducationDescription(String childEducationDescription) {
		this.childEducationDescription = childEducationDescription;
	}
	
	
	public String getChildEducationTo() {
		return childEducationTo;
	}

	public void setChildEducationTo(String childEducationTo) {
		this.childEducationTo = childEducationTo;
	}
	
	
	public IFKeyRadioButtonBoolean getChildHasAlimony() {
		return childHasAlimony;
	}

	public void setChildHasAlimony(IFKeyRadioButtonBoolean childHasAlimony) {
		this.childHasAlimony = childHasAlimony;
	}

	public IFKeyRadioButtonBoolean getChildHasExternalEducation() {
		return childHasExternalEducation;
	}

	public void setChildHasExternalEducation(IFKeyRadioButtonBoolean childHasExternalEducation) {
		this.childHasExternalEducation = childHasExternalEducation;
	}

	public IFKeyRadioButtonBoolean getChildIsCommonChild() {
		return childIsCommonChild;
	}

	public void setChildIsCommonChild(IFKeyRadioButtonBoolean childIsCommonChild) {
		this.childIsCommonChild = childIsCommonChild;
	}

	public IFKeyRadioButtonBoolean getChildParentsCohabitate() {
		return childParentsCohabitate;
	}

	public void setChildParentsCohabitate(IFKeyRadioButtonBoolean childParentsCohabitate) {
		this.childParentsCohabitate = childParentsCohabitate;
	}

	public IFComboBoxItem<Object> getChildCustodyHolder() {
		return childCustodyHolder;
	}

	public void setChildCustodyHolder(IFComboBoxItem<Object> childCustodyHolder) {
		this.childCustodyHolder = childCustodyHolder;
	}

	public IFKeyRadioButtonBoolean getChildAlternatingCustody() {
		return childAlternatingCustody;
	}

	public void setChildAlternatingCustody(IFKeyRadioButtonBoolean childAlternatingCustody) {
		this.childAlternatingCustody = childAlternatingCustody;
	}
	
	

	public IFKeyRadioButtonBoolean getChildLivesWithP1() {
		return childLivesWithP1;
	}

	public void setChildLivesWithP1(IFKeyRadioButtonBoolean childLivesWithP1) {
		this.childLivesWithP1 = childLivesWithP1;
	}
	
	public IFKeyRadioButtonBoolean getChildHigherIncome() {
		return childHigherIncome;
	}

	public void setChildHigherIncome(IFKeyRadioButtonBoolean childHigherIncome) {
		this.childHigherIncome = childHigherIncome;
	}

	public IFKeyRadioButtonBoolean getChildPaidHigherAlimony() {
		return childPaidHigherAlimony;
	}

	public void setChildPaidHigherAlimony(IFKeyRadioButtonBoolean childPaidHigherAlimony) {
		this.childPaidHigherAlimony = childPaidHigherAlimony;
	}
	
	
	public Boolean getChildOverviewAlimony() {
		return childOverviewAlimony;
	}

	public void setChildOverviewAlimony(Boolean childOverviewAlimony) {
		this.childOverviewAlimony = childOverviewAlimony;
	}

	public Boolean getChildOverviewNonParentalSupervision() {
		return childOverviewNonParentalSupervision;
	}

	public void setChildOverviewNonParentalSupervision(Boolean childOverviewNonParentalSupervision) {
		this.childOverviewNonParentalSupervision = childOverviewNonParentalSupervision;
	}

	public Boolean getChildOverviewSocialDeductions() {
		return childOverviewSocialDeductions;
	}

	public void setChildOverviewSocialDeductions(Boolean childOverviewSocialDeductions) {
		this.childOverviewSocialDeductions = childOverviewSocialDeductions;
	}

	/**
	 * The text lists only name, date of birth, religion, household, education description,
	 * education end and alimony, in that order, after a fixed literal prefix. The component-typed
	 * fields print through their own toString.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ChildrenGrStringidDataProvider [");
		builder.append("childName=");
		builder.append(childName);
		builder.append(", childDateOfBirth=");
		builder.append(childDateOfBirth);
		builder.append(", childReligion=");
		builder.append(childReligion);
		builder.append(", childInHousehold=");
		builder.append(childInHousehold);
		builder.append(", childEducationDescription=");
		builder.append(childEducationDescription);
		builder.append(", childEducationTo=");
		builder.append(childEducationTo);
		builder.append(", childHasAlimony=");
		builder.append(childHasAlimony);
		builder.append("]");
		return builder.toString();
	}
	
	/**
	 * Tax scale, deduction type and the coefficients are stored as strings, so any numeric parsing
	 * or range check falls to the code that reads them. Null and empty are accepted.
	 */
	private String childTaxScale;

	private String childDeductionCoefficient;

	private String childDeductionType;

	private String childInsurancePremiumCoefficient;

	private String childCareDeductionCoefficient;

	private String childAlimonyCoefficient;

	/**
	 * The accessors for the tax fields use the same direct store-and-return pattern as those
	 * above.
	 */
	public String getChildTaxScale() {
		return childTaxScale;
	}

	public void setChildTaxScale(String childTaxScale) {
		this.childTaxScale = childTaxScale;
	}

	public String getChildDeductionCoefficient() {
		return childDeductionCoefficient;
	}

	public void setChildDeductionCoefficient(String childDeductionCoefficient) {
		this.childDeductionCoefficient = childDeductionCoefficient;
	}

	public String getChildDeductionType() {
		return childDeductionType;
	}

	public void setChildDeductionType(String childDeductionType) {
		this.childDeductionType = childDeductionType;
	}

	public String getChildInsurancePremiumCoefficient() {
		return childInsurancePremiumCoefficient;
	}

	public void setChildInsurancePremiumCoefficient(String childInsurancePremiumCoefficient) {
		this.childInsurancePremiumCoefficient = childInsurancePremiumCoefficient;
	}

	public String getChildCareDeductionCoefficient() {
		return childCareDeductionCoefficient;
	}

	public void setChildCareDeductionCoefficient(String childCareDeductionCoefficient) {
		this.childCareDeductionCoefficient = childCareDeductionCoefficient;
	}

	public String getChildAlimonyCoefficient() {
		return childAlimonyCoefficient;
	}

	public void setChildAlimonyCoefficient(String childAlimonyCoefficient) {
		this.childAlimonyCoefficient = childAlimonyCoefficient;
	}
	
}
