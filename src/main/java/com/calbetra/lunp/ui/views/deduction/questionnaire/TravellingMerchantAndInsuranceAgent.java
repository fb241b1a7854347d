/*
 * Stacks three sections in a full-size accordion, giving each an id made of the prefix plus a
 * fixed suffix and passing the same prefix on to it.
 */
package com.calbetra.lunp.ui.views.deduction.questionnaire;

import com.calbetra.lunp.ui.layout.navigation.NaviAccordion;

public class TravellingMerchantAndInsuranceAgent extends NaviAccordion {
	private static final long serialVersionUID = 3583200149809500864L;

	public TravellingMerchantAndInsuranceAgent(String prefix) {
		this.setSizeFull();
		this.add(new TravellingMerchant(prefix + "panelTravellingMerchant", prefix));
		this.add(new InsuranceAgent(prefix + "panelInsuranceAgent", prefix));
		this.add(new Calculation(prefix + "panelCalculation", prefix));
	}
}
