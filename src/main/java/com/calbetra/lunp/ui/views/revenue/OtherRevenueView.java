/*
 * Routed view at "otherRevenue" inside MainLayout that shows an accordion with a revenue panel and
 * a deduction panel. Neither panel gets content up front. An opened-change listener builds a fresh
 * form each time its panel opens, so fields are created only on demand. The revenue form holds an
 * editable grid of OtherRevenueGridDataBean rows, followed by integer and text fields laid out on
 * a nine-column grid. After navigation the view asks the accordion to go to the panel named by
 * getComponentToFocus.
 */
package com.calbetra.lunp.ui.views.revenue;

import com.calbetra.component.accordion.IFAccordionPanel;
import com.calbetra.component.grid.IFGridView;
import com.calbetra.component.html.IFEntityLabel;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.layout.navigation.NaviAccordion;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.grid.ColumnTextAlign;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.html.Span;
import com.vaadin.flow.router.Route;

/**
 * Mounted under MainLayout at the path "otherRevenue".
 */
@Route(value = "otherRevenue", layout = MainLayout.class)
public class OtherRevenueView extends SplitViewFrameWizard {

    private static final long serialVersionUID = 4031053920780657849L;

    private static final String ID_PANEL_REVENUE = "otherRevenuePanelRevenue";
    /**
     * The table id, and the two column ids below it, which must equal OtherRevenueGridDataBean's
     * property names.
     */
    private static final String ID_TABLE_REVENUE_OTHER_REVENUE = "weitereEinkuenfte";
    private static final String ID_COLUMN_REVENUE_OTHER_REVENUE_DESCRIPTION = "weitereEinkuenfteArt";
    private static final String ID_COLUMN_REVENUE_OTHER_REVENUE_AMOUNT = "weitereEinkuenfteBetrag";
    private static final String ID_REVENUE_INDEMNITY_CAPITAL_YEAR = "STES2_KapAbfindJahre";
    private static final String ID_REVENUE_INDEMNITY_CAPITAL = "STES2_KapAbfindBetrag";
    private static final String ID_REVENUE_LIFE_ESTATE_AMOUNT = "STES2_WohnrechtBetrag";
    private static final String ID_REVENUE_LIFE_ESTATE_NAME = "STES2_WohnrechtName";
    private static final String ID_REVENUE_LIFE_ESTATE_ADDRESSE = "STES2_WohnrechtAdresse";
    private static final String ID_REVENUE_LIFE_ESTATE_ZIPCODE = "STES2_WohnrechtPlz";
    private static final String ID_REVENUE_LIFE_ESTATE_CITY = "STES2_WohnrechtStadt";
    private static final String ID_REVENUE_UNDECLARED_INCOME = "STES2_SchwarzArbeit";

    private static final String ID_PANEL_DEDUCTION = "otherRevenuePanelDeduction";
    private static final String ID_DEDUCTION_RIGHTOFRESIDENCE_DESCRIPTION = "STES3_Wohnrecht";
    private static final String ID_DEDUCTION_RIGHTOFRESIDENCE_AMOUNT = "STES3_WohnrechtBetrag";

    private static final String KEY_REVENUE_INDEMNITY_CAPITAL_SUBTITLE = "otherRevenue.subtitle.indemnityCapital";
    private static final String KEY_REVENUE_LIFE_ESTATE_SUBTITLE = "otherRevenue.subtitle.lifeEstate";
    private static final String KEY_REVENUE_UNDECLARED_INCOME_SUBTITLE = "illegalEmployment";
    private static final String KEY_DEDUCTION_RIGHTOFRESIDENCE_SUBTITLE = "otherDeduction.subtitle.rightofResidence";

    /**
     * The wide layout has 9 columns, and label (7) plus field (2) fills exactly one row, so each
     * label/field pair below sits on its own line.
     */
    private static final int COLS_TOTAL = 9;
    private static final int COLS_LABEL = 7;
    private static final int COLS_FIELD = 2;

