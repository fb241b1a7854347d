/*
 * Builds the routed properties screen: a crud grid lists the properties with a few summary
 * amounts, and its editor form holds four accordion panels for basic data, revenue, expenses and
 * tax value. Each editor field is made from a string key and bound to the editor through the
 * crud's bind methods. Several keys, such as REVENUE, EFFECTIVE_MAINTENANCE_COST and
 * TAX_VALUE_END_OF_YEAR, are used both by a grid column and by an editor field. A panel's content
 * is built by its own builder method only when that panel opens, and the crud's edit and new
 * events open the first panel again. Four detail grids with their own bean types are also built:
 * two are shown in a dialog from a button on the revenue panel, and two sit inline on the expenses
 * panel.
 */
package com.calbetra.lunp.ui.views.properties;

import com.calbetra.component.accordion.IFAccordion;
import com.calbetra.component.accordion.IFAccordionPanel;
import com.calbetra.component.button.IFEntityButton;
import com.calbetra.component.checkbox.IFEntityCheckbox;
import com.calbetra.component.combobox.IFComboBox;
import com.calbetra.component.crud.IFCrud;
import com.calbetra.component.crud.IFCrudVariant;
import com.calbetra.component.dialog.IFConfirmDialogVariant;
import com.calbetra.component.dialog.IFContextConfirmDialog;
import com.calbetra.component.grid.IFGridView;
import com.calbetra.component.html.IFHtmlEntityLabel;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.radiobutton.IFKeyRadioButtonBoolean;
import com.calbetra.component.radiobutton.IFKeyRadioButtonGroupBoolean;
import com.calbetra.component.textfield.IFDateField;
import com.calbetra.component.textfield.IFFloatField;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.component.util.lumo.LumoFontSize;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.vaadin.flow.component.ClickEvent;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentEventListener;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.button.ButtonVariant;
import com.vaadin.flow.component.crud.Crud;
import com.vaadin.flow.component.details.Details;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.grid.ColumnTextAlign;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.html.Span;
import com.vaadin.flow.router.Route;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Registered under the "properties" route inside MainLayout. SplitViewFrameWizard supplies
 * setViewContent and createTableContentLayout, and the constructor uses both.
 */
@Route(value = "properties", layout = MainLayout.class)
public class PropertiesView extends SplitViewFrameWizard {

    /**
     * Needed because the view is serializable through its superclass chain. This is also why every
     * listener lambda below is cast to an intersection with Serializable.
     */
    private static final long serialVersionUID = -7111478463208616098L;

    /**
     * Text keys for the two choices of the own-use radio group: yes maps to Boolean.TRUE and no to
     * Boolean.FALSE.
     */
    private static final String OWNUSE_YES = "ownUse.yes";
    private static final String OWNUSE_NO = "ownUse.no";

    /**
     * Key of the hint text shown next to the ownership percentage field on the basic panel.
     */
    private static final String OWNERSHIP_PERCENT_INFO = "propertyCoOwner";

    /**
     * Keys of the section headings on the revenue panel. Each heading is an IFHtmlKeyText added
     * with its own column span, so a heading either fills a row or leaves room for one field
     * beside it.
     */
    private static final String RENTAL_VALUE_TITLE_1 = "rentalValueTitle1";
    private static final String RENTAL_VALUE_TITLE_2 = "rentalValueTitle2";
    private static final String RENTAL_VALUE_TITLE_3 = "rentalValueTitle3";
    private static final String RENTAL_VALUE_TITLE_4 = "rentalValueTitle4";
    private static final String RENTAL_VALUE_TITLE_5 = "rentalValueTitle5";

    /**
     * Key of the hint shown between the rented room count and the whole-rental checkbox in the
     * nested rent table.
     */
    private static final String RENTAL_ROOM_OR_WHOLE = "rentalRoomOrWhole";

    private static final String RENTAL_VALUE_TITLE_6 = "rentalValueTitle6";
    private static final String RENTAL_VALUE_TITLE_7 = "rentalValueTitle7";

    /**
     * Second heading of the same section as title 7; both are added one after the other at full
     * width.
     */
    private static final String RENTAL_VALUE_TITLE_7b = "rentalValueTitle7b";

    private static final String RENTAL_VALUE_TITLE_8 = "rentalValueTitle8";
    private static final String RENTAL_VALUE_TITLE_9 = "rentalValueTitle9";
    private static final String RENTAL_VALUE_TITLE_10 = "rentalValueTitle10";
    private static final String RENTAL_VALUE_TITLE_11 = "rentalValueTitle11";

    /**
     * Key of the label in front of the year-end tax value field on the tax value panel.
     */
    private static final String TOTAL_TAX_VALUE = "totalTaxValue";

    /**
     * Text keys for the deduction choice on the expenses panel: flat rate maps to Boolean.TRUE and
     * effective to Boolean.FALSE.
     */
    private static final String PROPERTIES_DEDUCTION_FLATRATE_LABEL = "propertiesDeductionFlatrate";
    private static final String PROPERTIES_DEDUCTION_EFFECTIVE_LABEL = "propertiesDeductionEffective";

    private static final String TOTAL_DEDUCTION_EFFECTIVE = "totalDeductionEffective";

    /**
     * Used twice on the expenses panel, once before the cantonal total field and once before the
     * federal-only total field.
     */
    private static final String TOTAL_EFFECTIVE_DEDUCTION_LABEL = "propertyExpenses.line";

    /**
     * Id of the main crud, and the key of its owner column. The owner column uses a different key
     * from the OWNER combo box in the editor.
     */
    private static final String TABLE_ID = "LIEGZ_Table";
    private static final String OWNER_COLUMN = "LIEG_GMGFs";

    /**
     * Panel id and field keys for the basic panel. CANTON, MUNICIPALITY and PROPERTY_NUMBER also
     * serve as grid column keys.
     */
    private static final String ID_PANEL_BASIC = "propertyPanelBasic";
    private static final String OWNER = "LIEG00_GMGF";
    private static final String MUNICIPALITY = "LIEG00_Gemeinde";
    private static final String CANTON = "LIEG00_Kanton";
    private static final String PROPERTY_NUMBER = "LIEG00_GrundNr";
    private static final String REVENUE = "LIEG00_TotalErtraege";
    /**
     * The grid's flat-rate column uses this key. The editor's flat-rate amount field uses
     * FLATRATE_MAINTENANCE_COST, on the next line, instead.
     */
    private static final String FLATRATE_MAINTENANCE_COST_COLUMN = "LIEG_Pauschalabzuege";
    private static final String FLATRATE_MAINTENANCE_COST = "LIEG00_PauschalabzugBetrag";
    private static final String EFFECTIVE_MAINTENANCE_COST = "LIEG00_TotalKosten";
    private static final String TAX_VALUE_END_OF_YEAR = "LIEG00_TotalSteuerwert";
    private static final String ADDRESS = "LIEG00_Adresse";
    private static final String MUNICIPALITY_AREA = "LIEG00_GemeindeGebiet";
    private static final String ESTIMATE_YEAR = "LIEG00_Schatzungsjahr";
    private static final String YEAR_OF_MANUFACTURE = "LIEG00_Baujahr";
    private static final String TYPE_OF_USE = "LIEG00_LiegArt";
    private static final String OWN_USE = "LIEG00_EigeneNutzung";
    private static final String OWNERSHIP_PERCENT = "LIEG00_MiteigentumProzent";
    private static final String DATE_OF_ACQUISITION = "LIEG00_Erwerbsdatum";
    private static final String PRICE_OF_ACQUISITION = "LIEG00_ErwerbsPreis";
    private static final String SALE_DATE = "LIEG00_Veraeusserungsdatum";
    private static final String SALE_PRICE = "LIEG00_VeraeusserungsPreis";

