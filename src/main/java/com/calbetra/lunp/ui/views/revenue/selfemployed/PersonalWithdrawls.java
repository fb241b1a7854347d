/*
 * Builds a static form for entering personal withdrawals: a checkbox, then a section of amounts
 * with a debit column and a real column, a second section of credits, and a totals row. The
 * constructor sizes the Div and adds the single FormLayout that addContent returns.
 * createEntityLabelWithInfo supplies the two labels that carry an info icon. Every input is
 * created from one of the key constants, and in most rows the label and its field share the same
 * key. The layout is purely positional: in the six-column step, each row's spans put debit values
 * in column five and real values in column six.
 */
package com.calbetra.lunp.ui.views.revenue.selfemployed;

import com.calbetra.component.checkbox.IFEntityCheckbox;
import com.calbetra.component.html.IFHtmlEntityLabel;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.icon.IFInfoIcon;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.component.util.css.TextAlign;
import com.calbetra.lunp.ui.UIUtils;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.formlayout.FormLayout.ResponsiveStep;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.orderedlayout.HorizontalLayout;

public class PersonalWithdrawls extends Div {

	private static final long serialVersionUID = -7793630708684340242L;

	/**
	 * Keys passed to the checkbox, labels and fields below; several serve both a label and its
	 * field, so changing one key changes both.
	 */
	private static final String SEPARAELY_PERSONAL_WITHDRAWLS = "SES500_separaelyPersonalWithdrawls";
	private static final String INCOME_DEBIT = "SES500_BarbezuegeSoll";
	private static final String NATURAL_INCOME_DEBIT = "SES500_NaturalbezuegeSoll";
	private static final String NUMBER_OF_ADULT = "SES500_NaturalbezuegeAnz";
	private static final String NUMBER_OF_CHILREND = "SES500_NaturalbezuegeAnzKinder";
	private static final String PRIVATE_VEHICLE_DEBIT = "SES500_PrivFahrzeugSoll";
	private static final String OTHER_PRIVATE_DEBIT = "SES500_PrivUebrigeSoll";
	private static final String RENT_DEBIT = "SES500_MietwertSoll";
	private static final String TAX_DEBIT = "SES500_SteuerSoll";
	private static final String TAX_REAL = "SES500_SteuernHaben";
	private static final String INSURANCE_DEBIT = "SES500_VersichSoll";
	private static final String INSURANCE_REAL = "SES500_VersichHaben";
	private static final String PENSION_DEBIT = "SES500_Saeule3aSoll";
	private static final String PENSION_REAL = "SES500_Saeule3aHaben";
	private static final String TYPE_OTHER_INCOME = "SES500_SonstEntnahmenArt";
	private static final String OTHER_INCOME_DEBIT = "SES500_SonstEntnahmenSoll";
	private static final String NUMBER_OF_PERSON = "SES500_NaturalloehneAnz";
	private static final String NATURAL_SALARY = "SES500_NaturalloehneHaben";
	private static final String TYPE_PRIVATE_CHARGE = "SES500_EinlagenPrivArt";
	private static final String PRIVATE_CHARGE_REAL = "SES500_EinlagenPrivHaben";
	private static final String OTHER_CREDIT_TYPE = "SES500_SonstGutschriftenArt";
	private static final String OTHER_CREDIT_REAL = "SES500_SonstGutschriftenHaben";
	private static final String TOTAL_PRIVATE_DEBIT = "SES500_TotalPrivSoll";
	private static final String TOTAL_PRIVATE_REAL = "SES500_TotalPrivHaben";

	/**
	 * Keys for plain text headings passed to IFHtmlKeyText; no input is created from them.
	 */
	private static final String TITLE_1 = "selfemployment.personalDrawTitle1";

	private static final String TITLE_2 = "selfemployment.personalDrawTitle2";

	private static final String DEBIT = "selfemployment.personalDrawDebit";

	private static final String REAL = "selfemployment.personalDrawReal";

	private static final String TOTAL_PRIVATE_DRAW = "selfemployment.totalPersonalDraw";

	public PersonalWithdrawls() {
		setSizeFull();
		add(addContent());
	}

