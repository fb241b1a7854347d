/*
 * A Vaadin view that lets the user upload a tax statement file, shows the imported statements in a
 * fixed-height grid, and lists securities in a crud with a nested editor form. An uploaded file
 * passes through the upload's validators and is held in a memory buffer. The succeeded listener
 * validates it again, cleans the presenter's adapter and imports it. The presenter's import
 * summary then leads to a confirm dialog, an error dialog or no dialog at all. The confirm dialog
 * carries a SaveTaxStatementEvent as its context; onSaveTaxStatementEvent handles that event type
 * once the view has registered for events in onAttach. The grid and the crud are created lazily
 * and cached, so the content rebuilt on every attach reuses them; the grid's refresh listener is
 * removed on detach and added again by the next getTable call.
 */
package com.calbetra.lunp.ui.views.securities;

import com.google.common.eventbus.Subscribe;
import com.calbetra.component.IFComponentUtil;
import com.calbetra.component.IFHasEntity;
import com.calbetra.component.button.IFEntityButton;
import com.calbetra.component.checkbox.IFEntityCheckbox;
import com.calbetra.component.combobox.IFComboBox;
import com.calbetra.component.crud.IFCrud;
import com.calbetra.component.crud.IFCrudRefreshEvent;
import com.calbetra.component.crud.IFCrudVariant;
import com.calbetra.component.dialog.IFAlertDescriptorConfirmDialog;
import com.calbetra.component.dialog.IFConfirmDialogVariant;
import com.calbetra.component.dialog.IFContextConfirmDialog;
import com.calbetra.component.grid.IFGridView;
import com.calbetra.component.textarea.IFTextArea;
import com.calbetra.component.textfield.IFDateField;
import com.calbetra.component.textfield.IFFloatField;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.component.util.lumo.LumoFontSize;
import com.calbetra.fk.B.C.B;
import com.calbetra.fk.impl.C.C;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.calbetra.lunp.ui.views.securities.additiondivestiture.AdditionDivestiture;
import com.calbetra.lunp.ui.views.securities.exchangerates.GrossRevenue;
import com.calbetra.lunp.ui.views.securities.exchangerates.TaxValueYearEnd;
import com.calbetra.lunp.ui.views.securities.payment.Payment;
import com.calbetra.lunp.ui.views.taxstatements.TaxStatementData;
import com.calbetra.lunp.ui.views.taxstatements.TaxStatementDataMemoryBuffer;
import com.calbetra.lunp.ui.views.taxstatements.TaxStatementGridDataBean;
import com.calbetra.lunp.ui.views.taxstatements.TaxStatementPresenter;
import com.calbetra.lunp.ui.views.taxstatements.TaxStatementUpload;
import com.calbetra.lunp.ui.views.taxstatements.events.SaveTaxStatementEvent;
import com.calbetra.lunp.ui.views.taxstatements.filevalidators.TaxStatementFileMaxSizeValidator;
import com.calbetra.lunp.ui.views.taxstatements.filevalidators.TaxStatementFileMimeTypeValidator;
import com.calbetra.lunp.ui.views.taxstatements.filevalidators.TaxStatementFileMinSizeValidator;
import com.calbetra.services.D;
import com.vaadin.flow.component.AttachEvent;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentEventListener;
import com.vaadin.flow.component.ComponentUtil;
import com.vaadin.flow.component.DetachEvent;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.button.ButtonVariant;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.formlayout.FormLayout.ResponsiveStep;
import com.vaadin.flow.component.grid.ColumnTextAlign;
import com.vaadin.flow.component.grid.Grid.Column;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.icon.Icon;
import com.vaadin.flow.component.icon.IronIcon;
import com.vaadin.flow.component.icon.VaadinIcon;
import com.vaadin.flow.component.orderedlayout.FlexComponent.Alignment;
import com.vaadin.flow.component.orderedlayout.HorizontalLayout;
import com.vaadin.flow.component.upload.SucceededEvent;
import com.vaadin.flow.dom.DomEventListener;
import com.vaadin.flow.router.Route;
import com.vaadin.flow.server.Command;
import com.vaadin.flow.shared.Registration;

import elemental.json.Json;
import elemental.json.JsonObject;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Optional;
import java.util.logging.Level;

import org.apache.commons.lang3.ObjectUtils;

/**
 * The view is served at the route listOfSecurities inside MainLayout; the route string is the same
 * value as ID_TABLE, the id given to the securities crud.
 */
@Route(value = "listOfSecurities", layout = MainLayout.class)
public class SecuritiesView extends SplitViewFrameWizard {

	/**
	 * The view is serializable, which is why every lambda below is cast to an intersection type
	 * with Serializable.
	 */
	private static final long serialVersionUID = 6299137223283555975L;

	// ------------------- CONSTANTS ---------------------------
	private static final String FORM_WIDTH_1_COLUMN = "0em";
	/**
	 * These are responsive breakpoints for the editor form: one column from 0em and two columns
	 * from 40em wide. Sub-forms use only the 0em step, so their column count never changes with
	 * width.
	 */
	private static final String FORM_WIDTH_2_COLUMNS = "40em";
	private static final String SUBFORM_WIDTH_1_COLUMN = "0em";

