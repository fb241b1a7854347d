/*
 * Builds the writedown section of a self-employed revenue form: a checkbox, a horizontal rule, and
 * an accordion with three panels for movables, nonmovables and cumulated amounts. The constructor
 * adds the three panels empty and registers an opened listener on each. When a panel opens, the
 * listener builds that panel's grid with getWriteDownPart1, 2 or 3, and it builds a new grid on
 * every opening. Each grid is a FormLayout where a row is a text label spanning three columns,
 * followed by three one-column input fields, with a full-width spacer before each row. Labels and
 * fields are found by the string key constants declared at the top, and PLUS or MINUS keys add a
 * sign prefix to some fields.
 */
package com.calbetra.lunp.ui.views.revenue.selfemployed;

import com.calbetra.component.accordion.IFAccordion;
import com.calbetra.component.accordion.IFAccordionPanel;
import com.calbetra.component.checkbox.IFEntityCheckbox;
import com.calbetra.component.html.IFEntityLabel;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.icon.IFInfoIcon;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.lunp.ui.UIUtils;
import com.vaadin.flow.component.ComponentEventListener;
import com.vaadin.flow.component.details.Details;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.html.Hr;
import com.vaadin.flow.component.html.Span;
import com.vaadin.flow.component.orderedlayout.HorizontalLayout;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * Handles the writedown information of the selfemployed revenue object as a form sample.
 */
public class Writedown extends Div {

	/** The serial id. */
	private static final long serialVersionUID = -3244462962312081734L;

	// Writedown Movables
	private static final String ID_PANEL_MOVABLE = "writedownPanel1";
	
	/**
	 * Entity key of the checkbox placed above the accordion. The constructor only adds the
	 * checkbox, so nothing in this class shows, hides or fills panels based on its value.
	 */
	private static final String ID_HAS_WRITEDOWNS = "hasNoSelfemployedRevenueWritedown";
	
	/**
	 * Entity keys for the movables grid come in groups of three. In each group the BE, FZ and UeB
	 * constants fill the first, second and third field column in that order. This book value group
	 * also supplies the three column header labels in getWriteDownPart1.
	 */
	private static final String BUSINESS_BOOK_VALUE = "SES600_BuchwertBE";
	private static final String VEHICLE_BOOK_VALUE = "SES600_BuchwertFZ";
	private static final String OTHER_BOOK_VALUE = "SES600_BuchwertUeB";

	/**
	 * Acquisition keys back the second row of the movables grid, and each of these fields is shown
	 * with a PLUS prefix.
	 */
	private static final String BUSINESS_ACQUISITION = "SES600_AnschaffBE";
	private static final String VEHICLE_ACQUISITION = "SES600_AnschaffFZ";
	private static final String OTHER_ACQUISITION = "SES600_AnschaffUeB";
	
	/**
	 * Sell-off keys back the third row, and each field gets a MINUS prefix.
	 */
	private static final String BUSINESS_SELL_OFF = "SES600_VerkaeufeBE";
	private static final String VEHICLE_SELL_OFF = "SES600_VerkaeufeFZ";
	private static final String OTHER_SELL_OFF = "SES600_VerkaeufeUeB";

	/**
	 * Value-before-depreciation fields have no prefix and sit between the sell-off row and the
	 * first depreciation row.
	 */
	private static final String BUSINESS_VALUE_BEFORE_DEPRECIATION = "SES600_WertVorAbschrBE";
	private static final String VEHICLE_VALUE_BEFORE_DEPRECIATION = "SES600_WertVorAbschrFZ";
	private static final String OTHER_VALUE_BEFORE_DEPRECIATION = "SES600_WertVorAbschrUeB";

	/**
	 * The ordinary, immediate and once depreciation groups back rows five to seven, and every
	 * field in them gets a MINUS prefix.
	 */
	private static final String BUSINESS_ORDINARY_DEPRECIATION = "SES600_AbschrOrdBE";
	private static final String VEHICLE_ORDINARY_DEPRECIATION = "SES600_AbschrOrdFZ";
	private static final String OTHER_ORDINARY_DEPRECIATION = "SES600_AbschrOrdUeB";

	private static final String BUSINESS_IMMEDIATE_DEPRECIATION = "SES600_AbschrSofortBE";
	private static final String VEHICLE_IMMEDIATE_DEPRECIATION = "SES600_AbschrSofortFZ";
	private static final String OTHER_IMMEDIATE_DEPRECIATION = "SES600_AbschrSofortUeB";

	private static final String BUSINESS_ONCE_DEPRECIATION = "SES600_AbschrEinmaligBE";
	private static final String VEHICLE_ONCE_DEPRECIATION = "SES600_AbschrEinmaligFZ";
	private static final String OTHER_ONCE_DEPRECIATION = "SES600_AbschrEinmaligUeB";

