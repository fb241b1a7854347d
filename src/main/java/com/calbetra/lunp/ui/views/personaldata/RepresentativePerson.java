/*
 * Builds the "representativePerson" view: one FormLayout of contact fields, wrapped in the
 * no-table content layout. Everything is built once in the constructor, with no accordion or lazy
 * loading. The constants are the keys passed to the field constructors.
 */
package com.calbetra.lunp.ui.views.personaldata;

import com.calbetra.component.textfield.IFEmailField;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.formlayout.FormLayout.ResponsiveStep;
import com.vaadin.flow.router.Route;

@Route(value = "representativePerson", layout = MainLayout.class)
public class RepresentativePerson extends SplitViewFrameWizard {

	private static final long serialVersionUID = 3733584065691526122L;

	/**
	 * Representative person fields
	 */
	private static final String NAME = "EGS1_Name";
	/**
	 * Field keys for the representative person form, passed to the field constructors in
	 * getDetails.
	 */
	private static final String VOR_NAME = "EGS1_Vorname";
	private static final String ADDRESS = "EGS1_Adresse1";
	private static final String ADDITIONAL_ADDRESS = "EGS1_Adresse2";
	private static final String ZIP_CODE = "EGS1_PLZ";
	private static final String PLACE = "EGS1_Ort";
	private static final String TELNR = "EGS1_TelefonNr";
	private static final String EMAIL = "EGS1_eMail";

	public RepresentativePerson() {

		setViewContent(createContent());

	}

	private final Component createContent() {

		/*
		 * Layout
		 */
		FlexBoxLayout mainLayout = createNoTableContentLayout();
		// The form is added directly, so all fields exist as soon as the view is constructed.
		mainLayout.add(getDetails());

		return mainLayout;
	}

	private FormLayout getDetails() {

		FormLayout fileRegistrationDetails = new FormLayout();
		fileRegistrationDetails.setResponsiveSteps(new ResponsiveStep("200px", 1), new ResponsiveStep("400px", 4));

		IFTextField name = new IFTextField(NAME);
		fileRegistrationDetails.add(name);
		IFTextField vorname = new IFTextField(VOR_NAME);
		fileRegistrationDetails.add(vorname);
		IFTextField adresse1 = new IFTextField(ADDRESS);
		fileRegistrationDetails.add(adresse1);
		IFTextField adresse2 = new IFTextField(ADDITIONAL_ADDRESS);
		fileRegistrationDetails.add(adresse2);
		IFTextField plz = new IFTextField(ZIP_CODE);
		fileRegistrationDetails.add(plz);
		IFTextField Ort = new IFTextField(PLACE);
		fileRegistrationDetails.add(Ort);
		IFTextField telNr = new IFTextField(TELNR);
		fileRegistrationDetails.add(telNr);
		IFEmailField eMail = new IFEmailField(EMAIL);
		fileRegistrationDetails.add(eMail);
		

		// The zip field keeps the default span of 1, which is why place spans 3 to complete its
		// row.
		UIUtils.setColSpan(2,name,vorname,telNr,eMail);
		UIUtils.setColSpan(3, Ort);
		UIUtils.setColSpan(4, adresse1,adresse2);

		return fileRegistrationDetails;
	}
}
