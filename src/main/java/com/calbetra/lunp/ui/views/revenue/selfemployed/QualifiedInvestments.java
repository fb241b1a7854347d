/*
 * Builds a static form for a net-earnings breakdown of investments: an info icon, then three
 * headed sections of labelled integer fields, each created from a key constant. The constructor
 * sizes the Div and adds the FormLayout from addContent. Every row puts a four-column label before
 * two value columns. An empty Div placed before or after a value decides whether it sits in column
 * five or column six, so adding or removing one Div moves the field into the other column.
 */
package com.calbetra.lunp.ui.views.revenue.selfemployed;

import com.calbetra.component.html.IFHtmlEntityLabel;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.icon.IFInfoIcon;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.lunp.ui.UIUtils;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.formlayout.FormLayout.ResponsiveStep;
import com.vaadin.flow.component.html.Div;

public class QualifiedInvestments extends Div {

	private static final long serialVersionUID = -7793630708684340242L;

	/**
	 * Keys shared by labels and fields; EXPENSES_BEFORE_CORRECTION and CORRECTION_COST each feed
	 * two fields.
	 */
	private static final String INCOMES = "SES1000_Einkuenfte";
	private static final String AMORTIZATION = "SES1000_Abschreibungen";;
	private static final String FINANCIAL_CHARGES = "SES1000_FinanzAufwand";
	private static final String ADMINISTRATIVE_EXPENSES = "SES1000_VerwaltungsAufwand";
	private static final String EXPENSES_BEFORE_CORRECTION = "SES1000_ZurechenbareAufwendungenVorKorrektur";
	private static final String NET_EARNING_BEFORE_CORRECTION = "SES1000_NettoertragVorKorrektur";
	private static final String CORRECTION_COST = "SES1000_KorrekturAufwand";
	private static final String EXPENSES = "SES1000_ZurechenbareAufwendungen";
	private static final String NET_EARNING = "SES1000_Nettoertrag";
	private static final String TAX_FREE_INCOMES = "SES1000_Steuerfrei";

	private static final String REVENUE_NETTO_DETAIL_1 = "selfemploymentRevenueNettoDetail.title1";

	private static final String REVENUE_NETTO_DETAIL_2 = "selfemploymentRevenueNettoDetail.title2";

	private static final String REVENUE_NETTO_DETAIL_3 = "selfemploymentRevenueNettoDetail.title3";

	private static final String TAX_FREE_INCOMES_LABEL = "selfemployment.taxfreeIncomes";

	/**
	 * Keys for the sign texts used as field prefixes.
	 */
	private static final String PLUS = "generic.plus";

	private static final String MINUS = "generic.minus";

	public QualifiedInvestments() {
		setSizeFull();
		add(addContent());
	}