	/**
	 * End-value keys back the last movables row, whose fields have no prefix.
	 */
	private static final String BUSINESS_END_VALUE = "SES600_WertBE";
	private static final String VEHICLE_END_VALUE = "SES600_WertFZ";
	private static final String OTHER_END_VALUE = "SES600_WertUeB";

	// Writedown nonmovables
	private static final String ID_PANEL_NONMOVABLE = "writedownPanel2";
	
	/**
	 * Keys for the nonmovables grid follow the same three-column pattern. This book value group
	 * also supplies the header labels of getWriteDownPart2.
	 */
	private static final String NON_MOVABLE_BUSINESS_BOOK_VALUE = "SES600_UnbewBuchwertBE";
	private static final String NON_MOVABLE_VEHICLE_BOOK_VALUE = "SES600_UnbewBuchwertFZ";
	private static final String NON_MOVABLE_OTHER_BOOK_VALUE = "SES600_UnbewBuchwertUeB";

	private static final String NON_MOVABLE_BUSINESS_ACQUISITION = "SES600_UnbewAnschaffBE";
	private static final String NON_MOVABLE_VEHICLE_ACQUISITION = "SES600_UnbewAnschaffFZ";
	private static final String NON_MOVABLE_OTHER_ACQUISITION = "SES600_UnbewAnschaffUeB";
	
	private static final String NON_MOVABLE_BUSINESS_SELL_OFF = "SES600_UnbewVerkaeufeBE";
	private static final String NON_MOVABLE_VEHICLE_SELL_OFF = "SES600_UnbewVerkaeufeFZ";
	private static final String NON_MOVABLE_OTHER_SELL_OFF = "SES600_UnbewVerkaeufeUeB";

	private static final String NON_MOVABLE_BUSINESS_VALUE_BEFORE_DEPRECIATION = "SES600_UnbewWertVorAbschrBE";
	private static final String NON_MOVABLE_VEHICLE_VALUE_BEFORE_DEPRECIATION = "SES600_UnbewWertVorAbschrFZ";
	private static final String NON_MOVABLE_OTHER_VALUE_BEFORE_DEPRECIATION = "SES600_UnbewWertVorAbschrUeB";

	/**
	 * Only two keys exist for this row, so getWriteDownPart2 adds just two fields after its label.
	 * The last column of that row stays empty until the next full-width spacer starts a new row.
	 */
	private static final String NON_MOVABLE_BUSINESS_ORDINARY_DEPRECIATION = "SES600_UnbewAbschrOrdBE";
	private static final String NON_MOVABLE_VEHICLE_ORDINARY_DEPRECIATION = "SES600_UnbewAbschrOrdFZ";

	/**
	 * These keys back the MINUS-prefixed fields of the sixth nonmovables row.
	 */
	private static final String NON_MOVABLE_BUSINESS_IMMEDIATE_DEPRECIATION = "SES600_UnbewAbschrSofortBE";
	private static final String NON_MOVABLE_VEHICLE_IMMEDIATE_DEPRECIATION = "SES600_UnbewAbschrSofortFZ";
	private static final String NON_MOVABLE_OTHER_IMMEDIATE_DEPRECIATION = "SES600_UnbewAbschrSofortUeB";

	/**
	 * These keys back the MINUS-prefixed fields of the seventh nonmovables row.
	 */
	private static final String NON_MOVABLE_BUSINESS_ONCE_DEPRECIATION = "SES600_UnbewAbschrEinmaligBE";
	private static final String NON_MOVABLE_VEHICLE_ONCE_DEPRECIATION = "SES600_UnbewAbschrEinmaligFZ";
	private static final String NON_MOVABLE_OTHER_ONCE_DEPRECIATION = "SES600_UnbewAbschrEinmaligUeB";

	/**
	 * End-value keys back the last nonmovables row, whose fields have no prefix.
	 */
	private static final String NON_MOVABLE_BUSINESS_END_VALUE = "SES600_UnbewWertBE";
	private static final String NON_MOVABLE_VEHICLE_END_VALUE = "SES600_UnbewWertFZ";
	private static final String NON_MOVABLE_OTHER_END_VALUE = "SES600_UnbewWertUeB";

	// Writedown cumulated amounts
	private static final String ID_PANEL_CUMULATED = "writedownPanel3";
	
	/**
	 * Keys for the cumulated grid are numbered 1 to 3, one for each field column. The description
	 * keys back text fields rather than integer fields and form the top row of getWriteDownPart3.
	 */
	private static final String PROPERTY_DESCRIPTION_1 = "SES600_BezLieg1";
	private static final String PROPERTY_DESCRIPTION_2 = "SES600_BezLieg2";
	private static final String PROPERTY_DESCRIPTION_3 = "SES600_BezLieg3";
	
