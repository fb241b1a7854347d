/*
 * Default factories for the column flex container that holds a view's content. Both variants fill
 * the height and scroll when content overflows; they differ in max width, taken from
 * SplitViewFrameWizard's constants, and in the horizontal margin.
 */
package com.calbetra.lunp.ui.views;

import com.calbetra.component.util.css.Overflow;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.layout.size.Horizontal;
import com.vaadin.flow.component.orderedlayout.FlexComponent;
import com.vaadin.flow.component.orderedlayout.FlexLayout;

public interface ViewContentLayout {
    
    /**
     * Creates the {@link FlexBoxLayout} that contains 
     * the content of the view widgets.
     */
    public default FlexBoxLayout createTableContentLayout() {
        final FlexBoxLayout appViewLayout = new FlexBoxLayout();
        appViewLayout.setFlexDirection(FlexLayout.FlexDirection.COLUMN);
        appViewLayout.setAlignItems(FlexComponent.Alignment.AUTO);
        // The automatic horizontal margin is set only in this variant.
        appViewLayout.setMargin(Horizontal.AUTO);
        appViewLayout.setOverflow(Overflow.AUTO);
        appViewLayout.setMaxWidth(SplitViewFrameWizard.MAX_WIDTH_CONTENT_TABLE);
        appViewLayout.setHeightFull();
        return appViewLayout;
        
    }
    
    /**
     * Content without a table is capped at 60em and gets no automatic horizontal margin.
     */
    public default FlexBoxLayout createNoTableContentLayout() {
        final FlexBoxLayout appViewLayout = new FlexBoxLayout();
        appViewLayout.setFlexDirection(FlexLayout.FlexDirection.COLUMN);
        appViewLayout.setAlignItems(FlexComponent.Alignment.AUTO);
        appViewLayout.setOverflow(Overflow.AUTO);
        appViewLayout.setMaxWidth(SplitViewFrameWizard.MAX_WIDTH_CONTENT_NOTABLE);
        appViewLayout.setHeightFull();
        return appViewLayout;
    }
    
}