	/**
	 * These are message keys passed to presenter.getMessageText to get the translated button
	 * labels for the alert dialogs.
	 */
	private static final String COMMON_OK = "common.ok";
	private static final String COMMON_CANCEL = "common.cancel";
	/**
	 * When getImportSummary returns exactly this value, doImportTaxStatement opens a confirm
	 * dialog; any other non-null summary opens an error dialog.
	 */
	private static final String SUMMARY_MESSAGE = "summary";

	/** ID of the tax statements table */
	private static final String TABLE_ID = "taxStatements";
	/** ID for column institution name */
	private static final String INSTITUTION_NAME = "taxStatementInstitutionName";
	/** ID for column total tax value */
	private static final String TOTAL_TAX_VALUE = "taxStatementTotalTaxValue";
	/** ID for column total gross revenue A */
	private static final String TOTAL_GROSS_REVENUE_A = "taxStatementTotalGrossRevenueA";
	/** ID for column total gross revenue B */
	private static final String TOTAL_GROSS_REVENUE_B = "taxStatementTotalGrossRevenueB";
	/** ID for column total withholding tax claim */
	private static final String TOTAL_WITH_HOLDING_TAX_CLAIM = "taxStatementTotalWithHoldingTaxClaim";

	/** ID of the securities crud */
	private static final String ID_TABLE = "listOfSecurities";
	/** ID for row number column */
	private static final String ID_COLUMN_ROWNUMBER = "securityRowNumber";
	/** ID for marker column */
	private static final String ID_COLUMN_MARKER = "securityMarker";
	/** ID for kind combobox */
	private static final String ID_CRUD_SECURITY_KIND = "securityList_Kind";
	/** ID for withholding tax combobox */
	private static final String ID_CRUD_WITHHOLDINGTAX = "securityList_Rubric";
	/** ID for person combobox */
	private static final String ID_CRUD_PERSON = "securityList_Owner";
	/** ID for code combobox */
	private static final String ID_CRUD_CODE = "securityList_Code";
	/** ID for amount textfield */
	private static final String ID_CRUD_AMOUNT = "securityList_FaceValueQuantity";
	/** ID for issue datefield */
	private static final String ID_CRUD_ISSUE = "securityList_Issue";
	/** ID for redemption datefield */
	private static final String ID_CRUD_REDEMPTION = "securityList_Redemption";
	/** ID for country combobox */
	private static final String ID_CRUD_COUNTRY = "securityList_Country";
	/** ID for description texarea */
	private static final String ID_CRUD_DESCRIPTION = "securityList_EnteredDescription";
	/** ID for iban textfield */
	private static final String ID_CRUD_IBAN = "securityList_AccountNumber";
	/** ID for valor (bank) number textfield */
	private static final String ID_CRUD_VALOR = "securityList_ValorNumber";
	/** ID for isin number textfield */
	private static final String ID_CRUD_ISIN = "securityList_Isin";
	/** ID for amount unit textfield */
	private static final String ID_CRUD_AMOUNT_UNIT = "securityList_TaxValueBase";
	/** ID for currency combobox */
	private static final String ID_CRUD_CURRENCY = "securityList_OriginalCurrency";
	/** ID for tax value yearend textfield */
	private static final String ID_CRUD_TAXVALUE = "securityList_TaxValueEndOfYear";
	/** ID for tax value rubric A textfield */
	private static final String ID_CRUD_TAXVALUE_A = "securityList_TaxValueEndOfYearRubricA";
	/** ID for tax value rubric B textfield */
	private static final String ID_CRUD_TAXVALUE_B = "securityList_TaxValueEndOfYearRubricB";
	/** ID for tax value rubric C textfield */
	private static final String ID_CRUD_TAXVALUE_C = "securityList_TaxValueEndOfYearRubricC";
	/** ID for interest rate textfield */
	private static final String ID_CRUD_INTERESTRATE = "securityList_InterestRate";
	/** ID for revenue textfield */
	private static final String ID_CRUD_REVENUE = "securityList_GrossRevenue";
	/** ID for revenue rubric A textfield */
	private static final String ID_CRUD_REVENUE_A = "securityList_GrossRevenueRubricA";
	/** ID for revenue rubric B textfield */
	private static final String ID_CRUD_REVENUE_B = "securityList_GrossRevenueRubricB";
	/** ID for revenue rubric C textfield */
	private static final String ID_CRUD_REVENUE_C = "securityList_GrossRevenueRubricC";
	/** ID for revenue flat rate tax charging percentage textfield */
	private static final String ID_CRUD_PERCENT = "securityList_RevenueFlatRateTaxChargingPercentage";
	/** ID for revenue flat rate tax charging textfield */
	private static final String ID_CRUD_DA1 = "securityList_RevenueFlatRateTaxCharging";
	/** ID for revenue tax secure usa textfield */
	private static final String ID_CRUD_US = "securityList_RevenueTaxSecureUSA";
	/** ID for is online (transaction kind) checkbox */
	private static final String ID_CRUD_ONLINE = "securityList_IsOnline";
	/** ID for search button */
	private static final String EXT_SEARCH_BUTTON = "securityList_SearchBtn";
	/** ID for new search dialog */
	private static final String SEARCH_DIALOG_ID = "securitiesNewSearch";
	/** ID for securities crud table description column */
	private static final String ID_COLUMN_DESCRIPTION = "securityListColumn_Description";
	/** ID for securities crud table accountnumber column */
	private static final String ID_COLUMN_ACCOUNTNUMBER = "securityListColumn_ValorOrAccountNumber";
	/** ID for securities crud table taxvalue column */
	private static final String ID_COLUMN_TAXVALUE = "securityListColumn_TaxValueEndOfYear";
	/** ID for securities crud table revenue column */
	private static final String ID_COLUMN_REVENUE = "securityListColumn_GrossRevenue";
	/** ID for mutations dialog */
	private static final String ID_DIALOG_MUTATIONS = "securityAdditionDivestitureDetail";
	/** ID for mutations dialog button */
	private static final String ID_BUTTON_MUTATIONS = "securityList_AdditionDivestitureDetailBtn";
	/** ID for payments dialog */
	private static final String ID_DIALOG_PAYMENTS = "secPaymentsDialog";
	/** ID for payments dialog button */
	private static final String ID_BUTTON_PAYMENTS = "securityDetail_GrossRevenueBtn";