    /**
     * Panel id and field keys for the revenue panel. Several of these keys are also passed to an
     * IFHtmlEntityLabel, so a label and its field share one key.
     */
    private static final String ID_PANEL_REVENUE = "propertyPanelRevenue";
    private static final String RENTAL_VALUE_1 = "LIEG00_Mietwert1";
    private static final String RENTAL_PERCENT_1 = "LIEG00_Mietwertansatz1";
    private static final String CALCULATED_RENTAL_VALUE_1 = "LIEG00_Mietwert1Betrag";
    private static final String RENTAL_VALUE_2 = "LIEG00_Mietwert2";
    private static final String RENTAL_PERCENT_2 = "LIEG00_Mietwertansatz2";
    private static final String CALCULATED_RENTAL_VALUE_2 = "LIEG00_Mietwert2Betrag";
    private static final String RENTAL_VALUE_3 = "LIEG00_Mietwert3Betrag";
    private static final String FARMER_SCORE = "LIEG00_LandWirtPunktzahl";
    private static final String FARMER_VALUE = "LIEG00_LandWirtFR";
    private static final String FARMER_ROOM_UNIT = "LIEG00_LandWirtRaumeinheit";
    private static final String TOTAL_FARMER_VALUE = "LIEG00_LandWirtTotal";
    private static final String RENTAL_ROOM_COUNT = "LIEG00_VermietetAnzZimmer";
    private static final String RENTAL_WHOLE = "LIEG00_VermietetGanz";
    private static final String RENTAL_WEEKS = "LIEG00_VermietetAnzWochen";
    private static final String RENTAL_AMOUNT = "LIEG00_VermietetBetrag";
    private static final String OTHER_RENTAL_AMOUNT = "LIEG00_EigeneRaeumeBetrag";
    private static final String THIRD_PARTY_TYPE = "LIEG00_LeistungenDritterArt";
    private static final String THIRD_PARTY_BENEFIT = "LIEG00_LeistungenDritterBetrag";
    private static final String YIELD_AMOUNT = "LIEG00_ErtraegeBetrag";
    private static final String BETWEEN_TOTAL = "LIEG00_Zwischentotal";
    private static final String RENTAL_DEDUCTION = "LIEG00_ReduktionMietwert";

    /**
     * Panel id and field keys for the expenses panel. FLATRATE_DEDUCTION backs the Boolean radio
     * group that chooses between flat-rate and effective deduction.
     */
    private static final String ID_PANEL_EXPENSES = "propertyPanelExpenses";
    private static final String FLATRATE_DEDUCTION = "LIEG00_PauschalAbzug";
    private static final String TOTAL_EFFECTIVE_DEDUCTION = "LIEG00_TotalEffKostenKanton";
    private static final String SUPPORTING_CONTRIBUTION = "LIEG00_ErhalteneBeitraege";
    private static final String FEDERAL_EFFECTIVE_DEDUTION = "LIEG00_EffektivAbzugNurBund";
    private static final String FEDERAL_EFFECTIVE_COSTS = "LIEG00_TotalEffKostenNurBundBetrag";

    /**
     * Panel id and field keys for the tax value panel, split into an own share and an other share.
     * Each share has a percentage, an amount and a resulting value.
     */
    private static final String ID_PANEL_TAXVALUE = "propertyPanelTaxValue";
    private static final String CADASTRE_VALUE = "LIEG00_Katasterwert";
    private static final String OWN_PERCENTAGE = "LIEG00_AnteilEigeneProzent";
    private static final String OWN_AMOUNT = "LIEG00_AnteilEigeneFr";
    private static final String OWN_TAX_VALUE = "LIEG00_AnteilEigeneBetrag";
    private static final String OTHER_PERCENTAGE = "LIEG00_AnteilUebrigeProzent";
    private static final String OTHER_AMOUNT = "LIEG00_AnteilUebrigeFr";
    private static final String OTHER_TAX_VALUE = "LIEG00_AnteilUebrigeBetrag";

    /**
     * Grid id and column keys of the rent detail grid, which is opened from a button on the
     * revenue panel.
     */
    private static final String ID_SUBTABLE_RENT = "LIEG00_VermietetDetails";
    private static final String ID_RENT_RECIPIENT = "LIEG00_VermietetDetailsRecipient";
    private static final String ID_RENT_DESCRIPTION = "LIEG00_VermietetDetailsDescription";
    private static final String ID_RENT_AMOUNT = "LIEG00_VermietetDetailsAmount";

    /**
     * Grid id and column keys of the further revenue detail grid, which is also opened from a
     * button on the revenue panel.
     */
    private static final String ID_SUBTABLE_FURTHERREVENUE = "LIEG00_SeparatErtraegeTable";
    private static final String ID_FURTHERREVENUE_DATE = "LIEG00_SeparatErtraegeDatum";
    private static final String ID_FURTHERREVENUE_RECIPIENT = "LIEG00_SeparatErtraegeEmpfaenger";
    private static final String ID_FURTHERREVENUE_DESCRIPTION = "LIEG00_SeparatErtraegeZweck";
    private static final String ID_FURTHERREVENUE_AMOUNT = "LIEG00_SeparatErtraegeBetrag";

    /**
     * Grid id and column keys of the cantonal maintenance cost grid, shown inline on the expenses
     * panel.
     */
    private static final String ID_SUBTABLE_CANTONALMAINTENANCE = "LIEG00_EffKostenTable";
    private static final String ID_CMAINTENANCE_DATE = "LIEG00_EffKostenDatum";
    private static final String ID_CMAINTENANCE_RECIPIENT = "LIEG00_EffKostenErbringer";
    private static final String ID_CMAINTENANCE_DESCRIPTION = "LIEG00_EffKostenArt";
    private static final String ID_CMAINTENANCE_COST = "LIEG00_EffKostenBrutto";
    private static final String ID_CMAINTENANCE_VALUEINCREASING = "LIEG00_EffKostenWVermehrend";
    private static final String ID_CMAINTENANCE_AMOUNT = "LIEG00_EffKostenBetrag";

