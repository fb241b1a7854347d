/*
 * Builds a Vaadin view for managing annexes. It combines a required category selector, a file
 * upload with validators, a drop box column that shows text or a QR image with a download button
 * and progress dialog, and a CRUD grid of annex metadata with filter and action rows. Each attach
 * rebuilds the content through createContent and wires every listener to an AnnexPresenter, which
 * receives this component through init. The package-private update methods wrap their changes in
 * UI.access, so they can be called from threads other than the request thread. Uploads are
 * switched on and off by changing the upload's max file count. Listener registrations collected
 * while building are removed on detach, and presenter resources are released then too.
 */
package com.calbetra.lunp.ui.annexes;

import com.calbetra.component.crud.IFCrudRefreshEvent;
import com.calbetra.component.pdfviewer.IFPdfViewer;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.views.ViewContentLayout;
import com.calbetra.services.B.A;
import com.calbetra.services.D;
import com.calbetra.services.data.AnnexMetadata;
import com.vaadin.flow.component.AttachEvent;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentUtil;
import com.vaadin.flow.component.DetachEvent;
import com.vaadin.flow.component.Html;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.combobox.ComboBox;
import com.vaadin.flow.component.confirmdialog.ConfirmDialog;
import com.vaadin.flow.component.crud.BinderCrudEditor;
import com.vaadin.flow.component.crud.Crud;
import com.vaadin.flow.component.crud.CrudEditor;
import com.vaadin.flow.component.crud.CrudI18n;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.grid.ColumnTextAlign;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.grid.HeaderRow;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.html.H6;
import com.vaadin.flow.component.html.Image;
import com.vaadin.flow.component.html.Label;
import com.vaadin.flow.component.html.Span;
import com.vaadin.flow.component.icon.IronIcon;
import com.vaadin.flow.component.notification.Notification;
import com.vaadin.flow.component.notification.NotificationVariant;
import com.vaadin.flow.component.orderedlayout.FlexComponent;
import com.vaadin.flow.component.orderedlayout.FlexLayout;
import com.vaadin.flow.component.orderedlayout.HorizontalLayout;
import com.vaadin.flow.component.orderedlayout.VerticalLayout;
import com.vaadin.flow.component.progressbar.ProgressBar;
import com.vaadin.flow.component.progressbar.ProgressBarVariant;
import com.vaadin.flow.component.textfield.TextField;
import com.vaadin.flow.component.textfield.TextFieldVariant;
import com.vaadin.flow.data.binder.Binder;
import com.vaadin.flow.data.provider.DataProviderListener;
import com.vaadin.flow.data.renderer.LocalDateTimeRenderer;
import com.vaadin.flow.data.renderer.TemplateRenderer;
import com.vaadin.flow.data.value.ValueChangeMode;
import com.vaadin.flow.function.SerializablePredicate;
import com.vaadin.flow.server.AbstractStreamResource;
import com.vaadin.flow.server.InputStreamFactory;
import com.vaadin.flow.server.StreamResource;
import com.vaadin.flow.shared.Registration;

import elemental.json.Json;
import elemental.json.JsonObject;

import java.io.ByteArrayInputStream;
import java.text.NumberFormat;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.logging.Level;

/**
 * Keeps the built widgets in fields so that the package-private update methods can change them
 * after createContent has run. The drop box area, the progress dialog and the upload container are
 * created once in the constructor and survive re-attach. The grid, the category box and the upload
 * are recreated on every attach.
 */
public class AnnexViewComponent extends Div implements A, ViewContentLayout {
	

	private static final long serialVersionUID = 3535081978069074480L;

	protected static final String ID_ANNEXVIEW_COMPONENT = "annexManagerView";
	protected static final String ID_UPLOAD_ERROR_ICON = "upload-error-icon";
	protected static final String ID_LIST_ITEM_CONTAINER = "list-item-container";
	private static final String ID_UPLOAD_CLEAR_ERROR_ICON = "upload-clear-error-icon";
	protected static final String ID_ANNEXES_ACTIONS_COLUMN_KEY = "actionColumn";
	protected static final String ID_ANNEXES_PREVIEW_ICON = "annexes-details-icon";

	/**
	 * Replaced on every attach by createContent, and null before the first attach, so getAnnexMngr
	 * returns null until then.
	 */
	private AnnexCrud annexMngr;
	private final AnnexPresenter presenter;
	
	//Attributes managed as per 'View Element on Attach'
	private FlexBoxLayout dropBoxArea;
	
	/**
	 * Used for both the width and the max width of the drop box area, and for the max width of the
	 * vertical layout around it, so the two stay the same size.
	 */
	private final String dropBoxAreaSize = "250px";
	
	/**
	 * Reset to its minimum of 0 and the success theme on each download click, then advanced by
	 * increaseProgressBar. setProgressBarErrorTheme can switch it to the error theme.
	 */
	private final ProgressBar dropBoxProgressBar;
	
	/**
	 * Reject and cancel are turned off, so the confirm button is the only way for the user to
	 * close it. It holds the progress bar and uses dropBoxDownloadDialogHeader as its header.
	 */
	private final ConfirmDialog dropBoxDownloadDialog;
	
	private final H6 dropBoxDownloadDialogHeader;
	
