/*
 * Builds the routed personal-data wizard view as a vertical accordion of five panels:
 * authentication and tax period, address, first person, second person, and children. Each panel
 * starts empty. Its opened-change listener builds a fresh form through one of the create methods
 * and replaces the panel content on every open. The children panel combines a crud grid and its
 * editor form with buttons that open dialogs holding sub-views. The accordion is held in a field,
 * so after navigation the view can ask it to move to the panel named by getComponentToFocus.
 */
package com.calbetra.lunp.ui.views.personaldata;

import com.calbetra.component.accordion.IFAccordionPanel;
import com.calbetra.component.button.IFEntityButton;
import com.calbetra.component.combobox.IFComboBox;
import com.calbetra.component.crud.IFCrud;
import com.calbetra.component.dialog.IFConfirmDialogVariant;
import com.calbetra.component.dialog.IFContextConfirmDialog;
import com.calbetra.component.radiobutton.IFKeyRadioButtonBoolean;
import com.calbetra.component.radiobutton.IFKeyRadioButtonGroupBoolean;
import com.calbetra.component.radiobutton.IFRadioButtonGroup;
import com.calbetra.component.textfield.IFDateField;
import com.calbetra.component.textfield.IFEmailField;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.component.util.lumo.LumoFontSize;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.layout.navigation.NaviAccordion;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.calbetra.lunp.ui.views.personaldata.children.Alimony;
import com.calbetra.lunp.ui.views.personaldata.children.NonParentalSupervision;
import com.calbetra.lunp.ui.views.personaldata.children.SocialDeductions;
import com.vaadin.flow.component.ClickEvent;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentEventListener;
import com.vaadin.flow.component.details.Details.OpenedChangeEvent;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.formlayout.FormLayout.ResponsiveStep;
import com.vaadin.flow.component.grid.ColumnTextAlign;
import com.vaadin.flow.component.grid.Grid.Column;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.html.Hr;
import com.vaadin.flow.component.html.Span;
import com.vaadin.flow.router.Route;

import java.io.Serializable;
import java.util.Arrays;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Reachable under the route personalData and rendered inside MainLayout.
 */
@Route(value = "personalData", layout = MainLayout.class)
public final class PersonalDataView extends SplitViewFrameWizard {
	
	private static final long serialVersionUID = 9105567046005121938L;

	private static final String WIDTH_2_COLUMNS = "0em";
	private static final String WIDTH_4_COLUMNS = "40em";

	/**
	 * Panel ids are passed to UIUtils.getPrimaryAccordionPanel. Each other constant in these
	 * blocks is the key handed to one field component's constructor.
	 */
	private static final String ID_PANEL_AUTHENTIFICATION = "personalDataPanelAuthentification";
	private static final String PERSON_ID = "STES1_persID";
	private static final String TAXPERIOD = "STES1_Unterjaehrig";
	private static final String FROM=  "STES1_UnterjaehrigeSPflichtVon";
	private static final String TO=  "STES1_UnterjaehrigeSPflichtBis";
	private static final String MUNICIPALITY = "STES1_Gemeinde";
	
	
	private static final String ID_PANEL_ADDRESS = "personalDataPanelAddress";
	private static final String STREET = "STES1_Strasse";
	private static final String ZIP_CODE = "STES1_PLZ";
	private static final String CITY = "STES1_Ort";
	private static final String PRIVATE_PHONE = "STES4_TelefonPriv";
	private static final String BUSINESS_PHONE = "STES4_TelefonGesch";
	private static final String EMAIL = "STES4_Email";

	private static final String ID_PANEL_PERSON1 = "personalDataPanelPerson1";
	private static final String MARITAL_STATUS = "STES1_Zivilstand";
	private static final String OFFICIAL_NAME_P1 = "STES1_NameSt";
	private static final String FIRST_NAME_P1 = "STES1_VornameSt";
	private static final String DATE_OF_BIRTH_P1 = "STES1_StGebDat";
	private static final String KONFESSION_P1 = "STES1_StKonf";
	private static final String AHV_NR_P1 = "STES1_NeueAHVNr";
	