    /**
     * Grid id and column keys of the federal-only maintenance cost grid. It has the same
     * six-column shape as the cantonal grid.
     */
    private static final String ID_SUBTABLE_FEDERALMAINTENANCE = "LIEG00_EffKostenNurBundTable";
    private static final String ID_FMAINTENANCE_DATE = "LIEG00_EffKostenNurBundDatum";
    private static final String ID_FMAINTENANCE_RECIPIENT = "LIEG00_EffKostenNurBundErbringer";
    private static final String ID_FMAINTENANCE_DESCRIPTION = "LIEG00_EffKostenNurBundArt";
    private static final String ID_FMAINTENANCE_COST = "LIEG00_EffKostenNurBundBrutto";
    private static final String ID_FMAINTENANCE_VALUEINCREASING = "LIEG00_EffKostenNurBundWVermehrend";
    private static final String ID_FMAINTENANCE_AMOUNT = "LIEG00_EffKostenNurBundBetrag";

    /**
     * Key of the hint text placed beside the estimate year field.
     */
    private static final String PROPERTY_ESTIMATE = "propertyEstimate";

    /**
     * Builds the whole view at once. The crud, its columns and the empty accordion exist right
     * after construction; panel contents are created later, when a panel opens.
     */
    public PropertiesView() {
        super();
        setViewContent(createContent());
    }

    /**
     * Wraps the crud in the table content layout supplied by the superclass. The result is what
     * the constructor hands to setViewContent.
     */
    private final Component createContent() {
        FlexBoxLayout all = createTableContentLayout();

        all.add(getCrud());

        return all;
    }

    /**
     * Creates the crud, defines its grid columns, and then fills its editor form. The editor is
     * set up before the crud is returned, so the view never shows a crud without an editor.
     */
    private final IFCrud<PropertiesCrudDataBean> getCrud() {
        IFCrud<PropertiesCrudDataBean> crud = new IFCrud<>(TABLE_ID, PropertiesCrudDataBean.class);

        // The minimum height keeps the grid visible even when the surrounding layout is short or
        // there are no rows.
        crud.setMinHeight("14em");
        crud.addThemeName(IFCrudVariant.WIDTH_EXTRA_LARGE.getVariantName());

        crud.getGrid().setSizeFull();

        // Column order here is the display order in the grid: owner, municipality, canton,
        // property number, then the four amounts.
        crud.addTextFieldAsTextColumn(OWNER_COLUMN);

        // Municipality and canton are combo-box values shown as plain text in the grid; auto width
        // sizes these columns to their content.
        crud.addComboBoxAsTextColumn(MUNICIPALITY).setAutoWidth(true);
        crud.addComboBoxAsTextColumn(CANTON).setAutoWidth(true);

        crud.addTextFieldAsTextColumn(PROPERTY_NUMBER);

        // Amount columns are right aligned so that digits line up. Revenue and tax value also size
        // to their content; the two cost columns keep the default width.
        Grid.Column<PropertiesCrudDataBean> revenue = crud.addIntegerFieldAsTextColumn(REVENUE);
        revenue.setAutoWidth(true);
        revenue.setTextAlign(ColumnTextAlign.END);

        crud.addIntegerFieldAsTextColumn(FLATRATE_MAINTENANCE_COST_COLUMN)
                .setTextAlign(ColumnTextAlign.END);
        crud.addIntegerFieldAsTextColumn(EFFECTIVE_MAINTENANCE_COST)
                .setTextAlign(ColumnTextAlign.END);

        Grid.Column<PropertiesCrudDataBean> tax = crud.addIntegerFieldAsTextColumn(TAX_VALUE_END_OF_YEAR);
        tax.setAutoWidth(true);
        tax.setTextAlign(ColumnTextAlign.END);

        // The returned FormLayout is not used here; the call works by filling the crud's own
        // editor view in place.
        createEditorView(crud);

        return crud;
    }

    /**
     * Fills the crud's editor form with one accordion of four panels and returns that same form.
     * Panel order fixes the accordion indexes: basic is 0, revenue 1, expenses 2, tax value 3.
     */
    private FormLayout createEditorView(IFCrud<PropertiesCrudDataBean> crud) {

        FormLayout form = crud.getEditorView();
        form.setSizeFull();
        form.setMaxWidth("75em");
        // A single responsive step starting at width 0 keeps the editor to one column at every
        // width, so the accordion always spans the form.
        form.setResponsiveSteps(new FormLayout.ResponsiveStep("0", 1));

        // Declared final because the edit and new listeners below capture it.
        final IFAccordion accordion = new IFAccordion();
        // Index 0 is panelBasic, the first panel added, so editing an existing property and
        // creating a new one both start on the basic data panel.
        crud.addEditListener((ComponentEventListener<Crud.EditEvent<PropertiesCrudDataBean>> & Serializable) event -> {
            accordion.open(0);
        });
        crud.addNewListener((ComponentEventListener<Crud.NewEvent<PropertiesCrudDataBean>> & Serializable) event -> {
            accordion.open(0);
        });

        // Panel contents are built lazily when the panel is opened
        IFAccordionPanel panelBasic = UIUtils.getPrimaryAccordionPanel(ID_PANEL_BASIC);
        // Only an opening event builds content; closing leaves the old content in place. Each
        // opening calls the builder again, which creates new field components and binds them
        // through the crud once more.
        panelBasic.addOpenedChangeListener((ComponentEventListener<Details.OpenedChangeEvent> & Serializable) event -> {
            if (event.isOpened()) {
                panelBasic.setContent(getPropertyBasicTab(crud));
            }
        });
        accordion.add(panelBasic);

        // Same lazy pattern as the basic panel: the revenue content, including its two dialog
        // grids, is created on each opening.
        IFAccordionPanel panelRevenue = UIUtils.getPrimaryAccordionPanel(ID_PANEL_REVENUE);
        panelRevenue.addOpenedChangeListener((ComponentEventListener<Details.OpenedChangeEvent> & Serializable) event -> {
            if (event.isOpened()) {
                panelRevenue.setContent(getPropertyYieldTab(crud));
            }
        });
        accordion.add(panelRevenue);

        // The expenses content, including its two inline maintenance grids, is built anew on each
        // opening.
        IFAccordionPanel panelExpenses = UIUtils.getPrimaryAccordionPanel(ID_PANEL_EXPENSES);
        panelExpenses.addOpenedChangeListener((ComponentEventListener<Details.OpenedChangeEvent> & Serializable) event -> {
            if (event.isOpened()) {
                panelExpenses.setContent(getPropertyExpensesTab(crud));
            }
        });
        accordion.add(panelExpenses);

        // The tax value content is built on each opening. It holds no grids.
        IFAccordionPanel panelTaxValue = UIUtils.getPrimaryAccordionPanel(ID_PANEL_TAXVALUE);
        panelTaxValue.addOpenedChangeListener((ComponentEventListener<Details.OpenedChangeEvent> & Serializable) event -> {
            if (event.isOpened()) {
                panelTaxValue.setContent(getPropertyTaxValueTab(crud));
            }
        });
        accordion.add(panelTaxValue);

        // The accordion is the form's only child, so the form's single column belongs to the
        // accordion.
        form.add(accordion);

        return form;
    }

