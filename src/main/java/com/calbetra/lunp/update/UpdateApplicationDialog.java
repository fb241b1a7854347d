/*
 * Builds a confirmation dialog offering an application update, with a warning-icon header, a
 * translated message, small Cancel and Confirm buttons, and no reject button. All texts come from
 * getTranslation with fixed keys and are resolved once in the constructor, so a locale change
 * after construction does not show.
 */
package com.calbetra.lunp.update;

import com.calbetra.services.B.A;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentEventListener;
import com.vaadin.flow.component.Html;
import com.vaadin.flow.component.confirmdialog.ConfirmDialog;
import com.vaadin.flow.component.html.Span;
import com.vaadin.flow.component.icon.Icon;
import com.vaadin.flow.component.icon.VaadinIcon;
import com.vaadin.flow.component.orderedlayout.FlexComponent;
import com.vaadin.flow.component.orderedlayout.HorizontalLayout;

import java.io.Serializable;

public final class UpdateApplicationDialog extends ConfirmDialog implements A {

	private static final long serialVersionUID = 1470678808858008289L;

	public UpdateApplicationDialog() {
		
		this.setId("update-application-dialog");
		
		HorizontalLayout headerLayout = new HorizontalLayout();
		
    	headerLayout.setSizeFull();
    	headerLayout.setDefaultVerticalComponentAlignment(FlexComponent.Alignment.CENTER);
    	
    	Icon icon = VaadinIcon.WARNING.create();
    	// Uses the Lumo theme's primary-color custom property, so the icon follows the theme
    	// instead of a fixed color.
    	icon.setColor("var(--lumo-primary-color)");
    	
    	headerLayout.add(icon, new Span(this.getTranslation("csmngr.update.application.header.text")));
		
		this.setHeader(headerLayout);
		this.setText(this.createMessageText());
		
		this.setCancelable(true);
		this.setCancelText(this.getTranslation("csmngr.update.application.button.cancel"));
		this.setCancelButtonTheme("small");
		
		this.setRejectable(false);
		
		this.setConfirmText(this.getTranslation("csmngr.update.application.butoon.confirm"));
		this.setConfirmButtonTheme("small primary");
		
		// asks the hosting Electron shell to close the window and run the update
		this.addConfirmListener((ComponentEventListener<ConfirmEvent> & Serializable) e -> {
			// getUI().get() needs the dialog to be attached, which holds while it is open and its
			// confirm button can be clicked.
			this.getUI().get().getPage().executeJs("window.electron.sendCloseWindowAndUpdate()");
		});
    }
	
	private final Component createMessageText() {
		
		// Html needs exactly one root element, so the translated text, which may itself hold
		// markup, is wrapped in a div.
		return new Html("<div>".concat(this.getTranslation("csmngr.update.application.text").concat("</div>")));

	}
}
