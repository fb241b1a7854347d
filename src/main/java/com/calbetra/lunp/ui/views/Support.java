/*
 * Dialog with a translated header, an HTML body and one confirm button that closes it. Everything
 * is set up in the constructor, so the texts are resolved once, when the dialog is created.
 */
package com.calbetra.lunp.ui.views;

import com.calbetra.services.B.A;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.Html;
import com.vaadin.flow.component.confirmdialog.ConfirmDialog;
import com.vaadin.flow.component.orderedlayout.FlexComponent;
import com.vaadin.flow.component.orderedlayout.VerticalLayout;

public final class Support extends ConfirmDialog implements A {

    private static final long serialVersionUID = -1642442208029465235L;

    public Support() {
        super();
        setId("support-dialog");
        setHeader(getTranslation("support.dialog.header"));
        setText(getContent());
        // Reject and cancel are disabled, which leaves the confirm button as the only button.
        setRejectable(false);
        setCancelable(false);
        setConfirmButton(getTranslation("support.dialog.confirm.button"), e -> close(),
                "small success");
    }
    
    private final Component getContent() {
        final VerticalLayout contentLayout = new VerticalLayout();
        contentLayout.setDefaultHorizontalComponentAlignment(
                FlexComponent.Alignment.CENTER);
        contentLayout.setJustifyContentMode(
                FlexComponent.JustifyContentMode.START);
        contentLayout.setAlignItems(FlexComponent.Alignment.START);
        contentLayout.setPadding(false);
        contentLayout.setMargin(false);
        contentLayout.setSizeFull();
        contentLayout.setSpacing(false);

        // Html accepts exactly one root element, so the "support.dialog.text" translation must be
        // a single element of markup.
        final Html htmlText = new Html(getTranslation("support.dialog.text"));       
        contentLayout.add(htmlText);
        
        return contentLayout;
    }
    
}