	private FormLayout addContent() {

		FormLayout layout = new FormLayout();
		layout.setSizeFull();
		// The form has one column below 15em, two from 15em and six from 45em; the spans below
		// assume six.
		layout.setResponsiveSteps(new ResponsiveStep("0", 1), new ResponsiveStep("15em", 2),
				new ResponsiveStep("45em", 6));

		IFInfoIcon createInfoIcon = UIUtils.createInfoIcon("selfemployment.investments.info");
		layout.add(createInfoIcon, 6);

		IFHtmlKeyText revenueNetto = new IFHtmlKeyText(REVENUE_NETTO_DETAIL_1);
		layout.add(revenueNetto, 6);

		IFHtmlEntityLabel qualifiedInvestments = new IFHtmlEntityLabel(INCOMES);
		layout.add(qualifiedInvestments, 4);

		// The empty Div fills column five so the income field lands in column six.
		layout.add(new Div());

		IFIntegerField incomeAfterTax = new IFIntegerField(INCOMES, false);
		layout.add(incomeAfterTax);

		IFHtmlKeyText incomeProperties = new IFHtmlKeyText(REVENUE_NETTO_DETAIL_2);
		layout.add(incomeProperties, 6);

		IFHtmlEntityLabel amortizationField = new IFHtmlEntityLabel(AMORTIZATION);
		layout.add(amortizationField, 4);

		// The amortization, financial-charge and administrative-expense rows put their field in
		// column five and an empty Div in column six.
		IFIntegerField amortizationSoll = new IFIntegerField(AMORTIZATION, false);
		layout.add(amortizationSoll);

		layout.add(new Div());

		IFHtmlEntityLabel financialCharges = new IFHtmlEntityLabel(FINANCIAL_CHARGES);
		layout.add(financialCharges, 4);

		IFIntegerField financialChargesField = new IFIntegerField(FINANCIAL_CHARGES, false);
		layout.add(financialChargesField);

		layout.add(new Div());

		IFHtmlEntityLabel administrativeExpensesLabel = new IFHtmlEntityLabel(ADMINISTRATIVE_EXPENSES);
		layout.add(administrativeExpensesLabel, 4);

		IFIntegerField administrativeExpensesField = new IFIntegerField(ADMINISTRATIVE_EXPENSES, false);
		layout.add(administrativeExpensesField);

		layout.add(new Div());

		IFHtmlEntityLabel expensesBeforeCorrectionLabel = new IFHtmlEntityLabel(EXPENSES_BEFORE_CORRECTION);
		layout.add(expensesBeforeCorrectionLabel, 4);

		// Two fields share this key: the first has no prefix and sits in column five; the second
		// has the minus text as prefix and sits in column six.
		IFIntegerField expensesBeforeCorrectionPlusField = new IFIntegerField(EXPENSES_BEFORE_CORRECTION, false);
		layout.add(expensesBeforeCorrectionPlusField);

		IFIntegerField expensesBeforeCorrectionMinusField = new IFIntegerField(EXPENSES_BEFORE_CORRECTION, false);
		expensesBeforeCorrectionMinusField.setPrefixComponent(new IFHtmlKeyText(MINUS));
		layout.add(expensesBeforeCorrectionMinusField);

		IFHtmlEntityLabel nettoertragVorKorrektur = new IFHtmlEntityLabel(NET_EARNING_BEFORE_CORRECTION);
		layout.add(nettoertragVorKorrektur, 4);

		// Net earnings before correction sit in column six, the same column as the income figure.
		layout.add(new Div());

		IFIntegerField nettoertragVorKorrekturField = new IFIntegerField(NET_EARNING_BEFORE_CORRECTION, false);
		layout.add(nettoertragVorKorrekturField);

		IFHtmlEntityLabel korrekturKosten = new IFHtmlEntityLabel(CORRECTION_COST);
		layout.add(korrekturKosten, 4);

		// Correction cost also has two fields on one key, with the minus prefix in column five and
		// the plus prefix in column six.
		IFIntegerField korrekturKostenMinus = new IFIntegerField(CORRECTION_COST, false);
		korrekturKostenMinus.setPrefixComponent(new IFHtmlKeyText(MINUS));
		layout.add(korrekturKostenMinus);

		IFIntegerField korrekturKostenPlus = new IFIntegerField(CORRECTION_COST, false);
		korrekturKostenPlus.setPrefixComponent(new IFHtmlKeyText(PLUS));
		layout.add(korrekturKostenPlus);

		IFHtmlEntityLabel expensesLabel = new IFHtmlEntityLabel(EXPENSES);
		layout.add(expensesLabel, 4);

		IFIntegerField expensesField = new IFIntegerField(EXPENSES, false);
		layout.add(expensesField);

		layout.add(new Div());

		IFHtmlEntityLabel netEarningLabel = new IFHtmlEntityLabel(NET_EARNING);
		layout.add(netEarningLabel, 4);

		// Net earnings, like the income and tax-free rows, go to column six behind an empty Div.
		layout.add(new Div());

		IFIntegerField netEarningField = new IFIntegerField(NET_EARNING, false);
		layout.add(netEarningField);

		IFHtmlKeyText title3 = new IFHtmlKeyText(REVENUE_NETTO_DETAIL_3);
		layout.add(title3, 6);

		// This row's label is a key text built from TAX_FREE_INCOMES_LABEL, while its field uses
		// TAX_FREE_INCOMES.
		IFHtmlKeyText taxfreeIncomes = new IFHtmlKeyText(TAX_FREE_INCOMES_LABEL);
		layout.add(taxfreeIncomes, 4);

		layout.add(new Div());

		IFIntegerField toersuerText = new IFIntegerField(TAX_FREE_INCOMES, false);
		layout.add(toersuerText);

		return layout;
	}

}