	/**
     * Div component hosting the upload component and its warning rows.
     */
	private final Div uploadContainer;
	
	/**
	 * The category applied to new uploads. It is created in createContent, so it is null before
	 * the first attach, which is why onAttach checks it before use.
	 */
	private ComboBox<AnnexCategoryBean> categories;
	
	/**
	 * Empty when the no-argument constructor is used. onAttach passes it to the presenter to look
	 * up a preselected category.
	 */
	private Optional<String> dialogId;
	
	//Elements to release on detach
	private final List<Registration> listeners;

	/**
	 * Delegates with null, which leaves dialogId empty.
	 */
	public AnnexViewComponent() {
		this(null);
	}

	public AnnexViewComponent(final String dialogIdValue) {
		super();
		setId(ID_ANNEXVIEW_COMPONENT);		
		dialogId=Optional.ofNullable(dialogIdValue);
		//Maintenance of listeners
		listeners=new ArrayList<>();
		//Drop box area elements
		dropBoxArea = new FlexBoxLayout();
		dropBoxArea.setId("dropBoxArea");
		dropBoxArea.setMaxWidth(dropBoxAreaSize);
		dropBoxArea.setWidth(dropBoxAreaSize);
		dropBoxArea.getStyle()
		           .set("word-wrap","break-word");
		dropBoxArea.removePadding();
		dropBoxArea.setFlexDirection(FlexLayout.FlexDirection.COLUMN);
	    //End drop box element
		//Progress bar Download box elements
		dropBoxProgressBar = new ProgressBar();
		dropBoxProgressBar.addThemeVariants(ProgressBarVariant.LUMO_SUCCESS);		
		dropBoxDownloadDialog = new ConfirmDialog();
		dropBoxDownloadDialog.setId("dropBoxDownloadDialog");
		dropBoxDownloadDialog.setRejectable(false);
		dropBoxDownloadDialog.setCancelable(false);
		// The confirm button only closes the dialog. It does not touch the progress bar or call
		// the presenter.
		dropBoxDownloadDialog.setConfirmButton(getTranslation("close.button"), e -> {
			dropBoxDownloadDialog.close();
		},
		"small primary");
		dropBoxDownloadDialog.add(dropBoxProgressBar);		
		dropBoxDownloadDialogHeader = new H6();		
		dropBoxDownloadDialog.setHeader(dropBoxDownloadDialogHeader);
		//End of progress bar and dialog elements
		uploadContainer = new Div();
		// Created here, but only initialised with this component in onAttach, before any content
		// is built.
		presenter = new AnnexPresenter();
	}

	
	
	/**
	 * Returns the CRUD built by the latest attach, or null before any attach.
	 */
	public final AnnexCrud getAnnexMngr() {
		return annexMngr;
	}



	/* (non-Javadoc)
	 * @see com.vaadin.flow.component.Component#onAttach(com.vaadin.flow.component.AttachEvent)
	 */
	@Override
	protected void onAttach(final AttachEvent event) {
		super.onAttach(event);
		// Called before createContent, which already asks the presenter for its data provider,
		// categories and filter.
		presenter.init(this);
		// uploadContainer is kept across attaches, so the old upload and its warning rows must be
		// dropped before createContent adds a new upload. removeAll then discards the previous
		// layout.
		uploadContainer.removeAll();
		removeAll();
		// D.A is called with this UI's id, and the result is handed to createContent. Every
		// listener built there closes over it and passes it to presenter calls.
		add(createContent(D.A(event.getUI().getUIId())));
		// Runs before the preselection below. Setting a category fires the categories listener,
		// which calls associateCategoryWithTicket.
		getPresenter().requestAndCacheTicket();
		//Pre-select the Category of Annexes if the presenter provides one.
		Optional<AnnexCategoryBean> ppc=getPresenter().getPreselectedCategory(getDialogId(),getLocale());
		// Setting the value fires the categories value-change listener. That listener enables the
		// upload, clears the file list and resets the drop box text.
		if(categories!=null && ppc.isPresent()) categories.setValue(ppc.get());
		// The listener registered in createContent acts on isEnabled() by setting the upload's max
		// files. The third flag here follows whether a category is now selected.
		if(categories!=null && categories.getValue()!=null) {
			ComponentUtil.fireEvent(this, new ChangeAnnexUploadEnableEvent(this, false,true));
		}else {
			ComponentUtil.fireEvent(this, new ChangeAnnexUploadEnableEvent(this, false,false));
		}
	}

	/* (non-Javadoc)
	 * @see com.vaadin.flow.component.Component#onDetach(com.vaadin.flow.component.DetachEvent)
	 */
	@Override
	protected void onDetach(final DetachEvent event) {
		//Remove listeners associated to 'AnnexViewComponent'
		getListeners().forEach(l->l.remove());
		// Registrations are removed first. Errors from releaseResources are logged as warnings and
		// swallowed, so super.onDetach is still reached.
		try {
			if(getPresenter()!=null) getPresenter().releaseResources();
		}catch (Exception e) {
			getLogger().log(Level.WARNING, "#onDetach: errors when releasing resources",e);
		}
		super.onDetach(event);
	}