	private FormLayout addContent() {
		FormLayout layout = new FormLayout();
		layout.setSizeFull();
		// Below 20em the form has one column, from 20em two, and from 40em six. The spans below
		// are planned for six, so the column alignment described here holds only in the widest
		// step.
		layout.setResponsiveSteps(new ResponsiveStep("0em", 1), new ResponsiveStep("20em", 2),
				new ResponsiveStep("40em", 6));

		IFEntityCheckbox separateCheck = new IFEntityCheckbox(SEPARAELY_PERSONAL_WITHDRAWLS);
		// The checkbox takes a full row of six columns.
		layout.add(separateCheck, 6);

		IFHtmlKeyText title1 = new IFHtmlKeyText(TITLE_1);
		// The heading spans four columns so that the Debit and Real headings fill columns five and
		// six, giving a header row of 4 + 1 + 1 = 6.
		layout.add(title1, 4);

		/* Debit */

		IFHtmlKeyText debit = new IFHtmlKeyText(DEBIT);
		layout.add(debit);

		/* Real */
		IFHtmlKeyText real = new IFHtmlKeyText(REAL);
		layout.add(real);

		// Centers both headings over the one-column value fields beneath them.
		UIUtils.setTextAlign(TextAlign.CENTER, debit, real);

		IFHtmlEntityLabel wagesLabel = new IFHtmlEntityLabel(INCOME_DEBIT);
		// The label takes four columns and the debit field column five; column six stays empty.
		layout.add(wagesLabel, 4);

		IFIntegerField wagesDebitField = new IFIntegerField(INCOME_DEBIT, false);
		layout.add(wagesDebitField);

		// An empty Div spanning six columns cannot fit in the one column left, so it sits on its
		// own row and the next label starts a fresh one; the same pattern separates every row
		// below.
		Div div = new Div();
		layout.add(div, 6);

		// The label with its info icon spans two columns, then adults go in column three, children
		// in column four and the amount in debit column five.
		layout.add(createEntityLabelWithInfo(NATURAL_INCOME_DEBIT, "selfemployment.personalDrawDeductionInfoText"),
				2);

		IFIntegerField numberOfAdult = new IFIntegerField(NUMBER_OF_ADULT);
		layout.add(numberOfAdult);

		IFIntegerField childrenField = new IFIntegerField(NUMBER_OF_CHILREND);
		layout.add(childrenField);

		IFIntegerField total = new IFIntegerField(NATURAL_INCOME_DEBIT, false);
		layout.add(total);

		div = new Div();
		layout.add(div, 6);

		IFHtmlEntityLabel fahrSoll = new IFHtmlEntityLabel(PRIVATE_VEHICLE_DEBIT);
		layout.add(fahrSoll, 4);

		IFIntegerField fahrRealField = new IFIntegerField(PRIVATE_VEHICLE_DEBIT, false);
		layout.add(fahrRealField);

		div = new Div();
		layout.add(div, 6);

		IFHtmlEntityLabel ubrige = new IFHtmlEntityLabel(OTHER_PRIVATE_DEBIT);
		layout.add(ubrige, 4);

		IFIntegerField ubrigeField = new IFIntegerField(OTHER_PRIVATE_DEBIT, false);
		layout.add(ubrigeField);

		div = new Div();
		layout.add(div, 6);

		IFHtmlEntityLabel mwert = new IFHtmlEntityLabel(RENT_DEBIT);
		layout.add(mwert, 4);

		IFIntegerField mwertField = new IFIntegerField(RENT_DEBIT, false);
		layout.add(mwertField);

		div = new Div();
		layout.add(div, 6);

		IFHtmlEntityLabel steuSoll = new IFHtmlEntityLabel(TAX_DEBIT);
		layout.add(steuSoll, 4);

		IFIntegerField steuerField = new IFIntegerField(TAX_DEBIT, false);
		layout.add(steuerField);

		// The tax, insurance and pension rows are the only ones in this section with both a debit
		// field in column five and a real field in column six.
		IFIntegerField taxReal = new IFIntegerField(TAX_REAL, false);
		layout.add(taxReal);

		div = new Div();
		layout.add(div, 6);

		IFHtmlEntityLabel versichSoll = new IFHtmlEntityLabel(INSURANCE_DEBIT);
		layout.add(versichSoll, 4);

		IFIntegerField VersichField = new IFIntegerField(INSURANCE_DEBIT, false);
		layout.add(VersichField);

		IFIntegerField insuranceReal = new IFIntegerField(INSURANCE_REAL, false);
		layout.add(insuranceReal);

		div = new Div();
		layout.add(div, 6);

		IFHtmlEntityLabel saeuleSoll = new IFHtmlEntityLabel(PENSION_DEBIT);
		layout.add(saeuleSoll, 4);

		IFIntegerField saeuleSollField = new IFIntegerField(PENSION_DEBIT, false);
		layout.add(saeuleSollField);

		IFIntegerField saeuleReal = new IFIntegerField(PENSION_REAL, false);
		layout.add(saeuleReal);

		div = new Div();
		layout.add(div, 6);

		// The label takes two columns and the type field is given a width of 2 at the end of the
		// method, so the row reads 2 + 2 + 1 + 1: the amount falls in the debit column and an
		// empty Div in the real column.
		IFHtmlEntityLabel anderSoll = new IFHtmlEntityLabel(OTHER_INCOME_DEBIT);
		layout.add(anderSoll, 2);

		IFTextField otherIncomeType = new IFTextField(TYPE_OTHER_INCOME, false);
		otherIncomeType.setPrefixComponent(new IFHtmlEntityLabel(TYPE_OTHER_INCOME));
		layout.add(otherIncomeType);

		IFIntegerField otherIncome = new IFIntegerField(OTHER_INCOME_DEBIT, false);
		layout.add(otherIncome);

		layout.add(new Div());

		/* Title 2 */

		IFHtmlKeyText title2 = new IFHtmlKeyText(TITLE_2);
		layout.add(title2, 6);

		// The credit section fills only the real column: the label takes two columns, an empty Div
		// column three, the person count column four and another empty Div column five, so the
		// amount lands in column six.
		layout.add(createEntityLabelWithInfo(NATURAL_SALARY, "selfemployment.personalDrawRevenueInfoText"), 2);

		layout.add(new Div());

		IFIntegerField numberOfPerson = new IFIntegerField(NUMBER_OF_PERSON);
		layout.add(numberOfPerson);

		layout.add(new Div());

		IFIntegerField naturalSalary = new IFIntegerField(NATURAL_SALARY, false);
		layout.add(naturalSalary);

		div = new Div();
		layout.add(div, 6);

		IFHtmlEntityLabel einlagenReal = new IFHtmlEntityLabel(PRIVATE_CHARGE_REAL);
		layout.add(einlagenReal, 2);

		// Same shape as the other-income row, but the empty Div takes the debit column and the
		// amount the real column.
		IFTextField privateChargeType = new IFTextField(TYPE_PRIVATE_CHARGE, false);
		privateChargeType.setPrefixComponent(new IFHtmlEntityLabel(TYPE_PRIVATE_CHARGE));
		layout.add(privateChargeType);

		layout.add(new Div());

		IFIntegerField privateCharge = new IFIntegerField(PRIVATE_CHARGE_REAL, false);
		layout.add(privateCharge);

		div = new Div();
		layout.add(div, 6);

		IFHtmlEntityLabel sonstRealAndere = new IFHtmlEntityLabel(OTHER_CREDIT_REAL);
		layout.add(sonstRealAndere, 2);

		IFTextField otherCreditType = new IFTextField(OTHER_CREDIT_TYPE, false);
		otherCreditType.setPrefixComponent(new IFHtmlEntityLabel(OTHER_CREDIT_TYPE));
		layout.add(otherCreditType);

		layout.add(new Div());

		IFIntegerField otherCredit = new IFIntegerField(OTHER_CREDIT_REAL, false);
		layout.add(otherCredit);

		div = new Div();
		layout.add(div, 6);

		// The totals row repeats the header arithmetic 4 + 1 + 1, with the debit total under Debit
		// and the real total under Real.
		IFHtmlKeyText totalPrivateDraw = new IFHtmlKeyText(TOTAL_PRIVATE_DRAW);
		layout.add(totalPrivateDraw, 4);

		IFIntegerField totalDebit = new IFIntegerField(TOTAL_PRIVATE_DEBIT, false);
		layout.add(totalDebit);

		IFIntegerField totalReal = new IFIntegerField(TOTAL_PRIVATE_REAL, false);
		layout.add(totalReal);

		// This runs after all three type fields exist because it receives them as arguments; the
		// row sums above rely on the width of 2 passed here.
		UIUtils.setColSpan(2, otherIncomeType, privateChargeType, otherCreditType);

		return layout;
	}

	/**
	 * Returns a full-size horizontal row holding the entity label for labelKey followed by the
	 * info icon that UIUtils.createInfoIcon builds from infoTextKey; the caller sets the row's
	 * column span.
	 */
	private HorizontalLayout createEntityLabelWithInfo(String labelKey, String infoTextKey) {
		HorizontalLayout horizontalLayout = new HorizontalLayout();
		horizontalLayout.setSizeFull();
		IFHtmlEntityLabel label = new IFHtmlEntityLabel(labelKey);
		horizontalLayout.add(label);
		IFInfoIcon createInfoIcon = UIUtils.createInfoIcon(infoTextKey);
		horizontalLayout.add(createInfoIcon);

		return horizontalLayout;
	}
}
