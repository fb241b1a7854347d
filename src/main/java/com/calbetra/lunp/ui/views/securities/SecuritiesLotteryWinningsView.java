/*
 * Builds a routed wizard page that asks about lottery winnings. It shows a question text, three
 * checkboxes, a field for the non-taxable amount and a link to external guidance. Everything is
 * created once in the constructor, and there is no logic that ties the checkboxes or the amount
 * field together.
 */
package com.calbetra.lunp.ui.views.securities;

import com.calbetra.component.checkbox.IFEntityCheckbox;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.html.IFHyperlinkAnchor;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.icon.Icon;
import com.vaadin.flow.component.icon.VaadinIcon;
import com.vaadin.flow.router.Route;

@Route(value = "securitiesLotteryWinnings", layout = MainLayout.class)
public class SecuritiesLotteryWinningsView extends SplitViewFrameWizard {

	private static final long serialVersionUID = 1078408841292799702L;
	
	/**
	 * The ID strings serve as keys for the components below, and KEY_ constants are translation
	 * keys.
	 */
	private static final String ID_SELECTION_NONE = "lotteryWinningsHasNone";
	private static final String ID_SELECTION_TAXABLE = "lotteryWinningsHasTaxable";
	private static final String ID_SELECTION_NONTAXABLE = "lotteryWinningsHasNonTaxable";
	private static final String ID_AMOUNT_NONTAXABLE = "lotteryWinningsNonTaxableAmount";
	private static final String KEY_QUESTIONAIRE = "securitiesLotteryWinnings.questionaire";
	private static final String KEY_LINK = "securitiesLotteryWinnings.linkText";
	private static final String URL_LINK = "https://steuerbuch.lu.ch/index//band_1_weisungen_stg__einkommenssteuer_lotteriegewinne.html";	
	
	public SecuritiesLotteryWinningsView() {
		setViewContent(createContent());
	}

	private final Component createContent() {
		FlexBoxLayout layout = createNoTableContentLayout();
		// Uses the translation key, not literal text, for the question shown at the top of the
		// page.
		IFHtmlKeyText questionaire = new IFHtmlKeyText(KEY_QUESTIONAIRE);
		layout.add(questionaire);
		// The three checkboxes are separate components, so more than one can be ticked at the same
		// time.
		IFEntityCheckbox none = new IFEntityCheckbox(ID_SELECTION_NONE);
		layout.add(none);
		IFEntityCheckbox taxable = new IFEntityCheckbox(ID_SELECTION_TAXABLE);
		layout.add(taxable);
		IFEntityCheckbox nonTaxable = new IFEntityCheckbox(ID_SELECTION_NONTAXABLE);
		layout.add(nonTaxable);
		IFIntegerField nonTaxableAmount = new IFIntegerField(ID_AMOUNT_NONTAXABLE);
		// A maximum width keeps the amount field narrow even when the layout is wide.
		nonTaxableAmount.setMaxWidth("20em");
		layout.add(nonTaxableAmount);
		// The link text is translated with getTranslation, while the target URL is a fixed
		// constant.
		Component link1 = createLink(getTranslation(KEY_LINK), URL_LINK);
		layout.add(link1);				
		return layout;
	}
	
	/**
	 * Returns a Div holding a blue globe icon followed by the anchor, so that both stay together
	 * as one item in the layout.
	 */
	private final Component createLink(String text, String url) {
		Div div = new Div();
		Icon icon = new Icon(VaadinIcon.GLOBE);
		icon.setColor("blue");
		div.add(icon);
		IFHyperlinkAnchor hyperlink = new IFHyperlinkAnchor(url, text);
		div.add(hyperlink);
		return div;
	}

}