	/**
	 * Second cumulated row, one integer field per numbered column and no prefix.
	 */
	private static final String TOTAL_DEPRECIATION_AT_BEGIN_1 = "SES600_TotAbschreibBeginnLieg1";
	private static final String TOTAL_DEPRECIATION_AT_BEGIN_2 = "SES600_TotAbschreibBeginnLieg2";
	private static final String TOTAL_DEPRECIATION_AT_BEGIN_3 = "SES600_TotAbschreibBeginnLieg3";
	
	/**
	 * Third cumulated row, where each field gets a PLUS prefix.
	 */
	private static final String DEPRECIATION_1 = "SES600_AbschreibImJahrLieg1";
	private static final String DEPRECIATION_2 = "SES600_AbschreibImJahrLieg2";
	private static final String DEPRECIATION_3 = "SES600_AbschreibImJahrLieg3";
	
	/**
	 * Last cumulated row, whose fields have no prefix.
	 */
	private static final String TOTAL_DEPRECIATION_1 = "SES600_TotAbschreibLieg1";
	private static final String TOTAL_DEPRECIATION_2 = "SES600_TotAbschreibLieg2";
	private static final String TOTAL_DEPRECIATION_3 = "SES600_TotAbschreibLieg3";
	
	/**
	 * Translation keys rendered through IFHtmlKeyText as field prefix components. MINUS and PLUS
	 * only change what is displayed beside a field, not the value the field holds.
	 */
	private static final String MINUS = "generic.minus";
	private static final String PLUS = "generic.plus";

	// Translation Keys

	// Movables
	private static final String MOVABLE_BOOK_VALUE = "selfemployment.movableBookValue";
	/**
	 * Translation keys for the row labels of getWriteDownPart1, listed in row order. Each label is
	 * added with colspan 3.
	 */
	private static final String MOVABLE_ACQUISITION = "selfemployment.movableAcquisition";
	private static final String MOVABLE_SELL_OFF = "selfemployment.movableSellOff";
	private static final String MOVABLE_VALUE_BEFORE_DEPRECIATION = "selfemployment.movableValueBeforeDepreciation";
	private static final String MOVABLE_ORDINARY_DEPRECIATION = "selfemployment.movableOrdDepreciation";
	private static final String MOVABLE_IMMEDIATE_DEPRECIATION = "selfemployment.movableImmediateDepreciation";
	private static final String MOVABLE_ONCE_DEPRECIATION = "selfemployment.movableOnceDepreciation";
	private static final String MOVABLE_END_VALUE = "selfemployment.movableEndValue";

	// Nonmovables
	private static final String NON_MOVABLE_BOOK_VALUE = "selfemployment.nonMovableBookValue";
	/**
	 * Translation keys for the row labels of getWriteDownPart2, each added with colspan 3.
	 */
	private static final String NON_MOVABLE_ACQUISITION = "selfemployment.nonMovableAcquisition";
	private static final String NON_MOVABLE_SELL_OFF = "selfemployment.nonMovableSellOff";
	private static final String NON_MOVABLE_VALUE_BEFORE_DEPRECIATION = "selfemployment.nonMovableValueBeforeDepreciation";
	private static final String NON_MOVABLE_ORDINARY_DEPRECIATION = "selfemployment.nonMovableOrdDepreciation";
	private static final String NON_MOVABLE_ONCE_DEPRECIATION = "selfemployment.nonMovableOnceDepreciation";
	private static final String NON_MOVABLE_CUMULATED_DEPRECIATION = "selfemployment.nonMovableCumulatedDepreciation";
	private static final String NON_MOVABLE_END_VALUE = "selfemployment.nonMovableEndValue";

	// Cumulated
	private static final String CUMULATED_DEPSCRIPTION = "selfemployment.cumulatedDescription";
	/**
	 * Translation keys for the four row labels of getWriteDownPart3, each added with colspan 3.
	 */
	private static final String CUMULATED_TOTAL_DEPRECIATION_AT_BEGIN = "selfemployment.cumulatedTotalDepreciationAtBegin";
	private static final String CUMULATED_DEPRECIATION= "selfemployment.cumulatedDepreciation";
	private static final String CUMULATED_TOTAL_DEPRECIATION = "selfemployment.cumulatedTotalDepreciation";

