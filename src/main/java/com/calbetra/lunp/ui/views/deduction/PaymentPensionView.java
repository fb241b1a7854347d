/*
 * Defines the page routed at "paymentPension" inside MainLayout, which lists pension payments in
 * an editable grid with one total below it. The constructor builds the content once: createContent
 * takes the table layout from SplitViewFrameWizard, then adds the CRUD component and the footer,
 * in that order. The column and editor ids are the property names of PaymentPensionCrudDataBean,
 * and the total uses its own id for both its label and its value field.
 */
package com.calbetra.lunp.ui.views.deduction;

import com.calbetra.component.combobox.IFComboBox;
import com.calbetra.component.crud.IFCrud;
import com.calbetra.component.html.IFHtmlEntityLabel;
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

@Route(value = "paymentPension", layout = MainLayout.class)
public class PaymentPensionView extends SplitViewFrameWizard
{
    private static final long serialVersionUID = 1L;

    /**
     * Ids for the CRUD component, its columns and its editors; each one matches a property name of
     * PaymentPensionCrudDataBean.
     */
    private static final String ID_TABLE = "paymentPensionDeductions";
    private static final String ID_COLUMN_PERSON = "paymentPensionDeductionPerson";
    private static final String ID_COLUMN_DESCRIPTION = "paymentPensionDeductionDescription";
    private static final String ID_COLUMN_RECIPIENT = "paymentPensionDeductionRecipient";
    private static final String ID_COLUMN_ADDRESS = "paymentPensionDeductionAddress";
    private static final String ID_COLUMN_AMOUNT = "paymentPensionDeductionAmount";

    /**
     * Used for both the footer label and the total field.
     */
    private static final String ID_TOTAL = "paymentPensionDeduction";

    public PaymentPensionView()
    {
        setViewContent(createContent());
    }

    private final Component createContent()
    {
        FlexBoxLayout content = createTableContentLayout();
        content.add(createLifeInsurances());
        content.add(createTableFooter());
        return content;
    }

    private Component createLifeInsurances()
    {
        IFCrud<PaymentPensionCrudDataBean> crud = new IFCrud<>(ID_TABLE, PaymentPensionCrudDataBean.class);
        crud.setMinHeight("14em");
        crud.getGrid().setSizeFull();

        // Display Columns
        Grid.Column<PaymentPensionCrudDataBean> personColumn = crud.addComboBoxAsTextColumn(ID_COLUMN_PERSON);
        // Person and description both have flex grow 4, so they share the leftover width equally,
        // and each gets four times the share of the amount column, which keeps the default grow of
        // 1.
        personColumn.setFlexGrow(4);
        personColumn.setTextAlign(ColumnTextAlign.START);

        Grid.Column<PaymentPensionCrudDataBean> descriptionColumn = crud.addTextFieldAsTextColumn(ID_COLUMN_DESCRIPTION);
        descriptionColumn.setFlexGrow(4);
        descriptionColumn.setTextAlign(ColumnTextAlign.START);

        Grid.Column<PaymentPensionCrudDataBean> amountColumn = crud.addIntegerFieldAsTextColumn(ID_COLUMN_AMOUNT);
        amountColumn.setTextAlign(ColumnTextAlign.END);

        // Form View
        FormLayout layout = crud.getEditorView();
        layout.setSizeFull();

        // The form covers person, amount, recipient and address; recipient and address are entered
        // here but have no grid column.
        crud.bindComboBoxToEditor(new IFComboBox(ID_COLUMN_PERSON));
        crud.bindTextFieldToEditor(new IFIntegerField(ID_COLUMN_AMOUNT));
        crud.bindTextFieldToEditor(new IFTextField(ID_COLUMN_RECIPIENT));
        crud.bindTextFieldToEditor(new IFTextField(ID_COLUMN_ADDRESS));

        return crud;
    }

    private Component createTableFooter()
    {
        FormLayout f = new FormLayout();
        f.setWidthFull();
        // One column below 40em and six from 40em up. The label spans 5 columns and the total 1,
        // so at full width they share one row.
        f.setResponsiveSteps(
                new FormLayout.ResponsiveStep("0em", 1),
                new FormLayout.ResponsiveStep("40em", 6));

        f.add(new IFHtmlEntityLabel(ID_TOTAL), 5);
        IFIntegerFieldAsText total = new IFIntegerFieldAsText(ID_TOTAL);
        f.add(total);

        // Right-aligns the total to match the end-aligned amount column.
        UIUtils.setTextAlign(TextAlign.RIGHT, total);
        return f;
    }

}
