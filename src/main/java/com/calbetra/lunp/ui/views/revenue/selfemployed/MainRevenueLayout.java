/*
 * Builds the editor for self-employed businesses. It is a CRUD table whose grid lists company,
 * owner, accounting and employment type, and whose editor form holds the detail fields and buttons
 * that open sub dialogs. The constructor calls getCrud once. getCrud creates the columns, binds
 * each editor field by its key string, places headings and spacer Divs, sets column spans, and
 * then appends the sub-dialog buttons made by createSubDialog. The same key feeds both a grid
 * column and its editor field, for example COMPANY and OWNER.
 */
package com.calbetra.lunp.ui.views.revenue.selfemployed;

import com.calbetra.component.button.IFButtonVariant;
import com.calbetra.component.button.IFEntityButton;
import com.calbetra.component.combobox.IFComboBox;
import com.calbetra.component.crud.IFCrud;
import com.calbetra.component.dialog.IFConfirmDialogVariant;
import com.calbetra.component.dialog.IFContextConfirmDialog;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.radiobutton.IFRadioButtonGroup;
import com.calbetra.component.textfield.IFDateField;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.component.util.lumo.LumoFontSize;
import com.calbetra.lunp.ui.UIUtils;
import com.vaadin.flow.component.ClickEvent;
import com.vaadin.flow.component.ComponentEventListener;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.html.Hr;

import java.io.Serializable;

/**
 * Has no instance fields; all state lives in the IFCrud built by getCrud.
 */
public final class MainRevenueLayout extends Div {

	private static final long serialVersionUID = -6546017992183407872L;

	/** Table ID. */
	private static final String TABLE_ID = "selfemploymentBusinessTable";
	// COLUMNS
	/** The name of the company. */
	private static final String COMPANY = "SES100_Firma";
	/** The owner of the business. */
	private static final String OWNER = "SES100_Inhaber";
	/** If there is an accounting person. */
	private static final String WITH_ACCOUNTING_COLUMN = "SES100_BuchhKaufmEnum";
	/** Employement type. */
	private static final String TYPE_OF_EMPLOYMENT = "SES100_Erwerbsart";

	/** The place. */
	private static final String PLACE = "SES100_OrtGeschaeft";
	/** The branch, e.g. farming etc. */
	private static final String BRANCH = "SES100_Branche";
	/** A flag if this is an agricultural buesiness. */
	private static final String AGRICULTURE = "SES700_LandiBetrieb";
	/** A flag if there is accounting person. */
	private static final String WITH_ACCOUNTING = "SES100_BuchhKaufm";
	/** Flag if the business was registered. */
	private static final String REGISTER_BUSINESS = "SES100_SEAufgenommen";
	/** Register date. */
	private static final String REGISTER_DATE = "SES100_DatumSEAufgenommen";
	/** Unregister date. */
	private static final String UNREGISTER_DATE = "SES100_DatumSEAufgegeben";
	/** Partner helps in the company. */
	private static final String PARTNER_HELP = "SES100_ErhebMitarbeit";

	/** The ID of the sub dialog. */
	private static final String ID_DIALOG_BUSINESS_ASSETS = "selfemployedRevenueBusinessAssets";
	/** The ID of the button to open the sub dialog. */
	private static final String ID_BUTTON_BUSINESS_ASSETS = "selfemployedSubdialogBusinessAssets";

	/** write down. */
	private static final String ID_DIALOG_WRITEDOWN = "selfemployedRevenueWritedown";
	/** write down button. */
	private static final String ID_BUTTON_WRITEDOWN = "selfemployedSubdialogWritedown";

	/** Earnings with accounting. */
	private static final String ID_DIALOG_EARNINGS_WITH = "selfemployedRevenueEarningsWithAccounting";
	/** Earnings with accounting button. */
	private static final String ID_BUTTON_EARNINGS_WITH = "selfemployedSubdialogEarningsWithAccounting";

	/** Earnings without accounting. */
	private static final String ID_DIALOG_EARNINGS_WITHOUT = "selfemployedRevenueEarningsWithoutAccounting";
	/** Earnings without accounting button. */
	private static final String ID_BUTTON_EARNINGS_WITHOUT = "selfemployedSubdialogEarningsWithoutAccounting";

	/** Personal withdrawls. */
	private static final String ID_DIALOG_WITHDRAWLS = "selfemployedRevenuePersonalWithdrawls";
	/** Personal withdrawls button. */
	private static final String ID_BUTTON_WITHDRAWLS = "selfemployedSubdialogPersonalWithdrawls";

	/** Agriculture personal rent. */
	private static final String ID_DIALOG_AGRICULTURE_PERSONAL = "selfemployedRevenueAgriculturePersonalRent";
	/** Agriculture personal rent button. */
	private static final String ID_BUTTON_AGRICULTURE_PERSONAL = "selfemployedSubdialogAgriculturePersonalRent";

