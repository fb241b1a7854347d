/*
 * Adds a second grid under the inherited securities summary, with assets and earnings columns over
 * three rows, in the same centred layout. The overriding createContent builds both grids in order.
 * The superclass constructor already calls createContent, which dispatches here, so the content is
 * built once during super construction and again by this class's constructor.
 */
package com.calbetra.lunp.ui.views.securities;

import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.orderedlayout.FlexComponent;
import com.vaadin.flow.router.Route;

@Route(value = "securitiesSummary", layout = MainLayout.class)
public class SecuritiesSummaryView extends SecuritiesSummaryLUEGView {
	private static final long serialVersionUID = -3463615387481687545L;
	/**
	 * Model keys for the second grid: ROWn gives the row and the suffix gives the column. Row 3
	 * has only an earnings field.
	 */
	private static final String ROW1_ASSETS_MODEL = "WVS3_TotSteuerwertGM";
	private static final String ROW1_EARNINGS_MODEL = "WVS3_TotErtragGM";
	private static final String ROW2_ASSETS_MODEL = "WVS3_TotSteuerwertGF";
	private static final String ROW2_EARNINGS_MODEL = "WVS3_TotErtragGF";
	private static final String ROW3_EARNINGS_MODEL = "WVS3_GesellschErtrag";

	/**
	 * Message keys for the second grid's section title, its two column headers and its row labels.
	 */
	private static final String ID_HEADER_LABEL_FREELANCE_INFO = "securities.summary.freelanceInfo";
	private static final String FREELANCE_COLUMN1_HEADER = "securities.summary.assets";
	private static final String FREELANCE_COLUMN2_HEADER = "securities.summary.earnings";
	private static final String FREELANCE_ROW1_LABEL = "securities.summary.freelanceRow1";
	private static final String FREELANCE_ROW2_LABEL = "securities.summary.freelanceRow2";
	private static final String FREELANCE_ROW3_LABEL = "securities.summary.freelanceRow3";


	/**
	 * Default empty constructor for {@link SecuritiesSummaryView} class.
	 */
	public SecuritiesSummaryView() {
		// This runs after the superclass constructor has already passed this override's result to
		// setViewContent, so the content is built and set twice.
		setViewContent(createContent());
	}

	@Override
	protected Component createContent() {
		FlexBoxLayout content = createTableContentLayout();
		content.setAlignItems(FlexComponent.Alignment.CENTER);
		// The inherited static grid is added first, so this class's section appears below it.
		content.add(getTopSummary(), getSelfemployedSummary());
		return content;
	}

	/**
	 * @return new UiObject of type {@link FormLayout}.
	 */
	private static final FormLayout getSelfemployedSummary() {
		FormLayout formLayout = new FormLayout();

		// These are the same responsive steps as the top grid, so the column edges of both grids
		// line up. The title spans three columns, the two headers take columns 4 and 5, and a Div
		// fills column 6, which stays empty in every row.
		formLayout.setResponsiveSteps(new FormLayout.ResponsiveStep("0", 1), new FormLayout.ResponsiveStep("30em", 3),
				new FormLayout.ResponsiveStep("60em", 6));
		formLayout.add(new IFHtmlKeyText(ID_HEADER_LABEL_FREELANCE_INFO), 3);
		formLayout.add(new IFHtmlKeyText(FREELANCE_COLUMN1_HEADER));
		formLayout.add(new IFHtmlKeyText(FREELANCE_COLUMN2_HEADER));
		formLayout.add(new Div());

		//Row 1.
		formLayout.add(new IFHtmlKeyText(FREELANCE_ROW1_LABEL), 3);
		formLayout.add(new IFIntegerField(ROW1_ASSETS_MODEL, false));
		formLayout.add(new IFIntegerField(ROW1_EARNINGS_MODEL, false));
		formLayout.add(new Div());

		//Row 2.
		formLayout.add(new IFHtmlKeyText(FREELANCE_ROW2_LABEL), 3);
		formLayout.add(new IFIntegerField(ROW2_ASSETS_MODEL, false));
		formLayout.add(new IFIntegerField(ROW2_EARNINGS_MODEL, false));
		formLayout.add(new Div());

		//Row 3.
		formLayout.add(new IFHtmlKeyText(FREELANCE_ROW3_LABEL), 3);
		// Row 3 has no assets value, so a Div holds column 4 and the earnings field stays in
		// column 5.
		formLayout.add(new Div());
		formLayout.add(new IFIntegerField(ROW3_EARNINGS_MODEL, false));
		formLayout.add(new Div());
		return formLayout;
	}

}