    /**
     * Builds the basic panel. The layout has 2 columns below 400px and 6 from 400px, and the
     * colspans at the end are chosen so that most rows add up to 6.
     */
    private FormLayout getPropertyBasicTab(IFCrud<PropertiesCrudDataBean> crud) {
        FormLayout tabLayout = new FormLayout();
        tabLayout.setSizeFull();
        tabLayout.setResponsiveSteps(
                new FormLayout.ResponsiveStep("0", 2),
                new FormLayout.ResponsiveStep("400px", 6));

        // Each bind call receives the layout as well as the field, so the field is placed in this
        // layout by the bind call itself. The bind order therefore sets the on-screen order.
        IFComboBox ownerField = new IFComboBox(OWNER);
        crud.bindComboBoxToEditor(tabLayout, ownerField);

        IFComboBox cantonField = new IFComboBox(CANTON);
        crud.bindComboBoxToEditor(tabLayout, cantonField);

        // An empty Span used as filler. At 6 columns, owner (2) plus canton (2) plus this span (2)
        // make exactly one row, so municipality starts a new row.
        Span spanOwner = new Span();
        tabLayout.add(spanOwner);

        IFComboBox municipalityField = new IFComboBox(MUNICIPALITY);
        crud.bindComboBoxToEditor(tabLayout, municipalityField);

        IFComboBox municipalityAreaField = new IFComboBox(MUNICIPALITY_AREA);
        crud.bindComboBoxToEditor(tabLayout, municipalityAreaField);

        // An empty Div spanning all 6 columns forces the address field onto a fresh row. It sits
        // after municipality (3) and municipality area (3).
        tabLayout.add(new Div(), 6);

        IFTextField addressField = new IFTextField(ADDRESS);
        crud.bindTextFieldToEditor(tabLayout, addressField);

        IFTextField propertyNumberField = new IFTextField(PROPERTY_NUMBER);
        crud.bindTextFieldToEditor(tabLayout, propertyNumberField);

        // The estimate year keeps the default span of 1. Its hint beside it spans 5, so the two
        // fill one 6-column row.
        IFIntegerField estimateYearField = new IFIntegerField(ESTIMATE_YEAR);
        crud.bindTextFieldToEditor(tabLayout, estimateYearField);

        IFHtmlKeyText estimateYearInfo = new IFHtmlKeyText(PROPERTY_ESTIMATE);
        tabLayout.add(estimateYearInfo);

        IFIntegerField yearOfManufactureField = new IFIntegerField(YEAR_OF_MANUFACTURE);
        crud.bindTextFieldToEditor(tabLayout, yearOfManufactureField);

        IFComboBox typeOfUseField = new IFComboBox(TYPE_OF_USE);
        crud.bindComboBoxToEditor(tabLayout, typeOfUseField);

        // Maps the two radio choices to Boolean values, so the bound property receives TRUE,
        // FALSE, or nothing when no choice is made.
        IFKeyRadioButtonGroupBoolean ownUseRadio = new IFKeyRadioButtonGroupBoolean(OWN_USE);
        ownUseRadio.setItems(Arrays.asList(
                new IFKeyRadioButtonBoolean(Boolean.TRUE, OWNUSE_YES),
                new IFKeyRadioButtonBoolean(Boolean.FALSE, OWNUSE_NO)));
        crud.bindRadioGroupToEditor(tabLayout, ownUseRadio);

        // The percentage field spans 2 and its hint spans 4, which fill one 6-column row.
        IFIntegerField ownershipPercentField = new IFIntegerField(OWNERSHIP_PERCENT);
        crud.bindTextFieldToEditor(tabLayout, ownershipPercentField);

        IFHtmlKeyText ownershipPercentInfo = new IFHtmlKeyText(OWNERSHIP_PERCENT_INFO);
        tabLayout.add(ownershipPercentInfo);

        IFDateField acquisitionDateField = new IFDateField(DATE_OF_ACQUISITION);
        crud.bindDateFieldToEditor(tabLayout, acquisitionDateField);

        IFIntegerField acquisitionPriceField = new IFIntegerField(PRICE_OF_ACQUISITION);
        crud.bindTextFieldToEditor(tabLayout, acquisitionPriceField);

        // Fillers that close the acquisition and sale rows: date (2) plus price (2) plus span (2)
        // equals 6.
        Span spanAcquisition = new Span();
        tabLayout.add(spanAcquisition);

        IFDateField saleDateField = new IFDateField(SALE_DATE);
        crud.bindDateFieldToEditor(tabLayout, saleDateField);

        IFIntegerField salePriceField = new IFIntegerField(SALE_PRICE);
        crud.bindTextFieldToEditor(tabLayout, salePriceField);

        Span spanSale = new Span();
        tabLayout.add(spanSale);

        // colspan
        UIUtils.setColSpan(2, ownerField, cantonField, spanOwner, propertyNumberField, ownershipPercentField,
                acquisitionDateField, acquisitionPriceField, spanAcquisition, saleDateField, salePriceField, spanSale);
        // Municipality and its area share a row at 3 columns each.
        UIUtils.setColSpan(3, municipalityField, municipalityAreaField);
        UIUtils.setColSpan(4, addressField, typeOfUseField, ownershipPercentInfo);
        UIUtils.setColSpan(5, estimateYearInfo, ownUseRadio);
        // The two hint texts use a small font so they read as notes rather than as fields.
        UIUtils.setFontSize(LumoFontSize.S, estimateYearInfo, ownershipPercentInfo);

        return tabLayout;
    }

