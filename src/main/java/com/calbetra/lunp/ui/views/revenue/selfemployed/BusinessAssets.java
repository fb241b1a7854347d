/*
 * Builds the business assets section of self-employment revenue as a FormLayout that is six
 * columns wide from 30em. Each row gives a label columns 1 to 4, then places amount fields in
 * columns 5 and 6, with empty Spans holding the column that is not used. Column 6 carries an
 * amount for every row except the storehouse and debtors rows, which put their amount in column 5.
 * For stock and receivables, a field in column 5 and a deduction field marked with the minus key
 * text are followed in column 6 by the matching total field. Labels and fields are created from
 * the same entity identifier, and the whole form is built once by the constructor.
 */
package com.calbetra.lunp.ui.views.revenue.selfemployed;

import com.calbetra.component.html.IFHtmlEntityLabel;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.icon.IFInfoIcon;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.lunp.ui.UIUtils;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.html.Span;
import com.vaadin.flow.component.orderedlayout.FlexComponent;
import com.vaadin.flow.component.orderedlayout.HorizontalLayout;

public class BusinessAssets extends FormLayout {

    private static final long serialVersionUID = -7793630708684340242L;

    private static final String ID_SE5_WORK_EQUIPMENT = "SES500_Betriebseinrichtung";
    private static final String ID_SE5_VEHICLE = "SES500_Fahrzeuge";
    private static final String ID_SE5_BUSINESS_ASSETS = "SES500_Betriebsvermoegen";
    private static final String ID_SE5_STOREHOUSE = "SES500_Warenlager";
    private static final String ID_SE5_RESERVE_STOREHOUSE = "SES500_ReserveWarenlager";
    private static final String ID_SE5_TOTAL_STOREHOUSE = "SES500_TotalWarenlager";
    private static final String ID_SE5_WORKS = "SES500_AngefArbeiten";
    private static final String ID_SE5_PREPAID_EXPENSES = "SES500_RechAbgrenz";
    private static final String ID_SE5_DEBTORS = "SES500_Debitoren";
    private static final String ID_SE5_DEL_CREDERE = "SES500_Delkredere";
    private static final String ID_SE5_TOTAL_DEMAND = "SES500_TotalForderungen";
    private static final String ID_SE5_CASH = "SES500_Kasse";
    private static final String ID_SE5_LIVE_STOCK = "SES500_Tierbestand";
    private static final String ID_SE5_OTHER_ASSET_TYPE = "SES500_WeiteresArt";
    private static final String ID_SE5_OTHER_ASSET = "SES500_WeiteresVermoegen";
    private static final String ID_SE5_TOTAL_BUSINESS_ASSETS = "SES500_TotalBetriebsverm";

    private static final String MINUS = "generic.minus";
    
    public BusinessAssets() {
        setSizeFull();
        // Below 30em there are two columns. The spans of 4 and the empty Spans are counted against
        // the six columns from 30em upward.
        setResponsiveSteps(
                new ResponsiveStep("0", 2),
                new ResponsiveStep("30em", 6));
        addContent();
    }

