/*
 * Lays out a securities summary as a six-column grid: each row has a label spanning three columns,
 * then three value columns (tax value, gross earnings A, gross earnings B). Each value cell is an
 * integer field bound to a model key, or an empty Div placeholder where a row has no value in that
 * column. The constructor passes the result of createContent to setViewContent, and createContent
 * wraps the grid from getTopSummary in a centred layout. getTopSummary is static and protected, so
 * a subclass can show the same grid next to its own sections.
 */
package com.calbetra.lunp.ui.views.securities;

import com.calbetra.component.combobox.IFComboBox;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFTextFieldAsText;
import com.calbetra.component.util.lumo.LumoTextColor;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.html.Hr;
import com.vaadin.flow.component.orderedlayout.FlexComponent;
import com.vaadin.flow.router.Route;

/**
 * Shown at route securitiesSummaryLUEG inside MainLayout; the subclass shows the same grid under
 * its own route.
 */
@Route(value = "securitiesSummaryLUEG", layout = MainLayout.class)
public class SecuritiesSummaryLUEGView extends SplitViewFrameWizard {
	private static final long serialVersionUID = -3463615387481687545L;
	/**
	 * Model keys for row 1, one per value column, in header order.
	 */
	private static final String ID_TAX_VALUE_END_OF_YEAR = "WVS3_Steuerwert";
	private static final String ID_GROSS_REVENUE_A = "WVS3_ErtragA";
	private static final String ID_GROSS_REVENUE_B = "WVS3_ErtragB";
	/**
	 * Model keys for rows 2 to 11: the ROWn prefix gives the row and the suffix gives the column
	 * the field lands in. A row's unused columns are filled by Div placeholders instead.
	 */
	private static final String ROW2_GROSS_EARNINGS_A_MODEL = "WVS3_UebertragEGErtrag";
	private static final String ROW3_FISCAL_AMOUNT_MODEL = "DA1_TotSteuerwert";
	private static final String ROW3_GROSS_EARNINGS_B_MODEL = "DA1_TotBruttoertrag";
	private static final String ROW4_GROSS_EARNINGS_A_MODEL = "WVS3_TotalErtragA";
	private static final String ROW4_GROSS_EARNINGS_B_MODEL = "WVS3_TotalErtragB";
	private static final String ROW5_GROSS_EARNINGS_B_MODEL = "WVS3_TotalErtragA";
	private static final String ROW6_GROSS_EARNINGS_B_MODEL = "WVS3_AbzVermVerwKosten";
	private static final String ADMINISTRATION_TYPE_MODEL = "WV3_VerwKostenArt";
	private static final String ROW7_GROSS_EARNINGS_B_MODEL = "WVS3_AbzEinsatzLotterie";
	private static final String ROW8_GROSS_EARNINGS_B_MODEL = "WVS3_AbzUebertragEGErtrag";
	private static final String ROW9_GROSS_EARNINGS_B_MODEL = "WVS3_ZwischenTotErtrag";
	private static final String ROW10_GROSS_EARNINGS_B_MODEL = "WVS3_BeteiligungsAbzug";
	private static final String ROW11_FISCAL_AMOUNT_MODEL = "WVS3_TotalSteuerwert";
	private static final String ROW11_GROSS_EARNINGS_A_MODEL = "WVS3_VerrechnungSteuer";
	private static final String ROW11_GROSS_EARNINGS_B_MODEL = "WVS3_TotalErtrag";

	/**
	 * Message keys rendered by IFHtmlKeyText: TAB_1 to TAB_3 head the three value columns, and the
	 * other keys label the rows.
	 */
	private static final String TAB_1 = "securities.summary.taxValue";
	private static final String TAB_2 = "securities.summary.grossEarningsA";
	private static final String TAB_3 = "securities.summary.grossEarningsB";
	private static final String EARNINGS_TOTAL_AMOUNT_LABEL = "securities.summary.row1";
	private static final String ROW2_LABEL = "securities.summary.row2";
	private static final String ROW3_LABEL = "securities.summary.row3";
	private static final String ROW4_LABEL = "securities.summary.row4";
	private static final String ROW5_LABEL = "securities.summary.row5";
	private static final String ROW6_LABEL = "securities.summary.row6";
	private static final String ROW7_LABEL = "securities.summary.row7";
	private static final String ROW8_LABEL = "securities.summary.row8";
	private static final String ROW9_LABEL = "securities.summary.row9";
	private static final String ROW10_LABEL = "securities.summary.row10";
	private static final String ROW11_LABEL = "securities.summary.row11";

	/**
	 * Default empty constructor for {@link SecuritiesSummaryLUEGView} class.
	 */
	public SecuritiesSummaryLUEGView() {
		// createContent is overridable, so when a subclass is constructed this call already runs
		// the subclass's version.
		setViewContent(createContent());
	}

	protected Component createContent() {
		FlexBoxLayout content = createTableContentLayout();
		content.setAlignItems(FlexComponent.Alignment.CENTER);

		content.add(getTopSummary());
		return content;
	}

