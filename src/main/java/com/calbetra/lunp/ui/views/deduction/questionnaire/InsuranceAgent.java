/*
 * Builds an accordion panel holding a nested accordion of two sub-panels whose forms are only
 * created once a sub-panel is opened. The first sub-panel lists wage, reimbursed expenses and
 * totals as label and integer-field rows. The second shows a checkbox with an amount and a table
 * of effective costs. Every key is keyPrefix plus a fixed stem, and the prefix also decides which
 * row bean class the table uses.
 */
package com.calbetra.lunp.ui.views.deduction.questionnaire;

import com.calbetra.component.accordion.IFAccordionPanel;
import com.calbetra.component.accordion.IFAccordionPanelVariant;
import com.calbetra.component.checkbox.IFEntityCheckbox;
import com.calbetra.component.grid.GridDataBean;
import com.calbetra.component.grid.IFGridView;
import com.calbetra.component.html.IFHtmlEntityLabel;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.layout.navigation.NaviAccordion;
import com.vaadin.flow.component.ComponentEventListener;
import com.vaadin.flow.component.details.Details;
import com.vaadin.flow.component.details.DetailsVariant;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.grid.ColumnTextAlign;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.html.Hr;

import java.io.Serializable;

public class InsuranceAgent extends IFAccordionPanel {

	private static final long serialVersionUID = -499682487794401668L;

	/**
	 * Stems for the two sub-panel summaries, passed with keyPrefix to
	 * UIUtils.getPrimaryAccordionPanel.
	 */
	private static final String ID_PANEL_1 = "insuranceAgentPanel1";
	private static final String ID_PANEL_2 = "insuranceAgentPanel2";

	// panel 1
	private static final String GROSS_WAGE = "Bruttolohn";
	private static final String REIMBURSED_EXPENSES_1 = "SpesenFirmaPauschal";
	private static final String REIMBURSED_EXPENSES_2 = "SpesenFirmaEffektiv";
	private static final String GROSS_TOTAL = "TotalBruttoleisung";
	private static final String GROSS_TOTAL_20 = "Anteil20";
	private static final String GROSS_TOTAL_10 = "Anteil10";
	private static final String FLAT_TOTAL = "TotalBKPauschal";
	private static final String FLAT_TRANSFER = "UebertragBKPauschal";

	// panel 2
	private static final String EFFECTIVE_CHECK = "BKEffektiv";
	/**
	 * The checkbox's amount field uses the stem "BKEffektivBetrag_0", which is distinct from the
	 * table's amount column stem below.
	 */
	private static final String EFFECTIVE_TOTAL = "BKEffektivBetrag_0";
	private static final String EFFECTIVE_COST_TABLE = "BKEffektivTable";
	/**
	 * Column stems; with the prefix "HVST_" they become HVST_BKEffektivDatum, HVST_BKEffektivArt
	 * and HVST_BKEffektivBetrag, the property names of InsuranceAgentsGridDataBeanP1, and with
	 * "HVEF_" they match InsuranceAgentsGridDataBeanP2.
	 */
	private static final String EFFECTIVE_COST_TABLE_DATUM = "BKEffektivDatum";
	private static final String EFFECTIVE_COST_TABLE_TYPE = "BKEffektivArt";
	private static final String EFFECTIVE_COST_TABLE_AMOUNT = "BKEffektivBetrag";

	private static final String COSTS_TITLE = "insuranceAgents.costsTitle";
	private static final String REIMBURSED_EXPENSES_NOTE = "insuranceAgents.reimbursedExpensesNote";

	public InsuranceAgent(String summaryText, String keyPrefix) {
		super(summaryText);
		this.addThemeVariants(DetailsVariant.FILLED);
		this.setContent(getPanel(keyPrefix));
		this.getThemeNames().add(IFAccordionPanelVariant.SUMMARY_COLOR_PRIMARY.getVariantName());
	}

	private final NaviAccordion getPanel(String keyPrefix) {
		NaviAccordion accordion = new NaviAccordion();
		IFAccordionPanel panel = UIUtils.getPrimaryAccordionPanel(keyPrefix + ID_PANEL_1);
		// panel content is built lazily when the panel is opened
		panel.addOpenedChangeListener((ComponentEventListener<Details.OpenedChangeEvent> & Serializable) e -> {
			if (e.isOpened()) {
				panel.setContent(getTab1(keyPrefix));
			}
		});
		accordion.add(panel);
		IFAccordionPanel secondPanel = UIUtils.getPrimaryAccordionPanel(keyPrefix + ID_PANEL_2);
		// Same pattern for the second sub-panel, which holds the checkbox and the effective-cost
		// table.
		secondPanel.addOpenedChangeListener((ComponentEventListener<Details.OpenedChangeEvent> & Serializable) e -> {
			if (e.isOpened()) {
				secondPanel.setContent(getTab2(keyPrefix));
			}
		});
		accordion.add(secondPanel);
		return accordion;
	}