	/** The responsive settings. */
	private static final List<FormLayout.ResponsiveStep> RESPONSIVESTEPS = Arrays
			.asList(new FormLayout.ResponsiveStep("0", 3),
					new FormLayout.ResponsiveStep("20em", 6));
	/**
	 * Constructor.
	 */
	public Writedown() {
		// Full size lets the checkbox, rule and accordion use the whole area the parent gives this
		// Div.
		setSizeFull();
		// Add checkbox
		IFEntityCheckbox noValue = new IFEntityCheckbox(ID_HAS_WRITEDOWNS);
		// Components appear in the Div in the order they are added, so the checkbox and the rule
		// render above the accordion added at the end.
		add(noValue);
		add(new Hr());
		// Add contentpanels
		IFAccordion accordion = new IFAccordion();
		// The accordion is full size so that opened panels can spread their grids across the
		// available width.
		accordion.setSizeFull();

		// 1. Writedown movables
		IFAccordionPanel movablePanel = UIUtils
				.getPrimaryAccordionPanel(ID_PANEL_MOVABLE);
		// Content is built lazily. The panel starts without content and gets a layout only when an
		// opened-change event reports it as opened. A close event fails the isOpened check, so the
		// content stays as it was. The intersection cast gives the lambda Serializable as part of
		// its target type.
		movablePanel.addOpenedChangeListener((ComponentEventListener<Details.OpenedChangeEvent> & Serializable) e -> {
			if (e.isOpened())
			{
			// Each opening builds new field components and passes them to setContent. Nothing in
			// this class carries the previous layout's components over, so reopening yields a
			// fresh set of fields for the same keys.
			movablePanel.setContent(getWriteDownPart1());
			}
			});
		accordion.add(movablePanel);
		// 2. Writedown nonmovables
		IFAccordionPanel nonMovablePanel = UIUtils
				.getPrimaryAccordionPanel(ID_PANEL_NONMOVABLE);
		// Same lazy pattern for the nonmovables panel: build with getWriteDownPart2 on open,
		// ignore close.
		nonMovablePanel.addOpenedChangeListener((ComponentEventListener<Details.OpenedChangeEvent> & Serializable) e -> {
			if (e.isOpened())
			{
			nonMovablePanel.setContent(getWriteDownPart2());
			}
			});
		accordion.add(nonMovablePanel);
		// 3. Writedown cumulated amounts
		IFAccordionPanel cumulatedPanel = UIUtils
				.getPrimaryAccordionPanel(ID_PANEL_CUMULATED);
		// Same lazy pattern for the cumulated panel: build with getWriteDownPart3 on open, ignore
		// close.
		cumulatedPanel.addOpenedChangeListener((ComponentEventListener<Details.OpenedChangeEvent> & Serializable) e -> {
			if (e.isOpened())
			{
			cumulatedPanel.setContent(getWriteDownPart3());
			}
			});
		// Panels appear in the order added: movables, nonmovables, then cumulated.
		accordion.add(cumulatedPanel);
		// Add accordion to layout
		add(accordion);
	}

