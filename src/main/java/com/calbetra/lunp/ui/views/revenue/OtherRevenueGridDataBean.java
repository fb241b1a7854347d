/*
 * Holds one editable row of the other-revenue table as two strings. Its property names
 * weitereEinkuenfteArt and weitereEinkuenfteBetrag equal the column ids that OtherRevenueView
 * passes to addTextFieldColumn and addIntegerFieldColumn, so keep both sides in step when
 * renaming.
 */
package com.calbetra.lunp.ui.views.revenue;

import com.calbetra.component.grid.GridDataBean;
import com.calbetra.fk.B.R.H;

public class OtherRevenueGridDataBean extends GridDataBean {

    private static final long serialVersionUID = 7034433617921261923L;

    private String weitereEinkuenfteArt;
    /**
     * Kept as a String even though its column is an integer field column.
     */
    private String weitereEinkuenfteBetrag;

    /**
     * Passes descriptor and position unchanged to the GridDataBean constructor.
     */
    public OtherRevenueGridDataBean(H descriptor, Integer position) {
        super(descriptor, position);
    }

    public String getWeitereEinkuenfteArt() {
        return weitereEinkuenfteArt;
    }

    public void setWeitereEinkuenfteArt(String weitereEinkuenfteArt) {
        this.weitereEinkuenfteArt = weitereEinkuenfteArt;
    }

    public String getWeitereEinkuenfteBetrag() {
        return weitereEinkuenfteBetrag;
    }

    public void setWeitereEinkuenfteBetrag(String weitereEinkuenfteBetrag) {
        this.weitereEinkuenfteBetrag = weitereEinkuenfteBetrag;
    }

    @Override
    public String toString() {
        // Prints both properties, including nulls, for logging and debugging.
        StringBuilder builder = new StringBuilder();
        builder.append("OtherRevenueEGGridDataBean [EGS2_WeitereEinkArt=");
        builder.append(weitereEinkuenfteArt);
        builder.append(", EGS2_WeitereEinkBetrag=");
        builder.append(weitereEinkuenfteBetrag);
        builder.append("]");
        return builder.toString();
    }
}
