/*
 * Row bean for the addition/divestiture grid, holding one mutation's quantity, date and reason
 * under field names that equal the grid's column IDs. The base GridDataBean takes the context and
 * row position, and toString prints the position with the three values.
 */
package com.calbetra.lunp.ui.views.securities.additiondivestiture;

import com.calbetra.component.combobox.IFComboBoxItem;
import com.calbetra.component.grid.GridDataBean;
import com.calbetra.fk.B.R.H;

/**
 * Adds three mutation fields to GridDataBean; quantity and date are held as strings, not as number
 * or date types.
 */
public class SecurityDivestitureGridDataBean extends GridDataBean
{
    
    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 8534745738884998190L;
    
    
    /** The quantity. */
    private String                  securityList_securityAdditionDivestitureDetailQuantity;
    
    /** The date. */
    private String                  securityList_securityAdditionDivestitureDetailDate;
    
    /** The reason. */
    private IFComboBoxItem<Object>  securityList_securityAdditionDivestitureDetailReason;
    
    
    /**
     * Instantiates a new security divestiture grid data bean.
     *
     * @param context
     *            the context
     * @param position
     *            the position
     */
    public SecurityDivestitureGridDataBean(final H context, final Integer position)
    {
        // Context and position go straight to the base class; toString reads the position back
        // through getPosition.
        super(context, position);
    }
    
    /**
     * Unset fields print as "null", so a fresh row at position 3 gives
     * "SecurityDivestitureGridDataBean [position=3, quantity=null, date=null, reason=null]".
     */
    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("SecurityDivestitureGridDataBean [position=");
        builder.append(getPosition());
        builder.append(", quantity=");
        builder.append(securityList_securityAdditionDivestitureDetailQuantity);
        builder.append(", date=");
        builder.append(securityList_securityAdditionDivestitureDetailDate);
        builder.append(", reason=");
        // The reason prints through the combo box item's own toString.
        builder.append(securityList_securityAdditionDivestitureDetailReason);
        builder.append("]");
        return builder.toString();
    }
    
    public String getSecurityList_securityAdditionDivestitureDetailQuantity()
    {
        return securityList_securityAdditionDivestitureDetailQuantity;
    }
    
    /**
     * Setters store the value as given, with no parsing or check.
     */
    public void setSecurityList_securityAdditionDivestitureDetailQuantity(final String securityList_securityAdditionDivestitureDetailQuantity)
    {
        this.securityList_securityAdditionDivestitureDetailQuantity = securityList_securityAdditionDivestitureDetailQuantity;
    }
    
    public String getSecurityList_securityAdditionDivestitureDetailDate()
    {
        return securityList_securityAdditionDivestitureDetailDate;
    }
    
    public void setSecurityList_securityAdditionDivestitureDetailDate(final String securityList_securityAdditionDivestitureDetailDate)
    {
        this.securityList_securityAdditionDivestitureDetailDate = securityList_securityAdditionDivestitureDetailDate;
    }
    
    /**
     * Unlike the other accessors, this getter is final, so subclasses cannot override it.
     */
    public final IFComboBoxItem<Object> getSecurityList_securityAdditionDivestitureDetailReason()
    {
        return securityList_securityAdditionDivestitureDetailReason;
    }
    
    public void setSecurityList_securityAdditionDivestitureDetailReason(
            final IFComboBoxItem<Object> securityList_securityAdditionDivestitureDetailReason)
    {
        this.securityList_securityAdditionDivestitureDetailReason = securityList_securityAdditionDivestitureDetailReason;
    }
}
