/*
 * Builds the wizard view for the "personalDataWithoutChildren" route as an accordion with four
 * panels: authentication, address, person 1 and person 2. Each panel starts empty. Its form is
 * created only when the panel opens, by the matching createPanel… method, and every opening builds
 * a fresh form that replaces the previous content. The string constants are handed to the field
 * constructors as field keys or used as text keys. After navigation, the accordion is given
 * getComponentToFocus() so it can move to the matching panel.
 */
package com.calbetra.lunp.ui.views.personaldata;

import com.calbetra.component.accordion.IFAccordionPanel;
import com.calbetra.component.combobox.IFComboBox;
import com.calbetra.component.radiobutton.IFKeyRadioButtonBoolean;
import com.calbetra.component.radiobutton.IFKeyRadioButtonGroupBoolean;
import com.calbetra.component.radiobutton.IFRadioButton;
import com.calbetra.component.radiobutton.IFRadioButtonGroup;
import com.calbetra.component.textfield.IFDateField;
import com.calbetra.component.textfield.IFEmailField;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.layout.navigation.NaviAccordion;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentEventListener;
import com.vaadin.flow.component.details.Details;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.formlayout.FormLayout.ResponsiveStep;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.router.Route;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Registers the view under the given path and renders it inside MainLayout.
 */
@Route(value = "personalDataWithoutChildren", layout = MainLayout.class)
public final class PersonalDataWithoutChildrenView extends SplitViewFrameWizard {

	private static final long serialVersionUID = 9105567046005121938L;

	/**
	 * Breakpoint shared by all four forms: from this width on, each FormLayout switches to its
	 * wider column count.
	 */
	private static final String WIDTH_4_COLUMNS = "40em";

	/**
	 * Kept as a field rather than a local because onAfterNavigation needs the same accordion that
	 * createContent filled.
	 */
	private final NaviAccordion accordion = new NaviAccordion();

	/**
	 * Panel Authentification
	 */
    private static final String ID_PANEL_AUTHENTIFICATION = "personalDataPanelAuthentification";
    /**
     * Field keys for the authentication panel, passed directly to the field constructors in
     * createPanelAuth.
     */
    private static final String PERSON_ID = "STES1_persID";
    private static final String TAXPERIOD = "STES1_Unterjaehrig";
    private static final String FROM = "STES1_UnterjaehrigeSPflichtVon";
    private static final String TO = "STES1_UnterjaehrigeSPflichtBis";
    private static final String MUNICIPALITY = "STES1_Gemeinde";

    /**
    *  Panel Address
    */
    private static final String ID_PANEL_ADDRESS = "personalDataPanelAddress";
    /**
     * Field keys for the address panel, used by createPanelAddress.
     */
    private static final String STREET = "STES1_Strasse";
    private static final String ZIP_CODE = "STES1_PLZ";
    private static final String CITY = "STES1_Ort";
    private static final String PRIVATE_PHONE = "STES4_TelefonPriv";
	private static final String BUSINESS_PHONE = "STES4_TelefonGesch";
    private static final String EMAIL = "STES4_Email";
    private static final String MARITAL_STATUS = "STES1_Zivilstand";


    /**
     *  Panel Person1
     */
    private static final String ID_PANEL_PERSON1 = "personalDataPanelPerson1";
    /**
     * Field keys for person 1; the person 2 block below mirrors this set with its own keys.
     */
    private static final String OFFICIAL_NAME_P1 = "STES1_NameSt";
    private static final String FIRST_NAME_P1 = "STES1_VornameSt";
    private static final String DATE_OF_BIRTH_P1 = "STES1_StGebDat";
    private static final String KONFESSION_P1 = "STES1_StKonf";
    private static final String AHV_NR_P1 = "STES1_NeueAHVNr";

    /**
    *  Panel Person2
    */
   private static final String ID_PANEL_PERSON2 = "personalDataPanelPerson2";
   /**
    * Field keys for person 2, used only by createPanelP2.
    */
   private static final String OFFICIAL_NAME_P2 = "STES1_NameEf";
   private static final String FIRST_NAME_P2 = "STES1_VornameEf";
   private static final String DATE_OF_BIRTH_P2 = "STES1_EfGebDat";
   private static final String KONFESSION_P2 = "STES1_EfKonf";
   private static final String AHV_NR_P2 = "STES1_EfAHVN13";