	/**
	 * Fills the writedowm part 1.
	 * 
	 * @return the fragmentlayout
	 */
	private FormLayout getWriteDownPart1() {
		// A new layout is created on every call, so each opening of the movables panel gets its
		// own components.
		FormLayout layout = new FormLayout();
		layout.setSizeFull();
		// RESPONSIVESTEPS gives 3 columns below a width of 20em and 6 columns from 20em up. In
		// six-column mode a row is a label of colspan 3 plus three fields of colspan 1: 3 + 1 + 1
		// + 1 = 6, so label and fields share one row. In three-column mode the label fills a row
		// and the three fields share the next.
		layout.setResponsiveSteps(RESPONSIVESTEPS);
		// The info icon spans 3 columns so that it and the three one-column header labels fill the
		// first six-column row. Each header then sits directly above its field column.
		layout.add(createInfo("selfemployment.deductionTableMovableInfoText"), 3);
		//Add Headerlabels
		layout.add(new IFEntityLabel(BUSINESS_BOOK_VALUE));
		layout.add(new IFEntityLabel(VEHICLE_BOOK_VALUE));
		layout.add(new IFEntityLabel(OTHER_BOOK_VALUE));
		//Add first Line
		layout.add(new Span(),6);
		// The empty Span added just before spans all six columns, so this label starts on a new
		// row. The same spacer comes before every row below.
		layout.add(new IFHtmlKeyText(MOVABLE_BOOK_VALUE),3);
		// Book value fields come first and carry no sign prefix. Every field in this class is
		// built with false as the second argument.
		layout.add(new IFIntegerField(BUSINESS_BOOK_VALUE,false));
		layout.add(new IFIntegerField(VEHICLE_BOOK_VALUE,false));
		layout.add(new IFIntegerField(OTHER_BOOK_VALUE,false));
		//Add second line
		layout.add(new Span(),6);
		layout.add(new IFHtmlKeyText(MOVABLE_ACQUISITION),3);
		// Acquisition fields are built one by one rather than inline because each needs a PLUS
		// prefix set before it is added.
		IFIntegerField businessAcquisition = new IFIntegerField(BUSINESS_ACQUISITION,false);
		businessAcquisition.setPrefixComponent(new IFHtmlKeyText(PLUS));
		layout.add(businessAcquisition);
		IFIntegerField vehicleAcquisition = new IFIntegerField(VEHICLE_ACQUISITION,false);
		vehicleAcquisition.setPrefixComponent(new IFHtmlKeyText(PLUS));
		layout.add(vehicleAcquisition);
		IFIntegerField otherAcquisition = new IFIntegerField(OTHER_ACQUISITION,false);
		otherAcquisition.setPrefixComponent(new IFHtmlKeyText(PLUS));
		layout.add(otherAcquisition);
		//Add third line
		layout.add(new Span(),6);
		layout.add(new IFHtmlKeyText(MOVABLE_SELL_OFF),3);
		// Sell-off fields get a MINUS prefix, following the same build-prefix-add order.
		IFIntegerField businessSellOff = new IFIntegerField(BUSINESS_SELL_OFF,false);
		businessSellOff.setPrefixComponent(new IFHtmlKeyText(MINUS));
		layout.add(businessSellOff);
		IFIntegerField vehicleSellOff = new IFIntegerField(VEHICLE_SELL_OFF,false);
		vehicleSellOff.setPrefixComponent(new IFHtmlKeyText(MINUS));
		layout.add(vehicleSellOff);
		IFIntegerField otherSellOff = new IFIntegerField(OTHER_SELL_OFF,false);
		otherSellOff.setPrefixComponent(new IFHtmlKeyText(MINUS));
		layout.add(otherSellOff);
		// Add fourth line
		layout.add(new Span(),6);
		layout.add(new IFHtmlKeyText(MOVABLE_VALUE_BEFORE_DEPRECIATION),3);
		// Value-before-depreciation fields are added inline without a prefix.
		layout.add(new IFIntegerField(BUSINESS_VALUE_BEFORE_DEPRECIATION,false));
		layout.add(new IFIntegerField(VEHICLE_VALUE_BEFORE_DEPRECIATION,false));
		layout.add(new IFIntegerField(OTHER_VALUE_BEFORE_DEPRECIATION,false));
		// Add fifth line
		layout.add(new Span(),6);
		layout.add(new IFHtmlKeyText(MOVABLE_ORDINARY_DEPRECIATION),3);
		// Ordinary depreciation fields get a MINUS prefix.
		IFIntegerField businessOrdinaryDepreciation = new IFIntegerField(BUSINESS_ORDINARY_DEPRECIATION,false);
		businessOrdinaryDepreciation.setPrefixComponent(new IFHtmlKeyText(MINUS));
		layout.add(businessOrdinaryDepreciation);
		IFIntegerField vehicleOrdinaryDepreciation = new IFIntegerField(VEHICLE_ORDINARY_DEPRECIATION,false);
		vehicleOrdinaryDepreciation.setPrefixComponent(new IFHtmlKeyText(MINUS));
		layout.add(vehicleOrdinaryDepreciation);
		IFIntegerField otherOrdinaryDepreciation = new IFIntegerField(OTHER_ORDINARY_DEPRECIATION,false);
		otherOrdinaryDepreciation.setPrefixComponent(new IFHtmlKeyText(MINUS));
		layout.add(otherOrdinaryDepreciation);
		// Add sixth line
		layout.add(new Span(),6);
		layout.add(new IFHtmlKeyText(MOVABLE_IMMEDIATE_DEPRECIATION),3);
		// Immediate depreciation fields get a MINUS prefix.
		IFIntegerField businessImmediateDepreciation = new IFIntegerField(BUSINESS_IMMEDIATE_DEPRECIATION,false);
		businessImmediateDepreciation.setPrefixComponent(new IFHtmlKeyText(MINUS));
		layout.add(businessImmediateDepreciation);
		IFIntegerField vehicleImmediateDepreciation = new IFIntegerField(VEHICLE_IMMEDIATE_DEPRECIATION,false);
		vehicleImmediateDepreciation.setPrefixComponent(new IFHtmlKeyText(MINUS));
		layout.add(vehicleImmediateDepreciation);
		IFIntegerField otherImmediateDepreciation = new IFIntegerField(OTHER_IMMEDIATE_DEPRECIATION,false);
		otherImmediateDepreciation.setPrefixComponent(new IFHtmlKeyText(MINUS));
		layout.add(otherImmediateDepreciation);
		// Add seventh line
		layout.add(new Span(),6);
		layout.add(new IFHtmlKeyText(MOVABLE_ONCE_DEPRECIATION),3);
		// Once depreciation fields get a MINUS prefix.
		IFIntegerField businessOnceDepreciation = new IFIntegerField(BUSINESS_ONCE_DEPRECIATION,false);
		businessOnceDepreciation.setPrefixComponent(new IFHtmlKeyText(MINUS));
		layout.add(businessOnceDepreciation);
		IFIntegerField vehicleOnceDepreciation = new IFIntegerField(VEHICLE_ONCE_DEPRECIATION,false);
		vehicleOnceDepreciation.setPrefixComponent(new IFHtmlKeyText(MINUS));
		layout.add(vehicleOnceDepreciation);
		IFIntegerField otherOnceDepreciation = new IFIntegerField(OTHER_ONCE_DEPRECIATION,false);
		otherOnceDepreciation.setPrefixComponent(new IFHtmlKeyText(MINUS));
		layout.add(otherOnceDepreciation);
		// Add eight line
		layout.add(new Span(),6);
		layout.add(new IFHtmlKeyText(MOVABLE_END_VALUE),3);
		// End-value fields close the grid without a prefix, giving eight label rows under the
		// header row.
		layout.add(new IFIntegerField(BUSINESS_END_VALUE,false));
		layout.add(new IFIntegerField(VEHICLE_END_VALUE,false));
		layout.add(new IFIntegerField(OTHER_END_VALUE,false));
		// The returned layout becomes the panel content through setContent in the constructor's
		// listener.
		return layout;
	}