	private static final String ID_PANEL_PERSON2 = "personalDataPanelPerson2";
	private static final String OFFICIAL_NAME_P2 = "STES1_NameEf";
	private static final String FIRST_NAME_P2 = "STES1_VornameEf";
	private static final String DATE_OF_BIRTH_P2 = "STES1_EfGebDat";
	private static final String KONFESSION_P2 = "STES1_EfKonf";
	private static final String AHV_NR_P2 = "STES1_EfAHVN13";
	
	private static final String ID_PANEL_CHILDREN = "personalDataPanelChildren";
	private static final String ID_TABLE = "childDetails";
	private static final String ID_COLUMN_NAME = "childName";
	private static final String ID_COLUMN_DATEOFBIRTH = "childDateOfBirth";
	private static final String ID_COLUMN_RELIGION = "childReligion";
	private static final String ID_COLUMN_INHOUSEHOLD = "childInHousehold";
	private static final String ID_COLUMN_EDUCATIONDESCRIPTION = "childEducationDescription";
	private static final String ID_COLUMN_EDUCATIONTO = "childEducationTo";
	private static final String ID_COLUMN_EDUCATION_EXTERNAL = "childHasExternalEducation";
	private static final String ID_COLUMN_COMMONCHILD = "childIsCommonChild";
	private static final String ID_COLUMN_PARENTSCOHABITATE = "childParentsCohabitate";
	private static final String ID_COLUMN_CUSTODYHOLDER = "childCustodyHolder";
	private static final String ID_COLUMN_ALTERNATINGCUSTODY = "childAlternatingCustody";
	private static final String ID_COLUMN_LIVESWITHP1 = "childLivesWithP1";
	private static final String ID_COLUMN_HASALIMONY = "childHasAlimony";
	private static final String ID_COLUMN_HIGHERINCOME = "childHigherIncome";
	private static final String ID_COLUMN_HIGHERALIMONY = "childPaidHigherAlimony";
	
	
	/**
	 * Message keys resolved for radio items and placeholders, not component keys.
	 */
	private static final String TAXPERIOD_FULL = "personalData.taxPeriod.full";
	private static final String TAXPERIOD_PARTIAL = "personalData.taxPeriod.partial";
	private static final String AHV_EXAMPLE = "personalData.AHVExample";
	private static final String PERSON__EXAMPLE = "personalData.IDExample";

	/**
	 * Kept as a field because onAfterNavigation must reach the same accordion that createContent
	 * filled.
	 */
	private final NaviAccordion accordion = new NaviAccordion();
	
	
	public PersonalDataView() {
		
		// Content is assembled once in the constructor, so every panel and its listener exists
		// before onAfterNavigation runs.
		setViewContent(createContent());
		
	}
	/**
	 * Returns the view content.
	 * Each panel builds its content when it is opened.
	 * @return The view content.
	 */
	private final Component createContent()
	{
		accordion.setSizeFull();
		
		final IFAccordionPanel panelAuth = UIUtils.getPrimaryAccordionPanel(ID_PANEL_AUTHENTIFICATION);
		// The intersection cast makes the lambda Serializable, so the listener can be stored in a
		// serializable Vaadin session. Only an open event rebuilds the content. Closing leaves the
		// last form in place.
		panelAuth.addOpenedChangeListener((ComponentEventListener<OpenedChangeEvent> & Serializable) event -> {
			if (event.isOpened()) {
				panelAuth.setContent(createPanelAuth());

			}
		});
		// The order of the add calls fixes the top-to-bottom order of the panels.
		accordion.add(panelAuth);
		
		final IFAccordionPanel panelAddress = UIUtils.getPrimaryAccordionPanel(ID_PANEL_ADDRESS);
		panelAddress.addOpenedChangeListener((ComponentEventListener<OpenedChangeEvent> & Serializable) event->{
			if (event.isOpened()) {
				panelAddress.setContent(createPanelAddress());
			}
		});
		accordion.add(panelAddress);
		
		final IFAccordionPanel panelPerson1 = UIUtils.getPrimaryAccordionPanel(ID_PANEL_PERSON1);
		panelPerson1.addOpenedChangeListener((ComponentEventListener<OpenedChangeEvent> & Serializable) event->{
			if (event.isOpened()) {
				panelPerson1.setContent(createPanelP1());
			}
		});
		accordion.add(panelPerson1);
		
		final IFAccordionPanel panelPerson2 = UIUtils.getPrimaryAccordionPanel(ID_PANEL_PERSON2);
		panelPerson2.addOpenedChangeListener((ComponentEventListener<OpenedChangeEvent> & Serializable) event->{
			if (event.isOpened()) {
				panelPerson2.setContent(createPanelP2());
			}
		});
		accordion.add(panelPerson2);
		
		final IFAccordionPanel panelChildren = UIUtils.getPrimaryAccordionPanel(ID_PANEL_CHILDREN);
		panelChildren.addOpenedChangeListener((ComponentEventListener<OpenedChangeEvent> & Serializable) event->{
			if (event.isOpened()) {
				panelChildren.setContent(createPanelChildren());
			}
		});
		accordion.add(panelChildren);
		
		return accordion;
	}
	
