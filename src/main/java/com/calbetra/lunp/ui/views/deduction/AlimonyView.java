/*
 * Defines the routed alimony page inside MainLayout: a CRUD table of AlimonyCrudDataBean rows
 * followed by a footer of four read-only totals. The constructor builds the whole content once and
 * hands it to the SplitViewFrameWizard frame. The table shows four summary columns and an editor
 * form whose fields use the ID_COLUMN constants, and each constant repeats a bean property name.
 * The footer is a six-column FormLayout in which each row pairs a five-column label with a
 * one-column value.
 */
package com.calbetra.lunp.ui.views.deduction;

import com.calbetra.component.combobox.IFComboBox;
import com.calbetra.component.crud.IFCrud;
import com.calbetra.component.html.IFHtmlEntityLabel;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.radiobutton.IFKeyRadioButtonBoolean;
import com.calbetra.component.radiobutton.IFKeyRadioButtonGroupBoolean;
import com.calbetra.component.radiobutton.IFRadioButtonGroup;
import com.calbetra.component.textfield.IFDateField;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFIntegerFieldAsText;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.component.util.css.TextAlign;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.formlayout.FormLayout.ResponsiveStep;
import com.vaadin.flow.component.grid.ColumnTextAlign;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.html.Hr;
import com.vaadin.flow.component.html.Span;
import com.vaadin.flow.component.radiobutton.RadioGroupVariant;
import com.vaadin.flow.router.Route;

import java.util.Arrays;