	/**
	 * The presenter is shared by the upload handlers, the dialog builders and the save handler,
	 * and init() is called on it at every attach.
	 */
	private TaxStatementPresenter presenter = new TaxStatementPresenter();
	/**
	 * This container is kept as a field across content rebuilds. The file-reject listener appends
	 * error rows to it, and onAttach empties it before a new upload component is added.
	 */
	private final Div uploadContainer = new Div();
	/**
	 * The grid is built lazily by getTable and the same instance is then reused by every content
	 * rebuild.
	 */
	private IFGridView<?> table; // the tax statements table
	private IFCrud<SecurityCrudDataBean> crud; // the securities crud table
	/**
	 * This holds the refresh listener on the tax statement grid. Null means no listener is
	 * registered, and getTable then registers one.
	 */
	private Registration taxStatementsComponentListener;

	// ----------------- CONSTRUCTOR --------------------------
	public SecuritiesView() {
		// Content is built here and again in onAttach. Because the table and crud are cached, both
		// builds place the same two instances.
		setViewContent(createContent());
	}

	// ----------------- CREATE CONTENT ------------------------
	private final Component createContent() {

		FlexBoxLayout content = createTableContentLayout();

		// One buffer per content build receives the uploaded bytes. The succeeded listener reads
		// from it and clears it after every attempt.
		final TaxStatementDataMemoryBuffer buffer = new TaxStatementDataMemoryBuffer();
		final TaxStatementUpload upload = new TaxStatementUpload(buffer);
		// Three validators are chained: a maximum size read from configuration with a default, a
		// minimum size of 0, and accepted MIME types read as a comma-separated configured list.
		// Each validator carries its own translated message, and the same upload object re-checks
		// the buffered file with validate() in the succeeded listener.
		upload.addValidators(new TaxStatementFileMaxSizeValidator(getTranslation("taxStatement.upload.i18n.error.fileIsTooBig"),
				D.Q().U().getLong("taxStatement.upload.maxSize", 5242880L))).addValidators(new TaxStatementFileMinSizeValidator(
						getTranslation("taxStatement.upload.validation.minsize"), 0L))
		.addValidators(new TaxStatementFileMimeTypeValidator(getTranslation("taxStatement.upload.validation.incorrectFileType"), D.Q()
				.U().getList("taxStatement.upload.acceptedTypes", ",")));

		// Client-side rejections arrive as a DOM event. The two addEventData calls below put the
		// file name and error detail into the event data, which are then logged and shown as a
		// removable error row.
		upload.getElement().addEventListener("file-reject", (DomEventListener & Serializable)event -> {
			JsonObject eventData = event.getEventData();
			getLogger().log(Level.WARNING,
					String.format("%s - %s", eventData.getString("event.detail.file.name"),
							eventData.getString("event.detail.error")));
			uploadContainer.add(getErrorRow(eventData));
		}).addEventData("event.detail.file.name").addEventData("event.detail.error");

		// Runs after the upload has finished receiving a file into the buffer.
		upload.addSucceededListener((ComponentEventListener<SucceededEvent>& Serializable)event -> {
			try {

				TaxStatementData taxStatementFile = buffer.getTaxStatementFile();
				// The size reported by the upload event is copied onto the buffered file before
				// validation, so the validators see it.
				taxStatementFile.setContentLength(event.getContentLength());
				// An empty Optional means the file was accepted. A present value is the message
				// used to mark the file on the client.
				Optional<String> validation = upload.validate(taxStatementFile, D.Q());
				if (validation.isPresent()) {
					// For an invalid file, a page-level JavaScript function marks the file entry
					// with the message, and nothing is imported.
					getUI().ifPresent(ui -> ui.getPage().executeJs("taxStatementUploadMarkFileWithError($0, $1, $2)", upload.getElement(),
							event.getFileName(), validation.get()));
				} else {
					// The presenter's adapter is cleaned before each import. The client file list
					// is emptied only after the import call returns without throwing.
					getPresenter().cleanAdapter();
					doImportTaxStatement(taxStatementFile);
					upload.getElement().setPropertyJson("files", Json.createArray());
				}
			} catch (Exception e) {
				// Any exception from validation or import is logged and shown on the file entry as
				// one generic translated import error, whatever its cause.
				getLogger().log(Level.SEVERE,
						String.format("%s#importTaxStatement: error importing tax statement", this.getClass().getSimpleName()), e);
				getUI().ifPresent(u -> u.getPage().executeJs("taxStatementUploadMarkFileWithError($0, $1, $2)", upload.getElement(),
						event.getFileName(), getTranslation("taxStatement.upload.import.error")));
			} finally {
				// The buffer is cleared on every path, including after failures, so the next
				// upload starts empty.
				buffer.clean();
			}
		});

		uploadContainer.add(upload);
		content.add(uploadContainer);
		content.add(getTable());
		content.add(getCrud());
		return content; //Rückgabe Gesamt-Layout: Upload, Steuerauszugs-Tabelle und Wertschriften-Tabelle.
	}

