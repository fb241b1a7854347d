/*
 * Builds a search dialog for securities and hands the chosen one back to a parent component. open
 * creates a SecuritySearchPresenter, loads it, then opens a lazily built IFContextConfirmDialog
 * holding filter fields, a search button and a result grid. Confirming with a selected row, or
 * double-clicking one, saves its security number through the presenter, closes the dialog and
 * pushes the value context into every descendant of the parent so they reconnect. Detaching this
 * component or the dialog drops the presenter, so the next open builds and loads a fresh one.
 */
package com.calbetra.lunp.ui.views.securities;

import com.calbetra.component.IFComponentUtil;
import com.calbetra.component.IFHasValueContext;
import com.calbetra.component.button.IFKeyButton;
import com.calbetra.component.checkbox.IFEntityCheckbox;
import com.calbetra.component.combobox.IFComboBox;
import com.calbetra.component.crud.IFCrud;
import com.calbetra.component.dialog.IFAlertDescriptorConfirmDialog;
import com.calbetra.component.dialog.IFConfirmDialogVariant;
import com.calbetra.component.dialog.IFContextConfirmDialog;
import com.calbetra.component.grid.IFGridView;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.fk.B.C.B;
import com.calbetra.fk.B.R.H;
import com.calbetra.fk.impl.C.C;
import com.calbetra.services.B.A;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentEventListener;
import com.vaadin.flow.component.DetachEvent;
import com.vaadin.flow.component.HasTheme;
import com.vaadin.flow.component.button.ButtonVariant;
import com.vaadin.flow.component.confirmdialog.ConfirmDialog;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.grid.ItemDoubleClickEvent;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.html.Span;
import com.vaadin.flow.data.provider.Query;

import java.io.Serializable;
import java.util.Optional;
import java.util.logging.Level;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

