/*
 * Builds a wizard step that shows a title, an intro text, a single-column form with three text
 * fields for bank account data, and an outro text, stacked in that order inside the frame's
 * standard content layout. All text comes from keys that the IF components resolve. The view holds
 * no state and binds no data itself.
 */
package com.calbetra.lunp.ui.views.personaldata;

import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.router.Route;

@Route(value = "accountDetails", layout = MainLayout.class)
public class AccountDetailsView extends SplitViewFrameWizard {
	private static final long serialVersionUID = 7043396812393780479L;
	
	/**
	 * Keys handed to the IFTextField constructors identify the three fields, so they must match
	 * the entries IFTextField resolves them against.
	 */
	private static final String BANK = "WVS4_Bank";
	private static final String IBAN = "WVS4_IBAN";
	private static final String BANK_ACCOUNT_OWNER = "WVS4_BankAccountOwner";
	
	
	/**
	 * Translation keys for the heading and the two text blocks, passed to IFHtmlKeyText.
	 */
	private static final String TITLE = "accountDetails.title";
	private static final String INTRO = "accountDetails.message.intro";
	private static final String OUTRO = "accountDetails.message.outro";

	public AccountDetailsView() {
		setViewContent(createContent());
	}
	
	/**
	 * Children are added top to bottom, so this call order is the on-screen order. Intro and outro
	 * get top padding to set them off from the block above.
	 */
	private final Component createContent() {
		
		FlexBoxLayout flexDivLayout = createNoTableContentLayout();
		IFHtmlKeyText title = new IFHtmlKeyText(TITLE);
		flexDivLayout.add(title);
		
		IFHtmlKeyText intro = new IFHtmlKeyText(INTRO);
		intro.addClassName("padding-t-m");
		flexDivLayout.add(intro);
		
		flexDivLayout.add(getDetailsPanel());
		
		IFHtmlKeyText outro = new IFHtmlKeyText(OUTRO);
		outro.addClassName("padding-t-m");
		flexDivLayout.add(outro);
		
		return flexDivLayout;

	}
	
	private FormLayout getDetailsPanel() {
		FormLayout panel = new FormLayout();
		panel.setMaxWidth("400px");
		// A single step starting at width 0 keeps one column at every screen width, so the fields
		// always stack vertically within the 400px cap.
		panel.setResponsiveSteps(
				new FormLayout.ResponsiveStep("0", 1));
		
		IFTextField bank = new IFTextField(BANK);
		IFTextField iban = new IFTextField(IBAN);
		IFTextField owner = new IFTextField(BANK_ACCOUNT_OWNER);
		
		panel.add(bank);
		panel.add(iban);
		panel.add(owner);
		
		return panel;
	}
}
