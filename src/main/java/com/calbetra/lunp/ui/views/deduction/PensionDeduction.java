/*
 * Defines the page routed at "pensionDeduction" inside MainLayout, which shows one integer field
 * and one entity checkbox in the table-free layout from SplitViewFrameWizard. The constructor sets
 * this content once.
 */
package com.calbetra.lunp.ui.views.deduction;

import com.calbetra.component.checkbox.IFEntityCheckbox;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.router.Route;

@Route(value = "pensionDeduction", layout = MainLayout.class)
public class PensionDeduction extends SplitViewFrameWizard
{
    private static final long serialVersionUID = 6680916912583819578L;

    /**
     * Ids passed to the integer field and checkbox constructors, used exactly as written.
     */
    private static final String PENSION_PERMANENT_LOAD = "EGS2_RentUDauerndeLast";
    private static final String LIFE_ESTATE = "EGS2_CBWohnrecht";

    public PensionDeduction()
    {
        setViewContent(createContent());
    }

    private final Component createContent()
    {
        // The field goes in before the checkbox, which fixes their order on the page.
        FlexBoxLayout content = createNoTableContentLayout();
        content.add(new IFIntegerField(PENSION_PERMANENT_LOAD));
        content.add(new IFEntityCheckbox(LIFE_ESTATE));
        return content;
    }
}
