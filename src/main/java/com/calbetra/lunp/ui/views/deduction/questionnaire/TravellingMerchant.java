/*
 * Builds a filled, primary-coloured accordion panel whose body is a nested accordion of three
 * sub-panels, each filled with a form only when it is opened. The constructor calls getPanel,
 * which attaches one opened-change listener per sub-panel, and each listener calls
 * getDetailsPanel, getDetailsPanel2 or getDetailsPanel3 with the same prefix. Every input id is
 * the prefix plus a constant, so instances built with different prefixes keep separate ids, while
 * the key-text labels take the bare constant. getDetailsPanel2 ends with getTable, which picks the
 * grid's data provider class by the exact prefix.
 */
package com.calbetra.lunp.ui.views.deduction.questionnaire;

import com.calbetra.component.accordion.IFAccordionPanel;
import com.calbetra.component.accordion.IFAccordionPanelVariant;
import com.calbetra.component.checkbox.IFEntityCheckbox;
import com.calbetra.component.grid.IFGridView;
import com.calbetra.component.html.IFHtmlEntityLabel;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.layout.navigation.NaviAccordion;
import com.vaadin.flow.component.ComponentEventListener;
import com.vaadin.flow.component.details.Details;
import com.vaadin.flow.component.details.DetailsVariant;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.html.Hr;
import com.vaadin.flow.component.html.Span;

import java.io.Serializable;

public class TravellingMerchant extends IFAccordionPanel {
	private static final long serialVersionUID = -4922771098151297791L;

	/**
	 * Panel ids are prefixed in getPanel too, so two instances on one page get distinct sub-panel
	 * ids.
	 */
	private static final String ID_PANEL_1 = "travellingMerchantPanel1";
	private static final String ID_PANEL_2 = "travellingMerchantPanel2";
	private static final String ID_PANEL_3 = "travellingMerchantPanel3";
	
	/**
	 * Each group of days, cost and total ids fills one three-column row in getDetailsPanel, in the
	 * order declared here.
	 */
	private static final String E_OVERNIGHT_DAYS = "UebernachtReisetage";
	private static final String E_OVERNIGHT_COST = "UebernachtFr";
	private static final String E_OVERNIGHT_TOTAL = "UebernachtTotal";

	private static final String E_MEALS_DAYS = "2EssenReisetage";
	private static final String E_MEALS_COST = "2EssenFr";
	private static final String E_MEALS_TOTAL = "2EssenTotal";

	private static final String E_MEAL_DAYS = "1EssenReisetage";
	private static final String E_MEAL_COST = "1EssenFr";
	private static final String E_MEAL_TOTAL = "1EssenTotal";

	private static final String E_RAYON_DAYS = "RayonArbeitstage";
	private static final String E_RAYON_COST = "RayonFr";
	private static final String E_RAYON_TOTAL = "RayonTotal";

	private static final String E_DRIVING_EXPENSES = "Fahrspesen";
	
	private static final String E_TRAVEL_LABEL = "travelExpensesLabel";
	
	// Panel 2
	
	private static final String E_VEICLE_EXPENSES_LABEL = "veicleExpensesLabel";
	private static final String E_VEICLE_TYPE = "Marke";
	private static final String E_PURCHASE_YEAR = "Kaufjahr";
	private static final String E_PURCHASE_PRICE = "Kaufpreis";
	private static final String E_CATALOG_PRICE = "Katalogpreis";
	private static final String E_KM_DRIVEN = "KmTotal";

	private static final String E_REAL_COST = "FZKostenEffBetrag_0";
	
	private static final String E_KM_NT = "FZKostenPauschKm";
	private static final String E_KM_RT = "FZKostenPauschAnsatz";
	private static final String E_KM_RT_TOTAL = "FZKostenPauschalTotal";
	
	private static final String E_IS_FLAT_RATE = "FZKostenPauschal";
	
	// Panel 3
	
	private static final String E_OTHER_COSTS = "Porti";
	private static final String E_ENTERTEINMENT_COSTS = "Kundenbewirtung";
	
	private static final String E_MORE_COSTS = "UebrigeKostenArt";
	private static final String E_MORE_COSTS_VALUE = "UebrigeKosten";
	
	private static final String E_TOTAL_EXPENSES_LABEL = "totalExpenses";
	private static final String E_TOTAL_EXPENSES_1 = "TotalSpesen";
	
	private static final String RAYON = "Rayon";