	/** Agriculture manager appartment. */
	private static final String ID_DIALOG_AGRICULTURE_MANAGER = "selfemployedRevenueAgricultureManagerAppartment";
	/** Agriculture manager appartment button. */
	private static final String ID_BUTTON_AGRICULTURE_MANAGER = "selfemployedSubdialogAgricultureManagerAppartment";

	/** Agriculture residence rights appartment. */
	private static final String ID_DIALOG_AGRICULTURE_RESIDENCE = "selfemployedRevenueAgricultureResidentsRightsAppartment";
	/** Agriculture residence rights appartment button. */
	private static final String ID_BUTTON_AGRICULTURE_RESIDENCE = "selfemployedSubdialogAgricultureResicenceRightsAppartment";

	/** Liquidation profits. */
	private static final String ID_DIALOG_LIQUIDATION = "selfemployedRevenueLiquidationProfits";
	/** Liquidation profits button. */
	private static final String ID_BUTTON_LIQUIDATION = "selfemployedSubdialogLiquidationProfits";

	/** Attachments. */
	private static final String ID_DIALOG_ATTACHMENTS = "selfemployedRevenueAttachments";
	/** Attachments button. */
	private static final String ID_BUTTON_ATTACHMENTS = "selfemployedSubdialogAttachments";

	/** Self business, Get sell the company. */
	private static final String BUSINESS_GET_SELL_TITLE = "selfemploymentBasicsBusinessGetSellTitle";

	/** Self business, does the company have an employee. */
	private static final String BUSINESS_COWORKER = "selfemploymentBasicsBusinessCoworker";

	/**
	 * The crud is this Div's only child and is not kept in a field.
	 */
	public MainRevenueLayout() {
		add(getCrud());
	}

