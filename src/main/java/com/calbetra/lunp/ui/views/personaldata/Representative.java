/*
 * Builds the wizard view for the "representative" route: a flex layout holding an accordion with a
 * representative panel and a contact panel. As in the other accordion views, each panel's
 * FormLayout is created only when the panel opens, and every opening replaces the previous form
 * with a new one. onAfterNavigation passes getComponentToFocus() to the same accordion instance,
 * which is why the accordion is a field.
 */
package com.calbetra.lunp.ui.views.personaldata;

import com.calbetra.component.accordion.IFAccordionPanel;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.radiobutton.IFRadioButtonGroup;
import com.calbetra.component.textfield.IFEmailField;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.layout.navigation.NaviAccordion;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentEventListener;
import com.vaadin.flow.component.details.Details;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.formlayout.FormLayout.ResponsiveStep;
import com.vaadin.flow.router.Route;

import java.io.Serializable;

@Route(value = "representative", layout = MainLayout.class)
public class Representative extends SplitViewFrameWizard {

	private static final long serialVersionUID = 3733584065691526122L;

	/**
	 * Representative accordion panel
	 */
	private static final String ID_PANEL_REPRESENTATIVE = "representativePanelRepresentative";
	/**
	 * Field keys for the representative panel, passed to the constructors in getDetailsTab1.
	 */
	private static final String NAME = "STES1_NameVer";
	private static final String ADDRESS = "STES1_StrasseVer";
	private static final String ADDITIONAL_ADDRESS = "STES1_PostfachVer";
	private static final String ZIP_CODE = "STES1_PLZVer";
	private static final String PLACE = "STES1_OrtVer";
	private static final String TELNR = "STES1_TelefonVer";
	private static final String EMAIL_ADDRESS = "STES1_EmailVer";
	/**
	 * Key for the yes/no question that is followed by the explanatory text under
	 * AUTHORIZATION_HAS_SENT_TEXT.
	 */
	private static final String AUTHORIZATION_HAS_SENT = "STES1_BekannterVertreter";

	/**
	 * Contact accordion panel
	 */
	private static final String ID_PANEL_CONTACT = "representativePanelContact";
	/**
	 * Field keys for the contact panel, used by getDetailsTab2.
	 */
	private static final String NAME_INF = "STES1_NameInf";
	private static final String PHONE = "STES1_TelefonInf";
	private static final String MAIL = "STES1_EmailInf";

	/**
	 * Text keys
	 */
	private static final String AUTHORIZATION_HAS_SENT_TEXT = "representativeText";
	/**
	 * Text keys shown through IFHtmlKeyText components.
	 */
	private static final String INFORMED_LABEL = "informedPersonText";

	/**
	 * Accordion
	 */
	private final NaviAccordion accordion = new NaviAccordion();

	public Representative() {
		// Builds the layout, accordion and listeners once; panel forms are filled in later, when
		// panels open.
		setViewContent(createContent());
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private final Component createContent() {

		/*
		 * Layout
		 */
		FlexBoxLayout mainLayout = createNoTableContentLayout();

		/*
		 * Add Accordion Panel: Representative
		 */
		IFAccordionPanel accordionRepresentative = UIUtils.getPrimaryAccordionPanel(ID_PANEL_REPRESENTATIVE);
		// The Serializable intersection cast lets the listener be serialized with the view. Only
		// opening events build content, so closing a panel keeps its form.
		accordionRepresentative.addOpenedChangeListener((ComponentEventListener<Details.OpenedChangeEvent> & Serializable) event -> {
			if (event.isOpened()) {
				accordionRepresentative.setContent(getDetailsTab1());
			}
		});
		// Add order fixes panel order: representative first, then contact.
		accordion.add(accordionRepresentative);

		/*
		 * Add Accordion Panel: Contact
		 */
		IFAccordionPanel accordionContact = UIUtils.getPrimaryAccordionPanel(ID_PANEL_CONTACT);
		accordionContact.addOpenedChangeListener((ComponentEventListener<Details.OpenedChangeEvent> & Serializable) event -> {
			if (event.isOpened()) {
				accordionContact.setContent(getDetailsTab2());
			}
		});
		accordion.add(accordionContact);

		/*
		 * Add to mainlayout
		 */
		mainLayout.add(accordion);
		// Unlike PersonalDataWithoutChildrenView, the accordion is wrapped in the no-table content
		// layout instead of being returned directly.
		return mainLayout;
	}

	private FormLayout getDetailsTab1() {

		FormLayout fileRegistrationDetails = new FormLayout();
		// A single step with three columns. Only the place field (span 2) shares a row, with the
		// zip code (span 1): 1 + 2 = 3. Every other component spans 3 and gets a full row.
		fileRegistrationDetails.setResponsiveSteps(new ResponsiveStep("200px", 3));

		IFTextField name = new IFTextField(NAME);
		fileRegistrationDetails.add(name);
		IFTextField address = new IFTextField(ADDRESS);
		fileRegistrationDetails.add(address);
		IFTextField additionalAddress = new IFTextField(ADDITIONAL_ADDRESS);
		fileRegistrationDetails.add(additionalAddress);
		IFTextField zipCode = new IFTextField(ZIP_CODE);
		fileRegistrationDetails.add(zipCode);
		IFTextField place = new IFTextField(PLACE);
		fileRegistrationDetails.add(place);
		IFTextField telNr = new IFTextField(TELNR);
		fileRegistrationDetails.add(telNr);
		IFEmailField eMail = new IFEmailField(EMAIL_ADDRESS);
		fileRegistrationDetails.add(eMail);
		// Built by UIUtils as a Boolean yes/no group, so its value is a Boolean.
		IFRadioButtonGroup<Boolean> sentAuthorization = UIUtils.createYesNoRadioGroup(AUTHORIZATION_HAS_SENT);
		fileRegistrationDetails.add(sentAuthorization);
		IFHtmlKeyText infosentAuthorization = new IFHtmlKeyText(AUTHORIZATION_HAS_SENT_TEXT);
		fileRegistrationDetails.add(infosentAuthorization);
		
		// Spans are set after all components are added; they take effect regardless of that order
		// because they are set on the components themselves.
		UIUtils.setColSpan(2, place);
		UIUtils.setColSpan(3, name, address, additionalAddress, telNr, eMail, sentAuthorization, infosentAuthorization);

		return fileRegistrationDetails;
	}

	private FormLayout getDetailsTab2() {

		FormLayout fileRegistrationDetails = new FormLayout();
		// One column, so the info text and the three contact fields stack vertically in add order.
		fileRegistrationDetails.setResponsiveSteps(new ResponsiveStep("0", 1));
		
		IFHtmlKeyText infoInformedPerson = new IFHtmlKeyText(INFORMED_LABEL);
		fileRegistrationDetails.add(infoInformedPerson);
		IFTextField officialName = new IFTextField(NAME_INF);
		fileRegistrationDetails.add(officialName);
		IFTextField telNr = new IFTextField(PHONE);
		fileRegistrationDetails.add(telNr);
		IFEmailField eMail = new IFEmailField(MAIL);
		fileRegistrationDetails.add(eMail);

		return fileRegistrationDetails;
	}
	
	@Override
	protected void onAfterNavigation() {
		super.onAfterNavigation();

		// Hands the focus target to the accordion only after the superclass navigation step has
		// run.
		accordion.navigateToAccordionPanel(getComponentToFocus());
	}
}