	/**
	 * @return new UiObject of type {@link FormLayout}.
	 */
	protected static final FormLayout getTopSummary() {
		FormLayout formLayout = new FormLayout();

		// The grid has six columns from 60em, three from 30em and one below that. Every row adds
		// up to exactly six columns (3+1+1+1, 3+2+1, or 2+1+2+1 in row 6), so at full width each
		// value sits under its header. A colspan wider than the current column count takes the
		// whole row, so at three columns each label stands alone and its cells wrap beneath it.
		formLayout.setResponsiveSteps(new FormLayout.ResponsiveStep("0", 1), new FormLayout.ResponsiveStep("30em", 3),
				new FormLayout.ResponsiveStep("60em", 6));

		// A blank cell over the label columns puts the three headers in columns 4 to 6.
		formLayout.add(new Div(), 3);
		formLayout.add(new IFHtmlKeyText(TAB_1));
		formLayout.add(new IFHtmlKeyText(TAB_2));
		formLayout.add(new IFHtmlKeyText(TAB_3));

		// Row 1.
		formLayout.add(new IFHtmlKeyText(EARNINGS_TOTAL_AMOUNT_LABEL), 3);
		formLayout.add(new IFIntegerField(ID_TAX_VALUE_END_OF_YEAR, false));
		formLayout.add(new IFIntegerField(ID_GROSS_REVENUE_A, false));
		formLayout.add(new IFIntegerField(ID_GROSS_REVENUE_B, false));

		//Row 2.
		formLayout.add(new IFHtmlKeyText(ROW2_LABEL), 3);
		// This placeholder leaves the tax value column empty so the A field stays in column 5; the
		// trailing Div fills the B column.
		formLayout.add(new Div());
		formLayout.add(new IFIntegerField(ROW2_GROSS_EARNINGS_A_MODEL, false));
		formLayout.add(new Div());

		//Row 3.
		formLayout.add(new IFHtmlKeyText(ROW3_LABEL), 3);
		formLayout.add(new IFIntegerField(ROW3_FISCAL_AMOUNT_MODEL, false));
		// Row 3 has no A value, so this Div keeps the B field in column 6.
		formLayout.add(new Div());
		formLayout.add(new IFIntegerField(ROW3_GROSS_EARNINGS_B_MODEL, false));

		// The Div covers columns 1 to 3 and the rule covers 4 to 6, so the separator runs under
		// the value columns only, before the total rows.
		formLayout.add(new Div(), 3);
		formLayout.add(new Hr(), 3);

		//Row 4.
		formLayout.add(new IFHtmlKeyText(ROW4_LABEL), 3);
		// Row 4 leaves the tax value column empty and fills both earnings columns.
		formLayout.add(new Div());
		formLayout.add(new IFIntegerField(ROW4_GROSS_EARNINGS_A_MODEL, false));
		formLayout.add(new IFIntegerField(ROW4_GROSS_EARNINGS_B_MODEL, false));

		//Row 5.
		formLayout.add(new IFHtmlKeyText(ROW5_LABEL), 3);
		// This two-column placeholder skips the tax value and A columns, so rows 5 and 7 to 10 put
		// their single field in the B column.
		formLayout.add(new Div(), 2);
		formLayout.add(new IFIntegerField(ROW5_GROSS_EARNINGS_B_MODEL, false));

		//Row 6.
		formLayout.add(new IFHtmlKeyText(ROW6_LABEL), 2);
		// Row 6 narrows its label to two columns to make room for the combo box bound to the
		// administration cost type. A two-column hint text in the error colour follows, which
		// keeps the row at six columns.
		formLayout.add(new IFComboBox(ADMINISTRATION_TYPE_MODEL));
		IFTextFieldAsText hinweisText = new IFTextFieldAsText("WVS3_HinweisText");
		UIUtils.setTextColor(LumoTextColor.ERROR, hinweisText);
		formLayout.add(hinweisText, 2);
		formLayout.add(new IFIntegerField(ROW6_GROSS_EARNINGS_B_MODEL, false));

		//Row 7.
		formLayout.add(new IFHtmlKeyText(ROW7_LABEL), 3);
		formLayout.add(new Div(), 2);
		formLayout.add(new IFIntegerField(ROW7_GROSS_EARNINGS_B_MODEL, false));

		//Row 8.
		formLayout.add(new IFHtmlKeyText(ROW8_LABEL), 3);
		formLayout.add(new Div(), 2);
		formLayout.add(new IFIntegerField(ROW8_GROSS_EARNINGS_B_MODEL, false));

		//Row 9.
		formLayout.add(new IFHtmlKeyText(ROW9_LABEL), 3);
		formLayout.add(new Div(), 2);
		formLayout.add(new IFIntegerField(ROW9_GROSS_EARNINGS_B_MODEL, false));

		//Row 10.
		formLayout.add(new IFHtmlKeyText(ROW10_LABEL), 3);
		formLayout.add(new Div(), 2);
		formLayout.add(new IFIntegerField(ROW10_GROSS_EARNINGS_B_MODEL, false));

		//Row 11.
		formLayout.add(new IFHtmlKeyText(ROW11_LABEL), 3);
		// Row 11 fills all three value columns, as row 1 does.
		formLayout.add(new IFIntegerField(ROW11_FISCAL_AMOUNT_MODEL, false));
		formLayout.add(new IFIntegerField(ROW11_GROSS_EARNINGS_A_MODEL, false));
		formLayout.add(new IFIntegerField(ROW11_GROSS_EARNINGS_B_MODEL, false));

		return formLayout;
	}

}