    /**
     * Builds the revenue panel as a series of rows, each made of a heading and the amount fields
     * for that heading. Unlike the other panels, it takes full width but not full height, so it
     * grows with its many rows.
     */
    private FormLayout getPropertyYieldTab(IFCrud<PropertiesCrudDataBean> crud) {

        FormLayout tabLayout = new FormLayout();
        tabLayout.setWidthFull();
        tabLayout.setResponsiveSteps(
                new FormLayout.ResponsiveStep("0", 2),
                new FormLayout.ResponsiveStep("400px", 6));

        // The first heading gets a larger top padding class than the later headings, which use
        // padding-t-m.
        IFHtmlKeyText rentalValueTitle1 = new IFHtmlKeyText(RENTAL_VALUE_TITLE_1);
        rentalValueTitle1.addClassName("padding-t-l");
        tabLayout.add(rentalValueTitle1, 6);

        // Rental value 1 spans 3, its percentage spans 2 and the computed amount spans 1, together
        // 6. The rows for rental value 2 use the same split.
        IFIntegerField rentalValueField1 = new IFIntegerField(RENTAL_VALUE_1);
        crud.bindTextFieldToEditor(tabLayout, rentalValueField1);

        // Percentages use a float field, while amounts use integer fields.
        IFFloatField rentalPercentField1 = new IFFloatField(RENTAL_PERCENT_1);
        crud.bindTextFieldToEditor(tabLayout, rentalPercentField1);

        IFIntegerField calculatedRentalValueField1 = new IFIntegerField(CALCULATED_RENTAL_VALUE_1);
        crud.bindTextFieldToEditor(tabLayout, calculatedRentalValueField1);

        IFHtmlKeyText rentalValueTitle2 = new IFHtmlKeyText(RENTAL_VALUE_TITLE_2);
        rentalValueTitle2.addClassName("padding-t-m");
        tabLayout.add(rentalValueTitle2, 6);

        IFIntegerField rentalValueField2 = new IFIntegerField(RENTAL_VALUE_2);
        crud.bindTextFieldToEditor(tabLayout, rentalValueField2);

        IFFloatField rentalPercentField2 = new IFFloatField(RENTAL_PERCENT_2);
        crud.bindTextFieldToEditor(tabLayout, rentalPercentField2);

        IFIntegerField calculatedRentalValueField2 = new IFIntegerField(CALCULATED_RENTAL_VALUE_2);
        crud.bindTextFieldToEditor(tabLayout, calculatedRentalValueField2);

        IFHtmlKeyText rentalValueTitle3 = new IFHtmlKeyText(RENTAL_VALUE_TITLE_3);
        rentalValueTitle3.addClassName("padding-t-m");
        // A heading of 5 columns with one field of 1 column next to it. Most later rows on this
        // panel follow the same 5 plus 1 pattern.
        tabLayout.add(rentalValueTitle3, 5);

        IFIntegerField rentalValueField3 = new IFIntegerField(RENTAL_VALUE_3, false);
        crud.bindTextFieldToEditor(tabLayout, rentalValueField3);

        IFHtmlKeyText rentalValueTitle4 = new IFHtmlKeyText(RENTAL_VALUE_TITLE_4);
        rentalValueTitle4.addClassName("padding-t-m");
        tabLayout.add(rentalValueTitle4, 6);

        // Farmer row at 6 columns: score (1), value (1), room unit (1), filler span (2), total
        // (1).
        IFIntegerField farmerPointField = new IFIntegerField(FARMER_SCORE);
        crud.bindTextFieldToEditor(tabLayout, farmerPointField);

        IFFloatField farmerSwissFrancField = new IFFloatField(FARMER_VALUE);
        crud.bindTextFieldToEditor(tabLayout, farmerSwissFrancField);

        IFFloatField farmerRoomUnitValueField = new IFFloatField(FARMER_ROOM_UNIT);
        crud.bindTextFieldToEditor(tabLayout, farmerRoomUnitValueField);

        Span spanFarmer = new Span();
        tabLayout.add(spanFarmer);

        IFIntegerField totalFarmerValueField = new IFIntegerField(TOTAL_FARMER_VALUE);
        crud.bindTextFieldToEditor(tabLayout, totalFarmerValueField);

        IFHtmlKeyText rentalValueTitle5 = new IFHtmlKeyText(RENTAL_VALUE_TITLE_5);
        rentalValueTitle5.addClassName("padding-t-m");
        tabLayout.add(rentalValueTitle5, 6);

        // Nested form for the rented-rooms line. It has 7 columns from 200px, 9 from 300px and 17
        // from 600px.
        FormLayout tableRentRooms = new FormLayout();
        tableRentRooms.setSizeFull();
        tableRentRooms.setResponsiveSteps(
                new FormLayout.ResponsiveStep("200px", 7),
                new FormLayout.ResponsiveStep("300px", 9),
                new FormLayout.ResponsiveStep("600px", 17));
        // The label and the field below both use RENTAL_ROOM_COUNT, so they show and edit the same
        // entry.
        IFHtmlEntityLabel numberOfRentedRoomsLabel = new IFHtmlEntityLabel(RENTAL_ROOM_COUNT);
        tableRentRooms.add(numberOfRentedRoomsLabel, 7);
        IFIntegerField numberOfRentedRoomsField = new IFIntegerField(RENTAL_ROOM_COUNT, false);
        crud.bindTextFieldToEditor(tableRentRooms, numberOfRentedRoomsField);
        IFHtmlKeyText roomsOrWholeInfo = new IFHtmlKeyText(RENTAL_ROOM_OR_WHOLE);
        roomsOrWholeInfo.addClassName("padding-t-m");
        tableRentRooms.add(roomsOrWholeInfo);
        IFEntityCheckbox rentalWholeCheck = new IFEntityCheckbox(RENTAL_WHOLE);
        crud.bindCheckboxToEditor(tableRentRooms, rentalWholeCheck);
        IFIntegerField numberOfRentedWeeksField = new IFIntegerField(RENTAL_WEEKS, false);
        // At 17 columns the row adds up exactly: label 7, room count 2, hint 1, whole-rental
        // checkbox 5, weeks 2.
        UIUtils.setColSpan(2, numberOfRentedRoomsField, numberOfRentedWeeksField);
        UIUtils.setColSpan(5, rentalWholeCheck);
        crud.bindTextFieldToEditor(tableRentRooms, numberOfRentedWeeksField);

        // The nested table spans 4 of the 6 columns. The detail button (1) and the rented amount
        // field (1) fill the rest of the row.
        tabLayout.add(tableRentRooms, 4);

        // createGridRent runs here, once per build of this panel. The button then shows that same
        // grid instance in every dialog it opens.
        Component gridRent = createSubDialog(
                "propertiesRent",
                "propertiesRentedDetailsButton",
                createGridRent());

        tabLayout.add(gridRent);

        IFIntegerField rentedValueField = new IFIntegerField(RENTAL_AMOUNT, false);
        crud.bindTextFieldToEditor(tabLayout, rentedValueField);

        IFHtmlKeyText rentalValueTitle6 = new IFHtmlKeyText(RENTAL_VALUE_TITLE_6);
        rentalValueTitle6.addClassName("padding-t-m");
        tabLayout.add(rentalValueTitle6, 5);

        IFIntegerField otherUseField = new IFIntegerField(OTHER_RENTAL_AMOUNT, false);
        crud.bindTextFieldToEditor(tabLayout, otherUseField);

        IFHtmlKeyText rentalValueTitle7 = new IFHtmlKeyText(RENTAL_VALUE_TITLE_7);
        rentalValueTitle7.addClassName("padding-t-m");
        tabLayout.add(rentalValueTitle7, 6);

        IFHtmlKeyText rentalValueTitle7b = new IFHtmlKeyText(RENTAL_VALUE_TITLE_7b);
        rentalValueTitle7b.addClassName("padding-t-m");
        tabLayout.add(rentalValueTitle7b, 6);

        // The type text field carries its label as a prefix component. It is then added to the
        // layout with a span of 5, leaving one column for the benefit amount.
        IFTextField thirdPartyTypeField = new IFTextField(THIRD_PARTY_TYPE, false);
        IFHtmlEntityLabel thirdPartyLabel = new IFHtmlEntityLabel(THIRD_PARTY_TYPE);
        thirdPartyTypeField.setPrefixComponent(thirdPartyLabel);
        crud.bindTextFieldToEditor(tabLayout, thirdPartyTypeField);
        tabLayout.add(thirdPartyTypeField, 5);

        IFIntegerField thirdPartyAmountField = new IFIntegerField(THIRD_PARTY_BENEFIT, false);
        crud.bindTextFieldToEditor(tabLayout, thirdPartyAmountField);

        // A heading of 4 columns; together with the further revenue button (1) and the amount
        // field (1) the row adds up to 6.
        IFHtmlKeyText rentalValueTitle8 = new IFHtmlKeyText(RENTAL_VALUE_TITLE_8);
        rentalValueTitle8.addClassName("padding-t-m");
        tabLayout.add(rentalValueTitle8, 4);

        // Same dialog-button pattern as the rent grid, with its own context key and button key.
        Component gridFurtherRevenue = createSubDialog(
                "propertiesFurtherRevenue",
                "propertiesSeparateButton",
                createGridFurtherRevenue());

        tabLayout.add(gridFurtherRevenue);

        IFIntegerField otherAmountField = new IFIntegerField(YIELD_AMOUNT, false);
        crud.bindTextFieldToEditor(tabLayout, otherAmountField);

        IFHtmlKeyText rentalValueTitle9 = new IFHtmlKeyText(RENTAL_VALUE_TITLE_9);
        rentalValueTitle9.addClassName("padding-t-m");
        tabLayout.add(rentalValueTitle9, 5);

        // The last three rows, subtotal, deduction and revenue, each pair a 5-column heading with
        // a single amount field.
        IFIntegerField betweenTotalField = new IFIntegerField(BETWEEN_TOTAL, false);
        crud.bindTextFieldToEditor(tabLayout, betweenTotalField);

        IFHtmlKeyText rentalValueTitle10 = new IFHtmlKeyText(RENTAL_VALUE_TITLE_10);
        rentalValueTitle10.addClassName("padding-t-m");
        tabLayout.add(rentalValueTitle10, 5);

        IFIntegerField rentalDeductionField = new IFIntegerField(RENTAL_DEDUCTION, false);
        crud.bindTextFieldToEditor(tabLayout, rentalDeductionField);

        IFHtmlKeyText rentalValueTitle11 = new IFHtmlKeyText(RENTAL_VALUE_TITLE_11);
        tabLayout.add(rentalValueTitle11, 5);

        // REVENUE is also the key of the grid's revenue column, so this field and that column
        // share a key.
        IFIntegerField revenueField = new IFIntegerField(REVENUE, false);
        crud.bindTextFieldToEditor(tabLayout, revenueField);

        // colspan
        UIUtils.setColSpan(2, rentalPercentField1, rentalPercentField2, spanFarmer);
        // Spans of the rental value rows, set after the fields are bound: value 3, percentage 2,
        // computed amount 1 by default. The farmer filler gets 2.
        UIUtils.setColSpan(3, rentalValueField1, rentalValueField2);

        return tabLayout;
    }