    /**
     * Kept as a field so onAfterNavigation can reach it after construction.
     */
    private final NaviAccordion accordion = new NaviAccordion();

    public OtherRevenueView() {
        setViewContent(createContent());
    }

    private final Component createContent() {
        FlexBoxLayout noTableLayout = createNoTableContentLayout();

        // Revenue
        IFAccordionPanel primaryAccordionPanelRevenue = UIUtils.getPrimaryAccordionPanel(ID_PANEL_REVENUE);
        // Each time the panel opens, a new form replaces the old content. Closing the panel leaves
        // the content in place until the next open.
        primaryAccordionPanelRevenue.addOpenedChangeListener(openedChangeEvent -> {
            if (openedChangeEvent.isOpened()) {
                primaryAccordionPanelRevenue.setContent(getRevenueForm());
            }
        });
        accordion.add(primaryAccordionPanelRevenue);

        // Deduction
        IFAccordionPanel primaryAccordionPanelDeduction = UIUtils.getPrimaryAccordionPanel(ID_PANEL_DEDUCTION);
        primaryAccordionPanelDeduction.addOpenedChangeListener(openedChangeEvent -> {
            if (openedChangeEvent.isOpened()) {
                primaryAccordionPanelDeduction.setContent(getDeductionForm());
            }
        });
        accordion.add(primaryAccordionPanelDeduction);

        noTableLayout.add(accordion);

        return noTableLayout;
    }

    private FormLayout getRevenueForm() {
        FormLayout form = new FormLayout();
        // Below 40em the form has 2 columns and from 40em it has 9. Each group of colspans in
        // getRevenueForm adds up to 9, so every group makes one full row on wide screens.
        form.setResponsiveSteps(new FormLayout.ResponsiveStep("0", COLS_FIELD),
                new FormLayout.ResponsiveStep("40em", COLS_TOTAL));

        // revenue - other revenue table editor
        form.add(createOtherRevenueTable(), COLS_TOTAL);

        // revenue - indemnity capital
        IFHtmlKeyText textIndemnityCapital = new IFHtmlKeyText(KEY_REVENUE_INDEMNITY_CAPITAL_SUBTITLE);
        // The subtitle spans 9 - 2 - 1 = 6 columns. The year field takes 1 and the amount field
        // takes 2, completing the row of 9.
        form.add(textIndemnityCapital, COLS_TOTAL - COLS_FIELD - 1);
        form.add(new IFIntegerField(ID_REVENUE_INDEMNITY_CAPITAL_YEAR));
        form.add(new IFIntegerField(ID_REVENUE_INDEMNITY_CAPITAL), COLS_FIELD);

        // revenue - life estate
        IFEntityLabel labelLifeestateAmount = new IFEntityLabel(ID_REVENUE_LIFE_ESTATE_AMOUNT);
        // Label 7 plus field 2 gives one full row.
        form.add(labelLifeestateAmount, COLS_LABEL);
        IFIntegerField fieldLifeestateAmount = new IFIntegerField(ID_REVENUE_LIFE_ESTATE_AMOUNT, false);
        form.add(fieldLifeestateAmount, COLS_FIELD);

        // Each of these rows is a 1-column empty Span, then 9 - 4 = 5 columns of content, then a
        // 3-column Span (2 + 1). This indents the block by one column and leaves 1 + 5 + 3 = 9.
        form.add(new Span());
        IFHtmlKeyText textLifeEstate = new IFHtmlKeyText(KEY_REVENUE_LIFE_ESTATE_SUBTITLE);
        form.add(textLifeEstate, COLS_TOTAL - 4);
        form.add(new Span(), COLS_FIELD + 1);

        form.add(new Span());
        form.add(new IFTextField(ID_REVENUE_LIFE_ESTATE_NAME), COLS_TOTAL - 4);
        form.add(new Span(), COLS_FIELD + 1);

        form.add(new Span());
        form.add(new IFTextField(ID_REVENUE_LIFE_ESTATE_ADDRESSE), COLS_TOTAL - 4);
        form.add(new Span(), COLS_FIELD + 1);

        form.add(new Span());
        // The zip code takes 1 column and the city 9 - 5 = 4. With the leading Span (1) and the
        // trailing Div (9 - 4 - 2 = 3), the row totals 9.
        form.add(new IFTextField(ID_REVENUE_LIFE_ESTATE_ZIPCODE));
        form.add(new IFTextField(ID_REVENUE_LIFE_ESTATE_CITY), COLS_TOTAL - 5);
        form.add(new Div(), COLS_TOTAL - 4 - 2);

        // revenue - undeclared income
        IFHtmlKeyText textUncovered = new IFHtmlKeyText(KEY_REVENUE_UNDECLARED_INCOME_SUBTITLE);
        textUncovered.addClassName("padding-t-l");
        // Spanning all 9 columns puts the subtitle on its own row before the label/field pair.
        form.add(textUncovered, COLS_TOTAL);
        IFEntityLabel labelUncoveredSum = new IFEntityLabel(ID_REVENUE_UNDECLARED_INCOME);
        form.add(labelUncoveredSum, COLS_LABEL);
        IFIntegerField fieldUncoveredSum = new IFIntegerField(ID_REVENUE_UNDECLARED_INCOME, false);
        form.add(fieldUncoveredSum, COLS_FIELD);

        return form;
    }

