package com.calbetra.lunp.ui.views.taxstatements;

import com.calbetra.attachment.A.A.B;
import com.calbetra.attachment.A.A.C;
import com.calbetra.fk.A.E;
import com.calbetra.fk.B.R.J;
import com.calbetra.fk.B.R.L;
import com.calbetra.fk.B.R.N;
import com.calbetra.fk.impl.D.H;
import com.calbetra.lunp2021.model.taxstatements.adapters.TaxStatementAdapter;
import com.calbetra.message.B.G;
import com.calbetra.model.action.F;
import com.calbetra.services.B.A;
import com.calbetra.services.D;
import com.calbetra.services.data.Annex;
import com.calbetra.services.data.AnnexMetadata;
import com.calbetra.services.data.AnnexSourceType;
import com.calbetra.services.data.CurrentProduct;
import com.calbetra.services.data.Product;
import com.calbetra.taxstatement.model.adapters.ITaxStatementAdapter;

import java.time.OffsetDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.logging.Level;
import java.util.stream.Collectors;

/**
 * Presenter class for business logic for taxStatement import.
 *  
 */
public class TaxStatementPresenter extends  E implements A {

    /**
     * Type written into the metadata of every uploaded annex. The comment in addAnnex refers to
     * this category as 'Securites'.
     */
    private final String ANNEX_CATEGORIE = "SECURITES";
    private final String TAX_STATEMENT_ADAPTER_ID = "taxStatementAdapter";
    private final String CATEGORY_ID = "annexCategories";
    /**
     * Model key that holds a comma-separated list of annex ids to delete; deleteAnnexes clears it
     * after deleting.
     */
    private final String DELETED_TAX_STATEMENTS = "deletedTaxStatements";
    private final String SUMMARY_MESSAGE = "importSummary";

    /**
     * Null until init() runs. saveAnnexCountToModel depends on it, and without it the exception is
     * caught and logged, so no counts are saved.
     */
    private B annexCategories;
    /**
     * Cache filled lazily by getModelAdapter and reset by cleanAdapter.
     */
    private com.calbetra.fk.impl.D.C.B modelAdapter;
    private ITaxStatementAdapter adapter;

    public void init() {
        annexCategories = new C(CATEGORY_ID);
    }

    /**
     * Imports the new tax statement data in Readonly cluster.
     * 
     * @param bytes To be imported in Readonly cluster.
     * @param context Used to show the informations.
     */
    public final void importTaxStatement(byte[] bytes, D context) {
        try {
            // This local shadows the field; getModelAdapter fills the field as a side effect.
            com.calbetra.fk.impl.D.C.B modelAdapter = getModelAdapter((H) context.X());
            // If the adapter is null or of another type, the bytes are not imported and nothing is
            // logged.
            if (modelAdapter instanceof com.calbetra.fk.impl.D.B.A) {
                ((com.calbetra.fk.impl.D.B.A) modelAdapter).A(bytes);
                modelAdapter.A();
            }
        } catch (Exception e) {
            getLogger().log(Level.SEVERE,
                    String.format("%s#importTaxStatement: cannot import tax statement.", getClass().getSimpleName()), e);
        }
    }

    /**
     * Saves the imported taxStatements data from Readonly cluster in save cluster.
     * This is triggered when the user clicks on the save button after uploading
     * taxStatement.
     * 
     * @param context Used to show information.
     * @param institutionName It should be same for which the file is uploaded.
     */
    public final String saveImportData(D context, String institutionName) {
        // Returns null on success, and also on failure when no message container is present. On an
        // exception it returns the localized problem text, which may itself be null.
        String message = null;
        try {
            H model = (H) context.X();
            ITaxStatementAdapter modelAdapterFromConfiguration = getModelAdapterFromConfiguration(model);
            H importData = getModelAdapter(model).D();
            F actionResult = modelAdapterFromConfiguration.B(importData.G(), null, context.N());
            com.calbetra.model.action.B messages = actionResult.A();
            if (actionResult.C()) {
                /*
                 * Set values which is used by Rule and Activity to notify about number of imported taxStatement
                 * and number of taxStatements out this number which could not be imported.
                 */
                if (modelAdapterFromConfiguration instanceof TaxStatementAdapter) {
                    ((TaxStatementAdapter) modelAdapterFromConfiguration)
                            .I(com.calbetra.services.C.A.A(institutionName));
                }
            }
            // A failed result with a null message container yields null, the same as success.
            if (!actionResult.C() && messages.B() != null) {
                message = buildMessage(importData, context.N(), messages.B()).toString();
            }
        } catch (Exception e) {
            getLogger().log(
                    Level.SEVERE,
                    String.format("%s#saveImportData: cannot save data of tax statement in model.",
                            getClass().getSimpleName()), e);
            message = getMessageText(context, "taxStatement.problem.import");

        }
        return message;
    }