	/**
	 * Two columns below 40em and four from 40em. Person id and municipality span 2 each, so they
	 * stack on narrow screens and share one row on wide ones. The radio group spans 2, and the
	 * from and to dates take 1 column each, so on a wide screen those three fill one 4-column row.
	 */
	private Component createPanelAuth() {
		
		final FormLayout form = new FormLayout();
		form.setResponsiveSteps(
				new ResponsiveStep("0", 2),
				new ResponsiveStep("40em", 4));
		
		final IFTextField persId = new IFTextField(PERSON_ID);
		persId.setPlaceholder(getTranslation(PERSON__EXAMPLE));
		form.add(persId, 2);
		
		final IFComboBox comboBoxMunicipality = new IFComboBox(MUNICIPALITY);
		form.add(comboBoxMunicipality, 2);
		
		final IFRadioButtonGroup radioGroupTaxPeriod = new IFKeyRadioButtonGroupBoolean(TAXPERIOD);
		// Boolean.TRUE is bound to the partial tax period and Boolean.FALSE to the full one. The
		// partial option is listed first.
		radioGroupTaxPeriod.setItems(Arrays.asList(new IFKeyRadioButtonBoolean(Boolean.TRUE, TAXPERIOD_PARTIAL), new IFKeyRadioButtonBoolean(Boolean.FALSE, TAXPERIOD_FULL)));
		  form.add(radioGroupTaxPeriod,2);

		final IFDateField fromField = new IFDateField(FROM);
		form.add(fromField);
		
		final IFDateField toField = new IFDateField(TO);
		form.add(toField);

		return form;
	}

