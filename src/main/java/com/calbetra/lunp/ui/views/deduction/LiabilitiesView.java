/*
 * Defines the page routed at "liabilities" inside MainLayout, which lists liability rows in an
 * editable grid with four totals below it. The constructor builds the content once. createContent
 * takes the table layout from SplitViewFrameWizard, adds the CRUD component from createLiabilities
 * and then the footer from createTableFooter, in that order, so the totals sit under the grid.
 * Every grid column, editor field and footer field is created from a string id, and the column and
 * editor ids equal the property names of LiabilitiesCrudDataBean.
 */
package com.calbetra.lunp.ui.views.deduction;

import com.calbetra.component.combobox.IFComboBox;
import com.calbetra.component.crud.IFCrud;
import com.calbetra.component.html.IFHtmlEntityLabel;
import com.calbetra.component.textfield.IFFloatField;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFIntegerFieldAsText;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.component.util.css.TextAlign;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.grid.ColumnTextAlign;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.router.Route;

@Route(value = "liabilities", layout = MainLayout.class)
public class LiabilitiesView extends SplitViewFrameWizard
{
    private static final long serialVersionUID = 1L;

    /**
     * Breakpoints for the FormLayout responsive steps: the 0em step applies at any width, and the
     * 40em step takes over once the layout is at least 40em wide. The column count for each step
     * is chosen where the step is used.
     */
    private static final String WIDTH_1_COLUMNS = "0em";
    private static final String WIDTH_3_COLUMNS = "40em";

    /**
     * Ids for the CRUD component and for its columns and editors; each column id equals a property
     * name of LiabilitiesCrudDataBean.
     */
    private static final String ID_TABLE = "liabilitiesDetail";
    private static final String ID_COLUMN_TYPE = "liabilitiesDetailType";
    private static final String ID_COLUMN_OWNER = "liabilitiesDetailOwner";
    private static final String ID_COLUMN_MARKER = "liabilitiesDetailMarker";
    private static final String ID_COLUMN_DESCRIPTION = "liabilitiesDetailDescription";
    private static final String ID_COLUMN_LIABILITY = "liabilitiesDetailLiability";
    private static final String ID_COLUMN_INTERESTRATE = "liabilitiesDetailInterestRate";
    private static final String ID_COLUMN_INTEREST = "liabilitiesDetailInterest";

    /**
     * Each total id is used twice, once for the footer label and once for its value field.
     */
    private static final String PRIVATE_LIABILITIES_TOTAL_LIABILITY = "totalPrivateLiabilities";
    private static final String PRIVATE_LIABILITIES_TOTAL_INTEREST = "totalPrivateLiabilitiesInterest";

    private static final String BUSINESS_LIABILITIES_TOTAL_LIABILITY = "totalBusinessLiabilities";
    private static final String BUSINESS_LIABILITIES_TOTAL_INTEREST = "totalBusinessLiabilitiesInterest";

    public LiabilitiesView()
    {
        setViewContent(createContent());
    }

    private final Component createContent()
    {
        FlexBoxLayout content = createTableContentLayout();
        content.add(createLiabilities());
        content.add(createTableFooter());
        return content;
    }