    /**
     * Builds a new grid each time the revenue panel opens. The column ids select which
     * OtherRevenueGridDataBean properties are edited.
     */
    private IFGridView<OtherRevenueGridDataBean> createOtherRevenueTable() {
        IFGridView<OtherRevenueGridDataBean> table = new IFGridView<>(ID_TABLE_REVENUE_OTHER_REVENUE,
                OtherRevenueGridDataBean.class);

        Grid.Column<OtherRevenueGridDataBean> columnDescription = table
                .addTextFieldColumn(ID_COLUMN_REVENUE_OTHER_REVENUE_DESCRIPTION);
        // Flex grow 4 against 1 gives the description column four parts of the spare width for
        // every one part the amount column gets.
        columnDescription.setFlexGrow(4).setTextAlign(ColumnTextAlign.START);

        Grid.Column<OtherRevenueGridDataBean> columnAmount = table
                .addIntegerFieldColumn(ID_COLUMN_REVENUE_OTHER_REVENUE_AMOUNT);
        // The amount column is end-aligned, while the description column is start-aligned.
        columnAmount.setFlexGrow(1).setTextAlign(ColumnTextAlign.END);

        return table;
    }

    /**
     * Uses the same 2/9 responsive steps as the revenue form. The subtitle fills a row, then the
     * text field (COLS_FIELD + 5 = 7) and the amount (2) fill the next row.
     */
    private FormLayout getDeductionForm() {
        FormLayout form = new FormLayout();
        form.setResponsiveSteps(new FormLayout.ResponsiveStep("0", COLS_FIELD),
                new FormLayout.ResponsiveStep("40em", COLS_TOTAL));

        // privatDeduction - rightOfResidence
        IFHtmlKeyText textRiteOfResidence = new IFHtmlKeyText(KEY_DEDUCTION_RIGHTOFRESIDENCE_SUBTITLE);
        form.add(textRiteOfResidence, COLS_TOTAL);
        form.add(new IFTextField(ID_DEDUCTION_RIGHTOFRESIDENCE_DESCRIPTION), COLS_FIELD + 5);
        form.add(new IFIntegerField(ID_DEDUCTION_RIGHTOFRESIDENCE_AMOUNT), COLS_FIELD);
        return form;
    }

    /**
     * The superclass hook runs first, then the accordion is pointed at the component named by
     * getComponentToFocus. If that opens a panel, that panel's opened-change listener builds its
     * form.
     */
    @Override
    protected void onAfterNavigation() {
        super.onAfterNavigation();
        String component = getComponentToFocus();
        accordion.navigateToAccordionPanel(component);
    }
}
