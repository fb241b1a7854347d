/*
 * Lays out, as a single vertical column, one entity-bound checkbox for each of four attachment
 * entities of self-employment revenue.
 */
package com.calbetra.lunp.ui.views.revenue.selfemployed;

import com.calbetra.component.checkbox.IFEntityCheckbox;
import com.vaadin.flow.component.orderedlayout.FlexLayout;

public class Attachments extends FlexLayout {

    private static final long serialVersionUID = -7793630708684340242L;

    private static final String EARNINGS = "SES200_JahresrechungMit";
    private static final String PRIVATE_ACCOUNT = "SES200_PrivatkontoMit";
    private static final String ADDED_COST = "SES400_UnkostenOhne";
    private static final String PERSONAL_WITH_DRAWL = "SES400_PrivatentnahmenOhne";

    public Attachments() {
        setSizeFull();
        add(addContent());
        
    }

    /**
     * The inner layout stacks the checkboxes top to bottom in declaration order. It is full size
     * so the column fills the outer FlexLayout it is added to.
     */
    private FlexLayout addContent() {
        FlexLayout layout = new FlexLayout();
        layout.setSizeFull();
        layout.setFlexDirection(FlexDirection.COLUMN);
        layout.add(new IFEntityCheckbox(EARNINGS));
        layout.add(new IFEntityCheckbox(PRIVATE_ACCOUNT));
        layout.add(new IFEntityCheckbox(ADDED_COST));
        layout.add(new IFEntityCheckbox(PERSONAL_WITH_DRAWL));
        
        return layout;
    }
  

}
