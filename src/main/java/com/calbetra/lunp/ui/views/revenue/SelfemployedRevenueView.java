/*
 * Builds one page of a wizard view as a vertical stack: two revenue tables, each followed by a
 * form of its totals, then a form of further amounts, a horizontal rule and an assets form. Each
 * form row pairs a label and an integer field that are both built from the same key constant, so
 * the key links the caption to its field. All four forms share one responsive setup: one column
 * below 40em and six columns from 40em. At six columns a label spanning five columns plus a
 * one-column field fill exactly one row. The whole component tree is built once, in the
 * constructor.
 */
package com.calbetra.lunp.ui.views.revenue;

import com.calbetra.component.html.IFHtmlEntityLabel;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFIntegerFieldAsText;
import com.calbetra.component.util.css.TextAlign;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.calbetra.lunp.ui.views.revenue.selfemployed.MainRevenueLayout;
import com.calbetra.lunp.ui.views.revenue.selfemployed.SidelineRevenueLayout;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.formlayout.FormLayout.ResponsiveStep;
import com.vaadin.flow.component.html.Hr;
import com.vaadin.flow.router.Route;

/**
 * Registers the view under the route segment selfemployedRevenue and renders it inside MainLayout.
 */
@Route(value = "selfemployedRevenue", layout = MainLayout.class)
public class SelfemployedRevenueView extends SplitViewFrameWizard {

	private static final long serialVersionUID = -7742431778265273247L;

	/**
	 * Each key below is passed to both the label and the field of one form row; P1 and P2 keys
	 * come in pairs that are placed on consecutive rows.
	 */
	private static final String TOTAL_MAIN_REVENUE_P1 = "STES2_STSEHaupt";
	private static final String TOTAL_MAIN_REVENUE_P2 = "STES2_EFSEHaupt";

	private static final String TOTAL_SIDELINE_SIMPLE_AMOUNT1 = "STES2_Aufstellung1Total";
	private static final String TOTAL_SIDELINE_SIMPLE_AMOUNT2 = "STES2_Aufstellung2Total";
	private static final String TOTAL_SIDELINE_REVENUE_P1 = "STES2_STSENeben";
	private static final String TOTAL_SIDELINE_REVENUE_P2 = "STES2_EFSENeben";

	private static final String BUSINESS_PARTNERSHIP_P1 = "STES2_SEPersGeselST";
	private static final String BUSINESS_PARTNERSHIP_P2 = "STES2_SEPersGeselEF";
	private static final String BUSINESS_LOSS = "STES3_GeschVerluste";
	private static final String BUSINESS_CAPITAL_P1 = "STES4_STTotBeweglichesVer";
	private static final String BUSINESS_CAPITAL_P2 = "STES4_EFTotBeweglichesVer";
	private static final String ASSET_WITHOUT_PROPERTY_P1 = "STES4_STVerAnteilePersGesel";
	private static final String ASSET_WITHOUT_PROPERTY_P2 = "STES4_EFVerAnteilePersGesel";
	/**
	 * Key of the text that opens the assets form and spans all six columns.
	 */
	private static final String SELF_EMPLOYED_MOVABLE_BUSINESS_ASSETS_INFO = "selfEmployedBusinessAssetsInfo";

	/**
	 * Minimum widths of the two responsive steps: from 0em the forms use one column, from 40em
	 * they use six.
	 */
	private static final String WIDTH_1_COLUMNS = "0em";
	private static final String WIDTH_2_COLUMNS = "40em";

	/**
	 * The content is built at construction, so each view instance gets its own components.
	 */
	public SelfemployedRevenueView() {
		super();
		setViewContent(createContent());
	}

	/**
	 * Children are added top to bottom in display order, and each revenue table is placed directly
	 * before the form that shows its totals.
	 */
	private final Component createContent() {
		FlexBoxLayout layout = createTableContentLayout();

		MainRevenueLayout mainRevenueLayout = new MainRevenueLayout();
		mainRevenueLayout.setHeightFull();
		layout.add(mainRevenueLayout);
		layout.add(createMainRevenueFooterLayout());

		SidelineRevenueLayout sidelineRevenueLayout = new SidelineRevenueLayout();
		sidelineRevenueLayout.setHeightFull();
		layout.add(sidelineRevenueLayout);
		layout.add(createSidelineRevenueFooterLayout());

		layout.add(createBottomRevenueLayout());

		layout.add(new Hr());
		layout.add(createAssetsLayout());

		return layout;

	}

	private final FormLayout createMainRevenueFooterLayout() {
		FormLayout layout = new FormLayout();
		layout.setWidthFull();
		// At six columns, label (5) + field (1) = 6, so each pair fills one row; at one column
		// Vaadin treats the span of 5 as a full row, so label and field each take their own row.
		layout.setResponsiveSteps(new ResponsiveStep(WIDTH_1_COLUMNS, 1), new ResponsiveStep(WIDTH_2_COLUMNS, 6));

		layout.add(new IFHtmlEntityLabel(TOTAL_MAIN_REVENUE_P1), 5);
		IFIntegerFieldAsText mainRevenueP1Field = new IFIntegerFieldAsText(TOTAL_MAIN_REVENUE_P1);
		layout.add(mainRevenueP1Field);
		layout.add(new IFHtmlEntityLabel(TOTAL_MAIN_REVENUE_P2), 5);
		IFIntegerFieldAsText mainRevenueP2Field = new IFIntegerFieldAsText(TOTAL_MAIN_REVENUE_P2);
		layout.add(mainRevenueP2Field);
		UIUtils.setTextAlign(TextAlign.RIGHT, mainRevenueP1Field, mainRevenueP2Field);

		return layout;
	}