   /**
    *  Text keys
    */
    private static final String TAXPERIOD_FULL = "personalData.taxPeriod.full";
	/**
	 * Text keys: the two tax-period keys label the radio items, and the example keys are resolved
	 * through getTranslation as placeholders.
	 */
	private static final String TAXPERIOD_PARTIAL = "personalData.taxPeriod.partial";
	private static final String AHV_EXAMPLE = "personalData.AHVExample";
	private static final String PERSON__EXAMPLE = "personalData.IDExample";

    public PersonalDataWithoutChildrenView() {
        // The accordion and its listeners are built once, here; panel forms are built later, when
        // panels open.
        setViewContent(createContent());
    }

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private final Component createContent() {

		// Each panel follows the same pattern: create it by id, attach a lazy-fill listener, then
		// add it to the accordion. The add order is the display order.
		accordion.setSizeFull();

		IFAccordionPanel accordionPanelAuth = UIUtils.getPrimaryAccordionPanel(ID_PANEL_AUTHENTIFICATION);
		// The lambda is cast to an intersection type with Serializable so the listener can be
		// serialized along with the view. Only an opening triggers a rebuild; closing leaves the
		// current form in place.
		accordionPanelAuth.addOpenedChangeListener((ComponentEventListener<Details.OpenedChangeEvent> & Serializable) event -> {
			if (event.isOpened()) {
				accordionPanelAuth.setContent(createPanelAuth());
			}
		});
		accordion.add(accordionPanelAuth);

		IFAccordionPanel accordionPanelAddress = UIUtils.getPrimaryAccordionPanel(ID_PANEL_ADDRESS);
		accordionPanelAddress.addOpenedChangeListener((ComponentEventListener<Details.OpenedChangeEvent> & Serializable) event -> {
			if (event.isOpened()) {
				accordionPanelAddress.setContent(createPanelAddress());
			}
		});
		accordion.add(accordionPanelAddress);

		IFAccordionPanel accordionPanelPerson1 = UIUtils.getPrimaryAccordionPanel(ID_PANEL_PERSON1);
		accordionPanelPerson1.addOpenedChangeListener((ComponentEventListener<Details.OpenedChangeEvent> & Serializable) event -> {
			if (event.isOpened()) {
				accordionPanelPerson1.setContent(createPanelP1());
			}
		});
		accordion.add(accordionPanelPerson1);

		IFAccordionPanel accordionPanelPerson2 = UIUtils.getPrimaryAccordionPanel(ID_PANEL_PERSON2);
		accordionPanelPerson2.addOpenedChangeListener((ComponentEventListener<Details.OpenedChangeEvent> & Serializable) event -> {
			if (event.isOpened()) {
				accordionPanelPerson2.setContent(createPanelP2());
			}
		});
		accordion.add(accordionPanelPerson2);

        // Returns the accordion itself as the view content, with no wrapping layout.
        return accordion;
    }

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private Component createPanelAuth() {
		FormLayout fileRegistrationDetails = new FormLayout();

		// Two columns below 40em, four from 40em. Person ID and municipality each span 2, so at
		// four columns they share row one. At two columns each gets its own row.
		fileRegistrationDetails.setResponsiveSteps(new ResponsiveStep("0", 2), new ResponsiveStep(WIDTH_4_COLUMNS, 4));

		IFTextField peronID = new IFTextField(PERSON_ID);
		peronID.setPlaceholder(getTranslation(PERSON__EXAMPLE));
		fileRegistrationDetails.add(peronID, 2);

		IFComboBox communMunicipatily = new IFComboBox(MUNICIPALITY);
		fileRegistrationDetails.add(communMunicipatily, 2);

		IFRadioButtonGroup taxPeriodPanase = new IFKeyRadioButtonGroupBoolean(TAXPERIOD);
		// Two Boolean items: TRUE carries the partial-period label and FALSE the full-period
		// label, so the group's value says whether the tax period is partial.
		taxPeriodPanase.setItems(Arrays.asList(new IFRadioButton[] { new IFKeyRadioButtonBoolean(Boolean.TRUE, TAXPERIOD_PARTIAL),
				new IFKeyRadioButtonBoolean(Boolean.FALSE, TAXPERIOD_FULL) }));
		fileRegistrationDetails.add(taxPeriodPanase, 2);

		IFDateField startTaxPeriod = new IFDateField(FROM);
		// The date fields take the default span of one column each. At four columns, the radio
		// group (2) plus From (1) plus To (1) fill row two. At two columns, the two dates share a
		// row.
		fileRegistrationDetails.add(startTaxPeriod);

		IFDateField endTaxPeriod = new IFDateField(TO);
		fileRegistrationDetails.add(endTaxPeriod);

		return fileRegistrationDetails;
	}