    private void addContent() {
        HorizontalLayout hb = new HorizontalLayout();
        hb.setAlignItems(FlexComponent.Alignment.START);
        hb.add(UIUtils.createInfoIcon("selfemployment.businessAssets.info"));
        // The info icon row takes four columns, and the next label also needs four, so it wraps
        // and leaves columns 5 and 6 of this row empty.
        add(hb, 4);

        // Start adding fields operating assets
        add(new IFHtmlEntityLabel(ID_SE5_WORK_EQUIPMENT), 4);
        // The empty Span occupies column 5, so the amount falls into column 6.
        add(new Span()); 
        add(new IFIntegerField(ID_SE5_WORK_EQUIPMENT, false));
        
        add(new IFHtmlEntityLabel(ID_SE5_VEHICLE), 4);
        add(new Span());
        add(new IFIntegerField(ID_SE5_VEHICLE, false));

        add(new IFHtmlEntityLabel(ID_SE5_BUSINESS_ASSETS), 4);
        add(new Span());
        add(new IFIntegerField(ID_SE5_BUSINESS_ASSETS, false));

        // reserves area with the minus
        add(new IFHtmlEntityLabel(ID_SE5_STOREHOUSE), 4);
        // Unlike the rows above, the storehouse amount goes into column 5 and the Span after it
        // keeps column 6 empty.
        add(new IFIntegerField(ID_SE5_STOREHOUSE, false));
        add(new Span()); // leave the last column empty, the next row has the minus
        add(createEntityLabelWithInfo(ID_SE5_RESERVE_STOREHOUSE,  "selfemployment.movableProperties.info.reserves"), 4);
        // The reserve is entered in column 5 under the storehouse amount, marked with the minus
        // key text. The total storehouse field that follows is the only item in column 6 for this
        // pair of rows.
        IFIntegerField minus = new IFIntegerField(ID_SE5_RESERVE_STOREHOUSE, false);
        minus.setPrefixComponent(new IFHtmlKeyText(MINUS));
        add(minus); 
        add(new IFIntegerField(ID_SE5_TOTAL_STOREHOUSE, false));
        
        add(new IFHtmlEntityLabel(ID_SE5_WORKS), 4); 
        add(new Span());
        add(new IFIntegerField(ID_SE5_WORKS, false)); 
        
        add(new IFHtmlEntityLabel(ID_SE5_PREPAID_EXPENSES), 4); 
        add(new Span());
        add(new IFIntegerField(ID_SE5_PREPAID_EXPENSES, false)); 
        
        add(new IFHtmlEntityLabel(ID_SE5_DEBTORS), 4); 
        add(new IFIntegerField(ID_SE5_DEBTORS, false));

        // write-off of the del credere with the minus prefix
        add(new Span()); 
        add(createEntityLabelWithInfo(ID_SE5_DEL_CREDERE, "selfemployment.movableProperties.info.delkrede"), 4);
        IFIntegerField minusDelcredere =new IFIntegerField(ID_SE5_DEL_CREDERE, false);
        minusDelcredere.setPrefixComponent(new IFHtmlKeyText(MINUS));
        add(minusDelcredere); 
        
        // The total of receivables goes in column 6 beside the del credere deduction, in the same
        // pattern as the storehouse total.
        add(new IFIntegerField(ID_SE5_TOTAL_DEMAND, false));
        
        add(createEntityLabelWithInfo(ID_SE5_CASH, "selfemployment.movablePropertiesInfoText"), 4);
        add(new Span());
        add(new IFIntegerField(ID_SE5_CASH, false));

        add(new IFHtmlEntityLabel(ID_SE5_LIVE_STOCK), 4);
        add(new Span());
        add(new IFIntegerField(ID_SE5_LIVE_STOCK, false));
        
        // The other-assets row splits differently: the label takes columns 1 to 2 and the
        // free-text type field spans 3 to 5 with its own entity label as prefix. That puts the
        // amount in column 6.
        add(new IFHtmlEntityLabel(ID_SE5_OTHER_ASSET), 2);
        IFTextField otherAssetType = new IFTextField( ID_SE5_OTHER_ASSET_TYPE, false);
        otherAssetType.setPrefixComponent(new IFHtmlEntityLabel(ID_SE5_OTHER_ASSET_TYPE));
        add(otherAssetType, 3);
        add(new IFIntegerField(ID_SE5_OTHER_ASSET, false)); 
        
        add(new IFHtmlEntityLabel(ID_SE5_TOTAL_BUSINESS_ASSETS), 4);
        add(new Span());
        add(new IFIntegerField(ID_SE5_TOTAL_BUSINESS_ASSETS, false));
    }


    /**
     * Same helper as in the residents' rights form. It pairs the entity label with an info icon in
     * one full-size layout, so a colspan passed to add covers both.
     */
    private HorizontalLayout createEntityLabelWithInfo(String entityId, String infoId) {
        HorizontalLayout layout = new HorizontalLayout();
        layout.setSizeFull();
        IFHtmlEntityLabel label = new IFHtmlEntityLabel(entityId); 
        layout.add(label);
        IFInfoIcon info = UIUtils.createInfoIcon(infoId);
        layout.add(info);
        return layout;
    }

}