	/**
	 * Four columns below 40em and eight from 40em. Street spans 4, ZIP 1 and city 3, so ZIP and
	 * city together fill 4. On a narrow screen street takes one row and ZIP plus city the next; on
	 * a wide screen all three share one 8-column row.
	 */
	private FormLayout createPanelAddress() {
		
		final FormLayout form = new FormLayout();

		form.setResponsiveSteps(
				new ResponsiveStep("0", 4),
				new ResponsiveStep("40em", 8));

		final IFTextField textFieldStreet = new IFTextField(STREET);
		form.add(textFieldStreet, 4);

		final IFTextField numberComponent = new IFTextField(ZIP_CODE);
		form.add(numberComponent);

		final IFTextField textFieldCity = new IFTextField(CITY);
		form.add(textFieldCity, 3);

		// Both phone fields span 4, so on the wide step they share a row and on the narrow step
		// each takes its own.
		final IFTextField privatePhone = new IFTextField(PRIVATE_PHONE);
		form.add(privatePhone, 4);
		
		final IFTextField businessPhone = new IFTextField(BUSINESS_PHONE);
		form.add(businessPhone, 4);

		final IFEmailField emailField = new IFEmailField(EMAIL);
		form.add(emailField, 4);

		// The empty Div spans 4 and fills the slot after the email field. On the narrow step it
		// forces the marital status box onto a fresh row; on the wide step email and Div fill one
		// row.
		form.add(new Div(), 4);
		
		// Uses the MARITAL_STATUS key declared with the first person's constants, although it is
		// placed in the address form.
		final IFComboBox statueBox = new IFComboBox(MARITAL_STATUS);
		form.add(statueBox, 4);
		
		
		return form;
	}
	/**
	 * One column below 40em and two from 40em. Each of the five fields spans 1, so on a wide
	 * screen they pair up and the AHV field sits alone in the last row.
	 */
	private FormLayout createPanelP1() {
		
		final FormLayout form = new FormLayout();
		
		form.setResponsiveSteps(
				new ResponsiveStep("0", 1),
				new ResponsiveStep("40em", 2));
		final IFTextField officialName = new IFTextField(OFFICIAL_NAME_P1);
		form.add(officialName);
		
		final IFTextField firstName = new IFTextField(FIRST_NAME_P1);
		form.add(firstName);
		
		final IFDateField dofb = new IFDateField(DATE_OF_BIRTH_P1);
		form.add(dofb);
		
		
		final IFComboBox konfession = new IFComboBox(KONFESSION_P1);
		form.add(konfession);
		
		final IFTextField ahv = new IFTextField(AHV_NR_P1); 
		// Placeholder text comes from the AHV_EXAMPLE message key, shared with the second person's
		// form.
		ahv.setPlaceholder(getTranslation(AHV_EXAMPLE));
		form.add(ahv);
		return form;
	}
	/**
	 * Same layout and field sequence as createPanelP1, but built from the second person's key
	 * constants.
	 */
	private FormLayout createPanelP2() {
		
		final FormLayout form = new FormLayout();
		
		form.setResponsiveSteps(
				new ResponsiveStep("0", 1),
				new ResponsiveStep("40em", 2));
		final IFTextField officialName = new IFTextField(OFFICIAL_NAME_P2);
		form.add(officialName);
		
		final IFTextField firstName = new IFTextField(FIRST_NAME_P2);
		form.add(firstName);
		
		final IFDateField dofb = new IFDateField(DATE_OF_BIRTH_P2);
		form.add(dofb);
		
		
		final IFComboBox konfession = new IFComboBox(KONFESSION_P2);
		form.add(konfession);
		
		final IFTextField ahv = new IFTextField(AHV_NR_P2); 
		ahv.setPlaceholder(getTranslation(AHV_EXAMPLE));
		form.add(ahv);
		return form;
	}

	private final Component createPanelChildren() {
		
		// createTableContentLayout comes from the superclass. The crud is added before the footer,
		// so the social deduction button appears below the grid.
		final FlexBoxLayout panel = createTableContentLayout();
		
		panel.add(getCrud());
		panel.add(getChildrenFooter());
		return panel;
	}