	/**
	 * Creates the tax statement grid on the first call. It registers the refresh listener whenever
	 * none is held, so after onDetach nulls the listener, the next call made by an attach adds it
	 * again.
	 */
	private IFGridView<?> getTable(){
		if( this.table == null ) {
			table = new IFGridView(TABLE_ID, TaxStatementGridDataBean.class);
			table.setSizeFull();
			table.setNewItemComponentVisible(false);
			// Equal minimum and maximum heights fix the grid at 12em whatever the row count.
			table.setMinHeight("12em");
			table.setMaxHeight("12em");
			Column institution = table.addTextFieldAsTextColumn(INSTITUTION_NAME);
			institution.setAutoWidth(true);
			// A flex grow of 4 gives the institution column most of the spare width; the four
			// number columns only size to their content.
			institution.setFlexGrow(4);
			Column taxvalue = table.addFloatFieldAsTextColumn(TOTAL_TAX_VALUE);
			taxvalue.setAutoWidth(true);
			Column totalrevenueA = table.addFloatFieldAsTextColumn(TOTAL_GROSS_REVENUE_A);
			totalrevenueA.setAutoWidth(true);
			Column totalrevenueB = table.addFloatFieldAsTextColumn(TOTAL_GROSS_REVENUE_B);
			totalrevenueB.setAutoWidth(true);
			Column withholdingtax = table.addFloatFieldAsTextColumn(TOTAL_WITH_HOLDING_TAX_CLAIM);
			withholdingtax.setAutoWidth(true);
		}
		if( taxStatementsComponentListener == null ) {
			// The source check handles only events whose source is an IFHasEntity with the same
			// model id as this grid; every other refresh event is ignored.
			taxStatementsComponentListener = ComponentUtil
					.addListener(table.getGrid(), IFCrudRefreshEvent.class,
							(ComponentEventListener<IFCrudRefreshEvent>& Serializable)e -> {
								// check if event comes from current grid
								if (e.getSource() instanceof IFHasEntity && ((IFHasEntity) e.getSource()).getModelId().equals(table.getGrid().getModelId())) {
									// On a matching refresh, the securities crud is reconnected
									// first, and then the presenter deletes annexes.
									getCrud().getGrid().reconnect();
									getPresenter().deleteAnnexes(D.Q());
								}
							});
		}
		return  table;
	}

	/**
	 * Imports the file bytes, then asks the presenter for a summary. If the summary is null, or
	 * its text from getSummaryText is null, no dialog opens. If the summary equals "summary", a
	 * confirm dialog opens carrying a SaveTaxStatementEvent, so saving waits for that dialog. Any
	 * other summary opens an error dialog showing the returned text.
	 */
	private void doImportTaxStatement(TaxStatementData fileData) {
		getPresenter().importTaxStatement(fileData.getContentAsBytes(), D.Q());
		String importSummary = getPresenter().getImportSummary(D.Q());
		if (importSummary != null) {
			String summaryTransKey = getPresenter().getSummaryText(importSummary, D.Q());
			if (summaryTransKey != null) {
				if (SUMMARY_MESSAGE.equals(importSummary)) {
					createConfirmDialog(summaryTransKey, new SaveTaxStatementEvent(fileData)).open();
				} else {
					createErrorDialog(B.ERROR, summaryTransKey).open();
				}
			}
		}
	}
	
	/**
	 * Builds an alert dialog of the given type with a single translated OK label. The descriptor
	 * gets two calls with 0 before the label is set, and the dialog gets null as its context.
	 */
	private IFAlertDescriptorConfirmDialog createErrorDialog(B type, String text) {
		C alertDescriptor = new C(type, text);
		alertDescriptor.C(0);
		alertDescriptor.A(0);
		String okText = presenter.getMessageText(D.Q(), COMMON_OK);
		alertDescriptor.A(okText);
		return new IFAlertDescriptorConfirmDialog(alertDescriptor, null);
	}

	/**
	 * Works like createErrorDialog, but with the QUESTION type, OK and Cancel labels, and the
	 * caller's context object. In doImportTaxStatement that context is the SaveTaxStatementEvent
	 * for the file.
	 */
	private IFAlertDescriptorConfirmDialog createConfirmDialog(String text, Object context) {
		C alertDescriptor = new C(B.QUESTION, text);
		alertDescriptor.C(0);
		alertDescriptor.A(0);
		String okText = presenter.getMessageText(D.Q(), COMMON_OK);
		String cancelText = presenter.getMessageText(D.Q(), COMMON_CANCEL);
		alertDescriptor.A(okText, cancelText);
		return new IFAlertDescriptorConfirmDialog(alertDescriptor, context);		
	}

