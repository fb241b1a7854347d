/*
 * Builds the residents' rights form for agriculture self-employment revenue as a seven-column
 * Vaadin FormLayout. Most fields are keyed by an entity identifier, and each label is created from
 * the same identifier as its input. Columns 5 to 7 belong to the three flats, which get a centered
 * header each. Per-flat fields are placed by padding earlier columns with empty Divs. The cost
 * rows below give a label six columns and its amount the seventh. The constructor builds
 * everything once in addContent, and nothing keeps references to the fields afterwards.
 */
package com.calbetra.lunp.ui.views.revenue.selfemployed;

import com.calbetra.component.combobox.IFComboBox;
import com.calbetra.component.html.IFHtmlEntityLabel;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.icon.IFInfoIcon;
import com.calbetra.component.textfield.IFFloatField;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.component.util.css.TextAlign;
import com.calbetra.lunp.ui.UIUtils;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.orderedlayout.HorizontalLayout;

public class AgricultureResidentsRights extends Div {
    
    private static final long serialVersionUID = -7793630708684340242L;
    
    private static final String REAL_MUNICIPALITY = "SES700_RealGemeinde";
    
    /**
     * Per-flat identifiers come in groups of three with suffixes 0, 1 and 2, for the first, second
     * and third flat in that order.
     */
    private static final String CONSTRUCTION_LEVEL_1 = "SES700_WohnrechtBauzustand0";
    private static final String CONSTRUCTION_LEVEL_2 = "SES700_WohnrechtBauzustand1";
    private static final String CONSTRUCTION_LEVEL_3 = "SES700_WohnrechtBauzustand2";
    
    private static final String SCORE0 = "SES700_WohnrechtPunkte0";
    private static final String SCORE1 = "SES700_WohnrechtPunkte1";
    private static final String SCORE2 = "SES700_WohnrechtPunkte2";
    
    private static final String SCALED_RENTAL_VALUE0 = "SES700_WohnrechtMietwertansatz0";
    private static final String SCALED_RENTAL_VALUE1 = "SES700_WohnrechtMietwertansatz1";
    private static final String SCALED_RENTAL_VALUE2 = "SES700_WohnrechtMietwertansatz2";
    
    private static final String TOTAL_RENTED_ROOMS_1 = "SES700_WohnrechtRaumTotal0";
    private static final String TOTAL_RENTED_ROOMS_2 = "SES700_WohnrechtRaumTotal1";
    private static final String TOTAL_RENTED_ROOMS_3 = "SES700_WohnrechtRaumTotal2";
    
    private static final String RENTAL_VALUE_1 = "SES700_WohnrechtMietwert0";
    private static final String RENTAL_VALUE_2 = "SES700_WohnrechtMietwert1";
    private static final String RENTAL_VALUE_3 = "SES700_WohnrechtMietwert2";
    
    private static final String FOOD_COST = "SES700_WohnrechtNahrungsmittel";
    private static final String HEATING_COST = "SES700_WohnrechtHeizung";
    private static final String WATER_COST = "SES700_WohnrechtWasser";
    private static final String ELECTRICITY_COST = "SES700_WohnrechtStrom";
    private static final String OTHER_COST = "SES700_WohnrechtUebrige";
    private static final String TOTAL_PLUS_ADDED_COST = "SES700_WohnrechtTotalInklNeben";
    private static final String INCOME_DEDUCTION = "SES700_WohnrechtAbzMietzins";
    private static final String TAXABLE_INCOME = "SES700_WohnrechtSteuerbar";
    
    /**
     * These text keys serve twice: as the centered column headers in the first row and as the row
     * labels of the per-flat score rows.
     */
    private static final String FLAT_1 = "selfemployedRevenueAgricultureResidentsRightsAppartment1";
    private static final String FLAT_2 = "selfemployedRevenueAgricultureResidentsRightsAppartment2";
    private static final String FLAT_3 = "selfemployedRevenueAgricultureResidentsRightsAppartment3";
    
    private static final String MULTILPE = "generic.multilpe";

    /**
     * The form returned by addContent is the Div's only child, and the Div is sized to fill its
     * parent.
     */
    public AgricultureResidentsRights() {
        setSizeFull();
        add(addContent());
    }

