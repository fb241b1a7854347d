/*
 * Holds the editable values of one liability row for the CRUD grid in LiabilitiesView: two
 * combo-box selections and five text values, each behind a getter and setter pair. The property
 * names equal the column and editor ids that LiabilitiesView passes to IFCrud, so a rename on one
 * side must be made on the other to keep them matched. The class adds plain storage only, with no
 * validation or conversion.
 */
package com.calbetra.lunp.ui.views.deduction;

import com.calbetra.component.combobox.IFComboBoxItem;
import com.calbetra.component.crud.CrudDataBean;
import com.calbetra.fk.B.R.H;

public class LiabilitiesCrudDataBean extends CrudDataBean
{
    private static final long serialVersionUID = 1L;

    /**
     * The selected combo-box items for type and owner; like every field here they start as null
     * and hold whatever a setter last stored.
     */
    private IFComboBoxItem<Object> liabilitiesDetailType;
    private IFComboBoxItem<Object> liabilitiesDetailOwner;
    /**
     * Marker, description and the three amounts are kept as text, so numeric values such as the
     * liability or the interest rate are not parsed or range-checked in this class.
     */
    private String liabilitiesDetailMarker;
    private String liabilitiesDetailDescription;
    private String liabilitiesDetailLiability;
    private String liabilitiesDetailInterestRate;
    private String liabilitiesDetailInterest;

    /**
     * Passes both arguments unchanged to the CrudDataBean constructor; no field is set here, so
     * every property is null until its setter is called.
     */
    public LiabilitiesCrudDataBean(H entityProvider, Integer id)
    {
        super(entityProvider, id);
    }

    public IFComboBoxItem<Object> getLiabilitiesDetailType()
    {
        return liabilitiesDetailType;
    }

    public void setLiabilitiesDetailType(IFComboBoxItem<Object> liabilitiesDetailType)
    {
        this.liabilitiesDetailType = liabilitiesDetailType;
    }

    public IFComboBoxItem<Object> getLiabilitiesDetailOwner()
    {
        return liabilitiesDetailOwner;
    }

    public void setLiabilitiesDetailOwner(IFComboBoxItem<Object> liabilitiesDetailOwner)
    {
        this.liabilitiesDetailOwner = liabilitiesDetailOwner;
    }

    public String getLiabilitiesDetailMarker()
    {
        return liabilitiesDetailMarker;
    }

    public void setLiabilitiesDetailMarker(String marker)
    {
        this.liabilitiesDetailMarker = marker;
    }

    public String getLiabilitiesDetailDescription()
    {
        return liabilitiesDetailDescription;
    }

    public void setLiabilitiesDetailDescription(String liabilitiesDetailDescription)
    {
        this.liabilitiesDetailDescription = liabilitiesDetailDescription;
    }

    public String getLiabilitiesDetailLiability()
    {
        return liabilitiesDetailLiability;
    }

    public void setLiabilitiesDetailLiability(String liabilitiesDetailLiability)
    {
        this.liabilitiesDetailLiability = liabilitiesDetailLiability;
    }

    public String getLiabilitiesDetailInterestRate()
    {
        return liabilitiesDetailInterestRate;
    }

    public void setLiabilitiesDetailInterestRate(String liabilitiesDetailInterestRate)
    {
        this.liabilitiesDetailInterestRate = liabilitiesDetailInterestRate;
    }

    public String getLiabilitiesDetailInterest()
    {
        return liabilitiesDetailInterest;
    }

    public void setLiabilitiesDetailInterest(String liabilitiesDetailInterest)
    {
        this.liabilitiesDetailInterest = liabilitiesDetailInterest;
    }

    /**
     * Builds a one-line summary of type, owner, description, liability, interest rate and
     * interest; a null field is written as the text null, for example type=null.
     */
    @Override
    public String toString()
    {
        StringBuilder v = new StringBuilder();
        v.append("LiabilitiesCrudDataBean [type=").append(liabilitiesDetailType)
                .append(", owner=").append(liabilitiesDetailOwner)
                .append(", identification=").append(liabilitiesDetailDescription)
                .append(", liability=").append(liabilitiesDetailLiability)
                .append(", interestRate=").append(liabilitiesDetailInterestRate)
                .append(", interest=").append(liabilitiesDetailInterest)
                .append("]");
        return v.toString();
    }

}
