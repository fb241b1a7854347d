/*
 * Holds one row of the pension CRUD as three combo-box selections and two amounts kept as strings.
 * Its property names equal the column and editor ids used in PensionAndSocialRevenueView, which
 * binds the grid columns and editor fields to them. The position comes from CrudDataBean and
 * appears in toString together with all five properties.
 */
package com.calbetra.lunp.ui.views.revenue;

import com.calbetra.component.combobox.IFComboBoxItem;
import com.calbetra.component.crud.CrudDataBean;
import com.calbetra.fk.B.R.H;

public class PensionAndSocialRevenueCrudDataBean extends CrudDataBean {

    private static final long serialVersionUID = 8534745738884998190L;

    /**
     * Person, pension type and taxable choice are stored as the selected combo-box items, not as
     * raw values.
     */
    private IFComboBoxItem<Object> pensionDetailPerson;
    private IFComboBoxItem<Object> pensionDetailType;
    /**
     * Entered through an integer field in the editor but stored as a String.
     */
    private String pensionDetailAmount100;
    /**
     * Selected in the editor's combo box with id "pensionDetailTaxable". toString labels it
     * taxablePercentage.
     */
    private IFComboBoxItem<Object> pensionDetailTaxable;
    private String pensionDetailTaxableAmount;

    /**
     * Passes descriptor and position unchanged to the CrudDataBean constructor.
     */
    public PensionAndSocialRevenueCrudDataBean(H descriptor, Integer position) {
        super(descriptor, position);
    }

    public IFComboBoxItem<Object> getPensionDetailPerson() {
        return pensionDetailPerson;
    }

    public void setPensionDetailPerson(IFComboBoxItem<Object> pensionDetailPerson) {
        this.pensionDetailPerson = pensionDetailPerson;
    }

    public IFComboBoxItem<Object> getPensionDetailType() {
        return pensionDetailType;
    }

    public void setPensionDetailType(IFComboBoxItem<Object> pensionDetailType) {
        this.pensionDetailType = pensionDetailType;
    }

    public String getPensionDetailAmount100() {
        return pensionDetailAmount100;
    }

    public void setPensionDetailAmount100(String pensionDetailAmount100) {
        this.pensionDetailAmount100 = pensionDetailAmount100;
    }

    public IFComboBoxItem<Object> getPensionDetailTaxable() {
        return pensionDetailTaxable;
    }

    public void setPensionDetailTaxable(IFComboBoxItem<Object> pensionDetailTaxable) {
        this.pensionDetailTaxable = pensionDetailTaxable;
    }

    public String getPensionDetailTaxableAmount() {
        return pensionDetailTaxableAmount;
    }

    public void setPensionDetailTaxableAmount(String pensionDetailTaxableAmount) {
        this.pensionDetailTaxableAmount = pensionDetailTaxableAmount;
    }

    @Override
    public String toString() {
        // Starts with the base class's position so rows can be told apart in logs, and prints null
        // properties as "null".
        StringBuilder builder = new StringBuilder();
        builder.append("PensionAndSocialRevenueCrudDataBean [position=");
        builder.append(getPosition());
        builder.append(", person=");
        builder.append(pensionDetailPerson);
        builder.append(", type=");
        builder.append(pensionDetailType);
        builder.append(", amount100=");
        builder.append(pensionDetailAmount100);
        builder.append(", taxablePercentage=");
        builder.append(pensionDetailTaxable);
        builder.append(", amountTaxable=");
        builder.append(pensionDetailTaxableAmount);
        builder.append("]");
        return builder.toString();
    }
}
