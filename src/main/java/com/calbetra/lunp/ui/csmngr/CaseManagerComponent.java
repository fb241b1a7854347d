/*
 * Builds a full-size case list view in Vaadin Flow. It has a toolbar with import and new-case
 * buttons, a grid of ProductMetadata rows backed by lazy fetch and count callbacks, a header row
 * of filter fields, and per-row actions that delete, edit, open or show a details drawer. Content
 * is rebuilt on every attach, after the presenter is initialised with this component, and the UI
 * listener registrations made while building are removed on detach. All filter inputs mutate one
 * shared ProductMetadataFilter and push it through setDataProviderFilter, which stamps the
 * application year and triggers a refetch. Edits, new cases and details are never shown inline;
 * they go through modal dialogs or through component events fired for outside listeners.
 */
package com.calbetra.lunp.ui.csmngr;

import com.google.common.base.Strings;
import com.google.common.eventbus.Subscribe;
import com.calbetra.component.IFComponentUtil;
import com.calbetra.component.PlatformSpecificity;
import com.calbetra.component.imgviewer.IFImageViewer;
import com.calbetra.component.pdfviewer.IFPdfViewer;
import com.calbetra.core.F;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.csmngr.csimport.ImportData;
import com.calbetra.lunp.ui.csmngr.csimport.ImportDataFileBuffer;
import com.calbetra.lunp.ui.csmngr.csimport.ImportExtensionValidator;
import com.calbetra.lunp.ui.csmngr.csimport.ImportMaxSizeValidator;
import com.calbetra.lunp.ui.csmngr.csimport.ImportMimeTypeValidator;
import com.calbetra.lunp.ui.csmngr.csimport.ImportMinSizeValidator;
import com.calbetra.lunp.ui.csmngr.csimport.ImportUniqueFileValidator;
import com.calbetra.lunp.ui.csmngr.csimport.ImportUpload;
import com.calbetra.lunp.ui.layout.components.DetailsDrawer;
import com.calbetra.lunp.ui.layout.components.DetailsDrawerHeader;
import com.calbetra.lunp.ui.layout.components.FooterClose;
import com.calbetra.services.C.A;
import com.calbetra.services.D;
import com.calbetra.services.data.CalculationArtifactMetadata;
import com.calbetra.services.data.ProductMetadata;
import com.calbetra.services.data.ProductMetadataFilter;
import com.calbetra.services.data.ProductPdfArtifactMetadata;
import com.calbetra.services.data.ReceiptArtifactMetadata;
import com.calbetra.services.data.UserPreferences;
import com.vaadin.flow.component.AttachEvent;
import com.vaadin.flow.component.ClientCallable;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentEventListener;
import com.vaadin.flow.component.ComponentUtil;
import com.vaadin.flow.component.DetachEvent;
import com.vaadin.flow.component.HasComponents;
import com.vaadin.flow.component.Html;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.button.ButtonVariant;
import com.vaadin.flow.component.combobox.ComboBox;
import com.vaadin.flow.component.confirmdialog.ConfirmDialog;
import com.vaadin.flow.component.details.Details;
import com.vaadin.flow.component.details.DetailsVariant;
import com.vaadin.flow.component.dialog.Dialog;
import com.vaadin.flow.component.grid.ColumnTextAlign;
import com.vaadin.flow.component.grid.FooterRow;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.grid.Grid.Column;
import com.vaadin.flow.component.grid.Grid.SelectionMode;
import com.vaadin.flow.component.grid.GridVariant;
import com.vaadin.flow.component.grid.HeaderRow;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.html.H4;
import com.vaadin.flow.component.html.Hr;
import com.vaadin.flow.component.html.Label;
import com.vaadin.flow.component.html.Span;
import com.vaadin.flow.component.icon.IronIcon;
import com.vaadin.flow.component.icon.VaadinIcon;
import com.vaadin.flow.component.orderedlayout.FlexComponent.Alignment;
import com.vaadin.flow.component.orderedlayout.FlexComponent.JustifyContentMode;
import com.vaadin.flow.component.orderedlayout.HorizontalLayout;
import com.vaadin.flow.component.orderedlayout.VerticalLayout;
import com.vaadin.flow.component.textfield.TextField;
import com.vaadin.flow.component.textfield.TextFieldVariant;
import com.vaadin.flow.data.provider.ConfigurableFilterDataProvider;
import com.vaadin.flow.data.provider.DataProvider;
import com.vaadin.flow.data.renderer.LocalDateTimeRenderer;
import com.vaadin.flow.data.renderer.TemplateRenderer;
import com.vaadin.flow.data.value.ValueChangeMode;
import com.vaadin.flow.dom.ElementFactory;
import com.vaadin.flow.function.SerializableConsumer;
import com.vaadin.flow.function.SerializableFunction;
import com.vaadin.flow.server.InputStreamFactory;
import com.vaadin.flow.server.StreamResource;
import com.vaadin.flow.shared.Registration;

import elemental.json.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.logging.Level;

/**
 * The import buttons are tagged with setForWebOnly and setForWebtopOnly from PlatformSpecificity,
 * and applyPlatformSpecificity is run on the whole component tree in onAttach, after every button
 * exists.
 */
public class CaseManagerComponent extends Div implements PlatformSpecificity {

	private static final long serialVersionUID = -1942164780257218254L;
	/**
	 * CSS class names for the root and the four area divs created in initContent; styling depends
	 * on these exact strings.
	 */
	private final String mainClassName = "case-manager";
	private final String toolbarClassName = "case-manager-toolbar-area";
	private final String headerClassName = "case-manager-header-area";
	private final String contentClassName = "case-manager-content-area";
	private final String footerClassName = "case-manager-footer-area";

	/**
	 * One presenter for the component's whole lifetime. It is re-initialised with init(this) on
	 * every attach, and its resources are released on detach and whenever an edit dialog is
	 * cancelled.
	 */
	private final CaseManagerPresenter presenter = new CaseManagerPresenter();
	/**
	 * Uses medium date and medium time styles, bound to the locale seen at construction. The
	 * last-change column and the details drawer both use it, so a later locale change does not
	 * reformat their dates.
	 */
	private final DateTimeFormatter dateTimeFormatter;
	
	/**
	 * Recreated by getContentAreaContent on every attach, replacing the previous grid instance.
	 */
	private Grid<ProductMetadata> caseManagerGrid;	
	/**
	 * The Void query filter means grid queries carry no filter of their own. Only the
	 * ProductMetadataFilter passed to setFilter reaches the fetch and count callbacks, through
	 * query.getFilter().
	 */
	private ConfigurableFilterDataProvider<ProductMetadata, Void, ProductMetadataFilter> dataProvider;
	/**
	 * Shared, mutable filter state: the text fields and combo boxes write into this object and
	 * then re-push it. setDataProviderFilter can replace the instance, so code must read it
	 * through getFilter() and not keep an older reference.
	 */
	private ProductMetadataFilter filter;
	/**
	 * Holds listener registrations made on the UI, which must be removed on detach. Without that,
	 * the listener would keep firing into a detached component, and each re-attach would add one
	 * more.
	 */
	private final List<Registration> registrations;
	