    private FormLayout addContent() {
        final FormLayout residentsRightsLayout = new FormLayout();
        residentsRightsLayout.setSizeFull();
        // Below 25em everything stacks in one column and at 25em there are four. Only from 40em
        // are there seven columns, which is the width the spans and padding Divs below are counted
        // against.
        residentsRightsLayout.setResponsiveSteps(
                new FormLayout.ResponsiveStep("0em", 1),
                new FormLayout.ResponsiveStep("25em", 4),
                new FormLayout.ResponsiveStep("40em", 7));

        // First row apartment names-------
        residentsRightsLayout.add(new Div(), 4);
        // The empty Div spanning four columns before this leaves columns 1 to 4 blank, so the
        // three headers land in columns 5, 6 and 7.
        IFHtmlKeyText flat1Text = new IFHtmlKeyText(FLAT_1);
        residentsRightsLayout.add(flat1Text);
        IFHtmlKeyText flat2Text = new IFHtmlKeyText(FLAT_2);
        residentsRightsLayout.add(flat2Text);
        IFHtmlKeyText flat3Text = new IFHtmlKeyText(FLAT_3);
        residentsRightsLayout.add(flat3Text);
        UIUtils.setTextAlign(TextAlign.CENTER, flat1Text, flat2Text, flat3Text);
        
        // Second row municipality and construction levels ----
        residentsRightsLayout.add(new IFHtmlEntityLabel(REAL_MUNICIPALITY), 2);
        // The label takes columns 1 to 2 and this field columns 3 to 4, so the three combo boxes
        // fill columns 5, 6 and 7, one under each flat header.
        residentsRightsLayout.add( new IFTextField(REAL_MUNICIPALITY, false), 2);
        
        IFComboBox constructionLevel1 = new IFComboBox(CONSTRUCTION_LEVEL_1, false);
        residentsRightsLayout.add(constructionLevel1);
        IFComboBox constructionLevel2 = new IFComboBox(CONSTRUCTION_LEVEL_2, false);
        residentsRightsLayout.add(constructionLevel2);
        IFComboBox constructionLevel3 = new IFComboBox(CONSTRUCTION_LEVEL_3, false);
        residentsRightsLayout.add(constructionLevel3);

        // 3rd row - Property value ---
        residentsRightsLayout.add(new IFHtmlKeyText(FLAT_1), 2);
        // On this row the score is in column 3, the scaled rental value in column 4 and flat 1's
        // total rented rooms in column 5, directly under the first header.
        IFIntegerField score1 = new IFIntegerField(SCORE0);
        residentsRightsLayout.add(score1);
        IFFloatField scaledRentalValue1 = new IFFloatField(SCALED_RENTAL_VALUE0);
        // Each prefix gets its own new IFHtmlKeyText because a Vaadin component can be attached to
        // only one parent at a time.
        scaledRentalValue1.setPrefixComponent(new IFHtmlKeyText(MULTILPE));
        residentsRightsLayout.add(scaledRentalValue1);
        
        IFFloatField totalRentedRooms1 = new IFFloatField(TOTAL_RENTED_ROOMS_1);
        totalRentedRooms1.setPrefixComponent(new IFHtmlKeyText(MULTILPE));
        residentsRightsLayout.add(totalRentedRooms1);

        // 4th row -------
        residentsRightsLayout.add(new Div(), 2);
        // The two-column Div just before this fills columns 6 and 7 of flat 1's row (2+1+1+1+2 =
        // 7), so this label starts a fresh row.
        residentsRightsLayout.add(new IFHtmlKeyText(FLAT_2), 2);
        IFIntegerField score2 = new IFIntegerField(SCORE1);
        residentsRightsLayout.add(score2);
        IFFloatField scaledRentalValue2 = new IFFloatField(SCALED_RENTAL_VALUE1);
        scaledRentalValue2.setPrefixComponent(new IFHtmlKeyText(MULTILPE));
        residentsRightsLayout.add(scaledRentalValue2);
        
        // This one-column Div fills column 5, so flat 2's total rented rooms lands in column 6
        // under its header; the Div after it closes column 7.
        residentsRightsLayout.add(new Div());
        IFFloatField totalRentedRooms2 = new IFFloatField(TOTAL_RENTED_ROOMS_2);
        totalRentedRooms2.setPrefixComponent(new IFHtmlKeyText(MULTILPE));
        residentsRightsLayout.add(totalRentedRooms2); 
        residentsRightsLayout.add(new Div());

        // 5th row ----------
        residentsRightsLayout.add(new IFHtmlKeyText(FLAT_3), 2);
        IFIntegerField score3 = new IFIntegerField(SCORE2);
        residentsRightsLayout.add(score3);
        IFFloatField scaledRentalValue3 = new IFFloatField(SCALED_RENTAL_VALUE2);
        scaledRentalValue3.setPrefixComponent(new IFHtmlKeyText(MULTILPE));
        residentsRightsLayout.add(scaledRentalValue3);
        // Spanning columns 5 and 6 pushes flat 3's total rented rooms into column 7, completing
        // the diagonal of totals under headers 5, 6 and 7.
        residentsRightsLayout.add(new Div(), 2);
        IFFloatField totalRentedRooms3 = new IFFloatField(TOTAL_RENTED_ROOMS_3);
        totalRentedRooms3.setPrefixComponent(new IFHtmlKeyText(MULTILPE));
        residentsRightsLayout.add(totalRentedRooms3); 

        // 6th row ----------
        residentsRightsLayout.add(new IFHtmlEntityLabel(RENTAL_VALUE_1), 4);
        // The single label spans columns 1 to 4 for the whole row and is built from the first
        // flat's identifier; the three values that follow sit in columns 5, 6 and 7.
        IFIntegerField rentalValue1 = new IFIntegerField(RENTAL_VALUE_1, false);
        residentsRightsLayout.add(rentalValue1);
        IFIntegerField rentalValue2 = new IFIntegerField(RENTAL_VALUE_2, false);
        residentsRightsLayout.add(rentalValue2);
        IFIntegerField rentalValue3 = new IFIntegerField(RENTAL_VALUE_3, false);
        residentsRightsLayout.add(rentalValue3);

        // 7th row add cost fields ---------- 
        residentsRightsLayout.add(createEntityLabelWithInfo(FOOD_COST, "selfemployment.agriculture.info.paymentsInKind"), 6 );
        // Wrapping label and info icon in one layout makes them a single form item, so the span of
        // 6 applies to the pair and the amount lands in column 7. Every cost row through the
        // income deduction repeats this 6+1 split.
        IFIntegerField foodCost = new IFIntegerField(FOOD_COST, false);
        residentsRightsLayout.add(foodCost);

        residentsRightsLayout.add(createEntityLabelWithInfo(HEATING_COST, "selfemployment.agriculture.info.heating"), 6);
        IFIntegerField heatingCost = new IFIntegerField(HEATING_COST, false);
        residentsRightsLayout.add(heatingCost);

        residentsRightsLayout.add(new IFHtmlEntityLabel(WATER_COST), 6 );
        IFIntegerField waterCost = new IFIntegerField(WATER_COST, false);
        residentsRightsLayout.add(waterCost);

        residentsRightsLayout.add(new IFHtmlEntityLabel(ELECTRICITY_COST), 6  );
        IFIntegerField electricityCost = new IFIntegerField(ELECTRICITY_COST, false);
        residentsRightsLayout.add(electricityCost);

        residentsRightsLayout.add(new IFHtmlEntityLabel(OTHER_COST), 6 );
        IFIntegerField otherCost = new IFIntegerField(OTHER_COST, false);
        residentsRightsLayout.add(otherCost);

        residentsRightsLayout.add(new IFHtmlEntityLabel(TOTAL_PLUS_ADDED_COST), 6 );
        IFIntegerField totalPlusAddedCost = new IFIntegerField(TOTAL_PLUS_ADDED_COST, false);
        residentsRightsLayout.add(totalPlusAddedCost);

        residentsRightsLayout.add(new IFHtmlEntityLabel(INCOME_DEDUCTION ), 6 );
        IFIntegerField incomeDeduction = new IFIntegerField(INCOME_DEDUCTION, false);
        residentsRightsLayout.add(incomeDeduction);

        // 8th row ------
        residentsRightsLayout.add(new IFHtmlEntityLabel(TAXABLE_INCOME), 4 );
        // After the four-column label, this two-column Div moves the taxable income field into
        // column 7, in line with the cost amounts above.
        residentsRightsLayout.add(new Div(), 2);
        IFIntegerField taxableIncome = new IFIntegerField(TAXABLE_INCOME, false);
        residentsRightsLayout.add(taxableIncome);
        
        return residentsRightsLayout;
    }

    /**
     * Returns a full-size horizontal layout with the entity label for entityId followed by the
     * info icon that UIUtils builds from the infoId key. Callers add it as one item so a colspan
     * covers both.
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