	/**
	 * Builds the whole view from scratch: a new Binder and AnnexCrud, the grid columns, a header
	 * filter row, the upload with its validators, the category box and the drop box column. The
	 * layout holds, in order, the remark text, the category box, the upload row and the grid.
	 * Because every listener captures d, later presenter calls use the value obtained at attach
	 * time.
	 */
	private final Component createContent(final D d) {
		FlexBoxLayout layout = createTableContentLayout();
		Binder<AnnexMetadata> binder = new Binder<>(AnnexMetadata.class);
		annexMngr = new AnnexCrud(binder, createEditor(binder));
		//Add dataprovider
		annexMngr.setDataProvider(getPresenter().getDataProvider());
		// Handles deletes made from the CRUD editor. On success, an IFCrudRefreshEvent is fired on
		// the grid. On failure, the error is logged and a 3-second error notification names the
		// item.
		annexMngr.addDeleteListener(e->{
			try {
				getPresenter().deleteAnnex(e.getItem(), d);
				ComponentUtil.fireEvent(annexMngr.getGrid(), new IFCrudRefreshEvent(annexMngr.getGrid(),true));
			} catch (Exception ex) {
				getLogger().log(Level.SEVERE,
						String.format("%s#deleteAnnex: failed to delete annex:%s",getClass().getSimpleName(), e.getItem().getName()),ex);
				final Notification notification = new Notification(
						getTranslation("annexcrud.grid.action.delete.error",e.getItem().getName()), 3000, Notification.Position.BOTTOM_CENTER);
				notification.addThemeVariants(NotificationVariant.LUMO_ERROR);
				notification.open();
			}
		});
		// Save failures are logged and shown through UIUtils. No refresh event is fired here,
		// unlike the delete path.
		annexMngr.addSaveListener(e->{
			try {
				getPresenter().updateAnnex(e.getItem(), d);
			} catch (Exception ex) {
				getLogger().log(Level.SEVERE,
						String.format("%s#saveAnnex: failed to save annex:%s",getClass().getSimpleName(), e.getItem().getName()),ex);		
				UIUtils.showErrorNotification(getUI(), "annex.save.notification.error");
			}
		});			
		// Supplies the localized delete and edit texts used for the action icons' title and
		// aria-label.
		CrudI18n i18nProperties=annexMngr.getI18nProperties(getLocale());
    	// The template holds three icons. Their on-click names (deleteAnnex, editAnnex, viewAnnex)
    	// must match the withEventHandler names below, or the clicks reach no handler. The
    	// translated titles are formatted straight into the template markup.
    	Grid.Column<AnnexMetadata> actionColumn = annexMngr.getGrid()
    			.addColumn(TemplateRenderer.<AnnexMetadata>of(
				 "<vaadin-horizontal-layout id='annexes-action-icons-container' theme='annexes-action-icons-container-theme'>"
                         .concat(String.format("<iron-icon id='annexes-deleterow-icon' icon='icons:delete-forever' on-click='deleteAnnex' "
								 + "title='%s' aria-label='%s'></iron-icon>",i18nProperties.getDeleteItem(),i18nProperties.getDeleteItem()))
                         .concat(String.format("<iron-icon id='annexes-editannex-icon' icon='editor:mode-edit' on-click='editAnnex' "
								 + "title='%s' aria-label='%s'></iron-icon>",i18nProperties.getEditItem(),i18nProperties.getEditItem()))
						 .concat(String.format("<iron-icon id='"+ID_ANNEXES_PREVIEW_ICON+"' icon='icons:chrome-reader-mode' on-click='viewAnnex' "
								 + "title='%s' aria-label='%s'></iron-icon>",getTranslation("annexcrud.grid.action.view"),getTranslation("annexcrud.grid.action.view"))))
                 .withEventHandler("editAnnex", item -> {
                     // The item is set on both the binder and the editor before edit(). This way
                     // the form shows this row's values when the editor opens in EXISTING_ITEM
                     // mode.
                     annexMngr.getEditorBinder().setBean(item);
                     annexMngr.getEditor().setItem(item);
                     annexMngr.edit(item,Crud.EditMode.EXISTING_ITEM);
                 })
                 .withEventHandler("viewAnnex", item -> {
                	 try {
                	   // Failures while opening are logged and reported in a 3-second error
                	   // notification that names the file.
                	   getPresenter().openAnnex(item);	                	 
                	 	} catch (Exception e) {
	    				getLogger().log(Level.SEVERE,
	    						String.format("%s#openAnnex: failed to open annex:%s",getClass().getSimpleName(), item.getName()),e);	    				
	    				final Notification notification = new Notification(
	    						getTranslation("annexcrud.grid.action.view.error",item.getName()), 3000, Notification.Position.BOTTOM_CENTER);
	    				notification.addThemeVariants(NotificationVariant.LUMO_ERROR);
	    				notification.open();
                   	}
                 })             	
                 .withEventHandler("deleteAnnex", item -> {
                	 try {
                		// Unlike the CRUD delete listener, this path asks for confirmation first.
                		// The try covers only building and opening the dialog. deleteAnnex and the
                		// grid refresh run later, when the user confirms.
                		final AnnexDeleteConfirmDialog dialog=new AnnexDeleteConfirmDialog();                		
                		dialog.addConfirmListener(e->{
        					getPresenter().deleteAnnex(item, d);
            				ComponentUtil.fireEvent(annexMngr.getGrid(), new IFCrudRefreshEvent(annexMngr.getGrid(),true));
        				});
            			dialog.open();
                	 } catch (Exception e) {
	    				getLogger().log(Level.SEVERE,
	    						String.format("%s#deleteAnnex: failed to delete annex:%s",getClass().getSimpleName(), item.getName()),e);	    				
	    				final Notification notification = new Notification(
	    						getTranslation("annexcrud.grid.action.delete.error",item.getName()), 3000, Notification.Position.BOTTOM_CENTER);
	    				notification.addThemeVariants(NotificationVariant.LUMO_ERROR);
	    				notification.open();
                	 	}
                 }
                 ));
    	actionColumn.setKey(ID_ANNEXES_ACTIONS_COLUMN_KEY);
    	actionColumn.setResizable(false);
    	actionColumn.setTextAlign(ColumnTextAlign.START);
    	// With flex grow 0 and a width from a CSS variable, the icon column keeps a fixed width.
    	// Freezing it keeps the icons in view when the grid scrolls horizontally.
    	actionColumn.setFlexGrow(0);
    	actionColumn.setWidth("var(--ifactory-annexes-action-column-width)");
    	actionColumn.setFrozen(true);
    	actionColumn.setClassNameGenerator(item -> "annexes-actionColumnClass");			
		
	    // The sort properties set on this and the following columns name the annex fields the data
	    // provider sorts by. The footer here labels the total shown in the size column footer.
	    Grid.Column<AnnexMetadata> nameColumn = annexMngr.getGrid()
						        		  .addColumn(item->item.getName())
						        		  .setHeader(getTranslation("annexcrud.grid.column.name"));
		nameColumn.setId("name");
		nameColumn.setKey("name");
		nameColumn.setSortProperty("name");
		nameColumn.setFrozen(false);
		nameColumn.setTextAlign(ColumnTextAlign.START);
		nameColumn.setAutoWidth(true);
		nameColumn.setFooter(getTranslation("annexcrud.grid.footer.totalLabel"));
		// Each cell asks the presenter for the localized label of the row's type code.
		Grid.Column<AnnexMetadata> typeColumn = annexMngr.getGrid()
														.addComponentColumn(item->new Span(getPresenter().getCategoryLabel(d, item.getType(),getLocale())))
														.setHeader(getTranslation("annexcrud.grid.column.type"));
		typeColumn.setId("type");
		typeColumn.setKey("type");
		typeColumn.setSortProperty("type");
		typeColumn.setTextAlign(ColumnTextAlign.START);
		typeColumn.setAutoWidth(true);
		// Locale-aware, with at most three fraction digits and the default HALF_EVEN rounding. For
		// example, a bytesToMB result of 1.23456 is shown as 1.235 in an English locale and as
		// 1,235 in a German one.
		NumberFormat formatter = NumberFormat.getInstance(getLocale());
		formatter.setMaximumFractionDigits(3);
		Grid.Column<AnnexMetadata> sizeColumn = annexMngr.getGrid()
				        			  .addComponentColumn(item -> new Span(formatter.format(getPresenter().bytesToMB(item.getSize().doubleValue()))))			        			  	
				        			  .setHeader(getTranslation("annexcrud.grid.column.size"));
		sizeColumn.setId("size");
		sizeColumn.setKey("size");
		sizeColumn.setSortProperty("size");
		sizeColumn.setTextAlign(ColumnTextAlign.START);
		//Set the total file size in the footer
		sizeColumn.setFooter(new Span(formatter.format(
				getPresenter().bytesToMB(getPresenter().getTotalAnnexesSize()))));
		//Register listener to data provider to update footer
		getPresenter().getDataProvider().addDataProviderListener((DataProviderListener<AnnexMetadata> ) event -> {
			final int totalSize=getPresenter().getTotalAnnexesSize();
			sizeColumn.setFooter(new Span(formatter.format(
					getPresenter().bytesToMB(totalSize))));
		});
		sizeColumn.setAutoWidth(true);

		Grid.Column<AnnexMetadata> mimeTypeColumn = annexMngr.getGrid()
						        		  .addColumn(item->item.getMimeType())
						        		  .setHeader(getTranslation("annexcrud.grid.column.mimeType"));
		mimeTypeColumn.setId("mimeType");
		mimeTypeColumn.setKey("mimeType");
		mimeTypeColumn.setSortProperty("mimeType");
		mimeTypeColumn.setTextAlign(ColumnTextAlign.START);
		mimeTypeColumn.setAutoWidth(true);
				        		  
		// Shows the creation date in the MEDIUM date and time style of the view's locale.
		Grid.Column<AnnexMetadata> creationDateColumn = annexMngr.getGrid()
				        			  .addColumn(new LocalDateTimeRenderer<>(
				        					  item->item.getCreationDateAsLocalDateTime(),
				        					  DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.MEDIUM)
				        					  .withLocale(getLocale())
				        					  ))				        			  
				        			  .setHeader(getTranslation("annexcrud.grid.column.creationdate"));
				        		  