    /**
     * Builds the expenses panel. It has 3 columns below 400px, instead of 2 on the other panels,
     * and 6 from 400px.
     */
    private FormLayout getPropertyExpensesTab(IFCrud<PropertiesCrudDataBean> crud) {
        FormLayout tabLayout = new FormLayout();
        tabLayout.setSizeFull();
        tabLayout.setResponsiveSteps(
                new FormLayout.ResponsiveStep("0", 3),
                new FormLayout.ResponsiveStep("400px", 6));

        // TRUE selects the flat-rate deduction and FALSE the effective one. The radio group spans
        // 3, the flat-rate label 2 and its amount field 1, making one 6-column row.
        IFKeyRadioButtonGroupBoolean deductionTypeRadio = new IFKeyRadioButtonGroupBoolean(FLATRATE_DEDUCTION);
        deductionTypeRadio.setItems(Arrays.asList(
                new IFKeyRadioButtonBoolean(Boolean.TRUE, PROPERTIES_DEDUCTION_FLATRATE_LABEL),
                new IFKeyRadioButtonBoolean(Boolean.FALSE, PROPERTIES_DEDUCTION_EFFECTIVE_LABEL)));
        crud.bindRadioGroupToEditor(tabLayout, deductionTypeRadio);
        UIUtils.setColSpan(3, deductionTypeRadio);

        IFHtmlEntityLabel flatrateAmountLabel = new IFHtmlEntityLabel(FLATRATE_MAINTENANCE_COST);
        tabLayout.add(flatrateAmountLabel, 2);

        IFIntegerField flatrateAmountField = new IFIntegerField(FLATRATE_MAINTENANCE_COST, false);
        // A fixed "(B1)" prefix marks the flat-rate amount, and "(B2)" marks the effective amount
        // below. These are literal texts, not keys.
        Span span = new Span("(B1)");
        flatrateAmountField.setPrefixComponent(span);
        crud.bindTextFieldToEditor(tabLayout, flatrateAmountField);

        // The cantonal cost grid sits inline across all 6 columns, not behind a dialog button as
        // the revenue grids do.
        Component gridCantonalMaintenance = createGridCantonalMaintenance();
        tabLayout.add(gridCantonalMaintenance, 6);

        // The next three rows each pair a 5-column label with a 1-column amount: cantonal total,
        // supporting contributions, and the effective total.
        IFHtmlKeyText totalEffectiveDeductionLabel = new IFHtmlKeyText(TOTAL_EFFECTIVE_DEDUCTION_LABEL);
        tabLayout.add(totalEffectiveDeductionLabel, 5);

        IFIntegerField cMaintenanceCostCantonField = new IFIntegerField(TOTAL_EFFECTIVE_DEDUCTION, false);
        crud.bindTextFieldToEditor(tabLayout, cMaintenanceCostCantonField);

        IFHtmlEntityLabel supportingContributionLabel = new IFHtmlEntityLabel(SUPPORTING_CONTRIBUTION);
        tabLayout.add(supportingContributionLabel, 5);

        IFIntegerField supportingContributionField = new IFIntegerField(SUPPORTING_CONTRIBUTION, false);
        crud.bindTextFieldToEditor(tabLayout, supportingContributionField);

        IFHtmlKeyText totalEffectiveDeduction = new IFHtmlKeyText(TOTAL_DEDUCTION_EFFECTIVE);
        tabLayout.add(totalEffectiveDeduction, 5);

        // EFFECTIVE_MAINTENANCE_COST is also a grid column key, so this field and that column
        // share a key.
        IFIntegerField effectiveMaintenanceCostField = new IFIntegerField(EFFECTIVE_MAINTENANCE_COST, false);
        Span spanB2 = new Span("(B2)");
        effectiveMaintenanceCostField.setPrefixComponent(spanB2);
        crud.bindTextFieldToEditor(tabLayout, effectiveMaintenanceCostField);

        // A checkbox spanning the full row, placed just before the federal-only cost grid.
        IFEntityCheckbox federalDeductionField = new IFEntityCheckbox(FEDERAL_EFFECTIVE_DEDUTION);
        crud.bindCheckboxToEditor(tabLayout, federalDeductionField);
        UIUtils.setColSpan(6, federalDeductionField);

        // The federal-only grid takes a full row. Its total below reuses the same label key as the
        // cantonal total.
        Component gridFederalMaintenance = createGridFederalMaintenance();
        tabLayout.add(gridFederalMaintenance, 6);

        IFHtmlKeyText totalEffectiveLabel = new IFHtmlKeyText(TOTAL_EFFECTIVE_DEDUCTION_LABEL);
        tabLayout.add(totalEffectiveLabel, 5);

        IFIntegerField totalEffectiveField = new IFIntegerField(FEDERAL_EFFECTIVE_COSTS, false);
        crud.bindTextFieldToEditor(tabLayout, totalEffectiveField);

        return tabLayout;
    }