    /**
     * Once set, the cached adapter is reused and later model arguments are ignored. If the
     * configuration lookup fails, it stays null and is retried on the next call.
     */
    private final com.calbetra.fk.impl.D.C.B getModelAdapter(H model) {
        if (modelAdapter == null) {
            try {
                ITaxStatementAdapter modelAdapterFromConfiguration = getModelAdapterFromConfiguration(model);
                if (modelAdapterFromConfiguration != null) {
                    modelAdapter = com.calbetra.fk.impl.D.C.C.A(model,
                            modelAdapterFromConfiguration);
                }
            } catch (Exception e) {
                getLogger().log(
                        Level.SEVERE,
                        String.format("%s#getModelAdapter: cannot get model adapter for tax statement.", getClass()
                                .getSimpleName()), e);
            }
        }
        return modelAdapter;
    }

    private final ITaxStatementAdapter getModelAdapterFromConfiguration(H model) {
        // Looked up once by the id "taxStatementAdapter" and cached. A failed lookup leaves it
        // null, so the next call tries again.
        if (adapter == null) {
            try {
                adapter = (ITaxStatementAdapter) ((com.calbetra.core.F) model.F()).B(TAX_STATEMENT_ADAPTER_ID,
                        model.G());
            } catch (Exception e) {
                getLogger().log(
                        Level.SEVERE,
                        String.format("%s#getModelAdapterFromConfiguration: cannot get model adapter %s.", getClass()
                                .getSimpleName(), TAX_STATEMENT_ADAPTER_ID), e);
            }
        }
        return adapter;
    }

    /**
     * Localized messages are concatenated with no separator, and null or empty texts are skipped.
     * On an exception, whatever was appended so far is returned.
     */
    private StringBuilder buildMessage(H model, Locale locale, G messages) {
        StringBuilder taxStatementMessage = new StringBuilder();
        try {
            // Unchecked cast: a wrong element type only shows as a ClassCastException inside the
            // loop, which the catch below handles.
            List<com.calbetra.message.B.C> messageAttributes = (List<com.calbetra.message.B.C>) (List) messages.A();
            for (com.calbetra.message.B.C messageAttribute : messageAttributes) {
                String unLocalizedMessage = messageAttribute.B();
                Object[] params = messageAttribute.A();
                String localizedMessage = model.D().A(locale, unLocalizedMessage, params);
                if (localizedMessage != null && !localizedMessage.isEmpty()) {
                    taxStatementMessage.append(localizedMessage);
                }
            }
        } catch (Exception e) {
            getLogger().log(Level.SEVERE,
                    String.format("%s#buildMessage: failed building message.", getClass().getSimpleName()), e);
        }
        return taxStatementMessage;
    }

    /**
     * Get i18n localized value.
     * 
     * @param context to be used to get message
     * @param i18nKey variable key for the localized text value
     * @return the localized text or null if it could not be retrieved
     */
    public final String getMessageText(D context, String i18nKey) {
        try {
            // Returns null on any failure, so callers must accept null.
            return context.X().D().A(context.N(), i18nKey);
        } catch (Exception e) {
            getLogger().log(Level.SEVERE,
                    String.format("%s#getMessageText: error getting translated message text", getClass().getSimpleName()),
                    e);
            return null;
        }
    }

    /**
     * Adds the uploaded file as annex of the current product via the
     * {@link D} context.
     * 
     * @param taxStatementData containing uploaded information.
     * @param context containing all functionalities to be used.
     */
    public final void addAnnex(TaxStatementData taxStatementData, D context) {
        try {
            Optional<CurrentProduct> optional = context.f();
            if (optional.isPresent()) {
                // createAnnexMetadata always returns an object, possibly only partly filled after
                // an internal error, so the annex is still stored.
                AnnexMetadata annexMetadata = createAnnexMetadata(taxStatementData);
                annexMetadata.setProduct(optional.get().getMetadata());
                context.A(annexMetadata, taxStatementData.getContentAsBytes());
              
                // calling this function to save number of annexes in 'Securites' category,
                // which is fixed in this case. But can also be used for other purpose when 
                // more than one category are involved. 
                saveAnnexCountToModel(context);

            } else {
                getLogger().log(Level.SEVERE,
                        String.format("%s#addAnnex: cannot add annex:%s as there is no active case",
                                getClass().getSimpleName(), taxStatementData.getFileName()));
            }

        } catch (Exception e) {
            getLogger().log(Level.SEVERE,
                    String.format("%s#addAnnex: error adding/creating a new annex", getClass().getSimpleName()), e);
        }
    }