	/**
	 * Builds one row per rejected file: a warning icon, the file name above the error text in
	 * error colour, and a clear icon.
	 */
	private final Component getErrorRow(JsonObject eventData) {
		HorizontalLayout errorRow = new HorizontalLayout();
		errorRow.setId("upload-warningrow-container");
		errorRow.getThemeList().add("upload-warningrow-container-theme");
		errorRow.setPadding(false);
		errorRow.setMargin(false);
		errorRow.setSpacing(true);
		errorRow.setDefaultVerticalComponentAlignment(Alignment.CENTER);
		errorRow.setId("taxStatement-errorRow");
		IronIcon warningIcon = new IronIcon("icons", "error-outline");
		warningIcon.setId("upload-error-icon");
		Div filename = new Div();
		String name = eventData.getString("event.detail.file.name");
		// A null file name is shown as empty text; the error text is set as received.
		filename.setText(name != null ? name : "");
		Div message = new Div();
		message.setText(eventData.getString("event.detail.error"));
		message.getStyle().set("color", "var(--lumo-error-text-color)");
		Div wrapper = new Div(filename, message);
		wrapper.setId("list-item-container");
		wrapper.getStyle().set("margin-left", "var(--lumo-space-xs)");
		// Expanding the wrapper gives it the remaining width, which pushes the clear icon to the
		// end of the row.
		errorRow.expand(wrapper);
		IronIcon clearIcon = new IronIcon("icons", "clear");
		clearIcon.setId("upload-clear-error-icon");
		// Clicking the clear icon detaches only this row's element from the upload container.
		clearIcon.addClickListener((ComponentEventListener & Serializable)event -> errorRow.getElement().removeFromParent());
		errorRow.add(warningIcon, wrapper, clearIcon);
		return errorRow;
	}


	public TaxStatementPresenter getPresenter() {
		return presenter;
	}

	/**
	 * Reacts on the save event of the confirm dialog. Saves the import data and,
	 * on success, adds the file as annex and reloads both tables; otherwise
	 * presents a dialog with the error.
	 * 
	 * @param event SaveTaxStatementEvent with the file data
	 */

	@Subscribe
	private final void onSaveTaxStatementEvent(SaveTaxStatementEvent event) {
		String fileName = event.getFileData().getFileName();
		// A null return means success. Any non-null value is shown unchanged as the error dialog
		// text, and then no annex is added.
		String error = getPresenter().saveImportData(D.Q(), fileName);
		if (error == null) {
			getPresenter().addAnnex(event.getFileData(), D.Q());
			getTable().getGrid().reconnect();			
			getCrud().getGrid().reconnect();
		} else {
			createErrorDialog(B.ERROR, error).open();
		}
	}