    /**
     * Builds the tax value panel. Each share's percentage, amount and label sit in a nested
     * 12-column table, and the resulting value is bound in the outer layout beside it.
     */
    private FormLayout getPropertyTaxValueTab(IFCrud<PropertiesCrudDataBean> crud) {
        FormLayout tabLayout = new FormLayout();
        tabLayout.setSizeFull();
        tabLayout.setResponsiveSteps(
                new FormLayout.ResponsiveStep("0", 2),
                new FormLayout.ResponsiveStep("400px", 6));

        // Cadastre label (5) and field (1) make one 6-column row.
        IFHtmlEntityLabel cadastreValueLabel = new IFHtmlEntityLabel(CADASTRE_VALUE);
        tabLayout.add(cadastreValueLabel, 5);

        IFIntegerField cadastreField = new IFIntegerField(CADASTRE_VALUE, false);
        crud.bindTextFieldToEditor(tabLayout, cadastreField);

        // Nested table for the own share. It has 6 columns from 200px and 12 from 400px.
        FormLayout tableOwnParticipations = new FormLayout();
        tableOwnParticipations.setSizeFull();
        tableOwnParticipations.setResponsiveSteps(
                new FormLayout.ResponsiveStep("200px", 6),
                new FormLayout.ResponsiveStep("400px", 12));

        // At 12 columns the row adds up exactly: label 4, percentage field 2, amount label 1,
        // amount field 3, value label 2. The field spans are set at the end of the method.
        IFHtmlEntityLabel ownParticipationLabel = new IFHtmlEntityLabel(OWN_PERCENTAGE);
        tableOwnParticipations.add(ownParticipationLabel, 4);

        IFFloatField ownParticipationField = new IFFloatField(OWN_PERCENTAGE, false);
        crud.bindTextFieldToEditor(tableOwnParticipations, ownParticipationField);

        IFHtmlEntityLabel swissFrancLabel = new IFHtmlEntityLabel(OWN_AMOUNT);
        tableOwnParticipations.add(swissFrancLabel);

        IFIntegerField swissFrancField = new IFIntegerField(OWN_AMOUNT, false);
        crud.bindTextFieldToEditor(tableOwnParticipations, swissFrancField);

        // This label belongs to the value field bound in the outer layout just after the table, so
        // it closes the nested row next to that field.
        IFHtmlEntityLabel fiftyProcentLabel = new IFHtmlEntityLabel(OWN_TAX_VALUE);
        tableOwnParticipations.add(fiftyProcentLabel, 2);

        // The nested table spans 5 columns, and the own tax value field takes the sixth.
        tabLayout.add(tableOwnParticipations, 5);

        IFIntegerField definitiveValueField50 = new IFIntegerField(OWN_TAX_VALUE, false);
        crud.bindTextFieldToEditor(tabLayout, definitiveValueField50);

        // Same 12-column structure, with the same spans, for the share of the others.
        FormLayout tableOtherParticipations = new FormLayout();
        tableOtherParticipations.setSizeFull();
        tableOtherParticipations.setResponsiveSteps(
                new FormLayout.ResponsiveStep("200px", 6),
                new FormLayout.ResponsiveStep("400px", 12));

        IFHtmlEntityLabel otherParticipationLabel = new IFHtmlEntityLabel(OTHER_PERCENTAGE);
        tableOtherParticipations.add(otherParticipationLabel, 4);

        IFFloatField otherParticipationField = new IFFloatField(OTHER_PERCENTAGE, false);
        crud.bindTextFieldToEditor(tableOtherParticipations, otherParticipationField);

        IFHtmlEntityLabel otherSwissFrancLabel = new IFHtmlEntityLabel(OTHER_AMOUNT);
        tableOtherParticipations.add(otherSwissFrancLabel);

        IFIntegerField otherSwissFrancField = new IFIntegerField(OTHER_AMOUNT, false);
        crud.bindTextFieldToEditor(tableOtherParticipations, otherSwissFrancField);

        IFHtmlEntityLabel theOthersLabel = new IFHtmlEntityLabel(OTHER_TAX_VALUE);
        tableOtherParticipations.add(theOthersLabel, 2);

        tabLayout.add(tableOtherParticipations, 5);

        IFIntegerField definitiveValueFieldOther = new IFIntegerField(OTHER_TAX_VALUE, false);
        crud.bindTextFieldToEditor(tabLayout, definitiveValueFieldOther);

        // TAX_VALUE_END_OF_YEAR is also the key of the grid's tax column, so this field and that
        // column share a key.
        IFHtmlKeyText taxValueLabel = new IFHtmlKeyText(TOTAL_TAX_VALUE);
        tabLayout.add(taxValueLabel, 5);

        IFIntegerField taxValueField = new IFIntegerField(TAX_VALUE_END_OF_YEAR, false);
        crud.bindTextFieldToEditor(tabLayout, taxValueField);

        // colspan
        UIUtils.setColSpan(2, ownParticipationField, otherParticipationField);
        UIUtils.setColSpan(3, swissFrancField, otherSwissFrancField);

        return tabLayout;
    }

