/*
 * Builds a routed wizard page without a table: a cash value input, then a free-text description
 * with an amount. Everything sits in one five-column form placed in the parent's no-table layout,
 * and the column spans in createContent arrange the rows.
 */
package com.calbetra.lunp.ui.views.assets;

import com.calbetra.component.html.IFEntityLabel;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.formlayout.FormLayout.ResponsiveStep;
import com.vaadin.flow.router.Route;

@Route(value = "movableProperties", layout = MainLayout.class)
public class MovablePropertiesView extends SplitViewFrameWizard {

	private static final long serialVersionUID = 1L;

	private static final String CASH = "movablePropertyCashValue";
	private static final String FREETEXT_DESCRIPTION = "movablePropertyFreeText";
	private static final String FREETEXT_AMOUNT = "movablePropertyFreeTextAmount";
	/**
	 * Unlike the other ids here, this one is only used for a heading text, not for an input.
	 */
	private static final String FREETEXT_LABEL = "movableProperties.freetext.label";

	public MovablePropertiesView() {
		setViewContent(createContent());
	}

	private final Component createContent() {
		FlexBoxLayout content = createNoTableContentLayout();
		FormLayout formLayout = new FormLayout();
		formLayout.setSizeFull();
		// Below 40em every component takes its own row, because a one-column layout ignores wider
		// spans.
		formLayout.setResponsiveSteps(
				// Use one column by default
				new ResponsiveStep("0", 1),
				// Use five columns, if layout's width exceeds 40em
				new ResponsiveStep("40em", 5));

		// The label spans 4 columns and the integer field gets the fifth, so from 40em they form
		// one row; CASH is the id of both.
		formLayout.add(new IFEntityLabel(CASH), 4);
		formLayout.add(new IFIntegerField(CASH, false));
		// The heading spans all 5 columns, so the description (4) and amount (1) start a new row
		// beneath it.
		formLayout.add(new IFHtmlKeyText(FREETEXT_LABEL), 5);
		formLayout.add(new IFTextField(FREETEXT_DESCRIPTION), 4);
		formLayout.add(new IFIntegerField(FREETEXT_AMOUNT));

		content.add(formLayout);
		return content;
	}

}