	/** The securities crud table. */
	private final IFCrud<SecurityCrudDataBean> getCrud() {
		if (crud == null) {
			// The crud is built only once. Every editor field below is bound through the crud's
			// bind methods into a sub-form, and the sub-forms are then added to the editor form.
			crud = new IFCrud<>(ID_TABLE, SecurityCrudDataBean.class);
			crud.addThemeName(IFCrudVariant.WIDTH_EXTRA_LARGE.getVariantName());
			crud.setMinHeight("14em");
			crud.getGrid().setSizeFull();

			// ----------------- COLUMN ROWNUMBER -------------------------
			final Column rowNumberColumn = crud.addIntegerFieldAsTextColumn(ID_COLUMN_ROWNUMBER);
			rowNumberColumn.setWidth("5em");
			rowNumberColumn.setFlexGrow(0);
			rowNumberColumn.setTextAlign(ColumnTextAlign.END);
			// Row numbers sort by a separate sortable value, not by the displayed text.
			// ObjectUtils.compare places null values before non-null ones.
			rowNumberColumn.setComparator((Comparator<SecurityCrudDataBean>)(lhs, rhs) -> {
				return ObjectUtils.compare(lhs.getSortableColumnSecurityRowNumber(), rhs.getSortableColumnSecurityRowNumber());
			});
			// ----------------- COLUMN MARKER ---------------------
			final Column markerColumn = crud.addTextFieldAsTextColumn(ID_COLUMN_MARKER);
			markerColumn.setWidth("2em");
			markerColumn.setFlexGrow(0);
			markerColumn.setTextAlign(ColumnTextAlign.CENTER);
			// ----------------- COLUMN DESCRIPTION ---------------------
			final Column descriptionColumn = crud.addTextFieldAsTextColumn(ID_COLUMN_DESCRIPTION);
			descriptionColumn.setAutoWidth(true);
			descriptionColumn.setTextAlign(ColumnTextAlign.START);
			// Description and account number sort by their getter values with the same null-first
			// rule. The tax value and revenue columns set no comparator here.
			descriptionColumn.setComparator((Comparator<SecurityCrudDataBean>)(lhs, rhs) -> {
				return ObjectUtils.compare(lhs.getSecurityListColumn_Description(), rhs.getSecurityListColumn_Description());
			});
			// ----------------- COLUMN ACCOUNT NUMBER ---------------------
			final Column accountNumberColumn = crud.addTextFieldAsTextColumn(ID_COLUMN_ACCOUNTNUMBER);
			accountNumberColumn.setAutoWidth(true);
			accountNumberColumn.setTextAlign(ColumnTextAlign.START);
			accountNumberColumn.setComparator((Comparator<SecurityCrudDataBean>)(lhs, rhs) -> {
				return ObjectUtils.compare(lhs.getSecurityListColumn_ValorOrAccountNumber(), rhs.getSecurityListColumn_ValorOrAccountNumber());
			});
			// ----------------- COLUMN TAX VALUE ---------------------
			final Column taxValueColumn = crud.addFloatFieldAsTextColumn(ID_COLUMN_TAXVALUE);
			taxValueColumn.setAutoWidth(true);
			taxValueColumn.setTextAlign(ColumnTextAlign.END);
			// ----------------- COLUMN GROSS REVENUE ---------------------
			final Column revenueColumn = crud.addFloatFieldAsTextColumn(ID_COLUMN_REVENUE);
			revenueColumn.setAutoWidth(true);
			revenueColumn.setTextAlign(ColumnTextAlign.END);

			// This is the crud's own editor form. It is captured as final so the search button's
			// action can pass it to the search dialog.
			final FormLayout editorForm = crud.getEditorView();
			editorForm.setSizeFull();
			editorForm.setResponsiveSteps(new ResponsiveStep(FORM_WIDTH_1_COLUMN, 1),
					new ResponsiveStep(FORM_WIDTH_2_COLUMNS, 2));

			// ----------------- KIND ----------------------------------
			final FormLayout kindForm = new FormLayout();
			kindForm.setSizeFull();
			// Sub-forms have a single step at 0em, so their column count is fixed. The kind, tax
			// values and gross revenues forms have one column; the account number, withholding tax
			// and amount unit forms have two.
			kindForm.setResponsiveSteps(new ResponsiveStep(SUBFORM_WIDTH_1_COLUMN, 1));

			final IFComboBox kindComboBox = new IFComboBox(ID_CRUD_SECURITY_KIND);
			this.crud.bindComboBoxToEditor(kindForm, kindComboBox);

			// ----------------- ACCOUNT NUMBER + ISIN + SEARCHBUTTON --------
			final FormLayout accountNumberForm = new FormLayout();
			accountNumberForm.setSizeFull();
			accountNumberForm.setResponsiveSteps(new ResponsiveStep(SUBFORM_WIDTH_1_COLUMN, 2));

			final IFTextField ibanField = new IFTextField(ID_CRUD_IBAN);
			this.crud.bindTextFieldToEditor(accountNumberForm, ibanField);

			final IFTextField valorField = new IFTextField(ID_CRUD_VALOR);
			this.crud.bindTextFieldToEditor(accountNumberForm, valorField);

			final IFEntityCheckbox onlineCheckbox = new IFEntityCheckbox(ID_CRUD_ONLINE);
			this.crud.bindCheckboxToEditor(accountNumberForm, onlineCheckbox);
			
			final IFTextField isinField = new IFTextField(ID_CRUD_ISIN);
			this.crud.bindTextFieldToEditor(accountNumberForm, isinField);

			final IFEntityButton searchButton = new IFEntityButton(EXT_SEARCH_BUTTON);
			searchButton.addThemeVariants(ButtonVariant.LUMO_PRIMARY);
			UIUtils.setFontSize(LumoFontSize.XS, searchButton);
			// Before opening, the presenter's default context string is set as the value context
			// of the current UI. The dialog receives the editor form and the search button's value
			// context, and a new dialog is created on each click.
			searchButton.setAction((Command & Serializable) () -> {
				IFComponentUtil.setValueContextOnCurrentUI(UI.getCurrent(), presenter.getDefaultContextAsString());
				final SecuritySearchDialog searchDialog = new SecuritySearchDialog(SEARCH_DIALOG_ID, editorForm);
				searchDialog.setValueContext(searchButton.getValueContext());
				searchDialog.open();
			});
			accountNumberForm.add(searchButton);
			// Colspan 2 puts the IBAN field on a row of its own. The valor field, online checkbox,
			// ISIN field and search button fill one column each, two per row.
			setFormComponentColspan( accountNumberForm, 2, ibanField);
			
			// ----------------- WITHHOLDING TAX + OWNER + CODE + AMOUNT + DATES + COUNTRY -------------
			final FormLayout withholdingTaxForm = new FormLayout();
			withholdingTaxForm.setSizeFull();
			withholdingTaxForm.setResponsiveSteps(new ResponsiveStep(SUBFORM_WIDTH_1_COLUMN, 2));

			final IFComboBox withholdingTaxComboBox = new IFComboBox(ID_CRUD_WITHHOLDINGTAX);
			this.crud.bindComboBoxToEditor(withholdingTaxForm, withholdingTaxComboBox);

			final IFComboBox personComboBox = new IFComboBox(ID_CRUD_PERSON);
			this.crud.bindComboBoxToEditor(withholdingTaxForm, personComboBox);

			final IFComboBox codeComboBox = new IFComboBox(ID_CRUD_CODE);
			this.crud.bindComboBoxToEditor(withholdingTaxForm, codeComboBox);

			final IFFloatField amountField = new IFFloatField(ID_CRUD_AMOUNT);
			this.crud.bindTextFieldToEditor(withholdingTaxForm, amountField);
			
			// The mutations button sits next to the amount field because both take one column
			// after the three full-width combo boxes.
			withholdingTaxForm.add( createMutationsDialog(ID_DIALOG_MUTATIONS, ID_BUTTON_MUTATIONS));

			final IFDateField issueField = new IFDateField(ID_CRUD_ISSUE);
			this.crud.bindDateFieldToEditor(withholdingTaxForm, issueField);

			final IFDateField redemptionField = new IFDateField(ID_CRUD_REDEMPTION);
			this.crud.bindDateFieldToEditor(withholdingTaxForm, redemptionField);

			final IFComboBox countryComboBox = new IFComboBox(ID_CRUD_COUNTRY);
			this.crud.bindComboBoxToEditor(withholdingTaxForm, countryComboBox);
			
			// With these four combo boxes spanning both columns, amount and the mutations button
			// share a row, issue and redemption dates share the next row, and country fills the
			// last.
			setFormComponentColspan( withholdingTaxForm, 2, withholdingTaxComboBox, personComboBox, codeComboBox, countryComboBox);

			// ----------------- AMOUNT UNIT + CURRENCY + TAX VALUE + PERCENT ---------------------------
			final FormLayout amountUnitForm = new FormLayout();
			amountUnitForm.setSizeFull();
			amountUnitForm.setResponsiveSteps(new ResponsiveStep(SUBFORM_WIDTH_1_COLUMN, 2));

			final IFFloatField amountUnitField = new IFFloatField(ID_CRUD_AMOUNT_UNIT);
			this.crud.bindTextFieldToEditor(amountUnitForm, amountUnitField);

			final IFComboBox currencyComboBox = new IFComboBox(ID_CRUD_CURRENCY);
			this.crud.bindComboBoxToEditor(amountUnitForm, currencyComboBox);

			final IFIntegerField taxValueField = new IFIntegerField(ID_CRUD_TAXVALUE);
			IFEntityButton buttonTaxValueYearEnd = createExchangeRateCalculator("securitiesExchangeRateTaxValueYearEnd","securityExchangeRateCalculatorTaxValueEndOfYearButton", new TaxValueYearEnd());
			// The abacus suffix button opens a small dialog with a TaxValueYearEnd instance. That
			// instance is created once here and added again on every opening.
			taxValueField.setSuffixComponent(buttonTaxValueYearEnd);
			
			this.crud.bindTextFieldToEditor(amountUnitForm, taxValueField);

			final IFFloatField interestRateField = new IFFloatField(ID_CRUD_INTERESTRATE);
			this.crud.bindTextFieldToEditor(amountUnitForm, interestRateField);
			
			// The payment button takes one column and shares its row with the revenue field; every
			// other field in this form spans both columns.
			amountUnitForm.add(createPaymentButton(ID_DIALOG_PAYMENTS, ID_BUTTON_PAYMENTS));
			
			final IFIntegerField revenueField = new IFIntegerField(ID_CRUD_REVENUE);
			
			IFEntityButton buttonGrossRevenue = createExchangeRateCalculator("securitiesExchangeRateGrossRevenue","securityExchangeRateCalculatorGrossRevenueButton", new GrossRevenue());
			revenueField.setSuffixComponent(buttonGrossRevenue);
			this.crud.bindTextFieldToEditor(amountUnitForm, revenueField);

			final IFFloatField percentField = new IFFloatField(ID_CRUD_PERCENT);
			this.crud.bindTextFieldToEditor(amountUnitForm, percentField);
			
			setFormComponentColspan( amountUnitForm, 2, amountUnitField, currencyComboBox, taxValueField, interestRateField, percentField);

			// ----------------- TAX VALUES ---------------------------
			final FormLayout taxValuesForm = new FormLayout();
			taxValuesForm.setSizeFull();
			taxValuesForm.setResponsiveSteps(new ResponsiveStep(SUBFORM_WIDTH_1_COLUMN, 1));

			final IFIntegerField taxValueAField = new IFIntegerField(ID_CRUD_TAXVALUE_A);
			this.crud.bindTextFieldToEditor(taxValuesForm, taxValueAField);

			final IFIntegerField taxValueBField = new IFIntegerField(ID_CRUD_TAXVALUE_B);
			this.crud.bindTextFieldToEditor(taxValuesForm, taxValueBField);

			final IFIntegerField taxValueCField = new IFIntegerField(ID_CRUD_TAXVALUE_C);
			this.crud.bindTextFieldToEditor(taxValuesForm, taxValueCField);

			// ----------------- GROSS REVENUES ---------------------------
			final FormLayout grossRevenuesForm = new FormLayout();
			grossRevenuesForm.setSizeFull();
			grossRevenuesForm.setResponsiveSteps(new ResponsiveStep(SUBFORM_WIDTH_1_COLUMN, 1));

			final IFIntegerField revenueAField = new IFIntegerField(ID_CRUD_REVENUE_A);
			this.crud.bindTextFieldToEditor(grossRevenuesForm, revenueAField);

			final IFIntegerField revenueBField = new IFIntegerField(ID_CRUD_REVENUE_B);
			this.crud.bindTextFieldToEditor(grossRevenuesForm, revenueBField);

			final IFIntegerField revenueCField = new IFIntegerField(ID_CRUD_REVENUE_C);
			this.crud.bindTextFieldToEditor(grossRevenuesForm, revenueCField);

			final IFIntegerField da1Field = new IFIntegerField(ID_CRUD_DA1);
			this.crud.bindTextFieldToEditor(grossRevenuesForm, da1Field);

			final IFIntegerField usField = new IFIntegerField(ID_CRUD_US);
			this.crud.bindTextFieldToEditor(grossRevenuesForm, usField);

			// Each of the six sub-forms takes one column, so at 40em and wider they pair up as
			// kind with account number, withholding tax with amount unit, and tax values with
			// gross revenues; below 40em they stack.
			editorForm.add(kindForm, accountNumberForm, withholdingTaxForm, amountUnitForm, taxValuesForm, grossRevenuesForm);

			// ----------------- DESCRIPTION ---------------------------
			final IFTextArea descriptionArea = new IFTextArea(ID_CRUD_DESCRIPTION);
			// The text area is bound without a sub-form argument. Its colspan of 2 is set on the
			// editor form so it spans both columns there.
			this.crud.bindTextAreaToEditor(descriptionArea);
			setFormComponentColspan(editorForm, 2, descriptionArea);
		}
		return crud;
	}
	
