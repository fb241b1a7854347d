/*
 * Holds one row of the further-education cost table: the selected person as a combo box item and
 * six text values. An id and a person id are passed through the constructor to the CrudDataBean
 * base class. The view's editor and column keys are spelled the same as these property names.
 * toString prints all seven values in a bracketed list.
 */
package com.calbetra.lunp.ui.views.deduction;

import com.calbetra.component.combobox.IFComboBoxItem;
import com.calbetra.component.crud.CrudDataBean;
import com.calbetra.fk.B.R.H;

public class JobOrientedFurtherEducationCostCrudDataBean extends CrudDataBean {
    private static final long serialVersionUID = 1L;

    /**
     * Both arguments go unchanged to the CrudDataBean constructor; this class adds no checks of
     * its own.
     */
    public JobOrientedFurtherEducationCostCrudDataBean(H jaxwsPersonId, Integer id) {
	super(jaxwsPersonId, id);
    }

    /**
     * Null until set; it is the property whose name the view gives to its person IFComboBox and
     * grid column.
     */
    private IFComboBoxItem<Object> jobOrientedFurtherEducationCostPerson;

    /**
     * Kept as text even though the view edits it with an IFDateField; this class does no parsing
     * or validation.
     */
    private String jobOrientedFurtherEducationCostDate;

    private String jobOrientedFurtherEducationCostBiller;

    private String jobOrientedFurtherEducationCostDescription;

    /**
     * The amount fields are stored as strings although the view edits them with integer fields;
     * any string, including null or empty, is kept exactly as given.
     */
    private String jobOrientedFurtherEducationCostAmount;

    private String jobOrientedFurtherEducationCostEmployerCredit;

    /**
     * The only amount whose key the view also uses for a grid column.
     */
    private String jobOrientedFurtherEducationCostDeductibleAmount;

    
    public IFComboBoxItem<Object> getJobOrientedFurtherEducationCostPerson() {
        return jobOrientedFurtherEducationCostPerson;
    }

    public void setJobOrientedFurtherEducationCostPerson(IFComboBoxItem<Object> jobOrientedFurtherEducationCostPerson) {
        this.jobOrientedFurtherEducationCostPerson = jobOrientedFurtherEducationCostPerson;
    }

    public String getJobOrientedFurtherEducationCostDate() {
        return jobOrientedFurtherEducationCostDate;
    }

    public void setJobOrientedFurtherEducationCostDate(String jobOrientedFurtherEducationCostDate) {
        this.jobOrientedFurtherEducationCostDate = jobOrientedFurtherEducationCostDate;
    }

    public String getJobOrientedFurtherEducationCostBiller() {
        return jobOrientedFurtherEducationCostBiller;
    }

    public void setJobOrientedFurtherEducationCostBiller(String jobOrientedFurtherEducationCostBiller) {
        this.jobOrientedFurtherEducationCostBiller = jobOrientedFurtherEducationCostBiller;
    }

    public String getJobOrientedFurtherEducationCostDescription() {
        return jobOrientedFurtherEducationCostDescription;
    }

    public void setJobOrientedFurtherEducationCostDescription(String jobOrientedFurtherEducationCostDescription) {
        this.jobOrientedFurtherEducationCostDescription = jobOrientedFurtherEducationCostDescription;
    }

    public String getJobOrientedFurtherEducationCostAmount() {
        return jobOrientedFurtherEducationCostAmount;
    }

    public void setJobOrientedFurtherEducationCostAmount(String jobOrientedFurtherEducationCostAmount) {
        this.jobOrientedFurtherEducationCostAmount = jobOrientedFurtherEducationCostAmount;
    }

    public String getJobOrientedFurtherEducationCostEmployerCredit() {
        return jobOrientedFurtherEducationCostEmployerCredit;
    }

    public void setJobOrientedFurtherEducationCostEmployerCredit(String jobOrientedFurtherEducationCostEmployerCredit) {
        this.jobOrientedFurtherEducationCostEmployerCredit = jobOrientedFurtherEducationCostEmployerCredit;
    }

    public String getJobOrientedFurtherEducationCostDeductibleAmount() {
        return jobOrientedFurtherEducationCostDeductibleAmount;
    }
    
    public void setJobOrientedFurtherEducationCostDeductibleAmount(String jobOrientedFurtherEducationCostDeductibleAmount) {
        this.jobOrientedFurtherEducationCostDeductibleAmount = jobOrientedFurtherEducationCostDeductibleAmount;
    }

    @Override
    public String toString() {
	// Appends the fields in declaration order under short labels. StringBuilder prints null fields
	// as null, so a fresh bean gives "[person=null, date=null, …]".
	StringBuilder builder = new StringBuilder();
	builder.append("JobOrientedFurtherEducationCostCrudDataBean [person=");
	builder.append(jobOrientedFurtherEducationCostPerson);
	builder.append(", date=");
	builder.append(jobOrientedFurtherEducationCostDate);
	builder.append(", biller=");
	builder.append(jobOrientedFurtherEducationCostBiller);
	builder.append(", description=");
	builder.append(jobOrientedFurtherEducationCostDescription);
	builder.append(", amount=");
	builder.append(jobOrientedFurtherEducationCostAmount);
	builder.append(", credit=");
	builder.append(jobOrientedFurtherEducationCostEmployerCredit);
	builder.append(", deductibleAmount=");
	builder.append(jobOrientedFurtherEducationCostDeductibleAmount);
	builder.append("]");
	return builder.toString();
    }
}
