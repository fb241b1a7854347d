/*
 * Registers the route "supportedPersons" inside MainLayout and fills the view body with one
 * editable IFCrud table of supported persons. The constructor calls createContent, which adds the
 * table built by getTable to the layout from createTableContentLayout, and then passes the result
 * to setViewContent. getTable defines three grid columns (name, household choice and amount) and
 * five editor fields. Each column and field is identified by a string constant equal to a field
 * name of SupportedPersonsCrudDataBean.
 */
package com.calbetra.lunp.ui.views.personaldata;

import com.calbetra.component.combobox.IFComboBox;
import com.calbetra.component.crud.IFCrud;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.grid.ColumnTextAlign;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.router.Route;

/**
 * This class represents the frontend of the SupportedPersons View.
 */
@Route(value = "supportedPersons", layout = MainLayout.class)
public class SupportedPersonsView extends SplitViewFrameWizard {

	private static final long serialVersionUID = 8964883262480540479L;
	
	/**
	 * Breakpoints for the editor form: from zero width the fields are laid out in 2 columns, and
	 * from 40em on in 4.
	 */
	private static final String WIDTH_2_COLUMNS = "0em";
	private static final String WIDTH_4_COLUMNS = "40em";
	
	/**
	 * Table identifier passed to IFCrud; the constants below double as column and editor field
	 * IDs, and each equals a SupportedPersonsCrudDataBean field name.
	 */
	private static final String TABLE_ID = "STES1_ErwerbUnfPersonen";
	private static final String NAME = "STES1_4Name";
	private static final String YEAR_OF_BIRTH = "STES1_4GebJahr";
	private static final String HOME_OR_EXTERNAL = "STES1_4ImHaushalt";
	private static final String ADRESSE = "STES1_4IAdresse";
	private static final String SUPPORTED_AMOUNT = "STES1_4IBeitrag";
	
	public SupportedPersonsView() {
		setViewContent(createContent());
	}

	private final Component createContent() {
		FlexBoxLayout wrapper = createTableContentLayout();
		wrapper.add(getTable());
		return wrapper;
	}

	private IFCrud<SupportedPersonsCrudDataBean> getTable() {
		IFCrud<SupportedPersonsCrudDataBean> crud = new IFCrud<>(TABLE_ID,
				SupportedPersonsCrudDataBean.class);

		crud.setMinHeight("14em");
		crud.getGrid().setSizeFull();
		
		// Only name, household choice and amount become grid columns; year of birth and address
		// appear only in the editor.
		Grid.Column<SupportedPersonsCrudDataBean> colName = crud.addTextFieldAsTextColumn(NAME);
		colName.setAutoWidth(true);
		colName.setTextAlign(ColumnTextAlign.START);
		
		Grid.Column<SupportedPersonsCrudDataBean> colAtHome = crud.addComboBoxAsTextColumn(HOME_OR_EXTERNAL);
		colAtHome.setAutoWidth(true);
		colAtHome.setTextAlign(ColumnTextAlign.START);
		
		Grid.Column<SupportedPersonsCrudDataBean> colSupportedAmount = crud
				.addIntegerFieldAsTextColumn(SUPPORTED_AMOUNT);
		colSupportedAmount.setAutoWidth(true);
		// END aligns the amounts to the right edge so that their digits line up.
		colSupportedAmount.setTextAlign(ColumnTextAlign.END);
		
		final FormLayout editorWrapper = crud.getEditorView();
		editorWrapper.setSizeFull();
		editorWrapper.setResponsiveSteps(
                new FormLayout.ResponsiveStep(WIDTH_2_COLUMNS, 2),
                new FormLayout.ResponsiveStep(WIDTH_4_COLUMNS, 4));		
		
        final IFTextField textFieldName = new IFTextField(NAME);
        crud.bindTextFieldToEditor(textFieldName);

        final IFTextField textFieldAdresse = new IFTextField(ADRESSE);
        crud.bindTextFieldToEditor(textFieldAdresse);

        final IFIntegerField intFieldYearOfBirth = new IFIntegerField(YEAR_OF_BIRTH);
        crud.bindTextFieldToEditor(intFieldYearOfBirth);
        
        final IFComboBox comboBoxAtHome = new IFComboBox(HOME_OR_EXTERNAL);
        crud.bindComboBoxToEditor(comboBoxAtHome);

        final IFIntegerField intFieldSupportedAmount = new IFIntegerField(SUPPORTED_AMOUNT);
        crud.bindTextFieldToEditor(intFieldSupportedAmount);

        // A colspan of 2 makes name, address and amount take a full row at the 2-column step and
        // half a row at the 4-column step; year of birth and the combo box keep one column each.
        editorWrapper.setColspan(textFieldName, 2);
        editorWrapper.setColspan(textFieldAdresse, 2);
        editorWrapper.setColspan(intFieldSupportedAmount, 2);
        
		return crud;
	}

}