    /**
     * Returns a small primary button that opens a detail grid in a dialog. ctxKey names the dialog
     * context, buttonKey the button, and the grid is built by the caller before this call.
     */
    private IFEntityButton createSubDialog(String ctxKey, String buttonKey, IFGridView<?> grid) {

        final IFEntityButton button = new IFEntityButton(buttonKey);

        button.addThemeVariants(ButtonVariant.LUMO_PRIMARY);
        UIUtils.setFontSize(LumoFontSize.XS, button);
        // Each click creates a new dialog, adds the grid and opens it. The grid instance is the
        // same on every click, and in Vaadin Flow adding a component to a new parent detaches it
        // from its previous one.
        button.addClickListener((ComponentEventListener<ClickEvent<Button>> & Serializable) event -> {
            IFContextConfirmDialog dialog = UIUtils.createContextDialog(
                    IFConfirmDialogVariant.WIDTH_LARGE,
                    ctxKey);
            dialog.add(grid);
            dialog.open();
        });

        return button;
    }

    /**
     * Rent detail grid with two text columns and one amount column. With flex grow 3, 3 and 1, any
     * width beyond the set widths is split 3:3:1; for example, 70px extra gives 30, 30 and 10.
     */
    private IFGridView<PropertiesRentedGridDataBean> createGridRent() {

        final IFGridView<PropertiesRentedGridDataBean> grid = new IFGridView<>(ID_SUBTABLE_RENT,
                PropertiesRentedGridDataBean.class);
        grid.setSizeFull();

        grid.addTextFieldColumn(ID_RENT_RECIPIENT).setFlexGrow(3).setWidth("20em");
        grid.addTextFieldColumn(ID_RENT_DESCRIPTION).setFlexGrow(3).setWidth("20em");
        grid.addIntegerFieldColumn(ID_RENT_AMOUNT).setFlexGrow(1).setWidth("10em");

        return grid;
    }

    /**
     * Further revenue grid. Its date column uses addDatePickerColumn, while the maintenance grids
     * below use addDateFieldColumn.
     */
    private IFGridView<PropertiesFurtherRevenueGridDataBean> createGridFurtherRevenue() {

        final IFGridView<PropertiesFurtherRevenueGridDataBean> grid = new IFGridView<>(ID_SUBTABLE_FURTHERREVENUE,
                PropertiesFurtherRevenueGridDataBean.class);
        grid.setSizeFull();

        // Widths of 8, 16, 16 and 8 em with grow factors 1, 3, 3 and 1 make the recipient and
        // description columns take most of any spare width.
        grid.addDatePickerColumn(ID_FURTHERREVENUE_DATE).setFlexGrow(1).setWidth("8em");
        grid.addTextFieldColumn(ID_FURTHERREVENUE_RECIPIENT).setFlexGrow(3).setWidth("16em");
        grid.addTextFieldColumn(ID_FURTHERREVENUE_DESCRIPTION).setFlexGrow(3).setWidth("16em");
        grid.addIntegerFieldColumn(ID_FURTHERREVENUE_AMOUNT).setFlexGrow(1).setWidth("8em");

        return grid;
    }

    /**
     * Cantonal maintenance grid with date, provider, kind, gross cost, a float value-increasing
     * column and an amount. Grow factors sum to 10, so the two text columns take 6/10 of spare
     * width; for example, 100px extra gives 30px to each text column and 10px to each other
     * column.
     */
    private IFGridView<PropertiesCantonalMaintenanceCostGridDataBean> createGridCantonalMaintenance() {

        final IFGridView<PropertiesCantonalMaintenanceCostGridDataBean> grid = new IFGridView<>(
                ID_SUBTABLE_CANTONALMAINTENANCE,
                PropertiesCantonalMaintenanceCostGridDataBean.class);
        grid.setSizeFull();

        grid.addDateFieldColumn(ID_CMAINTENANCE_DATE).setFlexGrow(1).setWidth("6em");
        grid.addTextFieldColumn(ID_CMAINTENANCE_RECIPIENT).setFlexGrow(3).setWidth("12em");
        grid.addTextFieldColumn(ID_CMAINTENANCE_DESCRIPTION).setFlexGrow(3).setWidth("12em");
        grid.addIntegerFieldColumn(ID_CMAINTENANCE_COST).setFlexGrow(1).setWidth("6em");
        // The value-increasing column is the only float column; the other amounts are integer
        // columns.
        grid.addFloatFieldColumn(ID_CMAINTENANCE_VALUEINCREASING).setFlexGrow(1).setWidth("6em");
        grid.addIntegerFieldColumn(ID_CMAINTENANCE_AMOUNT).setFlexGrow(1).setWidth("6em");

        return grid;
    }

    /**
     * Federal-only maintenance grid. It uses the same column types, widths and grow factors as the
     * cantonal grid, but its own bean type and keys.
     */
    private IFGridView<PropertiesFederalMaintenanceCostGridDataBean> createGridFederalMaintenance() {

        final IFGridView<PropertiesFederalMaintenanceCostGridDataBean> grid = new IFGridView<>(
                ID_SUBTABLE_FEDERALMAINTENANCE,
                PropertiesFederalMaintenanceCostGridDataBean.class);
        grid.setSizeFull();

        grid.addDateFieldColumn(ID_FMAINTENANCE_DATE).setFlexGrow(1).setWidth("6em");
        grid.addTextFieldColumn(ID_FMAINTENANCE_RECIPIENT).setFlexGrow(3).setWidth("12em");
        grid.addTextFieldColumn(ID_FMAINTENANCE_DESCRIPTION).setFlexGrow(3).setWidth("12em");
        grid.addIntegerFieldColumn(ID_FMAINTENANCE_COST).setFlexGrow(1).setWidth("6em");
        grid.addFloatFieldColumn(ID_FMAINTENANCE_VALUEINCREASING).setFlexGrow(1).setWidth("6em");
        grid.addIntegerFieldColumn(ID_FMAINTENANCE_AMOUNT).setFlexGrow(1).setWidth("6em");

        return grid;
    }

}
