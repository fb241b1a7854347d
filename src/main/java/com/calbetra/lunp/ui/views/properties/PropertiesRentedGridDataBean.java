/*
 * Holds three string values of one grid row, each with a getter and setter, and prints them with
 * English labels in toString. The constructor only passes the row data and id on to GridDataBean,
 * so every field reads null until it is set.
 */
package com.calbetra.lunp.ui.views.properties;

import com.calbetra.component.grid.GridDataBean;
import com.calbetra.fk.B.R.H;

public class PropertiesRentedGridDataBean extends GridDataBean {

    private static final long serialVersionUID = 4906827204166379939L;

    /**
     * No date field here, unlike the other row beans; the amount is also kept as an unparsed
     * string.
     */
    String LIEG00_VermietetDetailsRecipient;
    String LIEG00_VermietetDetailsDescription;
    String LIEG00_VermietetDetailsAmount;

    public PropertiesRentedGridDataBean(H data, Integer id) {
        super(data, id);
    }

    public String getLIEG00_VermietetDetailsRecipient() {
        return LIEG00_VermietetDetailsRecipient;
    }

    public void setLIEG00_VermietetDetailsRecipient(String lIEG00_VermietetDetailsRecipient) {
        LIEG00_VermietetDetailsRecipient = lIEG00_VermietetDetailsRecipient;
    }

    public String getLIEG00_VermietetDetailsDescription() {
        return LIEG00_VermietetDetailsDescription;
    }

    public void setLIEG00_VermietetDetailsDescription(String lIEG00_VermietetDetailsDescription) {
        LIEG00_VermietetDetailsDescription = lIEG00_VermietetDetailsDescription;
    }

    public String getLIEG00_VermietetDetailsAmount() {
        return LIEG00_VermietetDetailsAmount;
    }

    public void setLIEG00_VermietetDetailsAmount(String lIEG00_VermietetDetailsAmount) {
        LIEG00_VermietetDetailsAmount = lIEG00_VermietetDetailsAmount;
    }

    /**
     * The Description value is printed under the label purpose, while the other row beans print
     * their text value as description; unset fields appear as null.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PropertiesRentedGridDataBean [recipient=");
        builder.append(LIEG00_VermietetDetailsRecipient);
        builder.append(", purpose=");
        builder.append(LIEG00_VermietetDetailsDescription);
        builder.append(", amount=");
        builder.append(LIEG00_VermietetDetailsAmount);
        builder.append("]");
        return builder.toString();
    }

}