	/**
	 * Fills the writedowm part 2.
	 * 
	 * @return the fragmentlayout
	 */
	private FormLayout getWriteDownPart2() {
		FormLayout layout = new FormLayout();
		layout.setSizeFull();
		layout.setResponsiveSteps(RESPONSIVESTEPS);
		// Same info-icon header as the movables grid, with its own info text key and the same
		// colspan of 3.
		layout.add(createInfo("selfemployment.deductionTableNonMovableInfoText"), 3);
		//Add Headerlabels
		layout.add(new IFEntityLabel(NON_MOVABLE_BUSINESS_BOOK_VALUE));
		// Header labels come from the nonmovables book value keys and line up over the three field
		// columns.
		layout.add(new IFEntityLabel(NON_MOVABLE_VEHICLE_BOOK_VALUE));
		layout.add(new IFEntityLabel(NON_MOVABLE_OTHER_BOOK_VALUE));
		//Add first Line
		layout.add(new Span(),6);
		// This label starts a new row because of the full-width Span added just before it.
		layout.add(new IFHtmlKeyText(NON_MOVABLE_BOOK_VALUE),3);
		IFIntegerField nonMovableBusinessBookValue = new IFIntegerField(NON_MOVABLE_BUSINESS_BOOK_VALUE,false);
		layout.add(nonMovableBusinessBookValue);
		IFIntegerField nonMovableVehicleBookValue = new IFIntegerField(NON_MOVABLE_VEHICLE_BOOK_VALUE,false);
		layout.add(nonMovableVehicleBookValue);
		IFIntegerField nonMovableOtherBookValue = new IFIntegerField(NON_MOVABLE_OTHER_BOOK_VALUE,false);
		layout.add(nonMovableOtherBookValue);
		//Add second line
		layout.add(new Div(),6);
		// From this row on, the spacer is an empty Div instead of a Span. Both are empty
		// components spanning six columns, so the grid is laid out the same way.
		layout.add(new IFHtmlKeyText(NON_MOVABLE_ACQUISITION),3);
		IFIntegerField nonMovableBusinessAcquisition = new IFIntegerField(NON_MOVABLE_BUSINESS_ACQUISITION,false);
		nonMovableBusinessAcquisition.setPrefixComponent(new IFHtmlKeyText(PLUS));
		layout.add(nonMovableBusinessAcquisition);
		IFIntegerField nonMovableVehicleAcquisition = new IFIntegerField(NON_MOVABLE_VEHICLE_ACQUISITION,false);
		nonMovableVehicleAcquisition.setPrefixComponent(new IFHtmlKeyText(PLUS));
		layout.add(nonMovableVehicleAcquisition);
		IFIntegerField nonMovableOtherAcquisition = new IFIntegerField(NON_MOVABLE_OTHER_ACQUISITION,false);
		nonMovableOtherAcquisition.setPrefixComponent(new IFHtmlKeyText(PLUS));
		layout.add(nonMovableOtherAcquisition);
		//Add third line
		layout.add(new Div(),6);
		// Sell-off fields get a MINUS prefix.
		layout.add(new IFHtmlKeyText(NON_MOVABLE_SELL_OFF),3);
		IFIntegerField nonMovableBusinessSellOff = new IFIntegerField(NON_MOVABLE_BUSINESS_SELL_OFF,false);
		nonMovableBusinessSellOff.setPrefixComponent(new IFHtmlKeyText(MINUS));
		layout.add(nonMovableBusinessSellOff);
		IFIntegerField nonMovableVehicleSellOff = new IFIntegerField(NON_MOVABLE_VEHICLE_SELL_OFF,false);
		nonMovableVehicleSellOff.setPrefixComponent(new IFHtmlKeyText(MINUS));
		layout.add(nonMovableVehicleSellOff);
		IFIntegerField nonMovableOtherSellOff = new IFIntegerField(NON_MOVABLE_OTHER_SELL_OFF,false);
		nonMovableOtherSellOff.setPrefixComponent(new IFHtmlKeyText(MINUS));
		layout.add(nonMovableOtherSellOff);
		// Add fourth line
		layout.add(new Div(),6);
		// Value-before-depreciation fields are added without a prefix.
		layout.add(new IFHtmlKeyText(NON_MOVABLE_VALUE_BEFORE_DEPRECIATION),3);
		IFIntegerField nonMovableBusinessValueBeforeDepreciation = new IFIntegerField(NON_MOVABLE_BUSINESS_VALUE_BEFORE_DEPRECIATION,false);
		layout.add(nonMovableBusinessValueBeforeDepreciation);
		IFIntegerField nonMovableVehicleValueBeforeDepreciation = new IFIntegerField(NON_MOVABLE_VEHICLE_VALUE_BEFORE_DEPRECIATION,false);
		layout.add(nonMovableVehicleValueBeforeDepreciation);
		IFIntegerField nonMovableOtherValueBeforeDepreciation = new IFIntegerField(NON_MOVABLE_OTHER_VALUE_BEFORE_DEPRECIATION,false);
		layout.add(nonMovableOtherValueBeforeDepreciation);
		// Add fifth line
		layout.add(new Div(),6);
		// This row gets only two MINUS-prefixed fields. In six-column mode it fills five columns,
		// and the following six-column spacer moves the next label to a new row anyway.
		layout.add(new IFHtmlKeyText(NON_MOVABLE_ORDINARY_DEPRECIATION),3);
		IFIntegerField nonMovableBusinessOrdinaryDepreciation = new IFIntegerField(NON_MOVABLE_BUSINESS_ORDINARY_DEPRECIATION,false);
		nonMovableBusinessOrdinaryDepreciation.setPrefixComponent(new IFHtmlKeyText(MINUS));
		layout.add(nonMovableBusinessOrdinaryDepreciation);
		IFIntegerField nonMovableVehicleOrdinaryDepreciation = new IFIntegerField(NON_MOVABLE_VEHICLE_ORDINARY_DEPRECIATION,false);
		nonMovableVehicleOrdinaryDepreciation.setPrefixComponent(new IFHtmlKeyText(MINUS));
		layout.add(nonMovableVehicleOrdinaryDepreciation);
		// Add sixth line
		layout.add(new Div(),6);
		layout.add(new IFHtmlKeyText(NON_MOVABLE_ONCE_DEPRECIATION),3);
		// Three MINUS-prefixed fields for the sixth row, built from the immediate depreciation
		// keys.
		IFIntegerField nonMovableBusinessImmediateDepreciation = new IFIntegerField(NON_MOVABLE_BUSINESS_IMMEDIATE_DEPRECIATION,false);
		nonMovableBusinessImmediateDepreciation.setPrefixComponent(new IFHtmlKeyText(MINUS));
		layout.add(nonMovableBusinessImmediateDepreciation);
		IFIntegerField nonMovableVehicleImmediateDepreciation = new IFIntegerField(NON_MOVABLE_VEHICLE_IMMEDIATE_DEPRECIATION,false);
		nonMovableVehicleImmediateDepreciation.setPrefixComponent(new IFHtmlKeyText(MINUS));
		layout.add(nonMovableVehicleImmediateDepreciation);
		IFIntegerField nonMovableOtherImmediateDepreciation = new IFIntegerField(NON_MOVABLE_OTHER_IMMEDIATE_DEPRECIATION,false);
		nonMovableOtherImmediateDepreciation.setPrefixComponent(new IFHtmlKeyText(MINUS));
		layout.add(nonMovableOtherImmediateDepreciation);
		// Add seventh line
		layout.add(new Div(),6);
		layout.add(new IFHtmlKeyText(NON_MOVABLE_CUMULATED_DEPRECIATION),3);
		// Three MINUS-prefixed fields for the seventh row, built from the once depreciation keys.
		IFIntegerField nonMovableBusinessOnceDepreciation = new IFIntegerField(NON_MOVABLE_BUSINESS_ONCE_DEPRECIATION,false);
		nonMovableBusinessOnceDepreciation.setPrefixComponent(new IFHtmlKeyText(MINUS));
		layout.add(nonMovableBusinessOnceDepreciation);
		IFIntegerField nonMovableVehicleOnceDepreciation = new IFIntegerField(NON_MOVABLE_VEHICLE_ONCE_DEPRECIATION,false);
		nonMovableVehicleOnceDepreciation.setPrefixComponent(new IFHtmlKeyText(MINUS));
		layout.add(nonMovableVehicleOnceDepreciation);
		IFIntegerField nonMovableOtherOnceDepreciation = new IFIntegerField(NON_MOVABLE_OTHER_ONCE_DEPRECIATION,false);
		nonMovableOtherOnceDepreciation.setPrefixComponent(new IFHtmlKeyText(MINUS));
		layout.add(nonMovableOtherOnceDepreciation);
		// Add end line
		layout.add(new Div(),6);
		layout.add(new IFHtmlKeyText(NON_MOVABLE_END_VALUE),3);
		// End-value fields close the nonmovables grid without a prefix.
		IFIntegerField nonMovableBusinessEndValue = new IFIntegerField(NON_MOVABLE_BUSINESS_END_VALUE,false);
		layout.add(nonMovableBusinessEndValue);
		IFIntegerField nonMovableVehicleEndValue = new IFIntegerField(NON_MOVABLE_VEHICLE_END_VALUE,false);
		layout.add(nonMovableVehicleEndValue);
		IFIntegerField nonMovableOtherEndValue = new IFIntegerField(NON_MOVABLE_OTHER_END_VALUE,false);
		layout.add(nonMovableOtherEndValue);
		// The returned layout becomes the nonmovables panel content when that panel opens.
		return layout;
	}