	public CaseManagerComponent() {
		super();
		setId("case-manager-component");
		this.registrations = new ArrayList<>();
		addClassName(mainClassName);
		setSizeFull();
		// Created before the data provider exists; it is pushed into the provider only once the
		// provider has been built in getContentAreaContent.
		this.filter = new ProductMetadataFilter();
		this.dateTimeFormatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.MEDIUM)
				.withLocale(getLocale());
	}	

	@Override
	protected void onAttach(AttachEvent event) {
		super.onAttach(event);
		// Registration with D.Q().l() is what makes onRefreshEvent reachable; it is paired with
		// the unregister call in onDetach.
		D.Q().l().register(this);
		getPresenter().init(this);
		removeAll();
		initContent();
		applyPlatformSpecificity(this);
		getPresenter().checkForTaxCasesPath();
	}
	
	/**
	 * Each cleanup step is isolated. A failure while releasing presenter resources is logged and
	 * an unregister failure is swallowed, so the UI listener registrations are still removed and
	 * super.onDetach always runs.
	 */
	@Override
	protected void onDetach(DetachEvent event) {
		// release the resources on the presenter (if any)
		try {
			if (getPresenter() != null) {
				getPresenter().releaseResources();
			}
		} catch (Exception ex) {
			getLogger().log(Level.WARNING, "#onDetach: errors when releasing resources", ex);
		}
		// unsubscribe to all events coming from the application / session bus
		try {
			// Unregistering looks up the target with the id of the detaching UI, which
			// event.getUI() still provides during detach.
			D.A(event.getUI().getUIId()).l().unregister(this);
		} catch (Exception ex) {
			// ignore
		}
		// remove all event registrations
		if (!getRegistrations().isEmpty()) {
			// Removes the ImportWebtopCalledEvent listener added in getToolBarAreaContent. Without
			// this, each attach would leave one more listener re-enabling a button from a layout
			// that removeAll has discarded.
			getRegistrations().forEach(r -> r.remove());
		}
		// call super
		super.onDetach(event);
	}
	
	/**
	 * Import a case when the user selects it on the web-top and confirm the import.
	 * 
	 * @param caseToImport the case to import
	 */
	@ClientCallable	
	public final void importCaseFromPath(String caseToImport) {
		// the file picker exists only on the webtop; on the web the upload is used
		if (D.Q().U().A()) {
			// When D.Q().U().A() is true the method returns here, before the try block, so no
			// ImportWebtopCalledEvent is fired on this path.
			return;
		}
		// Reached from the browser through the @ClientCallable channel with a path string. The
		// finally block fires ImportWebtopCalledEvent on the UI whether the path was empty, the
		// import succeeded or importWebtopProduct threw. That event re-enables the webtop import
		// button that was disabled on click. Example: a null or empty path skips the import, yet
		// the event still fires and the button comes back.
		try {
			if (!Strings.isNullOrEmpty(caseToImport)) {
				getLogger().log(Level.INFO, String.format("%s#importCaseFromPath: importing case from path:%s", this.getClass().getSimpleName(), caseToImport));
				getPresenter().importWebtopProduct(caseToImport);
			}
		} finally {
			// Skipped when the component has no UI any more, since the listener that reacts to the
			// event is registered on the UI.
			if (getUI().isPresent()) {
				ComponentUtil.fireEvent(getUI().get(), new ImportWebtopCalledEvent(this, false));
			}
		}
	}
	
	/**
	 * Subscribe to refresh events on the case manager.
	 * 
	 * @param event the refresh event
	 */
	@Subscribe
	public void onRefreshEvent(final CaseManagerRefreshEvent event) {
		// refreshAll drops the cached rows and re-runs the count and fetch callbacks with the
		// current filter. It also raises a data change event, so the count footer is updated too.
		getDataProvider().refreshAll();
	}
	
	/**
	 * Builds four areas at fixed indexes 0 to 3: the toolbar, an empty header area, the grid area
	 * and an empty footer area. It runs right after removeAll, so the indexes match the child
	 * positions.
	 */
	private final void initContent() {
		Div toolbarArea = new Div();
		toolbarArea.setClassName(toolbarClassName);
		toolbarArea.add(getToolBarAreaContent());
		addComponentAtIndex(0, toolbarArea);
		
		Div headerArea = new Div();
		headerArea.setClassName(headerClassName);
		addComponentAtIndex(1, headerArea);
		
		Div contentArea = new Div();
		contentArea.addClassName(contentClassName);
		contentArea.add(getContentAreaContent());
		addComponentAtIndex(2, contentArea);
		
		Div footerArea = new Div();
		footerArea.setClassName(footerClassName);
		addComponentAtIndex(3, footerArea);
	}
	
	/**
	 * Builds the title and three buttons in a wrapping row. It also registers an
	 * ImportWebtopCalledEvent listener on the UI, so it may run only while attached: getUI().get()
	 * throws when no UI is present.
	 */
	private final Component getToolBarAreaContent() {
		HorizontalLayout layout = new HorizontalLayout();
		layout.setMargin(false);
		layout.setPadding(false);
		layout.setSizeFull();
		// Wrapping lets the buttons move to a second line on narrow widths instead of overflowing
		// the toolbar.
		layout.getStyle().set("flex-wrap", "wrap");
		
		Span title = new Span(getTranslation("csmngr.toolbar.title"));
		layout.add(title);
		// expand gives the title all remaining width, which pushes the buttons to the end of the
		// row.
		layout.expand(title);
		title.getStyle().set("align-self", "center");
		
		Button importProductButton = new Button(getTranslation("csmngr.importweb.product.button"), VaadinIcon.UPLOAD.create());
		importProductButton.setId("csmngr-importweb-button");
		setForWebOnly(importProductButton);
		// Disabled on click so a second dialog can't be opened. It is enabled again only when the
		// dialog's opened state turns false.
		importProductButton.setDisableOnClick(true);
		importProductButton.addThemeVariants(ButtonVariant.LUMO_SMALL);
		importProductButton.getElement().setAttribute("aria-label", getTranslation("csmngr.importweb.product.button"));
		importProductButton.getElement().setAttribute("title", getTranslation("csmngr.importweb.product.button.title"));	
		importProductButton.addClickListener(e -> {
			ConfirmDialog importProductDialog = createImportWebProductDialog();
			// The opened-changed DOM event fires on both open and close, so the isOpened() check
			// picks out the close.
			importProductDialog.getElement().addEventListener("opened-changed", ee -> {
				if (!importProductDialog.isOpened()) {
					importProductButton.setEnabled(true);
				}
			});
			importProductDialog.open();
		});		
		layout.add(importProductButton);
		
		Button importWebtopProductButton = new Button(getTranslation("csmngr.importwebtop.product.button"), VaadinIcon.UPLOAD.create());
		importWebtopProductButton.setId("csmngr-importwebtop-button");
		setForWebtopOnly(importWebtopProductButton);
		// Stays disabled until ImportWebtopCalledEvent arrives, which importCaseFromPath fires
		// from its finally block.
		importWebtopProductButton.setDisableOnClick(true);
		importWebtopProductButton.addThemeVariants(ButtonVariant.LUMO_SMALL);
		importWebtopProductButton.getElement().setAttribute("aria-label", getTranslation("csmngr.importwebtop.product.button"));
		importWebtopProductButton.getElement().setAttribute("title", getTranslation("csmngr.importwebtop.product.button.title"));		
		importWebtopProductButton.addClickListener(e -> {
			getUI().ifPresent(ui -> {
				// The starting path stays an empty string when the user has no preferences. If
				// preferences exist but hold no location, whatever getProductStorageLocation
				// returns, including null, is passed to the script.
				UserPreferences currentUserPreferences = D.Q().T().get().getUser().getUserPreferences();
				String startingPath = "";
				if (currentUserPreferences != null) {
					startingPath = currentUserPreferences.getProductStorageLocation();
				}
				String message = "Custom File Type";  
				// Every dot is stripped from the configured extension, so for example ".xyz"
				// becomes "xyz" before it reaches the script.
				String fileExtension = D.Q().U().A("taxcase.filename.extension", D.g()).replace(".", "");
				// The script receives this component's element as $0, followed by the starting
				// path, the label and the extension. importCaseFromPath is the client-callable
				// method on this element that accepts a path.
				ui.getPage().executeJs("selectCaseForImport($0, $1, $2, $3)", getElement(), startingPath, message, fileExtension);
			});
		});
		// Listens on the UI, not on this component, because importCaseFromPath fires the event on
		// the UI. The registration is stored so onDetach can remove it.
		Registration importWebtopCalledEventRegistration = ComponentUtil.addListener(getUI().get(), ImportWebtopCalledEvent.class, event -> {
			importWebtopProductButton.setEnabled(true);
		});
		getRegistrations().add(importWebtopCalledEventRegistration);
		layout.add(importWebtopProductButton);
		
		Button newItemButton = new Button(getTranslation("csmngr.newitem.button"), VaadinIcon.COIN_PILES.create());
		// Autofocus gives keyboard focus to the new-case button when the view is shown.
		newItemButton.setAutofocus(true);
		newItemButton.setId("csmngr.newitem");
		newItemButton.addThemeVariants(ButtonVariant.LUMO_SMALL);
		newItemButton.addThemeVariants(ButtonVariant.LUMO_PRIMARY);
		newItemButton.getElement().setAttribute("aria-label", getTranslation("csmngr.newitem.button"));
		newItemButton.getElement().setProperty("title", getTranslation("csmngr.newitem.button"));	
	
		// A new case starts as an empty ProductMetadata. It gets the current definition's meta
		// version when com.calbetra.core.D.G() returns one, is flagged with setFromImport(true),
		// and opens in the category view of the create/update dialog. Any exception is only
		// logged, so in that case the dialog simply does not appear.
		newItemButton.addClickListener(e -> {
			try {
				ProductMetadata item = new ProductMetadata();
				F definition = com.calbetra.core.D.G();
				if (definition != null) {
					item.setMetaVersion(definition.G());
				}
				item.setFromImport(true);
				getCaseManagerCUDialog(item, CaseManagerCUViewCategory.class, CaseManagerComponent.this).open();
			} catch (Exception ex) {
				getLogger().log(Level.SEVERE, String.format("%s#case manager new: error on new case", this.getClass().getSimpleName()), ex);
			}
		});
		layout.add(newItemButton);
		
		return layout;
	}
	
	/**
	 * Builds the grid, its lazy data provider, the columns, a footer with the product count and
	 * current version, and a header row of filter inputs. The filter inputs and the clear and
	 * search icons all go through setDataProviderFilter, the single place where a filter reaches
	 * the provider.
	 */
	private final Component getContentAreaContent() {
		//  Create the grid

		caseManagerGrid = new Grid<>(ProductMetadata.class, false);
		// The grid was created with automatic columns turned off, so only the columns added below
		// appear. Rows can't be selected, and clicks don't toggle details rows.
		caseManagerGrid.setId("csmngr-grid");
		caseManagerGrid.setAllRowsVisible(false);
		caseManagerGrid.setColumnReorderingAllowed(true);
		caseManagerGrid.setSelectionMode(SelectionMode.NONE);
		caseManagerGrid.setDetailsVisibleOnClick(false);
		caseManagerGrid.addThemeVariants(GridVariant.LUMO_WRAP_CELL_CONTENT);
		caseManagerGrid.setSizeFull();

		// Set the dataprovider for the grid
		this.dataProvider = DataProvider.<ProductMetadata, ProductMetadataFilter>fromFilteringCallbacks(
				        // First callback fetches items based on a query
						query -> D.Q().A(
						query.getOffset(), query.getLimit(),
						query.getFilter().orElse(null), query.getSortOrders()
				    ), 
						// Second callback fetches the number of items for a query
				    query -> D.Q().A(
				            query.getOffset(), query.getLimit(),
				            query.getFilter().orElse(null)
				        )
				).withConfigurableFilter();
		// Must run only after the provider is assigned, because setDataProviderFilter calls
		// setFilter on it. This first call also stamps the application year, so even the first
		// fetch carries it.
		setDataProviderFilter(filter);
		// The count callback receives offset and limit as well as the filter, and its result sizes
		// the lazy list. The fetch callback pages rows in and also receives the sort orders built
		// from the columns' sort properties.
		caseManagerGrid.setDataProvider(dataProvider);
		
		// Add the icon columns
		Column<ProductMetadata> actionColumn = caseManagerGrid.addColumn(
				TemplateRenderer.<ProductMetadata>of("<vaadin-horizontal-layout id='csmngr-action-icons-container' theme='csmngr-action-icons-container-theme'>"
						+ String.format("<iron-icon id='csmngr-deleterow-icon' icon='icons:delete' on-click='deleteItem' title='%s' aria-label='%s'></iron-icon>", getTranslation("csmngr.removeitem.button"), getTranslation("csmngr.removeitem.button"))
						+ String.format("<iron-icon id='csmngr-editcrudrow-icon' icon='editor:insert-comment' on-click='editProduct' title='%s' aria-label='%s'></iron-icon>", getTranslation("csmngr.i18n.edititem"), getTranslation("csmngr.i18n.edititem"))
						+ String.format("<iron-icon id='csmngr-details-icon' icon='icons:info-outline' on-click='viewDetails' title='%s' aria-label='%s'></iron-icon>", getTranslation("csmngr.grid.action.details"), getTranslation("csmngr.grid.action.details"))							
						+ String.format("<iron-icon id='csmngr-open-case-icon' icon='av:play-circle-filled' on-click='openProduct' title='%s' aria-label='%s'></iron-icon>", getTranslation("csmngr.grid.action.open"), getTranslation("csmngr.grid.action.open"))
						+ "</vaadin-horizontal-layout>")						
				.withEventHandler("deleteItem", (SerializableConsumer<ProductMetadata>) item -> {
					// Deletion happens only on confirm. The product is deleted, the grid is
					// refetched so the row disappears and the count footer updates, and
					// ProductDeletedEvent is fired on this component for outside listeners.
					CaseManagerDeleteConfirmDialog confirmDIalog = new CaseManagerDeleteConfirmDialog();
					confirmDIalog.addConfirmListener((ComponentEventListener<ConfirmDialog.ConfirmEvent>) e -> {
						getPresenter().deleteProduct(item);
						// refresh the grid
						getDataProvider().refreshAll();
						ComponentUtil.fireEvent(this, new ProductDeletedEvent(this, false, item));
					});
					confirmDIalog.open();
				})
				.withEventHandler("editProduct", (SerializableConsumer<ProductMetadata>) item -> {
					// Opens the same create/update dialog as the new-case button, but in the edit
					// view and with the row's own item.
					getCaseManagerCUDialog(item, CaseManagerCUViewEdit.class, CaseManagerComponent.this).open();
				})
				.withEventHandler("viewDetails", (SerializableConsumer<ProductMetadata>) item -> {
					// The drawer is built here but never added anywhere by this component;
					// listeners of ProductDetailsEvent receive it and decide where it goes.
					ComponentUtil.fireEvent(this, new ProductDetailsEvent(this, false, getDetails(item)));
				})
				.withEventHandler("openProduct", (SerializableConsumer<ProductMetadata>) item -> {
					// Opens the row's binary artifact, exactly as the double-click listener does.
					getPresenter().openProduct(item.getProductBinArtifact());
				}));
		// Fixed, frozen and non-resizable, so the action icons stay visible while scrolling
		// horizontally. Its width comes from the same CSS variable as the filter toolbar placed
		// above it.
		actionColumn.setKey("actionColumn");
		actionColumn.setResizable(false);
		actionColumn.setTextAlign(ColumnTextAlign.START);
		actionColumn.setFlexGrow(0); 
		actionColumn.setWidth("var(--ifactory-csmngr-action-column-width)");
		actionColumn.setFrozen(true);	
		// Every row gets the same class name on this column, for styling the action cells.
		actionColumn.setClassNameGenerator((SerializableFunction<ProductMetadata, String>) x -> {
			return "csmngr-actionColumnClass";
		});
		
		// A two-line cell with name and location; an absent location renders as an empty second
		// line. No sort property is set, so this column can't be sorted.
		Column<ProductMetadata> locationColumn = caseManagerGrid.addColumn(
				TemplateRenderer.<ProductMetadata>of("<vaadin-vertical-layout id='csmngr-location-container' theme='csmngr-location-container-theme'>"
						+ "<span id='csmngr-location-container-name'>[[item.name]]</span>"
						+ "<span id='csmngr-location-container-location' style='font-size: smaller; font-style: italic'>[[item.location]]</span>"
						+ "</vaadin-vertical-layout>")
				.withProperty("name", item -> item.getName())
				.withProperty("location", item -> item.getLocation().isPresent() ? item.getLocation().get() : "")
				);
		locationColumn
			.setHeader(new Html("<vaadin-vertical-layout>"
					+ String.format("<span>%s</span>", getTranslation("csmngr.grid.column.productName"))
					+ String.format("<span style='font-size: smaller; font-style: italic'>%s</span>", getTranslation("csmngr.grid.column.productLocation"))
					+ "</vaadin-vertical-layout>"));
		locationColumn.setWidth("20em");
		
		// The sort properties set on this and the following columns are what the fetch callback
		// receives in query.getSortOrders() when the user sorts.
		Column<ProductMetadata> productOwnerColumn = caseManagerGrid.addColumn(item -> item.getProductOwner()).setHeader(getTranslation("csmngr.grid.column.productOwner"));
		productOwnerColumn.setId("productOwner");
		productOwnerColumn.setKey("productOwner");
		productOwnerColumn.setSortProperty("productOwner");
		productOwnerColumn.setWidth("15em");
		productOwnerColumn.setFrozen(false);
		productOwnerColumn.setTextAlign(ColumnTextAlign.START);
		
		Column<ProductMetadata> productIdentifierColumn = caseManagerGrid.addColumn(item -> item.getProductIdentifier())
				.setHeader(getTranslation("csmngr.grid.column.productIdentifier"));
		productIdentifierColumn.setId("productIdentifier");
		productIdentifierColumn.setKey("productIdentifier");
		productIdentifierColumn.setSortProperty("productIdentifier");
		productIdentifierColumn.setFlexGrow(0);
		productIdentifierColumn.setWidth("7em");
		productIdentifierColumn.setFrozen(false);
		productIdentifierColumn.setTextAlign(ColumnTextAlign.START);
		
		// A component column, so the presenter can turn each row's stored meta version into a
		// label. Sorting still hands the property name metaVersion to the fetch callback, not the
		// label.
		Column<ProductMetadata> metaVersionColumn = caseManagerGrid.addComponentColumn(item -> {
			String metaVersion = getPresenter().getMetaVersionLabel(item.getMetaVersion());
			return new Span(metaVersion);
		}).setHeader(getTranslation("csmngr.grid.column.metaversion"));
		metaVersionColumn.setId("metaVersion");
		metaVersionColumn.setKey("metaVersion");
		metaVersionColumn.setSortProperty("metaVersion");
		metaVersionColumn.setFlexGrow(0);
		metaVersionColumn.setWidth("15em");
		metaVersionColumn.setFrozen(false);
		metaVersionColumn.setTextAlign(ColumnTextAlign.START);
		
		Column<ProductMetadata> productYearColumn = caseManagerGrid.addColumn(productMetadata -> productMetadata.getProductYear())
				.setHeader(getTranslation("csmngr.grid.column.productyear"));
		productYearColumn.setId("productYear");
		productYearColumn.setKey("productYear");
		productYearColumn.setSortProperty("productYear");
		productYearColumn.setFlexGrow(0);
		productYearColumn.setWidth("7.5em");
		productYearColumn.setFrozen(false);
		productYearColumn.setTextAlign(ColumnTextAlign.START);
		
		// The presenter combines status and submission date into one locale-aware label for each
		// row.
		Column<ProductMetadata> productStatusColumn = caseManagerGrid.addComponentColumn(item -> {
			String productStatus = getPresenter().getProductStatusWithDateLabel(item.getProductStatus(), item.getSubmissionDateAsLocalDateTime(), getLocale());
			return new Span(productStatus);
		}).setHeader(getTranslation("csmngr.grid.column.productStatus"));
		productStatusColumn.setId("productStatus");
		productStatusColumn.setKey("productStatus");
		productStatusColumn.setSortProperty("productStatus");
		productStatusColumn.setFlexGrow(0);
		productStatusColumn.setWidth("15em");
		productStatusColumn.setFrozen(false);
		productStatusColumn.setTextAlign(ColumnTextAlign.START);
		
		// Rendered with the component's formatter, so it matches the dates shown in the details
		// drawer.
		Column<ProductMetadata> lastChangeDateColumn = caseManagerGrid.addColumn(
				new LocalDateTimeRenderer<ProductMetadata>(
	                        item -> item.getLastChangeDateAsLocalDateTime(),
	                        getDateTimeFormatter())
				).setHeader(getTranslation("csmngr.grid.column.changedate"));
		lastChangeDateColumn.setId("lastChangeDate");
		lastChangeDateColumn.setKey("lastChangeDate");
		lastChangeDateColumn.setSortProperty("lastChangeDate");
		lastChangeDateColumn.setFlexGrow(0);
		lastChangeDateColumn.setWidth("12em");
		lastChangeDateColumn.setFrozen(false);
		lastChangeDateColumn.setTextAlign(ColumnTextAlign.START);
		
		// Footer row
		FooterRow columnFooters = caseManagerGrid.appendFooterRow();
		// The count and version strings are read once here. The count text is replaced by the data
		// provider listener below whenever the data changes.
		columnFooters.getCell(locationColumn)
			.setComponent(new Span(getPresenter().getTotalNumberOfProducts()));
		columnFooters.getCell(lastChangeDateColumn)
			.setComponent(new Span(getPresenter().getCurrentVersionString()));
		
		// Add a header row with filter fields
		HeaderRow filterRow = caseManagerGrid.appendHeaderRow();
		
		// product owner column filter
		TextField productOwnerFilter = new TextField();
		productOwnerFilter.setSizeFull();
		// Blur mode plus the blur listener apply the filter when the field loses focus, not on
		// each keystroke. Example: typing an owner and tabbing away writes the owner into the
		// shared filter and re-pushes it, which refetches the grid.
		productOwnerFilter.setValueChangeMode(ValueChangeMode.ON_BLUR);
		productOwnerFilter.setClearButtonVisible(true);
		productOwnerFilter.setAutoselect(true);
		productOwnerFilter.addThemeVariants(TextFieldVariant.LUMO_SMALL);
		productOwnerFilter.addBlurListener(e -> {
			getFilter().setProductOwner(productOwnerFilter.getValue());				
			setDataProviderFilter(getFilter());				
		});
		filterRow.getCell(productOwnerColumn).setComponent(productOwnerFilter);

		// Product identifier column filter
		TextField productIdentifierFilter = new TextField();
		productIdentifierFilter.setSizeFull();
		productIdentifierFilter.setValueChangeMode(ValueChangeMode.ON_BLUR);
		productIdentifierFilter.setClearButtonVisible(true);
		productIdentifierFilter.setAutoselect(true);
		productIdentifierFilter.addThemeVariants(TextFieldVariant.LUMO_SMALL);
		// Same blur-driven flow as the owner filter, but it writes the identifier instead.
		productIdentifierFilter.addBlurListener(e -> {
			getFilter().setProductIdentifier(productIdentifierFilter.getValue());				
			setDataProviderFilter(getFilter());				
		});
		filterRow.getCell(productIdentifierColumn).setComponent(productIdentifierFilter);

		// Meta version column filter
		ComboBox<MetaVersionBean> metaVersionFilter = new ComboBox<>();
		metaVersionFilter.setSizeFull();
		metaVersionFilter.getElement().setAttribute("theme", "small");
		metaVersionFilter.setClearButtonVisible(true);
		// The combo items are read once, when the grid is built; a change in the presenter's list
		// shows up only after the next attach.
		List<MetaVersionBean> items = getPresenter().getListOfMetaVersions();
		metaVersionFilter.setItems(items);
		metaVersionFilter.setItemLabelGenerator(item -> item.getText());
		// Only client changes update the filter, so the programmatic reset from the clear icon
		// does not trigger another refetch. Clearing the box sends null, which removes the meta
		// version criterion.
		metaVersionFilter.addValueChangeListener(e -> {
			// filter by meta version
			if (e.isFromClient()) {
				getFilter().setMetaVersion(e.getValue() != null ? e.getValue().getCode() : null);				
				setDataProviderFilter(getFilter());				
			}
		});
		filterRow.getCell(metaVersionColumn).setComponent(metaVersionFilter);
		
		// Product status column filter
		ComboBox<StatusBean> productStatusFilter = new ComboBox<>();
		productStatusFilter.setSizeFull();
		productStatusFilter.getElement().setAttribute("theme", "small");
		productStatusFilter.setClearButtonVisible(true);
		List<StatusBean> statusItems = getPresenter().getListOfProductStatus();
		productStatusFilter.setItems(statusItems);
		productStatusFilter.setItemLabelGenerator(item -> item.getText());
		// Same rule as the meta version box: only client changes count, and null clears the status
		// criterion.
		productStatusFilter.addValueChangeListener(e -> {
			// filter by product status
			if (e.isFromClient()) {
				getFilter().setProductStatus(e.getValue() != null ? e.getValue().getCode() : null);				
				setDataProviderFilter(getFilter());				
			}
		});
		filterRow.getCell(productStatusColumn).setComponent(productStatusFilter);
		
		// action filter section
		HorizontalLayout filterToolbar = new HorizontalLayout();
		filterToolbar.setId("csmngr-action-filter-header");
		filterToolbar.getThemeList().add("csmngr-action-filter-header-theme");
		filterToolbar.setSpacing(false);
		filterToolbar.setWidth("var(--ifactory-csmngr-action-column-width)");
		IronIcon clearFilterIcon = new IronIcon("icons", "clear");
		clearFilterIcon.setId("csmngr-clearfilter-icon");
		clearFilterIcon.getElement().setAttribute("aria-label", getTranslation("csmngr.grid.action.reset.search"));		
		clearFilterIcon.getElement().setAttribute("title", getTranslation("csmngr.grid.action.reset.search"));		
		// Pushes a fresh filter first, which becomes the shared filter, then empties the four
		// inputs. The text fields react only to blur and the combo boxes only to client changes,
		// so these resets cause no further refetch.
		clearFilterIcon.addClickListener(e -> {				
			setDataProviderFilter(new ProductMetadataFilter());
			productOwnerFilter.setValue(productOwnerFilter.getEmptyValue());
			productIdentifierFilter.setValue(productIdentifierFilter.getEmptyValue());
			metaVersionFilter.setValue(metaVersionFilter.getEmptyValue());
			productStatusFilter.setValue(productStatusFilter.getEmptyValue());
		});
		IronIcon searchFilterIcon = new IronIcon("icons", "search");
		searchFilterIcon.setId("csmngr-searchfilter-icon");
		searchFilterIcon.getElement().setAttribute("aria-label", getTranslation("csmngr.grid.action.search"));		
		searchFilterIcon.getElement().setAttribute("title", getTranslation("csmngr.grid.action.search"));		
		// Re-pushes the current shared filter unchanged, forcing a refetch with the same criteria.
		searchFilterIcon.addClickListener(e -> {
			setDataProviderFilter(getFilter());
		});
		filterToolbar.add(clearFilterIcon, searchFilterIcon);
		filterRow.getCell(actionColumn).setComponent(filterToolbar);
		
		// Double-clicking a row opens the product the same way as the play icon.
		caseManagerGrid.addItemDoubleClickListener(e -> {
			ProductMetadata product = e.getItem();
			getPresenter().openProduct(product.getProductBinArtifact());
		});

		// add items count when the filter changes
		getDataProvider().addDataProviderListener(e -> {
			// Runs on every data change event from the provider, such as those raised by setFilter
			// or refreshAll. Deletes, imports and filter changes therefore all refresh the count
			// text in the location footer.
			locationColumn.setFooter(new Span(getPresenter().getTotalNumberOfProducts()));
		});		
		return caseManagerGrid;
	}
	
	/**
	 * Builds a dialog whose only button closes it. It holds an upload limited to one file of the
	 * configured case extension, a tip, and any error rows. Browser-side rejects, failed
	 * transfers, and server validation or import errors are all shown on the upload, and a
	 * successful import refreshes the grid. The buffer is cleaned after every failed or succeeded
	 * upload, so each upload starts with an empty buffer.
	 */
	private final ConfirmDialog createImportWebProductDialog() {
		ConfirmDialog dialog = new ConfirmDialog();
		dialog.setId("csmngr-import-product-dialog");
		dialog.setRejectable(false);
		dialog.setCancelable(false);
		dialog.setConfirmButton(getTranslation("close.button"), event -> dialog.close(), "small primary");
		
		H4 title = new H4();
		title.setText(getTranslation("csmngr.importweb.product.dialog.title"));
		dialog.setHeader(title);
		
		Div container = new Div();
		// import upload
		ImportDataFileBuffer importDataBuffer = new ImportDataFileBuffer();
		ImportUpload importUpload = new ImportUpload(importDataBuffer);
		importUpload.setMaxFiles(1);
		// The single extension, looked up with D.g() as second argument, feeds the accepted file
		// types, the drop label and the extension validator from the same list.
		List<String> acceptedFilesExtensionsList = new ArrayList<>(1);
		acceptedFilesExtensionsList.add(D.Q().U().A("taxcase.filename.extension", D.g()));
		importUpload.setAcceptedFileTypes(acceptedFilesExtensionsList.toArray(new String[0]));
		Label l = new Label(getTranslation("importProduct.upload.i18n.droplabel", String.join(",", acceptedFilesExtensionsList)));
	    importUpload.setDropLabel(l);
	    // set validators
		importUpload.getValidators().clear();
		// Default validators were cleared just before, so only these five run, in the order added.
		// The maximum comes from the upload's own file size limit, the minimum is 0, and the mime
		// types come from the taxcase.import.upload.acceptedTypes setting.
		importUpload.addValidators(new ImportMaxSizeValidator(
				getTranslation("import.upload.i18n.error.fileIsTooBig"), (long)importUpload.getMaxFileSize()));
		importUpload.addValidators(new ImportMinSizeValidator(
				getTranslation("import.upload.validation.minsize"), 0L));
		importUpload.addValidators(new ImportMimeTypeValidator(
				getTranslation("import.upload.validation.incorrectFileType"), D.Q().U().A("taxcase.import.upload.acceptedTypes", ",")));
		importUpload.addValidators(new ImportUniqueFileValidator(
				getTranslation("import.upload.validation.fileExists")));
		importUpload.addValidators(new ImportExtensionValidator(
				getTranslation("import.upload.validation.incorrectFileExtension"), acceptedFilesExtensionsList));
		// set listeners
		Div errorImportRow = container;
		// file-reject is raised in the browser, so no data reaches the server. The file name and
		// error text are requested as event data so they can be logged and shown. Any earlier
		// import-error component is removed through IFComponentUtil before the new row is added.
		importUpload.getElement().addEventListener("file-reject", e -> {
		    JsonObject details = e.getEventData();
		    getLogger().log(Level.WARNING, String.format("%s - %s", details.getString("event.detail.file.name"), details.getString("event.detail.error")));
		    IFComponentUtil.removeComponentFromParent(errorImportRow, "import-error");
		    errorImportRow.add(getImportUploadError(details));
		}).addEventData("event.detail.file.name").addEventData("event.detail.error");
		// The transfer failure is marked on the file, and the buffer is cleaned in finally even if
		// marking throws.
		importUpload.addFailedListener(e -> {
			try {
				markUploadFileWithError(errorImportRow, importUpload, e.getFileName(), e.getReason().getMessage());
			} catch (Exception ex) {
				getLogger().log(Level.SEVERE, String.format("%s#failedListener: error importing product", this.getClass().getSimpleName()), ex);
			} finally {
				importDataBuffer.clean();
			}
		});
		// On success, the buffered data gets its length and the user's storage location (null
		// without preferences), then runs through the validators. Only when they pass is it handed
		// to the presenter, whose Optional result holds an error message. Example: a file that
		// passes validation but returns an import error is marked with that message, and the grid
		// is not refreshed.
		importUpload.addSucceededListener(e -> {			
			try {
				ImportData data = importDataBuffer.getFileData();							
				data.setContentLength(e.getContentLength());
				
				UserPreferences currentUserPreferences = D.Q().T().get().getUser().getUserPreferences();
				data.setLocation(currentUserPreferences != null ? currentUserPreferences.getProductStorageLocation() : null);
				Optional<String> validationError = importUpload.validate(data, D.Q());
				if (validationError.isPresent()) {
					// show validation error
					markUploadFileWithError(errorImportRow, importUpload, e.getFileName(), validationError.get());
				} else {
					// process the data
					Optional<String> importError = getPresenter().importWebProduct(A.A(e.getFileName()), data);
					if (importError.isPresent()) {
						// show error
						markUploadFileWithError(errorImportRow, importUpload, e.getFileName(), importError.get());
					} else {
						// Only a clean import reaches this branch; the refresh also updates the
						// count footer through the data provider listener.
						getUI().ifPresent(ui -> ui.access(() -> getDataProvider().refreshAll()));
					}
				}
			} catch (Exception ex) {
				getLogger().log(Level.SEVERE, String.format("%s#succeedListener: error importing product", this.getClass().getSimpleName()), ex);
				// The exception message may be null; it is passed to the client script as it is.
				markUploadFileWithError(errorImportRow, importUpload, e.getFileName(), ex.getMessage());
			} finally {
				// Cleaning in finally means a thrown exception can't leave one file's data in the
				// buffer for the next upload.
				importDataBuffer.clean();
			}
		});
		
		// The tip text is resolved by the presenter for the given key and then passed to
		// UIUtils.setInnerHtml.
		Label tip = new Label(getPresenter().getFollowingTaxPeriodTranslationText("importProduct.upload.tip"));
		UIUtils.setInnerHtml(tip);
		
		errorImportRow.add(importUpload, tip);
		// setText takes a component here, so the whole container becomes the dialog body.
		dialog.setText(container);
		
		return dialog;
	}
	
	public final CaseManagerPresenter getPresenter() {
		return presenter;
	}
	
	private final DateTimeFormatter getDateTimeFormatter() {
		return dateTimeFormatter;
	}
	
	/**
	 * Builds one dismissible error row from the file-reject event data: the file name (empty when
	 * null) above the error text in the error colour. The close icon detaches the row's element
	 * directly, rather than going through the Div's component API.
	 */
	private final Component getImportUploadError(JsonObject errorDetails) {
		HorizontalLayout warningRow = new HorizontalLayout();
		warningRow.setId("upload-warningrow-container");
		warningRow.getThemeList().add("upload-warningrow-container-theme");
		warningRow.setPadding(false);
		warningRow.setMargin(false);
		warningRow.setSpacing(true);
		warningRow.setDefaultVerticalComponentAlignment(Alignment.CENTER);		
		IronIcon warningIcon = new IronIcon("icons", "error-outline");
		warningIcon.setId("upload-error-icon");
		Div itemNameLabel = new Div();
		String fileName = errorDetails.getString("event.detail.file.name");
		itemNameLabel.setText(fileName == null ? "" : fileName);
		Div messageLabel = new Div();
		messageLabel.setText(errorDetails.getString("event.detail.error"));
		messageLabel.getStyle().set("color", "var(--lumo-error-text-color)");
		Div listItemcontainer = new Div(itemNameLabel, messageLabel);
		listItemcontainer.setId("list-item-container");
		listItemcontainer.getStyle().set("margin-left", "var(--lumo-space-xs)");
		warningRow.expand(listItemcontainer);
		IronIcon closeIcon = new IronIcon("icons", "clear");
		closeIcon.setId("upload-clear-error-icon");
		closeIcon.addClickListener(e -> {
			warningRow.getElement().removeFromParent();
		});
		warningRow.add(warningIcon, listItemcontainer, closeIcon);
		
		return warningRow;
	}

	/**
	 * Removes any earlier import-error component from the container, then asks the client script
	 * to flag the named file on the upload element with the message. Nothing is sent to the client
	 * when the component has no UI.
	 */
	private void markUploadFileWithError(Div container, ImportUpload upload, String fileName, String message) {
		IFComponentUtil.removeComponentFromParent(container, "import-error");
		getUI().ifPresent(ui -> ui.getPage().executeJs("importUploadMarkFileWithError($0, $1, $2)", upload.getElement(), fileName, message));
	}
	
	/**
	 * Builds a right-side drawer for one product: a save-as button, the main properties, and three
	 * collapsible lists of receipts, product PDFs and calculation artifacts. The product is stored
	 * on the drawer as data under ProductMetadata.class, so listeners can tell which row it shows.
	 * Closing detaches the drawer and fires ProductDetailsHideEvent.
	 */
	final DetailsDrawer getDetails(final ProductMetadata item) {
		final DetailsDrawer detailsDrawer = new DetailsDrawer(DetailsDrawer.Position.RIGHT);
		ComponentUtil.setData(detailsDrawer, ProductMetadata.class, item);
		
		VerticalLayout detailsDrawerContent = new VerticalLayout();
		HorizontalLayout detailsDrawerIcons = new HorizontalLayout();
		detailsDrawerIcons.getThemeList().add("csmngr-action-icons-detailcontainer-theme");
		detailsDrawerIcons.setAlignItems(Alignment.CENTER);
		detailsDrawerIcons.setDefaultVerticalComponentAlignment(Alignment.CENTER);
		detailsDrawerIcons.setMargin(false);
		detailsDrawerIcons.setPadding(false);
		detailsDrawerIcons.setWidthFull();
		
		// Download icon
		Button saveAsBtn = new Button(getTranslation("csmngr.view.saveas.button.arialabel"), new IronIcon("icons", "file-download"));
		saveAsBtn.setId("csmngr-download-button");
		saveAsBtn.getElement().setAttribute("aria-label", getTranslation("csmngr.view.saveas.button.arialabel"));
		saveAsBtn.getElement().setAttribute("title", getTranslation("csmngr.view.saveas.button.title"));
		// A failure to open the save-as dialog is only logged.
		saveAsBtn.addClickListener(e -> {
			try {
				UIUtils.getSaveAsDialog(item).open();
			} catch (Exception ex) {
				getLogger().log(Level.SEVERE, String.format("%s#saveas: error saving case as...", this.getClass().getSimpleName()), ex);
			}			
		});				
		detailsDrawerIcons.add(saveAsBtn);		
		detailsDrawerContent.add(detailsDrawerIcons);	
		detailsDrawerContent.add(new Hr());
		// Product name
		detailsDrawerContent.add(new Span(String.format("%s: %s", getTranslation("csmngr.view.name"), item.getName())));
		// Product location
		if (item.getLocation().isPresent()) {
			detailsDrawerContent.add(new Span(String.format("%s: %s", getTranslation("csmngr.view.path"), item.getLocation().get())));
		}		
		// Category shows the presenter's label for the meta version, as the grid column does. The
		// dates below use the component's formatter, and user and remarks fall back to empty text
		// when null.
		String metaVersion = getPresenter().getMetaVersionLabel(item.getMetaVersion());
		detailsDrawerContent.add(new Span(String.format("%s: %s", getTranslation("csmngr.view.category"), metaVersion)));
		// Creation date
		detailsDrawerContent.add(new Span(String.format("%s: %s", getTranslation("csmngr.view.creation.date"), item.getCreationDateAsLocalDateTime().format(dateTimeFormatter))));
		// Last change date
		detailsDrawerContent.add(new Span(String.format("%s: %s", getTranslation("csmngr.view.lastchange.date"), item.getLastChangeDateAsLocalDateTime().format(dateTimeFormatter))));
		// Last change user
		detailsDrawerContent.add(new Span(String.format("%s: %s", getTranslation("csmngr.view.user"), item.getLastChangeUser() != null ? item.getLastChangeUser() : "")));
		detailsDrawerContent.add(new Hr());
		// remarks
		detailsDrawerContent.add(new Span(String.format("%s: %s", getTranslation("csmngr.view.remarks"), item.getRemarks() != null ? item.getRemarks() : "")));
		detailsDrawerContent.add(new Hr());
		// Receipts
		Details receiptsExpanded = new Details();		
		receiptsExpanded.addThemeVariants(DetailsVariant.SMALL);
		receiptsExpanded.setSummaryText(getTranslation("csmngr.view.receipts"));
		// Each section starts disabled and is enabled only when its list is non-null and
		// non-empty, so an empty section can't be expanded.
		receiptsExpanded.setEnabled(false);		
		Div receipts = new Div();
		if (item.getReceiptArtifacts() != null && !item.getReceiptArtifacts().isEmpty()) {
			receiptsExpanded.setEnabled(true);
			// Newest first: sorted by creation date, then reversed. Example: with receipts from
			// two different days, the later one is listed on top.
			item.getReceiptArtifacts().stream()
				.sorted(Comparator.comparing(ReceiptArtifactMetadata::getCreationDateAsLocalDateTime).reversed())
				.forEach(receipt -> {
					IronIcon previewIcon = new IronIcon("image", "picture-as-pdf");
					previewIcon.setId("csmngr-preview-receipt-icon");
					previewIcon.getElement().setAttribute("aria-label", getTranslation("csmngr.view.receipt.icon.arialabel"));
					previewIcon.getElement().setAttribute("title", getTranslation("csmngr.view.receipt.icon.title"));
					previewIcon.addClickListener(e-> {
						try {
							// Content is loaded only on click. The bytes are captured so the
							// stream factory can reopen them each time the resource is read. The
							// file name is the translated prefix followed by the product name and
							// .pdf.
							byte[] binArtifactContent = D.Q().A(receipt).getContent();
							String fileName = String.format("%s%s.pdf", getTranslation("filename.prefix.receipt"), item.getName());
							StreamResource sr = new StreamResource(fileName, (InputStreamFactory & Serializable)() -> new ByteArrayInputStream(binArtifactContent));
							// The mime type is compared, ignoring case, with
							// com.calbetra.services.C.D.PDF.C(). A match opens the PDF viewer;
							// anything else opens the image viewer with the file name as alt text.
							if (com.calbetra.services.C.D.PDF.C().equalsIgnoreCase(receipt.getMimeType())) {
								IFPdfViewer previewDialog = new IFPdfViewer(sr, fileName);
								previewDialog.open();
							} else {
								// open the attachment in a pop window if it's an image
								IFImageViewer imageDialog = new IFImageViewer(sr);
								imageDialog.setImgAltText(fileName);
								imageDialog.open();						
							}			
						} catch (Exception ex) {
							getLogger().log(Level.SEVERE, String.format("%s#viewReceipt: error viewing the receipt: %s", this.getClass().getSimpleName(), receipt), ex);
							// A failure shows a translated error notification as well as writing
							// the log entry.
							UIUtils.showErrorNotification(getUI(), "csmngr.view.receipt.error");
						}
					});					
					Span span = new Span(receipt.getCreationDateAsLocalDateTime().format(dateTimeFormatter));
					
					HorizontalLayout line = new HorizontalLayout();
					line.getThemeList().add("csmngr-details-receipt-container-theme");
					line.setAlignItems(Alignment.CENTER);
					line.setJustifyContentMode(JustifyContentMode.CENTER);
					line.setSpacing(true);
					line.setMargin(false);
					line.setPadding(false);
					line.setFlexGrow(1, previewIcon);
					line.setFlexGrow(2, span);
					line.add(previewIcon, span);
					
					receipts.add(line);
					// A br element is appended straight on the element after each line, so entries
					// are separated by line breaks.
					receipts.getElement().appendChild(ElementFactory.createBr());
				});
		}
		receiptsExpanded.setContent(receipts);	
		detailsDrawerContent.add(receiptsExpanded);
		// Product Artifacts
		Details productArtifactsExpanded = new Details();		
		productArtifactsExpanded.addThemeVariants(DetailsVariant.SMALL);
		productArtifactsExpanded.setSummaryText(getTranslation("csmngr.view.product.artifacts"));
		productArtifactsExpanded.setEnabled(false);
		Div productArtifacts = new Div();
		if (item.getProductPdfArtifacts() != null && !item.getProductPdfArtifacts().isEmpty()) {
			productArtifactsExpanded.setEnabled(true);
			// Product PDF artifacts follow the same pattern as receipts, with their own ids,
			// translation keys and the tax declaration file prefix.
			item.getProductPdfArtifacts().stream()
				.sorted(Comparator.comparing(ProductPdfArtifactMetadata::getCreationDateAsLocalDateTime).reversed())
				.forEach(artifact -> {
					IronIcon previewIcon = new IronIcon("image", "picture-as-pdf");
					previewIcon.setId("csmngr-preview-artifact-icon");
					previewIcon.getElement().setAttribute("aria-label", getTranslation("csmngr.view.productartifact.icon.arialabel"));
					previewIcon.getElement().setAttribute("title", getTranslation("csmngr.view.productartifact.icon.title"));
					previewIcon.addClickListener(e-> {
						try {
							byte[] binArtifactContent = D.Q().A(artifact).getContent();
							String fileName = String.format("%s%s.pdf", getTranslation("filename.prefix.taxDeclaration"), item.getName());
							StreamResource sr = new StreamResource(fileName, (InputStreamFactory & Serializable)() -> new ByteArrayInputStream(binArtifactContent));
							if (com.calbetra.services.C.D.PDF.C().equalsIgnoreCase(artifact.getMimeType())) {
								IFPdfViewer previewDialog = new IFPdfViewer(sr, fileName);
								previewDialog.open();
							} else {
								// open the attachment in a pop window if it's an image
								IFImageViewer imageDialog = new IFImageViewer(sr);
								imageDialog.setImgAltText(fileName);
								imageDialog.open();						
							}			
						} catch (Exception ex) {
							getLogger().log(Level.SEVERE, String.format("%s#viewProductArtifact: error viewing the product artifact: %s", this.getClass().getSimpleName(), artifact), ex);
							UIUtils.showErrorNotification(getUI(), "csmngr.view.productartifact.error");
						}
					});
					Span span = new Span(artifact.getCreationDateAsLocalDateTime().format(dateTimeFormatter));
					
					HorizontalLayout line = new HorizontalLayout();
					line.getThemeList().add("csmngr-details-artifact-container-theme");
					line.setAlignItems(Alignment.CENTER);
					line.setJustifyContentMode(JustifyContentMode.CENTER);
					line.setSpacing(true);
					line.setMargin(false);
					line.setPadding(false);
					line.setFlexGrow(1, previewIcon);
					line.setFlexGrow(2, span);
					line.add(previewIcon, span);
					
					productArtifacts.add(line);
					productArtifacts.getElement().appendChild(ElementFactory.createBr());
				});
		}
		productArtifactsExpanded.setContent(productArtifacts);
		detailsDrawerContent.add(productArtifactsExpanded);
		// Calculation Artifacts
		Details calculationArtifactsExpanded = new Details();		
		calculationArtifactsExpanded.addThemeVariants(DetailsVariant.SMALL);
		calculationArtifactsExpanded.setSummaryText(getTranslation("csmngr.view.product.artifacts.calculation"));
		calculationArtifactsExpanded.setEnabled(false);
		Div calculationArtifacts = new Div();
		if (item.getCalculationArtifacts() != null && !item.getCalculationArtifacts().isEmpty()) {
			calculationArtifactsExpanded.setEnabled(true);
			// Calculation artifacts repeat the pattern again, reusing the product artifact labels
			// and error message but with the tax calculation prefix.
			item.getCalculationArtifacts().stream()
				.sorted(Comparator.comparing(CalculationArtifactMetadata::getCreationDateAsLocalDateTime).reversed())
				.forEach(artifact -> {
					IronIcon previewIcon = new IronIcon("image", "picture-as-pdf");
					previewIcon.setId("csmngr-preview-calculation-icon");
					previewIcon.getElement().setAttribute("aria-label", getTranslation("csmngr.view.productartifact.icon.arialabel"));
					previewIcon.getElement().setAttribute("title", getTranslation("csmngr.view.productartifact.icon.title"));
					previewIcon.addClickListener(e-> {
						try {
							byte[] binArtifactContent = D.Q().A(artifact).getContent();
							String fileName = String.format("%s%s.pdf", getTranslation("filename.prefix.taxCalculation"), item.getName());
							StreamResource sr = new StreamResource(fileName, (InputStreamFactory & Serializable)() -> new ByteArrayInputStream(binArtifactContent));
							if (com.calbetra.services.C.D.PDF.C().equalsIgnoreCase(artifact.getMimeType())) {
								IFPdfViewer previewDialog = new IFPdfViewer(sr, fileName);
								previewDialog.open();
							} else {
								// open the attachment in a pop window if it's an image
								IFImageViewer imageDialog = new IFImageViewer(sr);
								imageDialog.setImgAltText(fileName);
								imageDialog.open();						
							}			
						} catch (Exception ex) {
							getLogger().log(Level.SEVERE, String.format("%s#viewProductArtifact: error viewing the product artifact: %s", this.getClass().getSimpleName(), artifact), ex);
							UIUtils.showErrorNotification(getUI(), "csmngr.view.productartifact.error");
						}
					});
					Span span = new Span(artifact.getCreationDateAsLocalDateTime().format(dateTimeFormatter));
					
					HorizontalLayout line = new HorizontalLayout();
					line.getThemeList().add("csmngr-details-calculation-container-theme");
					line.setAlignItems(Alignment.CENTER);
					line.setJustifyContentMode(JustifyContentMode.CENTER);
					line.setSpacing(true);
					line.setMargin(false);
					line.setPadding(false);
					line.setFlexGrow(1, previewIcon);
					line.setFlexGrow(2, span);
					line.add(previewIcon, span);
					
					calculationArtifacts.add(line);
					calculationArtifacts.getElement().appendChild(ElementFactory.createBr());
				});
		}
		calculationArtifactsExpanded.setContent(calculationArtifacts);
		detailsDrawerContent.add(calculationArtifactsExpanded);
		
		detailsDrawer.setContent(detailsDrawerContent);
		DetailsDrawerHeader detailsDrawerHeader = new DetailsDrawerHeader(item.getName());
		detailsDrawer.setHeader(detailsDrawerHeader);
		FooterClose detailsDrawerFooter = new FooterClose();
		// The drawer removes itself from whatever parent the ProductDetailsEvent listener placed
		// it in, then reports the close with ProductDetailsHideEvent carrying the drawer.
		detailsDrawerFooter.addCloseListener(e -> {
			detailsDrawer.getElement().removeFromParent();
			ComponentUtil.fireEvent(this, new ProductDetailsHideEvent(this, false, detailsDrawer));
		});
		detailsDrawer.setFooter(detailsDrawerFooter);			
		return detailsDrawer;
	}
	
	private final ConfigurableFilterDataProvider<ProductMetadata, Void, ProductMetadataFilter> getDataProvider() {
		return dataProvider;
	}
	
	/**
	 * The single path by which a filter reaches the provider. A null becomes an empty filter,
	 * D.g() is always set on it as the application year, and it replaces the shared filter field.
	 * setFilter then triggers a refetch and a data change event. Example: the clear icon passes a
	 * new filter, so later field edits write into that new instance.
	 */
	private final void setDataProviderFilter(ProductMetadataFilter filter) {
		if (filter == null) {
			filter = new ProductMetadataFilter();			
		}
		// includes the applicaction year in the filter
		filter.setApplicationYear(D.g());
		this.filter = filter;
		getDataProvider().setFilter(this.filter);
	}
	
	/**
	 * Read fresh on each use, because setDataProviderFilter may have replaced the instance.
	 */
	private final ProductMetadataFilter getFilter() {
		return this.filter;
	}

	private final List<Registration> getRegistrations() {
		return this.registrations;
	}
	
	/**
	 * Creates a modal create/update dialog and adds it to the given parent, which may not be null
	 * or the UI itself. Its view is built and its cancel and save listeners are registered on the
	 * UI at attach time, and all of them are dropped at detach. Closing removes the dialog from
	 * its parent, which triggers that detach, so every open is a fresh dialog. Example: a save
	 * fires CaseManagerCUSaveEvent, the presenter saves the item, and the dialog closes, detaches
	 * and unregisters both listeners.
	 */
	private final Dialog getCaseManagerCUDialog(ProductMetadata productMetadata, Class<? extends CaseManagerCUComponent> clazz, HasComponents parent) {
		if (parent == null || parent instanceof UI) {
			throw new IllegalArgumentException("Parent is either null or parent is root Component (UI) ");
		}
		// registered event listeners will be stored in this list
		List<Registration> eventListenersRegistration = new ArrayList<>();
		final Dialog caseManagerCUDialog = new Dialog();
		caseManagerCUDialog.setModal(true);
		caseManagerCUDialog.setCloseOnEsc(true);
		caseManagerCUDialog.setCloseOnOutsideClick(false);
		caseManagerCUDialog.setDraggable(false);
		caseManagerCUDialog.getElement().setAttribute("theme", "csmngr-cu-dialog-theme");
		// add component when the dialog is attached
		caseManagerCUDialog.addAttachListener(e -> {
			// A new view is built on each attach and fed with the product, the shared presenter
			// and the view class the caller passed.
			caseManagerCUDialog.add(new CaseManagerCUView(productMetadata, getPresenter(), clazz));
			// register cancel event
			Registration cucancelRegistration = ComponentUtil.addListener(e.getUI(), CaseManagerCUCancelEvent.class, event -> {
				// Cancel releases the presenter's resources before closing the dialog.
				getPresenter().releaseResources();
				caseManagerCUDialog.close();
			});
			eventListenersRegistration.add(cucancelRegistration);
			// register save event
			Registration cucsaveRegistration = ComponentUtil.addListener(e.getUI(), CaseManagerCUSaveEvent.class, event -> {
				getPresenter().saveProduct(event.getItem());
				caseManagerCUDialog.close();
			});
			eventListenersRegistration.add(cucsaveRegistration);
		});
		// Listeners are removed on detach, so save or cancel events fired after closing don't
		// reach a dialog that is no longer shown.
		caseManagerCUDialog.addDetachListener(e -> {
			// unregister event listeners
			eventListenersRegistration.forEach(r -> r.remove());
			// remove component when the dialog is detached
			caseManagerCUDialog.removeAll();
		});
		// handle the event when the dialog is closed
		caseManagerCUDialog.addOpenedChangeListener(e -> {
			if (!caseManagerCUDialog.isOpened()) {
				// Removing the dialog from its parent on close causes the detach, which runs the
				// cleanup above.
				caseManagerCUDialog.getElement().removeFromParent();
			}
		});
		parent.add(caseManagerCUDialog);
		return caseManagerCUDialog;
	}
	
	
}
