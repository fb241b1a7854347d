/*
 * Shows the other-business-expenses table with a total row beneath it. The constructor fills this
 * Div with a column FlexLayout that stacks the grid from getTable over the footer from
 * createTableFooter. The grid's column keys match properties of OtherBusinessExpensesGridDataBean.
 * The footer pairs a label and an integer shown as text, both keyed by TOTAL.
 */
package com.calbetra.lunp.ui.views.revenue.selfemployed;

import com.calbetra.component.grid.IFGridView;
import com.calbetra.component.html.IFHtmlEntityLabel;
import com.calbetra.component.textfield.IFIntegerFieldAsText;
import com.calbetra.component.util.css.TextAlign;
import com.calbetra.lunp.ui.UIUtils;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.orderedlayout.FlexLayout;

public class OtherBusinessExpensesView extends Div {

	private static final long serialVersionUID = 5206710190590295013L;

	/** The table. */
	private static final String TABLE = "SES400_UnkostenTable";

	private static final String COLUMN_DATE = "SES400_UnkostenDate";
	private static final String COLUMN_RECIPIENT = "SES400_UnkostenEmpfaenger";
	private static final String COLUMN_DESCRIPTION = "SES400_UnkostenArt";
	private static final String COLUMN_AMOUNT = "SES400_UnkostenBetrag";

	/**
	 * Used as the key of both the footer label and the total display, so the two share one key.
	 */
	private static final String TOTAL = "SES400_UnkostenTableTotal";

	public OtherBusinessExpensesView() {
		setSizeFull();
		add(addContent());
	}

	private FlexLayout addContent() {
		FlexLayout layout = new FlexLayout();
		layout.setSizeFull();
		// Column direction stacks the table above the footer instead of side by side.
		layout.setFlexDirection(FlexLayout.FlexDirection.COLUMN);
		layout.add(getTable());
		layout.add(createTableFooter());
		return layout;
	}

	private IFGridView<OtherBusinessExpensesGridDataBean> getTable() {
		IFGridView<OtherBusinessExpensesGridDataBean> table = new IFGridView<OtherBusinessExpensesGridDataBean>(TABLE,
				OtherBusinessExpensesGridDataBean.class);
		// Grow factors 1:3:3:1 give recipient and description 3/8 each of the spare width, and
		// date and amount 1/8 each.
		table.addDateFieldColumn(COLUMN_DATE).setFlexGrow(1);
		table.addTextFieldColumn(COLUMN_RECIPIENT).setFlexGrow(3);
		table.addTextFieldColumn(COLUMN_DESCRIPTION).setFlexGrow(3);
		table.addIntegerFieldColumn(COLUMN_AMOUNT).setFlexGrow(1);
		return table;
	}

	private Component createTableFooter() {
		FormLayout l = new FormLayout();
		l.setSizeFull();
		// Below 40em the label and total stack in one column. From 40em the label spans five of
		// six columns and the total takes the sixth, under the amount column.
		l.setResponsiveSteps(new FormLayout.ResponsiveStep("0em", 1), new FormLayout.ResponsiveStep("40em", 6));
		l.add(new IFHtmlEntityLabel(TOTAL), 5);
		IFIntegerFieldAsText total = new IFIntegerFieldAsText(TOTAL);
		l.add(total);
		// Right-aligns the total so its digits line up like a number column.
		UIUtils.setTextAlign(TextAlign.RIGHT, total);
		return l;
	}

}
