/*
 * Lays out a year-end variant of GrossRevenue's form inside a full-size column flex layout. The
 * form holds a title, an original-currency amount, a currency combo box, a year-end exchange rate
 * and a domestic-currency amount. The keys differ from GrossRevenue's, except the combo box key
 * securityList_OriginalCurrency, which both classes use.
 */
package com.calbetra.lunp.ui.views.securities.exchangerates;

import com.calbetra.component.combobox.IFComboBox;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.textfield.IFFloatField;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.orderedlayout.FlexLayout;

public class TaxValueYearEnd extends FlexLayout {
    private static final long serialVersionUID = -7793630708684340242L;

    public TaxValueYearEnd() {
        super();
        setSizeFull();
        setFlexDirection(FlexDirection.COLUMN);
        add(createMainForm());
    }

    private FormLayout createMainForm() {
        FormLayout form = new FormLayout();
        form.setSizeFull();

        // One column under 10em of form width and two from 10em up. In two-column mode the colspan
        // 2 items fill a row each, while the two colspan 1 items (currency and rate) sit side by
        // side.
        form.setResponsiveSteps(
                new FormLayout.ResponsiveStep("0", 1),
                new FormLayout.ResponsiveStep("10em", 2));

        IFHtmlKeyText htmlTitle = new IFHtmlKeyText("securities.exchangeRateCalculator.title.yearend");
        form.add(htmlTitle, 2);

        IFFloatField fieldOriginalCurrencyAmount = new IFFloatField("securityExchangeRateCalculatorTaxValueOriginalCurrency");
        form.add(fieldOriginalCurrencyAmount, 2);
        
        IFComboBox<String> fieldOriginalCurrency = new IFComboBox<String>("securityList_OriginalCurrency");
        form.add(fieldOriginalCurrency, 1);

        IFFloatField fieldEndYearExchangeRate = new IFFloatField("securityDetail_ExchangeRate_EndYear_Internal");
        form.add(fieldEndYearExchangeRate, 1);
        
        IFFloatField fieldDomesticCurrencyAmount = new IFFloatField("securityExchangeRateCalculatorTaxValueDomesticCurrency");
        form.add(fieldDomesticCurrencyAmount, 2);
        
        return form;
    }
}
