/*
 * Routed page at communityOfHeirs inside MainLayout with a header form, a horizontal rule and a
 * CRUD table of heirs whose rows are CommunityOfHeirsCrudDataBean instances. createContent adds
 * them in that order to the table layout from SplitViewFrameWizard. getCrud gives the grid one
 * visible column and builds an editor form whose fields are bound one by one through the IFCrud
 * bind methods and sized with colspans at the end. The editor field ids repeat the bean's property
 * names letter for letter.
 */
package com.calbetra.lunp.ui.views.personal;

import com.calbetra.component.combobox.IFComboBox;
import com.calbetra.component.crud.IFCrud;
import com.calbetra.component.radiobutton.IFRadioButtonGroup;
import com.calbetra.component.textfield.IFDateField;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.grid.ColumnTextAlign;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.html.Hr;
import com.vaadin.flow.component.html.Span;
import com.vaadin.flow.router.Route;

@Route(value = "communityOfHeirs", layout = MainLayout.class)
public class CommunityOfHeirsView extends SplitViewFrameWizard {
	private static final long serialVersionUID = 5792076560740696582L;
	
	private static final String ID_NAME = "EGS1_ErblasserNameHeader";
	private static final String ID_PERSID = "EGS1_RegNr";
	private static final String ID_MUNICIPALITY = "EGS1_Gemeinde";
	private static final String ID_TABLE = "EGS1_Tabelle";

	private static final String ID_COLUMN_HEIR = "EGS1_TNameUSW";
	private static final String ID_COLUMN_SALUTATION = "heirDetailSalutation";
	private static final String ID_COLUMN_OFFICIALNAME = "heirDetailOfficialName";
	private static final String ID_COLUMN_FIRSTNAME = "heirDetailFirstName";
	private static final String ID_COLUMN_DATEOFBIRTH = "heirDetailDateOfBirth";
	private static final String ID_COLUMN_ADDRESS = "heirDetailAddress";
	private static final String ID_COLUMN_ZIPCODE = "heirDetailZipCode";
	private static final String ID_COLUMN_CITY = "heirDetailCity";
	private static final String ID_COLUMN_HASPARTNER = "heirDetailHasPartner";
	private static final String ID_COLUMN_PARTNERNAME = "heirDetailPartnerName";
	
	public CommunityOfHeirsView() {
		setViewContent(createContent());
	}
	
	private final Component createContent() {
		FlexBoxLayout tableLayout = createTableContentLayout();
		tableLayout.add(createFormLayoutWithContent());
		tableLayout.add(new Hr());
		tableLayout.add(getCrud());
		return tableLayout;
	}

	private final Component createFormLayoutWithContent() {
		FormLayout formLayout = new FormLayout();
		// One column below 40em, two from there. The name field spans both columns, and the
		// ID_PERSID field and the municipality combo share the next row.
		formLayout.setResponsiveSteps(new FormLayout.ResponsiveStep("0", 1), new FormLayout.ResponsiveStep("40em", 2));
		
		IFTextField testatorName = new IFTextField(ID_NAME);
		formLayout.add(testatorName, 2);
		
		IFTextField ifTextField = new IFTextField(ID_PERSID);
		formLayout.add(ifTextField);
		
		IFComboBox<String> municipality = new IFComboBox<>(ID_MUNICIPALITY);
		formLayout.add(municipality);
		
		return formLayout;
	}
	
	private final IFCrud<CommunityOfHeirsCrudDataBean> getCrud() {
		// ID_TABLE names the table, and the class passed here types every row.
		IFCrud<CommunityOfHeirsCrudDataBean> c = new IFCrud<>(ID_TABLE, CommunityOfHeirsCrudDataBean.class);

		// The 14em minimum height applies even when the table has no rows.
		c.setMinHeight("14em");
		
		c.getGrid().setSizeFull();
		
		// The grid shows a single column, EGS1_TNameUSW, aligned to the start and auto-sized; the
		// detail fields are reached only through the editor.
		Grid.Column col1 = c.addTextFieldAsTextColumn(ID_COLUMN_HEIR);
		col1.setTextAlign(ColumnTextAlign.START);
		col1.setAutoWidth(true);
		
		// Editor View
		FormLayout editorView = c.getEditorView();
		
		editorView.setSizeFull();
		// Two columns when narrow, four from 40em. With the fields laid out in the order they are
		// bound and the Spans where they are added, the colspans set at the end give rows of four:
		// salutation 2 + Span 2, official name 2 + first name 2, date of birth 2 + Span 2, address
		// 4, zip code 1 (no colspan set) + city 3, and has partner 2 + partner name 2.
		editorView.setResponsiveSteps(new FormLayout.ResponsiveStep("0em", 2), new FormLayout.ResponsiveStep("40em", 4));
		
		// 1st row
		IFComboBox<?> salutationCombo = new IFComboBox<>(ID_COLUMN_SALUTATION);
		c.bindComboBoxToEditor(salutationCombo);
	
		editorView.add(new Span(), 2);
		
		// 2nd row
		IFTextField officialName = new IFTextField(ID_COLUMN_OFFICIALNAME);
		c.bindTextFieldToEditor(officialName);

		IFTextField firstName = new IFTextField(ID_COLUMN_FIRSTNAME);
		c.bindTextFieldToEditor(firstName);

		IFDateField dateOfBirth = new IFDateField(ID_COLUMN_DATEOFBIRTH);
		c.bindDateFieldToEditor(dateOfBirth);

		editorView.add(new Span(), 2);
		
		// 3rd row
		IFTextField address = new IFTextField(ID_COLUMN_ADDRESS);
		c.bindTextFieldToEditor(address);

		IFTextField zipCode = new IFTextField(ID_COLUMN_ZIPCODE);
		c.bindTextFieldToEditor(zipCode);

		IFTextField city = new IFTextField(ID_COLUMN_CITY);
		c.bindTextFieldToEditor(city);

		// 4th row
		IFRadioButtonGroup<?> hasPartner = UIUtils.createYesNoRadioGroup(ID_COLUMN_HASPARTNER);
		c.bindRadioGroupToEditor(hasPartner);

		IFTextField partnerName = new IFTextField(ID_COLUMN_PARTNERNAME);
		c.bindTextFieldToEditor(partnerName);

		// Design the editor view
		editorView.setColspan(salutationCombo, 2);
		editorView.setColspan(officialName, 2);
		editorView.setColspan(firstName, 2);
		editorView.setColspan(dateOfBirth, 2);
		editorView.setColspan(address, 4);
		editorView.setColspan(city, 3);
		editorView.setColspan(hasPartner, 2);
		editorView.setColspan(partnerName, 2);

		return c;
	}
}
