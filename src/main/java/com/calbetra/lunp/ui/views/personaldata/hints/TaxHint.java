/*
 * Shows one translated HTML text, looked up by the key "taxHint.text", inside a full-size column
 * layout.
 */
package com.calbetra.lunp.ui.views.personaldata.hints;

import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.orderedlayout.FlexComponent;
import com.vaadin.flow.component.orderedlayout.FlexLayout;

public class TaxHint extends FlexLayout {

    private static final long serialVersionUID = 4660435639296087715L;

    private static final String KEY_TEXT = "taxHint.text";

    public TaxHint() {
        setSizeFull();
        setFlexDirection(FlexDirection.COLUMN);

        add(createContent());
    }

    /**
     * The extra FlexBoxLayout wraps the text in its own column with AUTO alignment, matching the
     * structure of the other hint panels.
     */
    private final Component createContent() {

        final FlexBoxLayout flexLayout = new FlexBoxLayout();
        flexLayout.setFlexDirection(FlexLayout.FlexDirection.COLUMN);
        flexLayout.setAlignItems(Alignment.AUTO);

        flexLayout.add(new IFHtmlKeyText(KEY_TEXT));

        return flexLayout;
    }
}