@Route(value = "alimony", layout = MainLayout.class)
public class AlimonyView
extends SplitViewFrameWizard {

	private static final long serialVersionUID = 1L;
	
	private static final String ID_TABLE = "alimonyDetails"; //$NON-NLS-1$
	
	/**
	 * Each id below is also the name of an AlimonyCrudDataBean property, and the same id serves
	 * both the grid column and the editor field for that property.
	 */
	private static final String ID_COLUMN_TYPE = "alimonyType"; //$NON-NLS-1$
	private static final String ID_COLUMN_PERSON = "alimonyPerson"; //$NON-NLS-1$
	private static final String ID_COLUMN_CHILD = "alimonyChildName"; //$NON-NLS-1$
	
	private static final String ID_COLUMN_PERSON_OR_CHILD = "alimonyPersonOrChildName"; //$NON-NLS-1$
	private static final String ID_COLUMN_REVEIVED = "alimonyTotalAmountReceived"; //$NON-NLS-1$
	private static final String ID_COLUMN_PAID = "alimonyTotalAmountPaid"; //$NON-NLS-1$
	private static final String ID_COLUMN_MONTHLY = "alimonyAmountMonthly"; //$NON-NLS-1$
	private static final String ID_COLUMN_BEGIN = "alimonyBeginDate"; //$NON-NLS-1$
	private static final String ID_COLUMN_END = "alimonyEndDate"; //$NON-NLS-1$
	private static final String ID_COLUMN_YEARLY = "alimonyTotalAmount"; //$NON-NLS-1$
	private static final String ID_COLUMN_PERSON_OFFICIALNAME = "alimonyDependentPersonOfficialName"; //$NON-NLS-1$
	private static final String ID_COLUMN_PERSON_FIRSTNAME = "alimonyDependentPersonFirstName"; //$NON-NLS-1$
	private static final String ID_COLUMN_PERSON_LOCATION = "alimonyDependentPersonLocation"; //$NON-NLS-1$
	private static final String ID_COLUMN_PERSON_DATE_BIRTH = "alimonyDependentPersonDateOfBirth"; //$NON-NLS-1$
	private static final String ID_COLUMN_PERSON_DATE_SEPERATED = "alimonyDependentPersonSeperatedDate"; //$NON-NLS-1$
	private static final String ID_COLUMN_RECEIVED_OR_PAID = "alimonyReceivedOrPaid"; //$NON-NLS-1$

	public AlimonyView() {
		super();
		
		setViewContent(createContent());
	}

	/**
	 * The order of the two add calls is the on-screen order, with the table first and the footer
	 * below it; the base layout comes from the inherited createTableContentLayout.
	 */
	private final Component createContent() {

		final FlexBoxLayout layout = createTableContentLayout();
		layout.add(createTable());
		layout.add(createTableFooter());
		return layout;

	}
	
	private Component createTable() {
		final IFCrud table = new IFCrud(ID_TABLE, AlimonyCrudDataBean.class);
		table.setMinHeight("14em"); //$NON-NLS-1$
		table.getGrid().setSizeFull();

		/*Summary Table view*/
		final Grid.Column<AlimonyCrudDataBean> nameColumn = table.addTextFieldAsTextColumn(ID_COLUMN_PERSON_OR_CHILD);
		// Summary columns: name and type are left-aligned text, while the two amount columns are
		// right-aligned so their digits line up; all four size to their content.
		nameColumn.setAutoWidth(true);
		nameColumn.setTextAlign(ColumnTextAlign.START);

		final Grid.Column<AlimonyCrudDataBean> typeColumn = table.addComboBoxAsTextColumn(ID_COLUMN_TYPE);
		typeColumn.setAutoWidth(true);
		typeColumn.setTextAlign(ColumnTextAlign.START);
		
		final Grid.Column<AlimonyCrudDataBean> receivedColumn = table.addIntegerFieldAsTextColumn(ID_COLUMN_REVEIVED);
		receivedColumn.setAutoWidth(true);
		receivedColumn.setTextAlign(ColumnTextAlign.END);

		final Grid.Column<AlimonyCrudDataBean> paidColumn = table.addIntegerFieldAsTextColumn(ID_COLUMN_PAID);
		paidColumn.setAutoWidth(true);
		paidColumn.setTextAlign(ColumnTextAlign.END);
		
		/* Detail Window view*/
		final FormLayout editorForm = table.getEditorView();
		// The editor form is the detail view of the selected row. Its responsive steps give 1
		// column below 10em of width, 2 columns from 10em and 4 from 20em.
		editorForm.setSizeFull();

		editorForm.setResponsiveSteps(
				new ResponsiveStep("0em", 1), //$NON-NLS-1$
				new ResponsiveStep("10em", 2), //$NON-NLS-1$
				new ResponsiveStep("20em", 4) //$NON-NLS-1$
		);	

		final IFComboBox alimonyTypeComboBox = new IFComboBox(ID_COLUMN_TYPE);	
		table.bindComboBoxToEditor(alimonyTypeComboBox);
		// At 4 columns the type combo spans 2 (set further down), so this empty 2-column Span
		// takes the other half of that row.
		editorForm.add(new Span(), 2);
		
		final IFComboBox alimonyPersonComboBox = new IFComboBox(ID_COLUMN_PERSON);	
		table.bindComboBoxToEditor(alimonyPersonComboBox);
		final IFTextField alimonyChildTextField = new IFTextField(ID_COLUMN_CHILD);
		table.bindTextFieldToEditor(alimonyChildTextField);
		
		editorForm.add(new Span(), 2);
		// The dependent-person heading spans all 4 columns, so at every step it sits on a row of
		// its own.
		editorForm.add(new IFHtmlKeyText("alimony.dependentPerson"), 4);//$NON-NLS-1$			
		
		final IFTextField alimonyPersonOfficialNameTextField = new IFTextField(ID_COLUMN_PERSON_OFFICIALNAME);
		table.bindTextFieldToEditor(alimonyPersonOfficialNameTextField);
		final IFTextField alimonyPersonFirstNameTextField = new IFTextField(ID_COLUMN_PERSON_FIRSTNAME);
		table.bindTextFieldToEditor(alimonyPersonFirstNameTextField);
		final IFTextField alimonyPersonLocationTextField = new IFTextField(ID_COLUMN_PERSON_LOCATION);
		table.bindTextFieldToEditor(alimonyPersonLocationTextField);

		// No colspan is set for the date fields, so at 4 columns each takes 1 column and the two
		// dates together fill half a row; at 1 column every field gets a full row.
		final IFDateField alimonyDateOfBirthDateField = new IFDateField(ID_COLUMN_PERSON_DATE_BIRTH); 
		table.bindDateFieldToEditor(alimonyDateOfBirthDateField);
		final IFDateField alimonyDateOfSeperatedDateField = new IFDateField(ID_COLUMN_PERSON_DATE_SEPERATED); 
		table.bindDateFieldToEditor(alimonyDateOfSeperatedDateField);		
		
		// The group is declared through the raw IFRadioButtonGroup type, which is why the
		// unchecked warning is suppressed. TRUE stands for the received option and FALSE for the
		// paid one, and the vertical theme stacks them.
		@SuppressWarnings("unchecked")
		final IFRadioButtonGroup alimonyReceivedPaidGroup = new IFKeyRadioButtonGroupBoolean(ID_COLUMN_RECEIVED_OR_PAID);
		alimonyReceivedPaidGroup.setItems(Arrays.asList(
				new IFKeyRadioButtonBoolean(Boolean.TRUE, "alimony.amountReceived"), //$NON-NLS-1$
				new IFKeyRadioButtonBoolean(Boolean.FALSE, "alimony.amountPaid"))); //$NON-NLS-1$		
		alimonyReceivedPaidGroup.addThemeVariants(RadioGroupVariant.LUMO_VERTICAL);
		table.bindRadioGroupToEditor(alimonyReceivedPaidGroup);
		
		final IFIntegerField alimonyMonthlyAmountTextField = new IFIntegerField(ID_COLUMN_MONTHLY);
		table.bindTextFieldToEditor(alimonyMonthlyAmountTextField);	
		
		final IFDateField alimonyBeginDateTextField = new IFDateField(ID_COLUMN_BEGIN); 
		table.bindDateFieldToEditor(alimonyBeginDateTextField);
		final IFDateField alimonyEndDateTextField = new IFDateField(ID_COLUMN_END); 
		table.bindDateFieldToEditor(alimonyEndDateTextField);
		
		// This is another 2-column spacer; with the total amount field, which also spans 2, it
		// makes up one full 4-column row.
		editorForm.add(new Span(), 2);

		final IFIntegerField alimonyTotalAmountNumberField = new IFIntegerField(ID_COLUMN_YEARLY);
		table.bindTextFieldToEditor(alimonyTotalAmountNumberField);	
		
		// setColspan only sets each component's span, so it takes effect even though the
		// components were placed earlier. Spans larger than the current column count are capped,
		// so at 2 columns a span of 2 or 4 fills the row.
		editorForm.setColspan(alimonyTypeComboBox, 2);
		editorForm.setColspan(alimonyPersonComboBox, 2);
		editorForm.setColspan(alimonyChildTextField, 2);
		editorForm.setColspan(alimonyPersonOfficialNameTextField, 2);
		editorForm.setColspan(alimonyPersonFirstNameTextField, 2);
		editorForm.setColspan(alimonyPersonLocationTextField, 2);
		
		editorForm.setColspan(alimonyReceivedPaidGroup, 4);
		editorForm.setColspan(alimonyMonthlyAmountTextField, 2);
		editorForm.setColspan(alimonyTotalAmountNumberField, 2);


		return table;
	}

	
	private Component createTableFooter() {
		// The footer steps give 1 column below 40em and 6 from 40em, so each label (span 5) plus
		// its value (span 1) exactly fills one row; below 40em they stack.
		final FormLayout layout = new FormLayout();
		layout.setWidthFull();
		
		layout.setResponsiveSteps(
				new ResponsiveStep("0em", 1), //$NON-NLS-1$
				new ResponsiveStep("40em", 6) //$NON-NLS-1$
		);

		// Label and value share the same key string, and nothing here ties the value to the table
		// rows.
		layout.add(new IFHtmlEntityLabel("STES2_UB_TotErhaltZahlungen"), 5); //$NON-NLS-1$	
		final IFIntegerFieldAsText receivedAmountTextField  = new IFIntegerFieldAsText("STES2_UB_TotErhaltZahlungen"); //$NON-NLS-1$	
		layout.add(receivedAmountTextField);
		
		layout.add(new IFHtmlEntityLabel("STES2_UB_TotErhaltAlimente"), 5); //$NON-NLS-1$	
		final IFIntegerFieldAsText receivedAlimonyAmountTextField  = new IFIntegerFieldAsText("STES2_UB_TotErhaltAlimente"); //$NON-NLS-1$	
		layout.add(receivedAlimonyAmountTextField);
		// The full-width rule separates the two received totals above from the two paid totals
		// below.
		layout.add(new Hr(), 6);
		
		layout.add(new IFHtmlEntityLabel("STES3_UB_TotGeleiZahlungen"), 5); //$NON-NLS-1$	
		final IFIntegerFieldAsText paidAmountTextField  = new IFIntegerFieldAsText("STES3_UB_TotGeleiZahlungen"); //$NON-NLS-1$	
		layout.add(paidAmountTextField);
		
		layout.add(new IFHtmlEntityLabel("STES3_UB_TotGeleiAlimente"), 5); //$NON-NLS-1$	
		final IFIntegerFieldAsText paidAlimonyAmountTextField  = new IFIntegerFieldAsText("STES3_UB_TotGeleiAlimente"); //$NON-NLS-1$	
		layout.add(paidAlimonyAmountTextField);

        // Right alignment applies to the four values only; the labels keep their default
        // alignment.
        UIUtils.setTextAlign(TextAlign.RIGHT, receivedAmountTextField, receivedAlimonyAmountTextField, paidAmountTextField, paidAlimonyAmountTextField);
		
		return layout;
	}

}