	/**
	 * Returns the crud element holding the children.
	 * @return The crud element.
	 */
	private final IFCrud<ChildrenCrudDataBean> getCrud()
	{
		// The crud is typed on ChildrenCrudDataBean. The comparators below read that bean's
		// getters to sort the grid rows.
		IFCrud<ChildrenCrudDataBean> crud = new IFCrud<>(ID_TABLE, ChildrenCrudDataBean.class);
		crud.setMinHeight("14em");
		crud.getGrid().setSizeUndefined();
		Column<ChildrenCrudDataBean> nameColumn = crud.addTextFieldAsTextColumn(ID_COLUMN_NAME);
		nameColumn.setAutoWidth(true);
		nameColumn.setTextAlign(ColumnTextAlign.START);
		// ObjectUtils.compare sorts a null name before any non-null name, so rows without a name
		// come first in ascending order.
		nameColumn.setComparator((o1, o2) -> ObjectUtils.compare(o1.getChildName(), o2.getChildName()));
		
		Column<ChildrenCrudDataBean> dateOfBirthColumn = crud.addDateFieldAsTextColumn(ID_COLUMN_DATEOFBIRTH);
		dateOfBirthColumn.setAutoWidth(true);
		// Same null-first ordering as the name column, applied to the date of birth.
		dateOfBirthColumn.setComparator((o1, o2) -> ObjectUtils.compare(o1.getChildDateOfBirth(), o2.getChildDateOfBirth()));
		

		// Three summary columns keyed by string literals rather than by the ID_COLUMN constants.
		crud.addCheckboxAsTextColumn("childOverviewAlimony");
		crud.addCheckboxAsTextColumn("childOverviewNonParentalSupervision");
		crud.addCheckboxAsTextColumn("childOverviewSocialDeductions");
		
		// The editor uses one column below 40em and four from 40em. The colspans set further down
		// are sized against the 4-column step.
		FormLayout childrenDetailEditForm = crud.getEditorView();
		childrenDetailEditForm.setSizeFull();
		childrenDetailEditForm.setResponsiveSteps(
				new ResponsiveStep("0em", 1),
				new ResponsiveStep("40em", 4));
		IFTextField childName = new IFTextField(ID_COLUMN_NAME);
		crud.bindTextFieldToEditor(childName);
		IFDateField childDateOfBirth = new IFDateField(ID_COLUMN_DATEOFBIRTH);
		crud.bindDateFieldToEditor(childDateOfBirth);
		IFComboBox childReligion = new IFComboBox(ID_COLUMN_RELIGION);
		crud.bindComboBoxToEditor(childReligion);
		IFRadioButtonGroup childInHousehold = UIUtils.createYesNoRadioGroup(ID_COLUMN_INHOUSEHOLD);
		crud.bindRadioGroupToEditor(childInHousehold);
		IFTextField educationDescription = new IFTextField(ID_COLUMN_EDUCATIONDESCRIPTION);
		crud.bindTextFieldToEditor(educationDescription);
		IFDateField childEducationTo = new IFDateField(ID_COLUMN_EDUCATIONTO);
		crud.bindDateFieldToEditor(childEducationTo);
		IFRadioButtonGroup childHasExternalEducation = UIUtils.createYesNoRadioGroup(ID_COLUMN_EDUCATION_EXTERNAL);
		crud.bindRadioGroupToEditor(childHasExternalEducation);
		
		// The Hr spans all 4 columns, so it always takes a whole row and separates the personal
		// and education fields from the parent and custody fields.
		childrenDetailEditForm.add(new Hr(), 4);
		
		IFRadioButtonGroup childIsCommonChild = UIUtils.createYesNoRadioGroup(ID_COLUMN_COMMONCHILD);
		crud.bindRadioGroupToEditor(childIsCommonChild);
		IFRadioButtonGroup childParentsCohabitate = UIUtils.createYesNoRadioGroup(ID_COLUMN_PARENTSCOHABITATE);
		crud.bindRadioGroupToEditor(childParentsCohabitate);
		IFComboBox childCustodyHolder = new IFComboBox(ID_COLUMN_CUSTODYHOLDER);
		crud.bindComboBoxToEditor(childCustodyHolder);
		IFRadioButtonGroup childAlternatingCustody = UIUtils.createYesNoRadioGroup(ID_COLUMN_ALTERNATINGCUSTODY);
		crud.bindRadioGroupToEditor(childAlternatingCustody);
		IFRadioButtonGroup childLivesWithP1 = UIUtils.createYesNoRadioGroup(ID_COLUMN_LIVESWITHP1);
		crud.bindRadioGroupToEditor(childLivesWithP1);
		
		// A second full-width rule separates the custody fields from the alimony and income
		// fields.
		childrenDetailEditForm.add(new Hr(), 4);
		
		IFRadioButtonGroup childHasAlimony = UIUtils.createYesNoRadioGroup(ID_COLUMN_HASALIMONY);
		crud.bindRadioGroupToEditor(childHasAlimony);
		IFRadioButtonGroup childHigherAlimony = UIUtils.createYesNoRadioGroup(ID_COLUMN_HIGHERALIMONY);
		crud.bindRadioGroupToEditor(childHigherAlimony);
		IFRadioButtonGroup childHigherIncome = UIUtils.createYesNoRadioGroup(ID_COLUMN_HIGHERINCOME);
		crud.bindRadioGroupToEditor(childHigherIncome);
		
		// On the 4-column step the spans add up to whole rows. Name (3) pairs with date of birth
		// (default 1), religion (2) with household (2), and education description (3) with
		// education end date (default 1). External education (2) is followed by the full-width
		// rule. Every radio group and the custody holder box span 2, so they pair two per row.
		childrenDetailEditForm.setColspan(childName, 3);
		childrenDetailEditForm.setColspan(childReligion, 2);
		childrenDetailEditForm.setColspan(childInHousehold, 2);
		childrenDetailEditForm.setColspan(educationDescription, 3);
		childrenDetailEditForm.setColspan(childHasExternalEducation, 2);
		
		childrenDetailEditForm.setColspan(childIsCommonChild, 2);
		childrenDetailEditForm.setColspan(childParentsCohabitate, 2);
		childrenDetailEditForm.setColspan(childCustodyHolder, 2);
		childrenDetailEditForm.setColspan(childAlternatingCustody, 2);
		childrenDetailEditForm.setColspan(childLivesWithP1, 2);
		
		childrenDetailEditForm.setColspan(childHasAlimony, 2);
		childrenDetailEditForm.setColspan(childHigherAlimony, 2);
		childrenDetailEditForm.setColspan(childHigherIncome, 2);
		
		//Alimony details dialog
		childrenDetailEditForm.add(createSubDialog("childAlimony", "childHasAlimonyDetails", new Alimony()), 4);
		
		//Non-Parental Supervision details dialog
		childrenDetailEditForm.add(createSubDialog("externalCare", "childHasNonParentalSupervisionDetails", new NonParentalSupervision() ), 4);
		// The sub-dialog buttons were added straight to the editor form with span 4, so each takes
		// a full row below the alimony and income fields.
		return crud;
	}
	
	
	