    /**
     * Creates Annex data from {@link TaxStatementData}.
     * 
     * @param tempTaxStatementData containing uploaded information. 
     * @return the metadata of annex.
     */
    private AnnexMetadata createAnnexMetadata(TaxStatementData tempTaxStatementData) {

        AnnexMetadata annexMetadata = new AnnexMetadata();
        try {
            // One timestamp is used for both dates, so creation and last change are identical.
            OffsetDateTime currentTime = OffsetDateTime.now();
            annexMetadata.setCreationDate(currentTime);
            annexMetadata.setLastChangeDate(currentTime);

            annexMetadata.setMimeType(tempTaxStatementData.getDeterminedMimeType());
            annexMetadata.setSource(AnnexSourceType.UPLOAD.name());
            String archiveName = com.calbetra.services.C.A.A(tempTaxStatementData
                    .getFileName());
            // A suffix is appended only when the browser type differs from the determined type,
            // e.g. "statement" becomes "statement.<suffix of determined type>". If both types are
            // null they count as equal, and no suffix is added.
            if (!Objects.equals(tempTaxStatementData.getMimeType(), tempTaxStatementData.getDeterminedMimeType())) {
                String findSuffixForMimeType = com.calbetra.services.C.D.A(tempTaxStatementData
                        .getDeterminedMimeType()).B();
                archiveName = archiveName.concat(".").concat(findSuffixForMimeType);
            }
            annexMetadata.setName(archiveName);
            // Comes from setContentLength and is 0 if that was never called.
            annexMetadata.setSize(tempTaxStatementData.getContentLength());
            annexMetadata.setType(ANNEX_CATEGORIE);

        } catch (Exception e) {
            getLogger().log(
                    Level.SEVERE,
                    String.format("%s#createAnnexMetadata: error creating a new annex meta data.", getClass()
                            .getSimpleName()), e);
        }
        return annexMetadata;
    }

    /**
     * Deletes chosen annexes.
     * @param context containing all functionalities to be used.
     */
    public final void deleteAnnexes(D context) {
        try {
            com.calbetra.fk.B.D.C taxModelContext = context.X();
            // Example: "a1,b2" deletes a1 and then b2. Entries are not trimmed, so "a1, b2" passes
            // " b2". An inner empty entry ("a1,,b2") passes an empty id, while split drops
            // trailing empty entries.
            String deletedTaxStatements = (String) com.calbetra.attachment.A.A.A.A(taxModelContext, DELETED_TAX_STATEMENTS);
            if (deletedTaxStatements != null && !deletedTaxStatements.isEmpty()) {
                Optional<CurrentProduct> optional = context.f();
                if (optional.isPresent()) {
                    // deleteAnnex catches its own errors, so one failed id does not stop the rest.
                    for (String annexId : Arrays.asList(deletedTaxStatements.split(","))) {
                        deleteAnnex(optional.get().getMetadata(), annexId, context);
                    }
                    //saving number of individual annex categories in model 
                    saveAnnexCountToModel(context);
                    // Cleared only after all deletions and the count update. With no current
                    // product the list is kept for a later call.
                    com.calbetra.attachment.A.A.A.A(taxModelContext, DELETED_TAX_STATEMENTS, null);

                }
            }
        } catch (Exception e) {
            getLogger().log(Level.SEVERE,
                    String.format("%s#deleteAnnexes: error deleting annexes", getClass().getSimpleName()), e);
        }
    }

    /**
     * Gets the Annex with the given identification and proceeds to delete it. 
     * @param product the product for which Annex User wants to be removed.
     * @param annexId Id of annex to be removed.
     * @param context containing all functionalities to be used.
     */
    final void deleteAnnex(Product product, String annexId, D context) {
        try {
            Optional<com.calbetra.services.data.Annex> optional = context.A(
                    product, annexId);
            // An id with no matching annex is skipped silently.
            if (optional.isPresent()) {
                context.A(optional.get());
            }
        } catch (Exception e) {
            getLogger().log(Level.SEVERE, String.format("%s#deleteAnnex: error deleting annex:%s", getClass().getSimpleName(), annexId), e);
        }
    }
    