	/**
	 * Returns a button whose click creates a new large context dialog holding a new Payment
	 * component each time.
	 */
	private IFEntityButton createPaymentButton(String idDialog, String idButton) {
		IFEntityButton button = new IFEntityButton(idButton);
		button.addThemeVariants(ButtonVariant.LUMO_PRIMARY);
		UIUtils.setFontSize(LumoFontSize.XS, button);
		button.addClickListener((ComponentEventListener & Serializable)event -> {
			IFContextConfirmDialog paymentsDialog = UIUtils.createContextDialog(IFConfirmDialogVariant.WIDTH_LARGE, idDialog);
			paymentsDialog.add(new Payment());
			paymentsDialog.open();
		});
		return button;
	}
	
	/**
	 * Returns a button, not a dialog. Each click creates a new large context dialog holding a new
	 * AdditionDivestiture component.
	 */
	private IFEntityButton createMutationsDialog(String idDialog, String idButton) {
		IFEntityButton button = new IFEntityButton(idButton);
		button.addThemeVariants(ButtonVariant.LUMO_PRIMARY);
		UIUtils.setFontSize(LumoFontSize.XS, button);
		button.addClickListener((ComponentEventListener & Serializable)event -> {
			IFContextConfirmDialog mutationsDialog = UIUtils.createContextDialog(IFConfirmDialogVariant.WIDTH_LARGE, idDialog);
			mutationsDialog.add(new AdditionDivestiture());
			mutationsDialog.open();
		});
		return button;
	}
	