	/**
	 * Builds four total rows, two summary amounts followed by the P1/P2 pair, and right-aligns all
	 * four fields.
	 */
	private final FormLayout createSidelineRevenueFooterLayout() {
		FormLayout layout = new FormLayout();
		layout.setWidthFull();
		layout.setResponsiveSteps(new ResponsiveStep(WIDTH_1_COLUMNS, 1), new ResponsiveStep(WIDTH_2_COLUMNS, 6));

		layout.add(new IFHtmlEntityLabel(TOTAL_SIDELINE_SIMPLE_AMOUNT1), 5);
		IFIntegerFieldAsText sidelineAmount1Field = new IFIntegerFieldAsText(TOTAL_SIDELINE_SIMPLE_AMOUNT1);
		layout.add(sidelineAmount1Field);
		layout.add(new IFHtmlEntityLabel(TOTAL_SIDELINE_SIMPLE_AMOUNT2), 5);
		IFIntegerFieldAsText sidelineAmount2Field = new IFIntegerFieldAsText(TOTAL_SIDELINE_SIMPLE_AMOUNT2);
		layout.add(sidelineAmount2Field);

		layout.add(new IFHtmlEntityLabel(TOTAL_SIDELINE_REVENUE_P1), 5);
		IFIntegerFieldAsText sidelineRevenueP1Field = new IFIntegerFieldAsText(TOTAL_SIDELINE_REVENUE_P1);
		layout.add(sidelineRevenueP1Field);
		layout.add(new IFHtmlEntityLabel(TOTAL_SIDELINE_REVENUE_P2), 5);
		IFIntegerFieldAsText sidelineRevenueP2Field = new IFIntegerFieldAsText(TOTAL_SIDELINE_REVENUE_P2);
		layout.add(sidelineRevenueP2Field);
		UIUtils.setTextAlign(TextAlign.RIGHT, sidelineAmount1Field, sidelineAmount2Field, sidelineRevenueP1Field,
				sidelineRevenueP2Field);

		return layout;
	}

	/**
	 * Uses IFIntegerField here rather than the IFIntegerFieldAsText of the totals forms; the loss
	 * row has no P2 counterpart, so this form has three rows.
	 */
	private final FormLayout createBottomRevenueLayout() {
		FormLayout layout = new FormLayout();
		layout.setWidthFull();
		layout.setResponsiveSteps(new ResponsiveStep(WIDTH_1_COLUMNS, 1), new ResponsiveStep(WIDTH_2_COLUMNS, 6));

		layout.add(new IFHtmlEntityLabel(BUSINESS_PARTNERSHIP_P1), 5);
		layout.add(new IFIntegerField(BUSINESS_PARTNERSHIP_P1, false));
		layout.add(new IFHtmlEntityLabel(BUSINESS_PARTNERSHIP_P2), 5);
		layout.add(new IFIntegerField(BUSINESS_PARTNERSHIP_P2, false));

		layout.add(new IFHtmlEntityLabel(BUSINESS_LOSS), 5);
		layout.add(new IFIntegerField(BUSINESS_LOSS, false));

		return layout;
	}

	/**
	 * The info text spans 6, which is a full row at the wide step; the capital pair follows, then
	 * the partnership-share pair.
	 */
	private final FormLayout createAssetsLayout() {
		FormLayout layout = new FormLayout();
		layout.setWidthFull();
		layout.setResponsiveSteps(new ResponsiveStep(WIDTH_1_COLUMNS, 1), new ResponsiveStep(WIDTH_2_COLUMNS, 6));

		layout.add(new IFHtmlKeyText(SELF_EMPLOYED_MOVABLE_BUSINESS_ASSETS_INFO), 6);

		layout.add(new IFHtmlEntityLabel(BUSINESS_CAPITAL_P1), 5);
		layout.add(new IFIntegerField(BUSINESS_CAPITAL_P1, false));
		layout.add(new IFHtmlEntityLabel(BUSINESS_CAPITAL_P2), 5);
		layout.add(new IFIntegerField(BUSINESS_CAPITAL_P2, false));

		layout.add(new IFHtmlEntityLabel(ASSET_WITHOUT_PROPERTY_P1), 5);
		layout.add(new IFIntegerField(ASSET_WITHOUT_PROPERTY_P1, false));
		layout.add(new IFHtmlEntityLabel(ASSET_WITHOUT_PROPERTY_P2), 5);
		layout.add(new IFIntegerField(ASSET_WITHOUT_PROPERTY_P2, false));

		return layout;
	}

}