public final class SecuritySearchDialog extends Div
		implements A, HasTheme, IFHasValueContext {

	private static final long serialVersionUID = 1154292779020941776L;

	/**
	 * Keys passed to the filter field and checkbox constructors; each one names its component.
	 */
	private static final String FILTER_SECURITY_ID = "filterSecurityId";
	private static final String FILTER_ISIN_NUMBER = "filterISINNumber";
	private static final String FILTER_SECURITY_CURRENCY = "filterCurrency";
	private static final String FILTER_SECURITY_NAME = "filterSecurityName";
	private static final String FILTER_SECURITY_ONLINE_SEARCH = "isOnline";
	private static final String FILTER_SECURITY_SHARE = "includeShares";
	private static final String FILTER_SECURITY_DEV = "includeDevts";
	private static final String FILTER_SECURITY_FONDS = "includeFonds";
	private static final String FILTER_SECURITY_BONDS = "includeBonds";

	/**
	 * Keys for the result grid and its columns, passed to IFGridView and its column methods.
	 */
	private static final String SEARCH_RESULT_TABLE = "searchResult";
	private static final String SEARCH_RESULT_NUMBER = "securityNumber";
	private static final String SEARCH_RESULT_GROUP = "securityGroupText";
	private static final String SEARCH_RESULT_DESCRIPTION = "description";
	private static final String SEARCH_RESULT_CURRENCY = "currency";
	private static final String SEARCH_RESULT_NOMINAL = "nominal";

	private static final String COMMON_OK = "common.ok";
	private static final String FILTER_SECURITY_KIND_LABEL = "filter.securityKind";
	private static final String SEARCH_BUTTON = "searchButton";
	/**
	 * Used both as this component's id and as the dialog's key when the editor is built.
	 */
	private final String dialogId;
	private String valueContext;
	private String valueContextOperation;
	/**
	 * Null until open and again after clean; most callers check for null before using it.
	 */
	private SecuritySearchPresenter presenter;

	private Component parent;

	private IFContextConfirmDialog editor;

	private IFGridView<?> searchResultTable;

	/**
	 * Kept as a field, unlike the other checkboxes, because saveAndReconnect reads its value when
	 * saving the selection.
	 */
	private IFEntityCheckbox isOnlineSearch;

	public SecuritySearchDialog(final String dialogId, final Component parent) {
		this.dialogId = dialogId;
		this.parent = parent;
		this.setId(dialogId);
	}

	@Override
	public Stream<Component> getChildren() {
		return super.getChildren();
	}

	@Override
	protected void onDetach(final DetachEvent event) {
		// Clears the presenter's results and drops it before the normal detach handling.
		this.clean();
		super.onDetach(event);
	}

	/**
	 * A second call does nothing because the presenter is already null.
	 */
	private final void clean() {
		if (this.getPresenter() != null) {
			this.getPresenter().clearSearchResult();
			this.presenter = null;
		}
	}

	public void open() {

		// Reopening without a detach in between keeps the presenter and its loaded data instead of
		// calling load again.
		if (this.getPresenter() == null) {
			this.presenter = new SecuritySearchPresenter(this, this.getLocale());
			this.getPresenter().load();
		}
		this.getEditor().open();
	}

	public final String getDialogId() {
		return dialogId;
	}

	public String getValueContext() {
		return valueContext;
	}

	@Override
	public void setValueContext(final String valueContext) {
		this.valueContext = valueContext;
	}

	public String getValueContextOperation() {
		return valueContextOperation;
	}

	public void setValueContextOperation(final String valueContextOperation) {
		this.valueContextOperation = valueContextOperation;
	}

	/**
	 * Any exception, including a null presenter before open, is logged and becomes a null result,
	 * so callers must handle null.
	 */
	public H getCurrentModelContext() {
		H model = null;
		try {
			model = this.getPresenter().getModelContext(this.getValueContext(),
					this.getValueContextOperation());
		} catch (Exception e) {
			this.getLogger().log(Level.SEVERE, String
					.format("%s#getCurrentModelContext: error obtaining model context for: ",
							this.getId()));
		}
		return model;
	}

	public SecuritySearchPresenter getPresenter() {
		return presenter;
	}

	public IFContextConfirmDialog getEditor() {
		if (this.editor == null) {

			this.editor = new IFContextConfirmDialog(this.dialogId);
			this.editor.addThemeName(IFConfirmDialogVariant.WIDTH_LARGE.getVariantName());
			// Takes the operation context as it is when the editor is first built; a later
			// setValueContextOperation does not reach an editor that already exists.
			this.editor.setValueContext(this.getValueContextOperation());

			// Whenever the dialog is detached, the presenter is cleared and dropped just as in
			// onDetach.
			this.editor
					.addDetachListener((ComponentEventListener<DetachEvent> & Serializable) event -> {
						this.clean();
					});

			this.editor
					.addConfirmListener((ComponentEventListener<ConfirmDialog.ConfirmEvent> & Serializable) event -> {
						// OK uses the grid's single selection; with no row selected nothing is
						// saved or refreshed.
						final Optional<?> selection = this
								.getSearchResultTable().getGrid().asSingleSelect().getOptionalValue();

						if (selection.isPresent()) {
							this.saveAndReconnect((SecuritySearchGridDataBean) selection.get());
						}
					});

			// security search layout
			final FormLayout searchLayout = new FormLayout();
			// One column below 10em, then 2, 3 and 4 columns at 10em, 20em and 30em. At four
			// columns the colspans below give rows of ID and ISIN, name and currency, an empty
			// span and the online checkbox, the kind label across the row, two rows of two kind
			// checkboxes, a 3-wide span with the search button in the last column, then the result
			// grid across all four.
			searchLayout.setResponsiveSteps(

					new FormLayout.ResponsiveStep("0", 1),
					new FormLayout.ResponsiveStep("10em", 2),
					new FormLayout.ResponsiveStep("20em", 3),
					new FormLayout.ResponsiveStep("30em", 4));

			searchLayout.add(new IFIntegerField(FILTER_SECURITY_ID), 2);
			searchLayout.add(new IFTextField(FILTER_ISIN_NUMBER), 2);

			searchLayout.add(new IFTextField(FILTER_SECURITY_NAME), 2);
			searchLayout.add(new IFComboBox(FILTER_SECURITY_CURRENCY), 2);
			searchLayout.add(new Span(), 2);

			isOnlineSearch = new IFEntityCheckbox(FILTER_SECURITY_ONLINE_SEARCH);
			searchLayout.add(isOnlineSearch, 2);

			// Security kind label
			searchLayout.add(new IFHtmlKeyText(FILTER_SECURITY_KIND_LABEL), 4);

			searchLayout.add(new IFEntityCheckbox(FILTER_SECURITY_SHARE), 2);
			searchLayout.add(new IFEntityCheckbox(FILTER_SECURITY_DEV), 2);
			searchLayout.add(new IFEntityCheckbox(FILTER_SECURITY_FONDS), 2);
			searchLayout.add(new IFEntityCheckbox(FILTER_SECURITY_BONDS), 2);
			searchLayout.add(new Span(), 3);
			final IFKeyButton button = new IFKeyButton(SEARCH_BUTTON);
			button.addClickListener((ComponentEventListener & Serializable) event -> {
				// The presenter is null after a detach, so a click then does nothing.
				if (this.getPresenter() != null) {
					this.getPresenter().doSearch();
				}
			});
			button.addThemeVariants(ButtonVariant.LUMO_PRIMARY);

			searchLayout.add(button);
			// search result table
			searchLayout.add(this.getSearchResultTable(), 4);

			this.editor.add(searchLayout);
		}
		return this.editor;
	}

	private IFGridView<?> getSearchResultTable() {
		if (this.searchResultTable == null) {
			this.searchResultTable = new IFGridView<>(SEARCH_RESULT_TABLE,
					SecuritySearchGridDataBean.class);
			// Hides the new-item component and action column, leaving the grid as a list to choose
			// from.
			this.searchResultTable.setNewItemComponentVisible(false);
			this.searchResultTable.setActionColumnVisible(false);
			this.searchResultTable.getGrid().setAutoSelectionOfFirstItem(true);

			// result columns
			this.searchResultTable.addIntegerFieldAsTextColumn(SEARCH_RESULT_NUMBER)
					.setAutoWidth(true).setSortable(true);

			// Group and description sort by the properties "group" and "description"; the other
			// columns are only made sortable, with no property named.
			this.searchResultTable.addTextFieldAsTextColumn(SEARCH_RESULT_GROUP).setAutoWidth(true)
					.setSortProperty("group");
			this.searchResultTable.addTextFieldAsTextColumn(SEARCH_RESULT_DESCRIPTION)
					.setAutoWidth(true).setFlexGrow(4).setSortProperty("description");
			this.searchResultTable.addTextFieldAsTextColumn(SEARCH_RESULT_CURRENCY).setAutoWidth(true)
					.setSortable(true);
			this.searchResultTable.addFloatFieldAsTextColumn(SEARCH_RESULT_NOMINAL)
					.setAutoWidth(true).setSortable(true);

			// Double-click skips the selection check used by OK and saves the clicked item
			// directly.
			this.searchResultTable.getGrid()
					.addItemDoubleClickListener((ComponentEventListener & Serializable) event -> {
						final SecuritySearchGridDataBean selectedItem = (SecuritySearchGridDataBean) ((ItemDoubleClickEvent<?>) event)
								.getItem();
						if (selectedItem != null) {
							this.saveAndReconnect(selectedItem);
						}
					});
		}
		return this.searchResultTable;
	}

	/**
	 * Saves the selected security, closes the dialog and reconnects the parent component
	 */
	private void saveAndReconnect(final SecuritySearchGridDataBean selectedItem) {
		// A blank or null security number, or a missing presenter, skips the save, but the dialog
		// is still closed and the parent still refreshed.
		final String securityNumber = selectedItem.getSecurityNumber();
		if (!StringUtils.isBlank(securityNumber) && this.getPresenter() != null) {
			// Casts the checkbox value to Boolean, so the checkbox must hold a Boolean or null
			// here.
			this.getPresenter().saveSearchValue((Boolean) this.isOnlineSearch.getValue(),
					securityNumber);

		}

		// The save runs before closing, because closing can detach the dialog and its detach
		// listener then nulls the presenter.
		this.getEditor().close();
		this.refreshParent();
	}

	private void refreshParent() {
		if (this.parent != null) {
			// Visits every descendant of the parent and gives each the same value context before
			// reconnecting it; a component that is both IFHasValueContext and a grid view or crud
			// goes through both branches.
			IFComponentUtil.getAllChildren(this.parent).forEach(c -> {
				final String valueContext = this.getValueContext();
				if (c instanceof IFHasValueContext) {
					((IFHasValueContext) c).setValueContext(valueContext);
					((IFHasValueContext) c).reconnect();
				}
				if (c instanceof IFGridView) {
					((IFGridView<?>) c).getGrid().setValueContext(valueContext);
					((IFGridView<?>) c).getGrid().reconnect();
				}
				if (c instanceof IFCrud) {
					((IFCrud) c).getGrid().setValueContext(valueContext);
					((IFCrud) c).getGrid().reconnect();
				}
			});

		}
	}

	/**
	 * Reconnects the grid to reload its rows and enables it; the unchecked cast only narrows the
	 * item type.
	 */
	@SuppressWarnings("unchecked")
	public void updateSearchResult() {
		((IFGridView<SecuritySearchGridDataBean>) this.getSearchResultTable()).getGrid().reconnect();
		((IFGridView<SecuritySearchGridDataBean>) this.getSearchResultTable()).getGrid()
				.setEnabled(true);
	}

	@SuppressWarnings("unchecked")
	public void clearSearchResult() {
		// Only acts when the grid currently has rows, so an empty grid is not reconnected.
		if (((IFGridView<SecuritySearchGridDataBean>) this.getSearchResultTable()).getGrid()
				.getDataProvider().size(new Query<>()) > 0) {
			this.getPresenter().clearSearchResult();
			((IFGridView<SecuritySearchGridDataBean>) this.getSearchResultTable()).getGrid()
					.reconnect();
		}
	}

	/**
	 * Creates a message dialog with a single OK button.
	 */
	public IFAlertDescriptorConfirmDialog createMessageDialog(final B context,
			final String dialogTitle) {
		final C descriptor = new C(context, dialogTitle);
		descriptor.C(0);
		descriptor.A(new Integer[] { Integer.valueOf(0) });
		// The button text is looked up by the COMMON_OK key through the presenter and passed as a
		// one-element array.
		final String message = this.getPresenter().getMessage(COMMON_OK);
		descriptor.A(new String[] { message });
		return new IFAlertDescriptorConfirmDialog(descriptor, null);
	}
}