	private final FormLayout getTab1(String keyPrefix) {
		FormLayout form = new FormLayout();
		// One column below 10em and three from 10em; each label spans 2 and its field takes the
		// default span of 1, so a label and its field fill one row of 3.
		form.setResponsiveSteps(new FormLayout.ResponsiveStep("0em", 1), new FormLayout.ResponsiveStep("10em", 3));
		// Heading and note use unprefixed keys, so they read the same for every prefix.
		IFHtmlKeyText textComponent = new IFHtmlKeyText(COSTS_TITLE);
		textComponent.addClassName("padding-t-l");
		textComponent.addClassName("padding-b-m");
		form.add(textComponent, 3);

		form.add(new IFHtmlEntityLabel(keyPrefix + GROSS_WAGE), 2);
		form.add(new IFIntegerField(keyPrefix + GROSS_WAGE, false));
		form.add(new IFHtmlEntityLabel(keyPrefix + REIMBURSED_EXPENSES_1), 2);
		form.add(new IFIntegerField(keyPrefix + REIMBURSED_EXPENSES_1, false));
		form.add(new IFHtmlEntityLabel(keyPrefix + REIMBURSED_EXPENSES_2), 2);
		form.add(new IFIntegerField(keyPrefix + REIMBURSED_EXPENSES_2, false));

		form.add(new IFHtmlKeyText(REIMBURSED_EXPENSES_NOTE), 3);

		form.add(new Hr(), 3);

		form.add(new IFHtmlEntityLabel(keyPrefix + GROSS_TOTAL), 2);
		form.add(new IFIntegerField(keyPrefix + GROSS_TOTAL, false));

		form.add(new IFHtmlEntityLabel(keyPrefix + GROSS_TOTAL_20), 2);
		form.add(new IFIntegerField(keyPrefix + GROSS_TOTAL_20, false));

		form.add(new IFHtmlEntityLabel(keyPrefix + GROSS_TOTAL_10), 2);
		form.add(new IFIntegerField(keyPrefix + GROSS_TOTAL_10, false));

		form.add(new IFHtmlEntityLabel(keyPrefix + FLAT_TOTAL), 2);
		form.add(new IFIntegerField(keyPrefix + FLAT_TOTAL, false));

		form.add(new Hr(), 3);

		form.add(new IFHtmlEntityLabel(keyPrefix + FLAT_TRANSFER), 2);
		form.add(new IFIntegerField(keyPrefix + FLAT_TRANSFER, false));
		return form;
	}

	private final FormLayout getTab2(String keyPrefix) {
		FormLayout form = new FormLayout();
		form.setResponsiveSteps(new FormLayout.ResponsiveStep("0em", 1), new FormLayout.ResponsiveStep("10em", 3));

		// The checkbox spans 2 and the amount field 1, and the table then takes a full row of 3.
		form.add(new IFEntityCheckbox(keyPrefix + EFFECTIVE_CHECK), 2);
		form.add(new IFIntegerField(keyPrefix + EFFECTIVE_TOTAL, false));

		form.add(getEffectiveCostTable(keyPrefix), 3);
		return form;
	}

	/**
	 * Only the prefixes "HVST_" and "HVEF_" produce a grid, each bound to its own bean class; for
	 * any other prefix this returns null before any column is added.
	 */
	private final IFGridView<? extends GridDataBean> getEffectiveCostTable(String keyPrefix) {
		IFGridView<? extends GridDataBean> grid;
		if (keyPrefix.equals("HVST_")) {
			grid = new IFGridView<>(keyPrefix + EFFECTIVE_COST_TABLE, InsuranceAgentsGridDataBeanP1.class);
		} else if (keyPrefix.equals("HVEF_")) {
			grid = new IFGridView<>(keyPrefix + EFFECTIVE_COST_TABLE, InsuranceAgentsGridDataBeanP2.class);
		} else {
			return null;
		}

		grid.setSizeFull();
		// Columns are added in the order date, type, amount, each auto-sized to its content; date
		// and type are start-aligned and the amount end-aligned.
		Grid.Column<? extends GridDataBean> col_datum = grid.addDateFieldColumn(keyPrefix + EFFECTIVE_COST_TABLE_DATUM);
		col_datum.setTextAlign(ColumnTextAlign.START);
		col_datum.setAutoWidth(true);

		Grid.Column<? extends GridDataBean> col_art = grid.addTextFieldColumn(keyPrefix + EFFECTIVE_COST_TABLE_TYPE);
		col_art.setTextAlign(ColumnTextAlign.START);
		col_art.setAutoWidth(true);

		Grid.Column<? extends GridDataBean> col_betrag = grid.addIntegerFieldColumn(keyPrefix + EFFECTIVE_COST_TABLE_AMOUNT);
		col_betrag.setTextAlign(ColumnTextAlign.END);
		col_betrag.setAutoWidth(true);

		return grid;
	}

}