		creationDateColumn.setId("creationDate");
		creationDateColumn.setKey("creationDate");
		creationDateColumn.setSortProperty("creationDate");
		creationDateColumn.setTextAlign(ColumnTextAlign.START);
		creationDateColumn.setAutoWidth(true);
				        		  
		// Adds a second header row. Its cells under the name, type and action columns hold the
		// name filter, the category filter and the clear and search icons.
		HeaderRow filterRow = annexMngr.getGrid().appendHeaderRow();
		//Create name filter					
		TextField nameField = new TextField();
		// With ON_BLUR, the value is committed only when the field loses focus. The blur listener
		// then copies it into the presenter's filter.
		nameField.setValueChangeMode(ValueChangeMode.ON_BLUR);
		nameField.setClearButtonVisible(true);
		nameField.setAutoselect(true);			
	    nameField.addThemeVariants(TextFieldVariant.LUMO_SMALL);
	    nameField.addBlurListener(e->{
	    	getPresenter().getFilter().setName(nameField.getValue());
	    	// The filter object is changed in place and then passed back to setFilter. The
	    	// category filter and both header icons follow the same pattern.
	    	getPresenter().setFilter(getPresenter().getFilter());	    		    	
	    });					
		filterRow.getCell(nameColumn).setComponent(nameField);
		//Create category filter comboBox
		ComboBox<AnnexCategoryBean> categoryFilter=new ComboBox<>();
		categoryFilter.getElement().setAttribute("theme", "small");			
		categoryFilter.setClearButtonVisible(true);
		categoryFilter.setPlaceholder(getTranslation("annex.category.placeholder"));
		categoryFilter.setId("annex-categories-filter");
		categoryFilter.setMaxWidth("30em");
		categoryFilter.setItems(getPresenter().getListOfCategories(getLocale()));
		categoryFilter.setItemLabelGenerator(AnnexCategoryBean::getText);
		categoryFilter.addValueChangeListener(event ->{			
			// A cleared selection sets the type filter to null. Otherwise the selected category's
			// code is used.
			getPresenter().getFilter().setType(event.getValue()!=null?event.getValue().getCode():null);
	    	getPresenter().setFilter(getPresenter().getFilter());
		});
		filterRow.getCell(typeColumn).setComponent(categoryFilter);
		//End of filters of categories
		HorizontalLayout filterHeaderLayout = new HorizontalLayout();
		filterHeaderLayout.setId("annexes-action-filter-header");
		filterHeaderLayout.getThemeList().add("annexes-action-filter-header-theme");					
    	filterHeaderLayout.setWidth("var(--ifactory-csmngr-action-column-width)");
		filterHeaderLayout.setSpacing(false);
		filterHeaderLayout.setPadding(false);		
		filterHeaderLayout.setAlignItems(FlexComponent.Alignment.START);
		filterHeaderLayout.setJustifyContentMode(FlexComponent.JustifyContentMode.START);
			