	/**
	 * Fills the writedowm part 3.
	 * 
	 * @return the fragmentlayout
	 */
	private FormLayout getWriteDownPart3() {
		FormLayout layout = new FormLayout();
		layout.setSizeFull();
		// Uses the same responsive steps, so rows here line up like those in the other two grids.
		layout.setResponsiveSteps(RESPONSIVESTEPS);
		//Add Description field
		layout.add(new IFHtmlKeyText(CUMULATED_DEPSCRIPTION),3);
		// This grid has no info icon or header row. The first row is the description label plus
		// three text fields for columns 1 to 3, which fills all six columns by itself.
		IFTextField propertyDescription1 = new IFTextField(PROPERTY_DESCRIPTION_1,false);
		layout.add(propertyDescription1);
		IFTextField propertyDescription2 = new IFTextField(PROPERTY_DESCRIPTION_2,false);
		layout.add(propertyDescription2);
		IFTextField propertyDescription3 = new IFTextField(PROPERTY_DESCRIPTION_3,false);
		layout.add(propertyDescription3);
		//Add total depreciation at begin field
		layout.add(new Div(),6);
		layout.add(new IFHtmlKeyText(CUMULATED_TOTAL_DEPRECIATION_AT_BEGIN),3);
		// Integer fields for the second row, one per numbered column and with no prefix.
		IFIntegerField totalDepreciationAtBegin1 = new IFIntegerField(TOTAL_DEPRECIATION_AT_BEGIN_1,false);
		layout.add(totalDepreciationAtBegin1);
		IFIntegerField totalDepreciationAtBegin2 = new IFIntegerField(TOTAL_DEPRECIATION_AT_BEGIN_2,false);
		layout.add(totalDepreciationAtBegin2);
		IFIntegerField totalDepreciationAtBegin3 = new IFIntegerField(TOTAL_DEPRECIATION_AT_BEGIN_3,false);
		layout.add(totalDepreciationAtBegin3);
		//Add depreciation field
		layout.add(new Div(),6);
		layout.add(new IFHtmlKeyText(CUMULATED_DEPRECIATION),3);
		// Depreciation fields for each numbered column get a PLUS prefix before being added.
		IFIntegerField depreciation1 = new IFIntegerField(DEPRECIATION_1,false);
		depreciation1.setPrefixComponent(new IFHtmlKeyText(PLUS));
		layout.add(depreciation1);
		IFIntegerField depreciation2 = new IFIntegerField(DEPRECIATION_2,false);
		depreciation2.setPrefixComponent(new IFHtmlKeyText(PLUS));
		layout.add(depreciation2);
		IFIntegerField depreciation3 = new IFIntegerField(DEPRECIATION_3,false);
		depreciation3.setPrefixComponent(new IFHtmlKeyText(PLUS));
		layout.add(depreciation3);
		//Add total depreciation field
		layout.add(new Div(),6);
		layout.add(new IFHtmlKeyText(CUMULATED_TOTAL_DEPRECIATION),3);
		// Total depreciation fields form the last row without a prefix.
		IFIntegerField totalDepreciation1 = new IFIntegerField(TOTAL_DEPRECIATION_1,false);
		layout.add(totalDepreciation1);
		IFIntegerField totalDepreciation2 = new IFIntegerField(TOTAL_DEPRECIATION_2,false);
		layout.add(totalDepreciation2);
		IFIntegerField totalDepreciation3 = new IFIntegerField(TOTAL_DEPRECIATION_3,false);
		layout.add(totalDepreciation3);
		// The returned layout becomes the cumulated panel content when that panel opens.
		return layout;
	}

	/**
	 * Creates a layout holding an info icon.
	 * 
	 * @param infotext the key of the info text
	 * @return the layout with the info icon
	 */
	private HorizontalLayout createInfo(String infotext) {
		//Create icon
		HorizontalLayout infoLayout = new HorizontalLayout();
		// The wrapper is full size so that the icon sits inside the three-column cell the caller
		// gives it.
		infoLayout.setSizeFull();
		// The info text key is handed straight to UIUtils.createInfoIcon. This method only wraps
		// the icon it returns in a layout.
		IFInfoIcon icon = UIUtils.createInfoIcon(infotext);
		infoLayout.add(icon);
		// The caller adds this wrapper to a FormLayout with colspan 3, which completes the header
		// row next to the column labels.
		return infoLayout;
	}
}