	/**
	 * Returns an icon-only button. Each click creates a new small dialog but adds the same
	 * calculator instance to it, so anything that instance holds carries over between openings.
	 */
	private IFEntityButton createExchangeRateCalculator( String dialogId, String buttonId, Component calculator) {
		IFEntityButton button = new IFEntityButton(buttonId);
		button.setIcon(new Icon(VaadinIcon.ABACUS));
		UIUtils.setFontSize(LumoFontSize.XXS, button);
		button.addClickListener((ComponentEventListener & Serializable)event -> {
			IFContextConfirmDialog calculatorDialog = UIUtils.createContextDialog(IFConfirmDialogVariant.WIDTH_SMALL, dialogId);
			calculatorDialog.add(calculator);
			calculatorDialog.open();
		});
		return button;
	}

	/**
	 * A null varargs array or an empty list of components leaves the layout unchanged.
	 */
	private void setFormComponentColspan(FormLayout formLayout, int colspan, Component... comps) {
		if (comps != null) {
			for (Component comp : comps) {
				formLayout.setColspan(comp, colspan);
			}
		}
	}

	
	@Override
	protected void onAttach(AttachEvent attachEvent) {
		super.onAttach(attachEvent);
		uploadContainer.removeAll(); // clear the upload area before the content is rebuilt
		// The presenter is initialised before the content is rebuilt, so the new upload handlers
		// and the cached grid work against the fresh presenter state.
		presenter.init();
		// Rebuilding reuses the cached grid and crud. getTable registers the refresh listener
		// again if onDetach removed it.
		setViewContent(createContent());
		// Registers this view, which holds the @Subscribe handler, with the object obtained from
		// D.Q().l(). onDetach undoes this.
		D.Q().l().register(this);
	}
	
	@Override
	protected void onDetach(DetachEvent detachEvent) {
		// Removing and nulling the listener lets the next attach register a fresh one through
		// getTable, so listeners do not pile up across attach cycles.
		if (taxStatementsComponentListener != null) {
			taxStatementsComponentListener.remove();
			taxStatementsComponentListener = null;
		}
		try {
			// Unregistration goes through D.A with the detaching UI's id rather than D.Q(). Any
			// exception is swallowed so that super.onDetach still runs.
			D.A(detachEvent.getUI().getUIId()).l().unregister(this);
		} catch (Exception e) {
			// ignore unregistration errors
		}
		super.onDetach(detachEvent);
	}

}
