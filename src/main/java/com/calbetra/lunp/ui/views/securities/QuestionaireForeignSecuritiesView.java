/*
 * Builds a routed wizard page of two accordion panels holding questionnaire forms, one for US
 * citizenship and one for foreign securities. Each panel's form is created by getFormUsa or
 * getFormDa1 only when the panel is opened. The accordion is a field so that onAfterNavigation can
 * open the panel matching the component the frame wants to focus.
 */
package com.calbetra.lunp.ui.views.securities;

import com.calbetra.component.accordion.IFAccordionPanel;
import com.calbetra.component.combobox.IFComboBox;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.layout.navigation.NaviAccordion;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.formlayout.FormLayout.ResponsiveStep;
import com.vaadin.flow.router.Route;

@Route(value = "questionaireForeignSecurities", layout = MainLayout.class)
public class QuestionaireForeignSecuritiesView extends SplitViewFrameWizard {

	private static final long serialVersionUID = -836840134376680827L;
	
	/**
	 * Panel IDs are keys passed to UIUtils.getPrimaryAccordionPanel; the other constants are field
	 * IDs used as they stand.
	 */
	private static final String ID_PANEL_USCITIZEN = "questionaireForeignSecuritiesPanelUsCitizen";
	private static final String ID_HAS_US = "wizardProfileSecuritiesUsCitizen";
	private static final String DIRECTOR = "WVS4_Direktor";
	private static final String TAX_RETURN = "WVS4_LetzteSteuern";
	private static final String NUMBER = "WVS4_USSozialNummer";
	private static final String ID_PANEL_SECURITIES = "questionaireForeignSecuritiesPanelForeignSecurities";
	private static final String DA1 = "DA1_Bundessteuer";
	private static final String NOTE = "DA1_Bemerkungen";
	private static final String TAXED_FLATRATE = "DA1_Pauschalsteuer";
	
	/**
	 * This accordion is shared between createContent, which fills it, and onAfterNavigation, which
	 * moves it to a panel.
	 */
	private final NaviAccordion accordion = new NaviAccordion();
	
	public QuestionaireForeignSecuritiesView() {
		setViewContent(createContent());
	}

	private final Component createContent() {
		FlexBoxLayout layout = createNoTableContentLayout();
		IFAccordionPanel usCitizenPanel = UIUtils.getPrimaryAccordionPanel(ID_PANEL_USCITIZEN);
		// panel forms are built each time the panel is opened
		usCitizenPanel.addOpenedChangeListener(event -> {
			if(event.isOpened()) {
				// Each opening replaces the panel content with a new form and new fields, so
				// values typed into an earlier form stay only in that discarded instance.
				usCitizenPanel.setContent(getFormUsa());
			}
		});
		accordion.add(usCitizenPanel);
		IFAccordionPanel securitiesPanel = UIUtils.getPrimaryAccordionPanel(ID_PANEL_SECURITIES);
		securitiesPanel.addOpenedChangeListener(event -> {
			if(event.isOpened()) {
				securitiesPanel.setContent(getFormDa1());
			}
		});
		accordion.add(securitiesPanel); 
		layout.add(accordion);
		return layout;
	}
	
	/**
	 * Returns a single-column form: the yes/no question first, then the number, tax return and
	 * director fields.
	 */
	private FormLayout getFormUsa() {
		FormLayout layout = new FormLayout();
		layout.setResponsiveSteps(
				new ResponsiveStep("0em",1));
		layout.add(UIUtils.createYesNoRadioGroup(ID_HAS_US));
		layout.add(new IFTextField(NUMBER));
		layout.add(new IFIntegerField(TAX_RETURN));
		layout.add(new IFTextField(DIRECTOR));
		return layout;		
	}
	
	/**
	 * Returns a single-column form with the DA1 yes/no question, a notes field and the
	 * TAXED_FLATRATE combo box.
	 */
	private FormLayout getFormDa1() {
		FormLayout layout = new FormLayout();
		layout.setResponsiveSteps(
				new ResponsiveStep("0em",1));
		layout.add(UIUtils.createYesNoRadioGroup(DA1));
		layout.add(new IFTextField(NOTE));
		layout.add(new IFComboBox(TAXED_FLATRATE));
		return layout;
	}

	@Override
	protected void onAfterNavigation() {
		super.onAfterNavigation();
		accordion.navigateToAccordionPanel(getComponentToFocus());
	}
	
}