	/**
	 * Builds a fresh IFCrud on every call, so the constructor must call it only once per layout.
	 */
	private final IFCrud<MainRevenueCrudDataBean> getCrud() {
		IFCrud<MainRevenueCrudDataBean> crud = new IFCrud<MainRevenueCrudDataBean>(TABLE_ID, MainRevenueCrudDataBean.class);

		crud.setMinHeight("14em");

		crud.getGrid().setSizeFull();

		Grid.Column<MainRevenueCrudDataBean> column;
		// Other columns keep Vaadin's default flexGrow of 1. With 10 here and 1 on each of the
		// three others, the company column takes 10/13 of any width left after auto-sizing.
		column = crud.addTextFieldAsTextColumn(COMPANY);
		column.setAutoWidth(true);
		column.setFlexGrow(10);
		crud.addComboBoxAsTextColumn(OWNER).setAutoWidth(true);
		// The grid shows WITH_ACCOUNTING_COLUMN as text, while the editor edits the different key
		// WITH_ACCOUNTING through a yes/no group.
		crud.addTextFieldAsTextColumn(WITH_ACCOUNTING_COLUMN).setAutoWidth(true);
		crud.addComboBoxAsTextColumn(TYPE_OF_EMPLOYMENT).setAutoWidth(true);

		FormLayout l = crud.getEditorView();
		l.setSizeFull();
		// Gives one column below 10em, two from 10em, three from 20em and six from 40em. The spans
		// below are sized for six columns: span 2 is a third of a row and span 3 is half. Vaadin
		// caps a span at the current column count, so at three columns a span-6 item still fills
		// exactly one row.
		l.setResponsiveSteps(new FormLayout.ResponsiveStep("0em", 1), new FormLayout.ResponsiveStep("10em", 2),
				new FormLayout.ResponsiveStep("20em", 3), new FormLayout.ResponsiveStep("40em", 6));

		// first row
		IFComboBox comboBox = new IFComboBox(OWNER);
		crud.bindComboBoxToEditor(comboBox);
		IFComboBox occupationCombo = new IFComboBox(TYPE_OF_EMPLOYMENT);
		crud.bindComboBoxToEditor(occupationCombo);
		// An empty Div spanning all six columns closes the row. The two span-2 comboboxes use only
		// four columns, so the remaining space stays empty.
		l.add(new Div(), 6);

		// second row
		IFTextField comp = new IFTextField(COMPANY);
		crud.bindTextFieldToEditor(comp);
		IFTextField place = new IFTextField(PLACE);
		crud.bindTextFieldToEditor(place);
		IFTextField branch = new IFTextField(BRANCH);
		crud.bindTextFieldToEditor(branch);
		l.add(new Div(), 2);

		// third row
		IFRadioButtonGroup farm = UIUtils.createYesNoRadioGroup(AGRICULTURE);
		crud.bindRadioGroupToEditor(farm);

		IFRadioButtonGroup accounting = UIUtils.createYesNoRadioGroup(WITH_ACCOUNTING);
		crud.bindRadioGroupToEditor(accounting);
		// The heading spans the full row, so it sits alone above the registration question and its
		// two dates.
		IFHtmlKeyText text = new IFHtmlKeyText(BUSINESS_GET_SELL_TITLE);
		text.addClassName("padding-t-m");
		l.add(text, 6);

		// fourth row
		IFRadioButtonGroup register = UIUtils.createYesNoRadioGroup(REGISTER_BUSINESS);
		crud.bindRadioGroupToEditor(register);
		IFDateField reigsterDate = new IFDateField(REGISTER_DATE);
		crud.bindDateFieldToEditor(reigsterDate);
		IFDateField unregisterDate = new IFDateField(UNREGISTER_DATE);
		crud.bindDateFieldToEditor(unregisterDate);

		// Another full-width heading separates the registration dates from the partner-help
		// question.
		IFHtmlKeyText coworkerTitle = new IFHtmlKeyText(BUSINESS_COWORKER);
		coworkerTitle.addClassName("padding-t-m");
		l.add(coworkerTitle, 6);

		// fifth row
		IFRadioButtonGroup coworker = UIUtils.createYesNoRadioGroup(PARTNER_HELP);
		crud.bindRadioGroupToEditor(coworker);

		// sizes
		UIUtils.setColSpan(2, comboBox, occupationCombo, reigsterDate);
		UIUtils.setColSpan(3, comp, place, branch, unregisterDate);
		UIUtils.setColSpan(6, farm, accounting, register, coworker);

		l.add(new Hr(), 6);
		// Buttons with span 5 are each followed by a one-column IFIntegerField, so each pair fills
		// a six-column row (5 + 1). Buttons with span 6 stand alone.
		l.add(createSubDialog(ID_DIALOG_WRITEDOWN, ID_BUTTON_WRITEDOWN, new Writedown()), 6);
		l.add(createSubDialog(ID_DIALOG_BUSINESS_ASSETS, ID_BUTTON_BUSINESS_ASSETS, new BusinessAssets()), 5);
		// The integer field reuses the button's ID string as its key and sits in the sixth column
		// beside its button.
		l.add(new IFIntegerField(ID_BUTTON_BUSINESS_ASSETS, false));
		l.add(createSubDialog(ID_DIALOG_EARNINGS_WITH, ID_BUTTON_EARNINGS_WITH, new EarningsWithAccounting()), 5);
		l.add(new IFIntegerField(ID_BUTTON_EARNINGS_WITH, false));
		l.add(createSubDialog(ID_DIALOG_EARNINGS_WITHOUT, ID_BUTTON_EARNINGS_WITHOUT, new EarningsWithoutAccounting()), 5);
		l.add(new IFIntegerField(ID_BUTTON_EARNINGS_WITHOUT, false));
		l.add(createSubDialog(ID_DIALOG_WITHDRAWLS, ID_BUTTON_WITHDRAWLS, new PersonalWithdrawls()), 6);
		l.add(createSubDialog(ID_DIALOG_AGRICULTURE_PERSONAL, ID_BUTTON_AGRICULTURE_PERSONAL, new AgriculturePersonalRent()), 6);
		l.add(createSubDialog(ID_DIALOG_AGRICULTURE_MANAGER, ID_BUTTON_AGRICULTURE_MANAGER, new AgricultureManagerAppartment()), 5);
		l.add(new IFIntegerField(ID_BUTTON_AGRICULTURE_MANAGER, false));
		l.add(createSubDialog(ID_DIALOG_AGRICULTURE_RESIDENCE, ID_BUTTON_AGRICULTURE_RESIDENCE, new AgricultureResidentsRights()), 5);
		l.add(new IFIntegerField(ID_BUTTON_AGRICULTURE_RESIDENCE, false));
		l.add(createSubDialog(ID_DIALOG_LIQUIDATION, ID_BUTTON_LIQUIDATION, new LiquidationProfits()), 5);
		l.add(new IFIntegerField(ID_BUTTON_LIQUIDATION, false));
		// Attachments is last and takes a full row on its own.
		l.add(createSubDialog(ID_DIALOG_ATTACHMENTS, ID_BUTTON_ATTACHMENTS, new Attachments()), 6);

		return crud;
	}

	/**
	 * Returns a button that creates a new context dialog with dialogId on each click, adds content
	 * and opens it. The dialog is not kept, and the same content instance is added again on every
	 * click.
	 */
	private IFEntityButton createSubDialog(final String dialogId, final String buttonId, final Component content) {
		IFEntityButton button = new IFEntityButton(buttonId);
		// Left-justified theme so the button label lines up like a form row instead of being
		// centred.
		button.addThemeName(IFButtonVariant.CONTAINER_JUSTIFY_LEFT.getVariantName());
		UIUtils.setFontSize(LumoFontSize.XS, button);
		// The intersection cast makes the lambda Serializable. Vaadin component trees are
		// serialized with the session, and a plain lambda listener would make that fail.
		button.addClickListener((ComponentEventListener<ClickEvent<IFEntityButton>> & Serializable) event -> {
			// WIDTH_LARGE sizes the dialog for the wider sub forms shown inside it.
			IFContextConfirmDialog dialog = UIUtils.createContextDialog(IFConfirmDialogVariant.WIDTH_LARGE, dialogId);
			dialog.add(content);
			dialog.open();
		});
		return button;
	}

}