		final IronIcon ironClearFilterIcon = new IronIcon("icons","clear");
		ironClearFilterIcon.setId("annexes-clearfilter-icon");
		ironClearFilterIcon.getElement().setAttribute("aria-label", getTranslation("annexcrud.grid.action.reset.search"));			
		ironClearFilterIcon.getElement().setAttribute("title", getTranslation("annexcrud.grid.action.reset.search"));
		// Resets both fields and the name and type filter values, then applies the filter once.
		// Emptying categoryFilter also fires its value-change listener, which sets type to null
		// and calls setFilter as well. Setting nameField's value does not fire its blur listener.
		ironClearFilterIcon.addClickListener(e -> {
			nameField.setValue(nameField.getEmptyValue());
			getPresenter().getFilter().setName(null);
			
			categoryFilter.setValue(categoryFilter.getEmptyValue());
			getPresenter().getFilter().setType(null);
			
			getPresenter().setFilter(getPresenter().getFilter());
		});
			
		final IronIcon ironSearchFilterIcon = new IronIcon("icons","search");
		ironSearchFilterIcon.setId("annexes-searchfilter-icon");
		ironSearchFilterIcon.getElement().setAttribute("aria-label", getTranslation("annexcrud.grid.action.search"));
		ironSearchFilterIcon.getElement().setAttribute("title", getTranslation("annexcrud.grid.action.search"));
		// Re-applies the current filter without reading the fields. The name was already copied on
		// blur, and the category on value change.
		ironSearchFilterIcon.addClickListener(e -> getPresenter().setFilter(getPresenter().getFilter()));
		filterHeaderLayout.add(ironClearFilterIcon,ironSearchFilterIcon);
		filterRow.getCell(actionColumn).setComponent(filterHeaderLayout);
				
