/*
 * Shows payment rows in a grid view typed to SecurityPaymentGridDataBean, wrapped in an inner flex
 * layout that fills this column layout. Each column is registered by a string ID held in a
 * constant. Every column ID equals a property name of the bean. The bean's TotalCHF property has
 * no column here.
 */
package com.calbetra.lunp.ui.views.securities.payment;

import com.calbetra.component.grid.IFGridView;
import com.vaadin.flow.component.orderedlayout.FlexLayout;

public class Payment extends FlexLayout {
    private static final long serialVersionUID = -7793630708684340242L;
    
    /**
     * Grid ID. The constants after it are column IDs, listed in the same order in which
     * createGridPayments adds the columns.
     */
    private static final String ID_SUBTABLE_PAYMENTS = "securityList_RevenueDetail";
    private static final String ID_PAYMENTS_QUANTITY = "securityList_securitiesRevenueDetailNumber";
    private static final String ID_PAYMENTS_EXDATE = "securityList_securitiesRevenueDetailExDate";
    private static final String ID_PAYMENTS_DUEDATE = "securityList_securitiesRevenueDetailDueDate";
    private static final String ID_PAYMENTS_COUPON = "securityList_securitiesRevenueDetailCoupon";
    private static final String ID_PAYMENTS_CURRENCY ="securityList_securitiesRevenueDetailCurrency";
    private static final String ID_PAYMENTS_REVENUE ="securityList_securitiesRevenueDetailBruttoFW";
    /**
     * Despite CHF in the constant's name, this column ID is the BaseOriginalCurrencyFullPrecision
     * property, not TotalCHF.
     */
    private static final String ID_PAYMENTS_REVENUE_CHF ="securityList_securitiesRevenueDetailBaseOriginalCurrencyFullPrecision";
    private static final String ID_PAYMENTS_INFO = "securityList_securitiesRevenueDetailSignType";
    private static final String ID_PAYMENTS_REMARKS = "securityList_securitiesRevenueDetailNotes";

    public Payment() {
        super();
        setSizeFull();
        setFlexDirection(FlexDirection.COLUMN);
        add(createMainForm());
    }

    private FlexLayout createMainForm() {
        FlexLayout mainForm = new FlexLayout();
        // Setting full size on the outer layout, this wrapper and the grid lets the grid take all
        // the room the parent gives this view.
        mainForm.setSizeFull();
        mainForm.add(createGridPayments());
        return mainForm;
    }

    private IFGridView<SecurityPaymentGridDataBean> createGridPayments() {
        IFGridView<SecurityPaymentGridDataBean> grid = new IFGridView<SecurityPaymentGridDataBean>(ID_SUBTABLE_PAYMENTS,
                SecurityPaymentGridDataBean.class);
        grid.setSizeFull();

        // Every column has flex grow 0 and a fixed width, so no column stretches. The widths sum
        // to 7.5+6.5+6.5+5.5+5.5+7+7+4+8 = 57.5em, and a grid wider than that leaves the extra
        // space unfilled. Quantity is the only column added with addFloatFieldColumn rather than
        // an AsText variant.
        grid.addFloatFieldColumn(ID_PAYMENTS_QUANTITY).setFlexGrow(0).setWidth("7.5em");

        grid.addDateFieldAsTextColumn(ID_PAYMENTS_EXDATE).setFlexGrow(0).setWidth("6.5em");
        
        grid.addDateFieldAsTextColumn(ID_PAYMENTS_DUEDATE).setFlexGrow(0).setWidth("6.5em");

        grid.addTextFieldAsTextColumn(ID_PAYMENTS_COUPON).setFlexGrow(0).setWidth("5.5em");

        grid.addTextFieldAsTextColumn(ID_PAYMENTS_CURRENCY).setFlexGrow(0).setWidth("5.5em");

        grid.addFloatFieldAsTextColumn(ID_PAYMENTS_REVENUE).setFlexGrow(0).setWidth("7em");
        
        grid.addFloatFieldAsTextColumn(ID_PAYMENTS_REVENUE_CHF).setFlexGrow(0).setWidth("7em");
        
        grid.addTextFieldAsTextColumn(ID_PAYMENTS_INFO).setFlexGrow(0).setWidth("4em");
        
        grid.addTextFieldAsTextColumn(ID_PAYMENTS_REMARKS).setFlexGrow(0).setWidth("8em");

        return grid;
    }
}