	// Real cost table
	// We differentiate between hvst and hvef
	// Also table name depends on this
	private static final String TABLE_ID = "FZKostenEffTable";
	/**
	 * Column ids are prefixed like the table id, so each prefix's grid gets its own column ids.
	 */
	private static final String COL_DATE = "FZKostenEffDatum";
	private static final String COL_GRAD = "FZKostenEffArt";
	private static final String COL_COST = "FZKostenEffBetrag";
	
	/**
	 * The id names this outer panel; the prefix is passed on to every sub-panel, field and table
	 * id.
	 */
	public TravellingMerchant(String id, String prefix) {
		super(id);
		this.addThemeVariants(DetailsVariant.FILLED);
		// The nested accordion is set as content right away, but its three forms are only built
		// when a sub-panel opens.
		this.setContent(getPanel(prefix));
		this.getThemeNames().add(IFAccordionPanelVariant.SUMMARY_COLOR_PRIMARY.getVariantName());
	}
	
	private final NaviAccordion getPanel(String prefix) {
		NaviAccordion accordion = new NaviAccordion();
		IFAccordionPanel panel1 = UIUtils.getPrimaryAccordionPanel(prefix + ID_PANEL_1);
		// The intersection cast makes the lambda Serializable, so the listener can be serialized
		// with the component that holds it. A closing event does nothing, and each opening builds
		// a fresh FormLayout that replaces whatever content the panel had.
		panel1.addOpenedChangeListener(((ComponentEventListener<Details.OpenedChangeEvent> & Serializable) ev -> {
			if (ev.isOpened()) {
				panel1.setContent(getDetailsPanel(prefix));
			}
		}));
		accordion.add(panel1);
		
		IFAccordionPanel panel2 = UIUtils.getPrimaryAccordionPanel(prefix + ID_PANEL_2);
		panel2.addOpenedChangeListener(((ComponentEventListener<Details.OpenedChangeEvent> & Serializable) ev -> {
			if (ev.isOpened()) {
				panel2.setContent(getDetailsPanel2(prefix));
			}
		}));
		accordion.add(panel2);
		
		IFAccordionPanel panel3 = UIUtils.getPrimaryAccordionPanel(prefix + ID_PANEL_3);
		panel3.addOpenedChangeListener(((ComponentEventListener<Details.OpenedChangeEvent> & Serializable) ev -> {
			if (ev.isOpened()) {
				panel3.setContent(getDetailsPanel3(prefix));
			}
		}));
		accordion.add(panel3);

		return accordion;
	}
	
	private FormLayout getDetailsPanel(String prefix) {
		FormLayout formLayout = new FormLayout();
		// One column below 10em, three from 10em up. On a wide screen the Rayon label (1) and text
		// field (2) make row one, the travel label (3) makes row two, and the twelve integer
		// fields fill four rows of days, cost and total.
		formLayout.setResponsiveSteps(
				new FormLayout.ResponsiveStep("0em", 1),
				new FormLayout.ResponsiveStep("10em", 3)
			);
		formLayout.add(new IFHtmlKeyText(RAYON));
		formLayout.add(new IFTextField(prefix + RAYON), 2);
		formLayout.add(new IFHtmlKeyText(E_TRAVEL_LABEL), 3);
		formLayout.add(new IFIntegerField(prefix + E_OVERNIGHT_DAYS));
		formLayout.add(new IFIntegerField(prefix + E_OVERNIGHT_COST));
		formLayout.add(new IFIntegerField(prefix + E_OVERNIGHT_TOTAL));
		formLayout.add(new IFIntegerField(prefix + E_MEALS_DAYS));
		formLayout.add(new IFIntegerField(prefix + E_MEALS_COST));
		formLayout.add(new IFIntegerField(prefix + E_MEALS_TOTAL));
		formLayout.add(new IFIntegerField(prefix + E_MEAL_DAYS));
		formLayout.add(new IFIntegerField(prefix + E_MEAL_COST));
		formLayout.add(new IFIntegerField(prefix + E_MEAL_TOTAL));
		formLayout.add(new IFIntegerField(prefix + E_RAYON_DAYS));
		formLayout.add(new IFIntegerField(prefix + E_RAYON_COST));
		formLayout.add(new IFIntegerField(prefix + E_RAYON_TOTAL));
		
		return formLayout;
	}
	
