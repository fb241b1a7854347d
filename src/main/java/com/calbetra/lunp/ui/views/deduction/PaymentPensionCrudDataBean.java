/*
 * Holds the values of one pension payment row for the CRUD grid in PaymentPensionView: a combo-box
 * person selection and four text values, each behind a getter and setter. The property names equal
 * the column and editor ids used in PaymentPensionView, so both sides must change together.
 */
package com.calbetra.lunp.ui.views.deduction;

import com.calbetra.component.combobox.IFComboBoxItem;
import com.calbetra.component.crud.CrudDataBean;
import com.calbetra.fk.B.R.H;

public class PaymentPensionCrudDataBean extends CrudDataBean
{
    private static final long serialVersionUID = 1L;

    /**
     * Null until set; the setters store whatever they are passed, including null or empty text.
     */
    private IFComboBoxItem<Object> paymentPensionDeductionPerson;
    private String paymentPensionDeductionDescription;
    private String paymentPensionDeductionRecipient;
    private String paymentPensionDeductionAddress;
    /**
     * The amount is kept as text, so no parsing or range check happens in this class.
     */
    private String paymentPensionDeductionAmount;

    /**
     * Passes both arguments unchanged to CrudDataBean; no field is set here, so every property
     * starts as null.
     */
    public PaymentPensionCrudDataBean(H entityProvider, Integer id)
    {
        super(entityProvider, id);
    }

    public IFComboBoxItem<Object> getPaymentPensionDeductionPerson()
    {
        return paymentPensionDeductionPerson;
    }

    public void setPaymentPensionDeductionPerson(IFComboBoxItem<Object> paymentPensionDeductionPerson)
    {
        this.paymentPensionDeductionPerson = paymentPensionDeductionPerson;
    }

    public String getPaymentPensionDeductionDescription()
    {
        return paymentPensionDeductionDescription;
    }

    public void setPaymentPensionDeductionDescription(String paymentPensionDeductionDescription)
    {
        this.paymentPensionDeductionDescription = paymentPensionDeductionDescription;
    }

    public String getPaymentPensionDeductionRecipient()
    {
        return paymentPensionDeductionRecipient;
    }

    public void setPaymentPensionDeductionRecipient(String paymentPensionDeductionRecipient)
    {
        this.paymentPensionDeductionRecipient = paymentPensionDeductionRecipient;
    }

    public String getPaymentPensionDeductionAddress()
    {
        return paymentPensionDeductionAddress;
    }

    public void setPaymentPensionDeductionAddress(String paymentPensionDeductionAddress)
    {
        this.paymentPensionDeductionAddress = paymentPensionDeductionAddress;
    }

    public String getPaymentPensionDeductionAmount()
    {
        return paymentPensionDeductionAmount;
    }

    public void setPaymentPensionDeductionAmount(String paymentPensionDeductionAmount)
    {
        this.paymentPensionDeductionAmount = paymentPensionDeductionAmount;
    }

    /**
     * Summarises person, description and amount only, leaving out recipient and address; a null
     * field prints as null.
     */
    @Override
    public String toString()
    {
        StringBuilder v = new StringBuilder();
        v.append("PaymentPensionGridDataBean [person=").append(paymentPensionDeductionPerson)
                .append(", description=").append(paymentPensionDeductionDescription)
                .append(", amount=").append(paymentPensionDeductionAmount)
                .append("]");
        return v.toString();
    }

}