		//Layout of the upload						
		HorizontalLayout uploadLayout = new HorizontalLayout();
		uploadLayout.setAlignItems(FlexComponent.Alignment.START);
		uploadLayout.setJustifyContentMode(FlexComponent.JustifyContentMode.CENTER);
		uploadLayout.setMargin(false);
		uploadLayout.setPadding(false);
		uploadLayout.setSpacing(true);			
		//Buffer for association of component to keep upload files in memory
	    final AnnexMultiFileMemoryBuffer buffer = new AnnexMultiFileMemoryBuffer();
		final AnnexUpload upload=new AnnexUpload(buffer);
		// Four validators are chained, with limits read from d.U() under the annex.upload keys.
		// upload.validate runs them for each succeeded file. A returned message marks the file as
		// failed in the browser instead of adding the annex.
		upload.addValidators(
		new AnnexMaxSizeValidator(getTranslation("annex.upload.i18n.error.fileIsTooBig"), d.U().getLong("annex.upload.maxSize",5000000L)))
		.addValidators(new AnnexMinSizeValidator(getTranslation("annex.upload.validation.minsize")))
		.addValidators(new AnnexMimeTypeValidator(getTranslation("annex.upload.validation.incorrectFileType"),d.U().A("annex.upload.acceptedTypes",",")))
		.addValidators(new AnnexTotalNumberValidator(getTranslation("annex.upload.validation.totalNumber"),d.U().getInt("annex.upload.total.number")));
		
		
		
		// The drop label is rendered as HTML. It includes the configured annex.upload.totalSize
		// converted to megabytes by the presenter.
		upload.setDropLabel(new Html(getTranslation("annex.upload.i18n.dropFiles.customMany", getPresenter().bytesToMB(d.U().getDouble("annex.upload.totalSize")))));
		
		categories=new ComboBox<>();
		categories.getElement().setAttribute("theme", "small");
		categories.setLabel(getTranslation("annex.category.label"));
		categories.setRequired(true);
		categories.setClearButtonVisible(true);
		categories.setPlaceholder(getTranslation("annex.category.placeholder"));
		categories.setId("annex-categories");
		categories.setMaxWidth("20em");
		categories.setItemLabelGenerator(AnnexCategoryBean::getText);
		categories.setItems(getPresenter().getListOfCategories(getLocale()));
		
		// The client rejected the file before upload. The two event keys requested through
		// addEventData are logged. A warning row is added to uploadContainer, where it stays until
		// its clear icon or clearFileList removes it.
		upload.getElement().addEventListener("file-reject", event -> {
			final JsonObject eventData=event.getEventData();
			getLogger().log(Level.WARNING,String.format("%s - %s", eventData.getString("event.detail.file.name"),eventData.getString("event.detail.error")));			
			uploadContainer.add(getWarningRow(eventData));

		}).addEventData("event.detail.file.name").addEventData("event.detail.error");

		upload.addSucceededListener(event -> {
			try {
				// Fetches the buffered data for this file name, then records the content length
				// reported by the event.
				final AnnexFileData newAnnexBean =buffer.getFileData(event.getFileName());
				newAnnexBean.setContentLength(event.getContentLength());
				// The annex takes its type code from the category selected when the upload
				// finishes.
				newAnnexBean.setType(categories.getValue().getCode());
				Optional<String> invalidUploadMessage=upload.validate(newAnnexBean,d);
				if(invalidUploadMessage.isPresent()) {
					// Calls the page function annexUploadMarkFileWithError with the upload
					// element, the file name and the message, so the error shows on that file's
					// entry.
					getUI().ifPresent(ui-> ui.getPage().executeJs("annexUploadMarkFileWithError($0, $1, $2)", upload.getElement(),event.getFileName(),invalidUploadMessage.get()));
				}else {
					getPresenter().addAnnex(newAnnexBean,d);							
				}
				
			} catch (Exception e) {
				getLogger().log(Level.SEVERE,
						String.format("%s#addAnnex: error adding annex",getClass().getSimpleName()),e);
				getUI().ifPresent(ui-> ui.getPage().executeJs("annexUploadMarkFileWithError($0, $1, $2)", upload.getElement(),event.getFileName(),getTranslation("annex.upload.adding.error")));
			}finally{
				// Runs on success, validation failure and exception alike, so the buffered data
				// for this file is always dropped.
				buffer.clean(event.getFileName());
			}
		});
		uploadContainer.add(upload);
		
		// A selected category enables uploads and a cleared one disables them. Either way, the
		// file list is cleared and the drop box text is reset. Only a non-null value is associated
		// with the ticket.
		categories.addValueChangeListener(event -> {			
			if(event.getValue()!=null) {
				enableUpload(upload, d);				
			}else {
				disableUpload(upload, d);
			}
			clearFileList(upload,uploadContainer);
			setDropBoxAreaContent(getTranslation("annex.dropbox.available"));
			if(event.getValue()!=null) getPresenter().associateCategoryWithTicket(event.getValue());
		});
		//Maintain the listener until the view component is detached.
		getListeners().add(ComponentUtil.addListener(this, ChangeAnnexUploadEnableEvent.class, 
				e ->{ 
					if(e.isEnabled()){
						enableUpload(upload, d);
					}else{
						disableUpload(upload, d);
					}
			}));
		uploadLayout.addAndExpand(uploadContainer);
		//Drop box area for QR/Content
		VerticalLayout dropBoxLayout=new VerticalLayout();
		dropBoxLayout.setPadding(false);
		dropBoxLayout.setMargin(false);
		dropBoxLayout.setAlignItems(FlexComponent.Alignment.START);
		dropBoxLayout.setJustifyContentMode(FlexComponent.JustifyContentMode.START);
		dropBoxLayout.setMaxWidth(dropBoxAreaSize);			
		uploadLayout.setAlignSelf(FlexComponent.Alignment.START, dropBoxLayout);
		//Loading label to be shown within dropBoxArea
		Label loadingLabel = new Label(getTranslation("annex.dropbox.loading"));
		// The loading text stays until a setDropBoxAreaContent call replaces the area's contents.
		dropBoxArea.add(loadingLabel);
		dropBoxLayout.add(dropBoxArea);			
		//Add Download Button
		Button downloadAnnexButton = new Button(getTranslation("annex.dropbox.download.button"));
		// Clears the upload list, resets the progress bar to 0 and the success theme, and blanks
		// the dialog header. It then opens the dialog before asking the presenter to download.
		downloadAnnexButton.addClickListener(e->{
			clearFileList(upload,uploadContainer);
			dropBoxProgressBar.setMin(0d);			
			dropBoxProgressBar.setValue(dropBoxProgressBar.getMin());
			dropBoxProgressBar.setThemeName("success");
			setDropBoxDialogHeader("");
			dropBoxDownloadDialog.open();
			getPresenter().downloadAnnexes(d,getLocale());
		});
		dropBoxLayout.add(downloadAnnexButton);
		dropBoxLayout.setDefaultHorizontalComponentAlignment(FlexComponent.Alignment.CENTER);
		