	private FormLayout getDetailsPanel2(String prefix) {
		FormLayout fl = new FormLayout();
		// Two columns when narrow, six from 10em. Each row below adds up to six: a label of 4 plus
		// a field of 2, or three pairs of 2 where a Span takes the last slot so the next field
		// starts a new row.
		fl.setResponsiveSteps(
				new FormLayout.ResponsiveStep("0", 2),
				new FormLayout.ResponsiveStep("10em", 6)
			);
		
		// First row
		fl.add(new IFHtmlEntityLabel(prefix + E_DRIVING_EXPENSES), 4);
		// Paired with the entity label of the same id just above, and built with false as the
		// second argument, like the other labelled fields in this class.
		IFIntegerField drivingExpensesField = new IFIntegerField(prefix + E_DRIVING_EXPENSES, false);
		fl.add(drivingExpensesField, 2);
		
		// Second row
		fl.add(new IFHtmlKeyText(E_VEICLE_EXPENSES_LABEL), 6);
		fl.add(new IFTextField(prefix + E_VEICLE_TYPE), 2);
		fl.add(new IFIntegerField(prefix + E_PURCHASE_YEAR), 2);
		fl.add(new Span(), 2);
		
		// Third row
		fl.add(new IFIntegerField(prefix + E_PURCHASE_PRICE), 2);
		fl.add(new IFIntegerField(prefix + E_CATALOG_PRICE), 2);
		fl.add(new Span(), 2);
		
		// Fourth row
		fl.add(new IFIntegerField(prefix + E_KM_DRIVEN), 4);
		fl.add(new Span(), 2);
		
		// Fith row
		fl.add(new IFHtmlEntityLabel(prefix + E_REAL_COST), 4);
		IFIntegerField realCostField = new IFIntegerField(prefix + E_REAL_COST, false);
		fl.add(realCostField, 2);
		
		// 6th row
		IFEntityCheckbox drivingCheckbox = new IFEntityCheckbox(prefix + E_IS_FLAT_RATE);
		// The checkbox (2), two single-column integer fields and the total field (2) fill one
		// six-column row, and the grid then spans the full width beneath.
		fl.add(drivingCheckbox, 2);
		fl.add(new IFIntegerField(prefix + E_KM_NT));
		fl.add(new IFIntegerField(prefix + E_KM_RT));
		IFIntegerField totalDrivingField = new IFIntegerField(prefix + E_KM_RT_TOTAL);
		fl.add(totalDrivingField, 2);
		
		fl.add(getTable(prefix), 6);
		
		return fl;
	}
	
	private FormLayout getDetailsPanel3(String prefix) {
		FormLayout fl = new FormLayout();
		// Three columns from 10em. Each entity label spans 2 with its field in the third column,
		// the IFTextField spans 2 beside its integer field, and the Hr takes a full row before the
		// total.
		fl.setResponsiveSteps(
				new FormLayout.ResponsiveStep("0em", 1),
				new FormLayout.ResponsiveStep("10em", 3)
			);
		
		fl.add(new IFHtmlEntityLabel(prefix + E_OTHER_COSTS), 2);
		fl.add(new IFIntegerField(prefix + E_OTHER_COSTS, false));
		fl.add(new IFHtmlEntityLabel(prefix + E_ENTERTEINMENT_COSTS), 2);
		fl.add(new IFIntegerField(prefix + E_ENTERTEINMENT_COSTS, false));
		
		fl.add(new IFTextField(prefix + E_MORE_COSTS), 2);
		fl.add(new IFIntegerField(prefix + E_MORE_COSTS_VALUE), 1);
		fl.add(new Hr(), 3);
		
		fl.add(new IFHtmlKeyText(E_TOTAL_EXPENSES_LABEL), 2);
		fl.add(new IFIntegerField(prefix + E_TOTAL_EXPENSES_1, false), 1);
		
		return fl;
	}

	/**
	 * The prefix must match one of the two literals exactly, case included. Each known prefix
	 * selects its own data provider class, and any other prefix returns null before any column is
	 * added. The three columns are date, text and integer, each auto-sized.
	 */
	private IFGridView<?> getTable(String prefix) {
		IFGridView table;
		if (prefix.equals("HVST_")) {
			table = new IFGridView(prefix + TABLE_ID, RealCostDataProviderP1.class);
		} else if (prefix.equals("HVEF_")) {
			table = new IFGridView(prefix + TABLE_ID, RealCostDataProviderP2.class);
		} else {
			return null;
		}
		table.addDateFieldColumn(prefix + COL_DATE).setAutoWidth(true);
		table.addTextFieldColumn(prefix + COL_GRAD).setAutoWidth(true);
		table.addIntegerFieldColumn(prefix + COL_COST).setAutoWidth(true);
		return table;
	}
}