    /**
     * Builds the CRUD component in three stages: display columns, then the editor form and its
     * bound fields, then the column spans. The grid shows columns in the order they are added:
     * type, marker, description, owner, liability, interest rate, interest.
     */
    private Component createLiabilities()
    {
        IFCrud<LiabilitiesCrudDataBean> crud = new IFCrud<>(ID_TABLE, LiabilitiesCrudDataBean.class);
        // Gives the grid a floor of 14em even with no rows, while setSizeFull lets it grow with
        // its container.
        crud.setMinHeight("14em");
        crud.getGrid().setSizeFull();

        // Display Columns
        Grid.Column<LiabilitiesCrudDataBean> typeColumn = crud.addComboBoxAsTextColumn(ID_COLUMN_TYPE);
        typeColumn.setAutoWidth(true);
        typeColumn.setTextAlign(ColumnTextAlign.START);

        Grid.Column<LiabilitiesCrudDataBean> markerColumn = crud.addTextFieldAsTextColumn(ID_COLUMN_MARKER);
        // The marker column is fixed at 2em with flex grow 0, so it never takes extra width.
        markerColumn.setWidth("2em");
        markerColumn.setFlexGrow(0);
        markerColumn.setTextAlign(ColumnTextAlign.CENTER);

        Grid.Column<LiabilitiesCrudDataBean> descriptionColumn = crud.addTextFieldAsTextColumn(ID_COLUMN_DESCRIPTION);
        descriptionColumn.setAutoWidth(true);
        // A flex grow of 2 gives description twice the leftover width of a column left at the
        // default grow of 1.
        descriptionColumn.setFlexGrow(2);
        descriptionColumn.setTextAlign(ColumnTextAlign.START);

        Grid.Column<LiabilitiesCrudDataBean> ownerColumn = crud.addComboBoxAsTextColumn(ID_COLUMN_OWNER);
        ownerColumn.setAutoWidth(true);
        ownerColumn.setTextAlign(ColumnTextAlign.START);

        Grid.Column<LiabilitiesCrudDataBean> liabilityColumn = crud.addIntegerFieldAsTextColumn(ID_COLUMN_LIABILITY);
        liabilityColumn.setAutoWidth(true);
        // The amount columns are end-aligned so that their digits line up on the right.
        liabilityColumn.setTextAlign(ColumnTextAlign.END);

        Grid.Column<LiabilitiesCrudDataBean> interestRateColumn = crud.addFloatFieldAsTextColumn(ID_COLUMN_INTERESTRATE);
        interestRateColumn.setAutoWidth(true);
        interestRateColumn.setTextAlign(ColumnTextAlign.END);

        Grid.Column<LiabilitiesCrudDataBean> interestColumn = crud.addIntegerFieldAsTextColumn(ID_COLUMN_INTEREST);
        interestColumn.setAutoWidth(true);
        interestColumn.setTextAlign(ColumnTextAlign.END);

        // CRUD
        FormLayout editor = crud.getEditorView();
        editor.setSizeFull();
        // One editor column below 40em, three columns from 40em up.
        editor.setResponsiveSteps(
                new FormLayout.ResponsiveStep(WIDTH_1_COLUMNS, 1),
                new FormLayout.ResponsiveStep(WIDTH_3_COLUMNS, 3));

        crud.bindComboBoxToEditor(new IFComboBox<>(ID_COLUMN_TYPE));
        IFTextField descriptionEditor = new IFTextField(ID_COLUMN_DESCRIPTION);
        crud.bindTextFieldToEditor(descriptionEditor);

        crud.bindComboBoxToEditor(new IFComboBox<>(ID_COLUMN_OWNER));
        IFIntegerField liabilityEditor = new IFIntegerField(ID_COLUMN_LIABILITY);
        crud.bindTextFieldToEditor(liabilityEditor);

        // Interest rate uses a float field, which accepts decimals, while liability and interest
        // use integer fields.
        crud.bindTextFieldToEditor(new IFFloatField(ID_COLUMN_INTERESTRATE));
        IFIntegerField interestEditor = new IFIntegerField(ID_COLUMN_INTEREST);
        crud.bindTextFieldToEditor(interestEditor);

        // Fill up the columns
        editor.setColspan(descriptionEditor, 2);
        editor.setColspan(liabilityEditor, 2);
        editor.setColspan(interestEditor, 2);

        return crud;
    }

    private Component createTableFooter()
    {
        // The footer has one column below 40em and six from 40em up. Each label spans 5 columns
        // and its value 1, so at full width each label and its value share a row of 6, and the
        // four totals stack as four rows.
        FormLayout f = new FormLayout();
        f.setWidthFull();
        f.setResponsiveSteps(
                new FormLayout.ResponsiveStep(WIDTH_1_COLUMNS, 1),
                new FormLayout.ResponsiveStep(WIDTH_3_COLUMNS, 6));

        f.add(new IFHtmlEntityLabel(PRIVATE_LIABILITIES_TOTAL_LIABILITY), 5);
        IFIntegerFieldAsText privateLiabilityTotal = new IFIntegerFieldAsText(PRIVATE_LIABILITIES_TOTAL_LIABILITY);
        f.add(privateLiabilityTotal);

        f.add(new IFHtmlEntityLabel(PRIVATE_LIABILITIES_TOTAL_INTEREST), 5);
        IFIntegerFieldAsText privateInterestTotal = new IFIntegerFieldAsText(PRIVATE_LIABILITIES_TOTAL_INTEREST);
        f.add(privateInterestTotal);

        f.add(new IFHtmlEntityLabel(BUSINESS_LIABILITIES_TOTAL_LIABILITY), 5);
        IFIntegerFieldAsText businessLiabilityTotal = new IFIntegerFieldAsText(BUSINESS_LIABILITIES_TOTAL_LIABILITY);
        f.add(businessLiabilityTotal);

        f.add(new IFHtmlEntityLabel(BUSINESS_LIABILITIES_TOTAL_INTEREST), 5);
        IFIntegerFieldAsText businessInterestTotal = new IFIntegerFieldAsText(BUSINESS_LIABILITIES_TOTAL_INTEREST);
        f.add(businessInterestTotal);

        // Right-aligns the four totals to match the end-aligned amount columns in the grid above.
        UIUtils.setTextAlign(TextAlign.RIGHT, privateLiabilityTotal, privateInterestTotal, businessLiabilityTotal, businessInterestTotal);
        return f;
    }

}