	/**
	 * One column below 30em and four from 30em, a lower breakpoint than the forms above. The empty
	 * Span spans 3, which pushes the button into the last column on wide screens. On narrow
	 * screens each item gets its own row.
	 */
	private final Component getChildrenFooter() {
		
		FormLayout formFooter = new FormLayout();
		formFooter.setWidthFull();
		formFooter.setResponsiveSteps(new ResponsiveStep("0em", 1),
				new ResponsiveStep("30em", 4));
		
		IFEntityButton socialDeductionButton = createSubDialog("socialDeduction", "socialDeductionsButton", new SocialDeductions());
		// setSizeFull lets the button fill its grid cell instead of keeping its natural width.
		socialDeductionButton.setSizeFull();
		formFooter.add(new Span(),3);
		formFooter.add(socialDeductionButton);
		
		return formFooter;
	}
	
	@Override
	protected void onAfterNavigation() {
		
		// The superclass hook runs first, then the accordion is asked to navigate to the panel
		// named by getComponentToFocus.
		super.onAfterNavigation();
		accordion.navigateToAccordionPanel(getComponentToFocus());
		
	}
	
	/**
	 * Returns a small-font button labeled by buttonText. On each click it creates a new
	 * large-width context dialog titled title and adds the given content before opening it. The
	 * same content instance is passed to every dialog this button opens. Because a Vaadin
	 * component has only one parent, adding it again moves it into the new dialog, and its field
	 * state carries over between openings.
	 */
	private IFEntityButton createSubDialog(String title, String buttonText, Component content) {
		
		IFEntityButton button = new IFEntityButton(buttonText);
		UIUtils.setFontSize(LumoFontSize.XS, button);
		// The raw ComponentEventListener is intersected with Serializable so the click listener
		// can be serialized with the session, like the panel listeners.
		button.addClickListener((ComponentEventListener & Serializable) event-> {
			final IFContextConfirmDialog context = UIUtils
					.createContextDialog(IFConfirmDialogVariant.WIDTH_LARGE, title);
			context.add(content);
			context.open();
		});
		return button;
	}

}
