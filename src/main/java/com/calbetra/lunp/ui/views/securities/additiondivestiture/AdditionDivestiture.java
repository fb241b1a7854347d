/*
 * Builds the addition/divestiture panel as a full-size column, with a grid of mutation rows on
 * top. Below the grid is a row that puts a start/end-of-year radio choice beside two quantity
 * fields. Components are identified only by string IDs. The three column IDs equal the field names
 * of SecurityDivestitureGridDataBean, the row type the grid is created for, so keep both in step
 * when renaming. The view holds no state or logic beyond building this layout in its constructor.
 */
package com.calbetra.lunp.ui.views.securities.additiondivestiture;

import com.calbetra.component.grid.IFGridView;
import com.calbetra.component.radiobutton.IFKeyRadioButtonGroupInteger;
import com.calbetra.component.radiobutton.IFKeyRadioButtonInteger;
import com.calbetra.component.radiobutton.IFRadioButton;
import com.calbetra.component.textfield.IFFloatField;
import com.vaadin.flow.component.orderedlayout.FlexLayout;
import com.vaadin.flow.component.orderedlayout.HorizontalLayout;
import com.vaadin.flow.component.orderedlayout.VerticalLayout;

import java.util.Arrays;

public class AdditionDivestiture extends FlexLayout
{
    private static final long serialVersionUID = -7793630708684340242L;
    
    
    /** The Constant ID_SUBTABLE_MUTATIONS. */
    private static final String ID_SUBTABLE_MUTATIONS       = "securityList_AdditionDivestitureDetail";
    
    /** The Constant ID_MUTATIONS_QUANTITY. */
    private static final String ID_MUTATIONS_QUANTITY       = "securityList_securityAdditionDivestitureDetailQuantity";
    
    /** The Constant ID_MUTATIONS_DATE. */
    private static final String ID_MUTATIONS_DATE           = "securityList_securityAdditionDivestitureDetailDate";
    
    /** The Constant ID_MUTATIONS_REASON. */
    private static final String ID_MUTATIONS_REASON         = "securityList_securityAdditionDivestitureDetailReason";
    
    /** The Constant ID_SELECTION. */
    private static final String ID_SELECTION                = "securityList_securityAdditionDivestitureDetailTotalPanel";
    
    /** The Constant ID_QUANTITY_YEAR_START. */
    private static final String ID_QUANTITY_YEAR_START      = "securityList_securityAdditionDivestitureDetailStartPeriodQuantity";
    
    /** The Constant ID_QUANTITY_YEAR_END. */
    private static final String ID_QUANTITY_YEAR_END        = "securityList_securityAdditionDivestitureDetailEndPeriodQuantity";
    
    /** The Constant KEY_QUANTITY_YEAR_START. */
    private static final String KEY_QUANTITY_YEAR_START     = "securities.label.quantityStartOfYear";
    
    /** The Constant KEY_QUANTITY_YEAR_END. */
    private static final String KEY_QUANTITY_YEAR_END       = "securities.label.quantityEndOfYear";
    
    
    /**
     * Instantiates a new addition/divestiture view.
     */
    public AdditionDivestiture()
    {
        // Full size with column direction lets the form take the whole height of the panel.
        setSizeFull();
        setFlexDirection(FlexDirection.COLUMN);
        add(createMainForm());
    }
    
    private FlexLayout createMainForm()
    {
        FlexLayout form = new FlexLayout();
        form.setSizeFull();
        form.setFlexDirection(FlexDirection.COLUMN);
        
        // The order of adding fixes the stacking: the grid comes first and the selection row sits
        // underneath.
        form.add(createGridMutations());
        form.add(createSelection());
        return form;
    }
    
    private IFGridView<SecurityDivestitureGridDataBean> createGridMutations()
    {
        // The bean class tells the grid which row type it holds; each column ID below names one of
        // that bean's fields.
        final IFGridView<SecurityDivestitureGridDataBean> grid = new IFGridView<SecurityDivestitureGridDataBean>(
                ID_SUBTABLE_MUTATIONS, SecurityDivestitureGridDataBean.class);
        grid.setSizeFull();
        
        // Widths act as base widths, and the flex-grow shares split leftover space 1:1:2, so the
        // reason column gets twice the extra width of quantity or date.
        grid.addFloatFieldColumn(ID_MUTATIONS_QUANTITY).setFlexGrow(1).setWidth("8em");
        grid.addDateFieldColumn(ID_MUTATIONS_DATE).setFlexGrow(1).setWidth("8em");
        grid.addComboBoxColumn(ID_MUTATIONS_REASON).setFlexGrow(2).setWidth("12em");
        
        return grid;
    }
    
    private HorizontalLayout createSelection()
    {
        final IFKeyRadioButtonGroupInteger option = new IFKeyRadioButtonGroupInteger(ID_SELECTION, false);
        // Option 0 stands for the start-of-year quantity and option 1 for the end-of-year
        // quantity, each labeled by a message key.
        option.setItems(Arrays.asList(new IFRadioButton[] {
                new IFKeyRadioButtonInteger(0L, KEY_QUANTITY_YEAR_START),
                new IFKeyRadioButtonInteger(1L, KEY_QUANTITY_YEAR_END)}));
        
        final VerticalLayout centerLayout = new VerticalLayout();
        centerLayout.setSizeFull();
        centerLayout.setPadding(false);
        centerLayout.setSpacing(false);
        // The radio group sits centered in the left half of the row.
        centerLayout.setAlignItems(Alignment.CENTER);
        centerLayout.add(option);
        
        final VerticalLayout endLayout = new VerticalLayout();
        endLayout.setSizeFull();
        endLayout.setPadding(false);
        endLayout.setSpacing(false);
        endLayout.setAlignItems(Alignment.CENTER);
        // Items in the right half align to its end, so both quantity fields line up on the right
        // edge.
        endLayout.setDefaultHorizontalComponentAlignment(Alignment.END);
        endLayout.add(new IFFloatField(ID_QUANTITY_YEAR_START, false));
        endLayout.add(new IFFloatField(ID_QUANTITY_YEAR_END, false));
        
        // Both halves are full size and share the row, each vertically centered.
        final HorizontalLayout layout = new HorizontalLayout();
        layout.setDefaultVerticalComponentAlignment(Alignment.CENTER);
        layout.setSizeFull();
        layout.add(centerLayout);
        layout.add(endLayout);
        return layout;
    }
}
