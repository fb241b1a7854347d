/*
 * Confirm-only dialog that shows the controls hint and a checkbox for turning the user's startup
 * info preference on or off. The constructor fixes the id, the theme and the button setup. Header,
 * text and close button are built on every attach and all content is removed on detach, so a
 * reattached dialog is rebuilt from scratch. Once closed, the dialog removes its own element from
 * its parent.
 */
package com.calbetra.lunp.ui.views;

import com.calbetra.component.dialog.IFConfirmDialogVariant;
import com.calbetra.lunp.ui.views.personaldata.hints.ControlsHint;
import com.calbetra.services.B.A;
import com.calbetra.services.C_2;
import com.calbetra.services.D;
import com.vaadin.flow.component.AttachEvent;
import com.vaadin.flow.component.ClickEvent;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentEventListener;
import com.vaadin.flow.component.DetachEvent;
import com.vaadin.flow.component.HasTheme;
import com.vaadin.flow.component.checkbox.Checkbox;
import com.vaadin.flow.component.confirmdialog.ConfirmDialog;
import com.vaadin.flow.component.html.Span;
import com.vaadin.flow.component.orderedlayout.HorizontalLayout;
import com.vaadin.flow.component.orderedlayout.VerticalLayout;

import java.util.logging.Level;

public class StartInfo extends ConfirmDialog implements HasTheme, A {

    private static final long serialVersionUID = -4769151420986197117L;

    public StartInfo() {
        super();
        setId("startInfo-dialog");
        addThemeName(IFConfirmDialogVariant.WIDTH_LARGE.getVariantName());
        // Reject and cancel are disabled, which leaves the confirm button as the only button that
        // closes the dialog.
        setRejectable(false);
        setCancelable(false);
    }
    
    @Override
    protected void onAttach(AttachEvent attachEvent) {
        super.onAttach(attachEvent);
        
        // The title translation receives D.g() as its parameter.
        setHeader(getTranslation("startInfo.dialog.title", 
                D.g()));
        setText(getContent());
        setConfirmButton(getTranslation("infodialog.i18n.close"), e -> close(),
                "small primary");
    }
    
    @Override
    protected void onDetach(DetachEvent detachEvent) {
        super.onDetach(detachEvent);
        // Clearing children on detach pairs with onAttach rebuilding them, so content is not
        // duplicated when the dialog is reattached.
        removeAll();
    }    
    
    private final Component getContent() {
        final VerticalLayout informationLayout = new VerticalLayout();
        informationLayout.setMinWidth("50em");
        
        final ControlsHint controlsInfo = new ControlsHint();
        controlsInfo.setWidthFull();
        
        informationLayout.add(controlsInfo);
        
        final HorizontalLayout optionsLayout = new HorizontalLayout();
        optionsLayout.setWidthFull();
        
        final Span spacingSpan = new Span();
        spacingSpan.setWidth("40%");
        optionsLayout.add(spacingSpan);
        
        final Checkbox showStartInfo = new Checkbox(getTranslation("startInfo.dialog.checkboxText"));
        showStartInfo.setWidth("60%");
        showStartInfo.addClickListener((ComponentEventListener<ClickEvent<Checkbox>>) e -> {
            try {
                // The stored value is the negation of the checkbox value, so a ticked box stores
                // false. The user object is then passed back to D.Q().C.
                final boolean showStartInfoValue = !e.getSource().getValue();
                D.Q().T().get().getUser().getUserPreferences()
                    .setShowUserStartupInfo(showStartInfoValue);
                D.Q().C(D.Q().T().get().getUser());
            } catch (C_2 ex) {
                getLogger().log(Level.SEVERE, 
                        String.format("%s#getContent: failed to update user preferences", 
                                this.getClass().getSimpleName()));
            }
        });
        
        optionsLayout.add(showStartInfo);
        
        informationLayout.add(optionsLayout);
        
        // Explicitly remove from parent once closed to cleanup
        getElement().addEventListener("opened-changed", e -> {
            // opened-changed fires on both opening and closing, and the isOpened check limits
            // removal to closing.
            if (!isOpened()) {
                getElement().removeFromParent();
            }
        });
        
        return informationLayout;
    }
}