	private FormLayout createPanelAddress() {
		FormLayout addressDetails = new FormLayout();

		// Four columns when narrow and eight from 40em. The spans below (4, 1+3, 4, 4, 4, 4, 4)
		// are chosen so that every row adds up to 4 or 8.
		addressDetails.setResponsiveSteps(new ResponsiveStep("0", 4), new ResponsiveStep(WIDTH_4_COLUMNS, 8));


		IFTextField street = new IFTextField(STREET);
		addressDetails.add(street, 4);

        IFTextField buildingNumber = new IFTextField(ZIP_CODE);
        // Span 1 here plus span 3 for the city makes 4. That is a full row at four columns, and it
        // completes street (4) + 1 + 3 = 8 on a single row at eight columns.
        addressDetails.add(buildingNumber);

        IFTextField city = new IFTextField(CITY);
        addressDetails.add(city, 3);

        IFTextField telephone = new IFTextField(PRIVATE_PHONE);
		// Private and business phone each span 4. They share a row at eight columns and take
		// separate rows at four.
		addressDetails.add(telephone, 4);

		IFTextField telephoneBusiness = new IFTextField(BUSINESS_PHONE);
		addressDetails.add(telephoneBusiness, 4);
		
		IFEmailField email = new IFEmailField(EMAIL);
		addressDetails.add(email, 4);

		Div empty = new Div();
		// The empty Div fills the 4 columns beside the email field, so at eight columns the
		// marital status combo box starts on a new row instead of sitting next to email.
		addressDetails.add(empty, 4);

		IFComboBox maritalStatus = new IFComboBox(MARITAL_STATUS);
		addressDetails.add(maritalStatus, 4);

		return addressDetails;
	}

	private FormLayout createPanelP1() {
		FormLayout fileRegistrationDetailsP1 = new FormLayout();

		// One column when narrow, two from 40em. The five single-span fields then pair up as
		// name/first name and birth date/confession, and the AHV field sits alone on the last row.
		fileRegistrationDetailsP1.setResponsiveSteps(new ResponsiveStep("0", 1), new ResponsiveStep(WIDTH_4_COLUMNS, 2));


		IFTextField officialName = new IFTextField(OFFICIAL_NAME_P1);
		fileRegistrationDetailsP1.add(officialName);

		IFTextField firstName = new IFTextField(FIRST_NAME_P1);
        fileRegistrationDetailsP1.add(firstName);

        IFDateField dateOfBirth = new IFDateField(DATE_OF_BIRTH_P1);
        fileRegistrationDetailsP1.add(dateOfBirth);

        IFComboBox confession = new IFComboBox(KONFESSION_P1);
		fileRegistrationDetailsP1.add(confession);
		
		IFTextField oasiNumber = new IFTextField(AHV_NR_P1);
		// Placeholder text comes from the translated AHV example key. The same key is used for
		// person 2.
		oasiNumber.setPlaceholder(getTranslation(AHV_EXAMPLE));
		fileRegistrationDetailsP1.add(oasiNumber);

		return fileRegistrationDetailsP1;
	}

	private FormLayout createPanelP2() {
		// Same layout and field types as createPanelP1; only the field keys differ.
		FormLayout fileRegistrationDetailsP2 = new FormLayout();

		fileRegistrationDetailsP2.setResponsiveSteps(new ResponsiveStep("0", 1), new ResponsiveStep(WIDTH_4_COLUMNS, 2));


		IFTextField officialName = new IFTextField(OFFICIAL_NAME_P2);
		fileRegistrationDetailsP2.add(officialName);

		IFTextField firstName = new IFTextField(FIRST_NAME_P2);
        fileRegistrationDetailsP2.add(firstName);

        IFDateField dateOfBirth = new IFDateField(DATE_OF_BIRTH_P2);
        fileRegistrationDetailsP2.add(dateOfBirth);

        IFComboBox confession = new IFComboBox(KONFESSION_P2);
		fileRegistrationDetailsP2.add(confession);

		IFTextField oasiNumber = new IFTextField(AHV_NR_P2);
		oasiNumber.setPlaceholder(getTranslation(AHV_EXAMPLE));
		fileRegistrationDetailsP2.add(oasiNumber);

		return fileRegistrationDetailsP2;
	}

	@Override
	protected void onAfterNavigation() {
		// The superclass step runs first, then the accordion receives the component to focus so it
		// can reach the panel that contains it.
		super.onAfterNavigation();

		accordion.navigateToAccordionPanel(getComponentToFocus());
	}
}
