/*
 * Routed view at "selfemployedRevenueLUEG" inside MainLayout. It places one MainRevenueLayout, set
 * to full height, into the table content layout supplied by SplitViewFrameWizard.
 */
package com.calbetra.lunp.ui.views.revenue;

import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.calbetra.lunp.ui.views.revenue.selfemployed.MainRevenueLayout;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.router.Route;

@Route(value = "selfemployedRevenueLUEG", layout = MainLayout.class)
public class SelfemployedRevenueLUEGView extends SplitViewFrameWizard {

    private static final long serialVersionUID = -7742431778265273247L;

    /**
     * Content is built once, at construction.
     */
    public SelfemployedRevenueLUEGView() {
        setViewContent(createContent());
    }

    private final Component createContent() {
        FlexBoxLayout tableLayout = createTableContentLayout();

        MainRevenueLayout mainRevenueLayout = new MainRevenueLayout();
        // Full height lets the nested layout use the table layout's whole vertical space.
        mainRevenueLayout.setHeightFull();
        tableLayout.add(mainRevenueLayout);
        return tableLayout;
    }
}