    /**
     * Saves the number of annexes present in each annex category in the form of
     * 'attachedDocuments<Category>_count = <number of annexes>', using the counts from D.K.
     * 
     * @param context Used to access model.
     *  
     */
    final void saveAnnexCountToModel(D context){
        // Key example: category "securites" gives "attachedDocumentsSecurites_count". Configured
        // categories without a count are set to null first, then every counted category gets its
        // number. An empty category name makes charAt(0) throw, and the remaining keys are then
        // not written.
        try {
            com.calbetra.fk.B.D.C itContext = context.X();
            List<String> categoryList = annexCategories.A(itContext);
            Map<String, Integer> annexByCategoryCount = context.K();
            Set<String> countedCategories = annexByCategoryCount.keySet();

            // saving undefined number in case, no annex is found for a category
            categoryList.stream()
                    // only applicable for absent categories having no count at all (or undefined) 
                    .filter(category-> !countedCategories.contains(category)).collect(Collectors.toList()).stream()
                    .forEach((category) -> {
                        // create keys based on context specifications, category.charAt(0) being the first character
                        String categoryCountKey = String.format("attachedDocuments%s%s_count", Character.toUpperCase(category.charAt(0)),
                                category.substring(1));
                        // setting up null value (undefined value) 
                        com.calbetra.attachment.A.A.A.A(itContext, categoryCountKey, null);
                    });
            // saving actual number 
            countedCategories.stream().forEach((category) -> {
                String categoryCountKey = String.format("attachedDocuments%s%s_count", Character.toUpperCase(category.charAt(0)),
                        category.substring(1));
                com.calbetra.attachment.A.A.A.A(itContext,
                        categoryCountKey, (annexByCategoryCount.get(category)));
            });
        } catch (Exception e) {
            getLogger().log(
                    Level.SEVERE,
                    String.format("%s#saveAnnexCountToModel: failed to save number of annexes in category to model",
                            getClass().getSimpleName()), e);
        }
    }
    
    /**
     * Returns the AnnexTaxStatement summary from model to be shown in UI.
     * 
     * @param context Used to show the information in UI.
     * @return the summary generated after uploading the taxStatements file.
     */
    public final String getImportSummary(D context) {
        try {
            H model = (H) context.X();
            // If getModelAdapter returns null, the resulting exception is caught and null is
            // returned.
            H importData = getModelAdapter(model).D();
            return (String) com.calbetra.attachment.A.A.A.A(importData, SUMMARY_MESSAGE);
        } catch (Exception e) {
            getLogger().log(
                    Level.SEVERE,
                    String.format("%s#getImportSummary: failed to get summary message", getClass().getSimpleName()), e);
        }
        return null;
    }

    /**
     * Prepares the summary text which is shown in the UI.
     * 
     * @param key which is used to retrieve the message from import data model.
     * @param context used to show properties.
     * @return the importSummary message from configuration which is used to show the summary in UI.
     */
    public final String getSummaryText(String key, D context) {
        String message = null;
        try {
            H quotationModel = (H) context.X();
            H importData = getModelAdapter(quotationModel).D();
            // A key that is missing from the import data returns null, even if the quotation model
            // holds it.
            L ref = importData.A(SUMMARY_MESSAGE, importData.B());
            if (ref == null) {
                return null;
            }
            N taxStatementSummaryImportData = (N) importData.A(ref);
            Optional<? extends com.calbetra.fk.B.R.B> thirdTaxStatementPropertiesItem = ((J) taxStatementSummaryImportData.N()).O().stream()
                    .filter(p -> !p.B() && key.equals(p.A())).findFirst();
            if (!thirdTaxStatementPropertiesItem.isPresent()) {
                return message;
            }
            // The same reference is resolved in the quotation model. A value found there, with the
            // same filter, takes precedence over the import-data value.
            N taxStatementSaveData = (N) quotationModel.A(ref);
            Optional<? extends com.calbetra.fk.B.R.B> contractSummaryItem = ((J) taxStatementSaveData.N()).O().stream()
                    .filter(p -> !p.B() && key.equals(p.A())).findFirst();
            if (contractSummaryItem.isPresent()) {
                message = contractSummaryItem.get().C();
            } else {
                message = thirdTaxStatementPropertiesItem.get().C();
            }
        } catch (Exception e) {
            getLogger().log(Level.SEVERE, String.format("Failed getting summary text"), e);
        }

        return message;
    }
    
    /**
     * Cleans the members.
     */
    public void cleanAdapter() {
        // Clearing both caches makes the next call rebuild them from the model it is given.
        if (modelAdapter != null) {
            modelAdapter = null;
        }
        if (adapter != null) {
            adapter = null;
        }
    }

}