		// Placed first in the layout, it shows the category remark text above the category box.
		Div hiddenLabel=new Div();
		hiddenLabel.setText(getTranslation("annex.category.remark"));
		//End of dropbox
		uploadLayout.add(dropBoxLayout);
		
		layout.add(hiddenLabel,categories,uploadLayout,annexMngr);
		return layout;
	}
	
	/**
	 * Reads the two event data keys that the file-reject listener requested through addEventData.
	 */
	private final Component getWarningRow(final JsonObject uploadError) {
		return getWarningRow(uploadError.getString("event.detail.file.name"),uploadError.getString("event.detail.error"));
	}
	
	/**
	 * Every row gets the id upload-warningrow-container, which is what clearFileList matches on. A
	 * null file name is shown as empty text. The clear icon removes only this row.
	 */
	private final Component getWarningRow(final String fileName,final String errorMsg) {
		final HorizontalLayout warningRow=new HorizontalLayout();
		warningRow.setId("upload-warningrow-container");
		warningRow.getThemeList().add("upload-warningrow-container-theme");
		warningRow.setPadding(false);
		warningRow.setMargin(false);
		warningRow.setSpacing(true);
		warningRow.setDefaultVerticalComponentAlignment(FlexComponent.Alignment.CENTER);
		final IronIcon firstElement=new IronIcon("icons","error-outline");
		firstElement.setId(ID_UPLOAD_ERROR_ICON);		
		Div fileNameDiv=new Div();
		fileNameDiv.setText(fileName!=null?fileName:"");
		Div errorMsgDiv=new Div();
		errorMsgDiv.setText(errorMsg);
		errorMsgDiv.getStyle() .set("color", "var(--lumo-error-text-color)");		
		Div divContainer=new Div(fileNameDiv, errorMsgDiv);
		divContainer.setId(ID_LIST_ITEM_CONTAINER);		
		divContainer.getStyle().set("margin-left", "var(--lumo-space-xs)");
		warningRow.expand(divContainer);
		final IronIcon removeThisRowIcon = new IronIcon("icons","clear");
		removeThisRowIcon.setId(ID_UPLOAD_CLEAR_ERROR_ICON);			
		removeThisRowIcon.addClickListener(
				e -> warningRow.getElement().removeFromParent());
		warningRow.add(firstElement,divContainer,removeThisRowIcon);
		return warningRow;
	}

	/**
	 * The category box is bound to the String type field through AnnexCategoryConverter. The
	 * converter runs before the validator, so the validator sees the converted code and rejects
	 * null or empty codes with a translated message.
	 */
	private final CrudEditor<AnnexMetadata> createEditor(final Binder<AnnexMetadata> binder) {
		final FormLayout form = new FormLayout();
		ComboBox<AnnexCategoryBean> comboBoxCategory=new ComboBox<>();
		comboBoxCategory.getElement().setAttribute("theme", "small");
		comboBoxCategory.setLabel(getTranslation("annex.category.label"));
		comboBoxCategory.setRequiredIndicatorVisible(true);
		comboBoxCategory.setClearButtonVisible(true);
		comboBoxCategory.setPlaceholder(getTranslation("annex.category.placeholder"));
		comboBoxCategory.setId("annex-categories-edit");
		comboBoxCategory.setMaxWidth("30em");
		comboBoxCategory.setItems(getPresenter().getListOfCategories(getLocale()));
		comboBoxCategory.setItemLabelGenerator(AnnexCategoryBean::getText);
		comboBoxCategory.setAutofocus(true);
		
		form.add(comboBoxCategory);
		SerializablePredicate<String> mandatoryFieldValidator=
				v -> v!=null && !v.isEmpty();
		binder.forField(comboBoxCategory)
			  .withConverter(new AnnexCategoryConverter(getPresenter().getListOfCategories(getLocale())))
			  .withValidator(mandatoryFieldValidator, getTranslation("annexcrud.editor.category.validation"))
			  .bind(item->item.getType(),(item,value)->item.setType(value));
		
		return new BinderCrudEditor<AnnexMetadata>(binder, form);
	}

	private final AnnexPresenter getPresenter() {
		return presenter;
	}
	
	/**
	 * Removes the warning rows, matched by id, from the container. It then resets the upload
	 * element's files property to an empty JSON array, which empties the list shown in the
	 * browser.
	 */
	private final void clearFileList(final AnnexUpload upload,final Component container) {
		container.getChildren()
				 .filter(element->element.getId().isPresent() && "upload-warningrow-container".equals(element.getId().get()))
				 .forEach(ele->ele.getElement().removeFromParent());
		  upload.getElement().setPropertyJson("files", Json.createArray());
	}
	
	/**
	 * When the component has no UI, getUI() is empty and nothing happens. Otherwise ui.access
	 * applies the change while holding the session lock. All the package-private update methods
	 * below follow this pattern.
	 */
	final void setDropBoxAreaContent(final String content) {
		getUI().ifPresent(ui->ui.access(()->{
			dropBoxArea.removeAll();
			Label label=new Label(content);
			dropBoxArea.add(label);
		}));
		
	}
	
	final void setDropBoxAreaContent(final byte[] qrData) {
		getUI().ifPresent(ui->ui.access(()->{			
			dropBoxArea.removeAll();
			// The resource name comes from the array's identity hash code, so a new array usually
			// gets a new file name. The stream factory reopens the same bytes on each request.
			StreamResource imageResource = new StreamResource(String.format("%s.png",qrData.hashCode()), (InputStreamFactory) () ->  new ByteArrayInputStream(qrData));
			Image img=new Image(imageResource, getTranslation("annex.qrcode.alt"));
			img.setTitle(getTranslation("annex.qrcode.alt"));			
			dropBoxArea.add(img);
		}));
	}
	
	/**
	 * Adds to the current value rather than setting it. For example, 0.4 plus 0.25 gives 0.65.
	 * Since only the minimum is set, the bar keeps its default maximum of 1, so four calls of 0.25
	 * from 0 fill it.
	 */
	final void increaseProgressBar(final double increaseValue) {
		getUI().ifPresent(ui->ui.access(()->{	
			final double newValue=increaseValue+dropBoxProgressBar.getValue();
			dropBoxProgressBar.setValue(newValue);
		}));		
	}
	
	final void setDropBoxDialogHeader(final String content) {
		getUI().ifPresent(ui->ui.access(()->{	
			dropBoxDownloadDialogHeader.setText(content);						
		}));
	}
	
	/**
	 * Like setDropBoxDialogHeader, but the text is looked up as a translation key with the given
	 * arguments.
	 */
	final void setDropBoxDialogStaticHeader(final String key, final Object... args) {
		getUI().ifPresent(ui->ui.access(()->{	
			dropBoxDownloadDialogHeader.setText(getTranslation(key,args));						
		}));
	}
	
	/**
	 * Adds the same kind of row as a client-side rejection, using a file name and message supplied
	 * by the caller.
	 */
	final void addUploadContainerWarningRow(final String fileName, final String msg) {
		getUI().ifPresent(ui->ui.access(()->{	
			uploadContainer.add(getWarningRow(fileName,msg));						
		}));
	}
	
	/**
	 * refreshAll also triggers the data provider listener that recomputes the size footer.
	 */
	final void refreshGrid() {
		getUI().ifPresent(ui->ui.access(()->{	
			getPresenter().getDataProvider().refreshAll();		
		}));
	}
	
	/**
	 * Obtains the value for the current UI id through D.A, inside access, and passes it to
	 * saveAnnexCountToModel.
	 */
	final void afterDownloadOfAnnexes() {
		getUI().ifPresent(ui->ui.access(()->{	
			//Refresh the count of annexes added to a ticket.
			getPresenter().saveAnnexCountToModel(D.A(ui.getUIId()));
		}));
	}
	
	final void setProgressBarErrorTheme() {
		getUI().ifPresent(ui->ui.access(()->{	
			dropBoxProgressBar.setThemeName("error");		
		}));
	}
	
	/**
	 * Setting null fires the categories listener, which disables uploads, clears the file list and
	 * resets the drop box text. It does not call associateCategoryWithTicket.
	 */
	final void resetCategoriesValue() {
		getUI().ifPresent(ui->ui.access(()->{	
			categories.setValue(null);		
		}));
	}
	
	final Optional<String> getDialogId() {
		return dialogId;
	}
	
	/**
	 * Each call creates and opens a new IFPdfViewer from the resource and its name.
	 */
	final void setPreviewPdfHref(final AbstractStreamResource resource) {
		final IFPdfViewer viewer=new IFPdfViewer(resource,resource.getName());
		viewer.open();
	}
	
	/**
	 * Sets the max file count to the configured annex.upload.total.number, the same value given to
	 * AnnexTotalNumberValidator.
	 */
	private final void enableUpload(final AnnexUpload upload, final D d) {
		upload.setMaxFiles(d.U().getInt("annex.upload.total.number"));
	}
	
	/**
	 * A max file count of 0 leaves the upload with no room for files, which is how uploads are
	 * turned off. d is not read.
	 */
	private final void disableUpload(final AnnexUpload upload, final D d) {
		upload.setMaxFiles(0);
	}

	/**
	 * @return the listeners
	 */
	private final List<Registration> getListeners() {
		return listeners;
	}
	
}
