/*
 * Backs a case manager view: it opens, deletes, saves and imports products through the service
 * returned by D.Q(), and builds translated labels and option lists for that view. Every UI message
 * goes through the CaseManagerComponent stored by init, so init must run before any other method
 * here. Previous-year imports happen in two steps: importPreviousYearProduct parses a file into a
 * model and keeps it in objectFromPreviousYearImport, and a later saveProduct call writes that
 * model out as a new product. checkForUpdate and checkForTaxCasesPath run their checks
 * asynchronously on the executor from service.__() and report the result afterwards as
 * notifications.
 */
package com.calbetra.lunp.ui.csmngr;

import com.calbetra.fk.B.G.C;
import com.calbetra.fk.B.G.G;
import com.calbetra.fk.B.G.I;
import com.calbetra.fk.B.R.N;
import com.calbetra.lunp.ui.UIPresenter;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.csmngr.csimport.ImportData;
import com.calbetra.lunp.update.jaxb.UpdateDescriptor;
import com.calbetra.services.B.A;
import com.calbetra.services.D;
import com.calbetra.services.P;
import com.calbetra.services.data.Product;
import com.calbetra.services.data.ProductArtifact;
import com.calbetra.services.data.ProductMetadata;
import com.calbetra.services.data.ProductMetadataFilter;
import com.calbetra.services.data.ProductStatus;
import com.calbetra.services.data.Representative;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.logging.Level;

/**
 * Failures are never rethrown to callers. Each public action catches exceptions, logs them and
 * either shows a notification or returns an Optional error message.
 */
public final class CaseManagerPresenter implements A, UIPresenter {
    /**
     * Translation key for the message shown when a previous-year import fails and the caught G
     * exception's A() returns true.
     */
    private final String PASSWORD_WRONG_ERROR = "import.problem.passwordWrong";
    /**
     * Translation key for the generic import failure, used for read errors and for every import
     * exception that has no more specific message.
     */
    private final String IMPORT_INTERNAL_ERROR = "import.problem.internalerror";
    
    private final String IMPORT_WRONG_YEAR = "import.problem.wrongyear";
    
    /**
     * Set by init and read through getCaseManagerComponent. While it is null, every translation
     * and notification call here would fail.
     */
    private CaseManagerComponent caseManagerComponent;
    
    //THE Object from the result of the import wizard for PY
    private PreviousYearImportObject objectFromPreviousYearImport;
    
    /**
     * Must be called before any method that translates text or shows a notification, because those
     * all dereference this component.
     */
    final void init(final CaseManagerComponent caseManagerComponent) {
        this.caseManagerComponent = caseManagerComponent;
    }

    /**
     * Drops the stored previous-year import result, so a later saveProduct with a null id creates
     * a blank product instead of reusing the imported model.
     */
    final void releaseResources() {
        setObjectFromPreviousYearImport(null);
    }
    
    /**
     * Hands the artifact to D.Q().B. On any exception it logs the product name and shows the
     * open-error notification with that name.
     */
    final void openProduct(final ProductArtifact productArtifact) {
        try {
            D.Q().B(productArtifact);
        } catch (Exception ex) {
            getLogger().log(Level.SEVERE, String.format("%s#openProduct: failed to open product:%s", this.getClass().getSimpleName(), productArtifact.getProduct().getName()), ex);
            UIUtils.showErrorNotification(getCaseManagerComponent().getUI(), "csmngr.grid.action.open.error", productArtifact.getProduct().getName());
        }
    }
    
    /**
     * The metadata is cast to Product before deletion. A ProductMetadata that is not a Product
     * fails with a ClassCastException, which is caught here like any other delete failure.
     */
    final void deleteProduct(final ProductMetadata productMetadata) {
        try {
            D.Q().A((Product) productMetadata);
        } catch (Exception ex) {
            getLogger().log(Level.SEVERE, String.format("%s#csmngr-delete: failed to delete product:%s", this.getClass().getSimpleName(), productMetadata.getName()), ex);
            UIUtils.showErrorNotification(getCaseManagerComponent().getUI(), "csmngr.editor.delete.error",productMetadata.getName());
        }
    }
    
    /**
     * Builds the key csmngr.metaVersion.<metaVersion>. For example, the meta version "X1" is
     * looked up as csmngr.metaVersion.X1.
     */
    final String getMetaVersionLabel(final String metaVersion) {
        return getCaseManagerComponent().getTranslation(String.format("csmngr.metaVersion.%s", metaVersion));
    }
    
    /**
     * Parses the string from D.g() as an integer and adds one, then passes both values to the
     * translation. For example, "2023" gives the arguments "2023" and "2024". A non-numeric value
     * throws NumberFormatException, which is not caught here.
     */
    final String getFollowingTaxPeriodTranslationText(final String key) {
        String currentTaxPeriod = D.g();
        Integer followingtaxPeriod = Integer.valueOf(currentTaxPeriod);
        followingtaxPeriod++;
        return getCaseManagerComponent().getTranslation(key, currentTaxPeriod, followingtaxPeriod.toString());
    }

    /**
     * Returns one bean per meta version, each with its translated label. If listing fails, the
     * list is empty; if a label lookup fails partway through, the list keeps the beans added
     * before the failure.
     */
    final List<MetaVersionBean> getListOfMetaVersions() {
        final List<MetaVersionBean> metaVersionBeanList = new ArrayList<>();
        
        try {
            List<String> metaVersions=com.calbetra.core.D.F();
            metaVersions.forEach((metaVersion) -> {
                metaVersionBeanList.add(new MetaVersionBean(metaVersion, getMetaVersionLabel(metaVersion)));
            });
        } catch (Exception ex) {
            getLogger().log(Level.SEVERE, String.format("%s#getListOfMetaVersions: failed to get meta versions", this.getClass().getSimpleName()), ex);
        }

        return metaVersionBeanList;
    }
    
    /**
     * With a date, uses the key csmngr.status.datetime.<status> and inserts the date formatted in
     * the MEDIUM date and time style for the given locale. With a null date, falls back to the
     * plain status label.
     */
    final String getProductStatusWithDateLabel(final String productStatus, final LocalDateTime productVersionDate, Locale locale) {
        if (productVersionDate!= null) {
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.MEDIUM).withLocale(locale);
            return getCaseManagerComponent().getTranslation(String.format("csmngr.status.datetime.%s", productStatus), productVersionDate.format(dateFormatter));
        }
        return getProductStatusLabel(productStatus);
    }
    
    final String getProductStatusLabel(final String productStatus) {
        return getCaseManagerComponent().getTranslation(String.format("csmngr.status.%s", productStatus));
    }
    
    /**
     * Inserts the value of com.calbetra.build.A.A() into the version label. checkForUpdate passes
     * the same value to the update checker as the current version.
     */
    final String getCurrentVersionString() {
        return getCaseManagerComponent().getTranslation("csmngr.grid.version", com.calbetra.build.A.A());
    }
    
    /**
     * Produces one StatusBean per ProductStatus constant, in enum declaration order. Each bean
     * pairs the constant name with its translated label from getProductStatusLabel.
     */
    final List<StatusBean> getListOfProductStatus() {
        final List<StatusBean> stautsList = new ArrayList<>();
        try {
            ProductStatus[] productStatuses = ProductStatus.values();
            for (ProductStatus productStatus : productStatuses) {
                stautsList.add(new StatusBean(productStatus.name(), getProductStatusLabel(productStatus.name())));
            }
        } catch (Exception ex) {
            getLogger().log(Level.SEVERE, String.format("%s#getListOfProductStatus: failed to get product Status", this.getClass().getSimpleName()), ex);
        }
        return stautsList;
    }

    /**
     * The checker is created before the guard, but the check only runs when both service.U().A()
     * and service.V() return false.
     */
    final void checkForUpdate() {
        final D service = D.Q();
        final com.calbetra.lunp.update.UpdateChecker updService = getUpdateService(service, D.g());

        if (!service.U().A() && !service.V()) {
            // The descriptor is fetched on the executor from service.__(). An UpdateException is
            // logged inside the task and turned into a null result rather than a failed future.
            CompletableFuture<UpdateDescriptor> updDescriptor =
                    CompletableFuture.supplyAsync(
                        () -> {
                            UpdateDescriptor rtn_value;
                            try {
                                rtn_value = updService.getUpdateDescriptor();
                            } catch (com.calbetra.lunp.update.UpdateException ex) {
                                getLogger().log(Level.SEVERE, String.format("%s#checkForUpdate: error in checking for update", this.getClass().getSimpleName()), ex);
                                rtn_value = null;
                            }
                            return rtn_value;
                        },
                        service.__());
            // Logs a failed task. The future returned by exceptionally is not kept; thenAccept
            // below is attached to the original future, so its callback runs only when the task
            // completes normally.
            updDescriptor.exceptionally(
                (ex) -> {
                    getLogger().log(Level.SEVERE, String.format("%s#checkForUpdate: failed to check for update", this.getClass().getSimpleName()), ex);
                    return null;
                });
            
            // A null descriptor is rethrown as an UpdateException so it reaches the same
            // log-and-warn path as a failed comparison.
            updDescriptor.thenAccept(
                descriptor -> {
                    com.calbetra.lunp.update.UpdateStatus updateInfo = null;
                    try {
                        if (descriptor != null) {
                            updateInfo = updService.checkForUpdate(com.calbetra.build.A.A(), descriptor);
                            if (updateInfo != null && updateInfo.isUpdateAvailable()) {
                                getLogger().log(Level.INFO, String.format("%s#checkForUpdate: current app version:%s -> new app version:%s", this.getClass().getSimpleName(), updateInfo.getCurrentVersion(),updateInfo.getNewVersion()));
                                // service.A(true) is called before the notification is shown, and
                                // only when the checker reports that an update is available.
                                service.A(true);    
                                UIUtils.showNewAppVersionNotification(getCaseManagerComponent().getUI());
                            } else {
                                getLogger().log(Level.INFO, String.format("%s#checkForUpdate: no new version available", this.getClass().getSimpleName()));
                            }
                        } else {
                            throw new com.calbetra.lunp.update.UpdateException("#checkForUpdate: error in checking for update");
                        }
                    } catch (Exception ex) {
                        getLogger().log(Level.SEVERE, String.format("%s#checkForUpdate: error in checking for update", this.getClass().getSimpleName()), ex);
                        UIUtils.showWarningNotification(getCaseManagerComponent().getUI(), "csmngr.view.checkforupdate.error");
                    } finally {
                        // The finally block closes the checker after every descriptor-handling
                        // attempt, whether it succeeded or failed.
                        updService.close();
                    }
                }
            );
        }
    }
    
    /**
     * Runs only when service.U().A() returns false, and the check runs on the executor from
     * service.__().
     */
    final void checkForTaxCasesPath() {
        final D service = D.Q();

        if (!service.U().A()) {
            CompletableFuture<Boolean> isPathValid =
                    CompletableFuture.supplyAsync(
                        () -> {
                            // Starts as true, so when service.T() is empty no storage location is
                            // checked and the path counts as valid.
                            boolean icValid = true;
                            
                            try {
                                icValid = true;
                                
                                if (service.T().isPresent()) {
                                    Path lunpTaxCsPath = Paths.get(service.T().get().getUser()
                                                                      .getUserPreferences().getProductStorageLocation());
                                    // The path counts as valid only if it exists on disk. For
                                    // example, a storage location whose directory has been deleted
                                    // yields false.
                                    icValid = Files.exists(lunpTaxCsPath);
                                }
                            } catch (Exception ex) {
                                getLogger().log(Level.SEVERE, String.format("%s#checkForTaxCasesPath: failed to find a valid tax cases path", 
                                        this.getClass().getSimpleName()), ex);
                                
                                // Any failure, such as Paths.get rejecting a malformed location
                                // string, is treated as an invalid path.
                                icValid = false;
                            }
                            
                            return icValid;
                        },
                        service.__());
            
            isPathValid.exceptionally(
                (ex) -> {
                    getLogger().log(Level.SEVERE, String.format("%s#checkForTaxCasesPath: failed to check for a valid tax cases path", 
                        this.getClass().getSimpleName()), ex);
                    return false;
                });
            
            // An invalid path shows the persistent header notification. A valid path closes that
            // notification, so a later successful check clears a warning left by an earlier one.
            isPathValid.thenAccept(
                icPathValid -> {
                    try {
                        if (!icPathValid) {
                            UIUtils.showAppHeaderNotification(getCaseManagerComponent().getUI(),
                                        "csmngr.view.checkfortaxcasepath.error");
                        } else {
                            UIUtils.closeAppHeaderNotification(getCaseManagerComponent().getUI());
                            getLogger().log(Level.INFO, String.format("%s#checkForTaxCasesPath: found valid tax cases path", 
                                        this.getClass().getSimpleName()));
                        }
                    } catch (Exception ex) {
                        getLogger().log(Level.SEVERE, String.format("%s#checkForTaxCasesPath: error in notifying the result of checking "
                                + "for a valid tax cases path", this.getClass().getSimpleName()), ex);
                    }
                }
            );
        }
    }
    /**
     * Reads the whole file named previousYearName inside the directory previousYearFileLocation
     * into memory, then delegates to the byte-array overload. If the read fails, that overload is
     * never called and the internal-error message is returned.
     */
    final Optional<String> importPreviousYearProduct(final String metaVersion, final String previousYearFileLocation, final String previousYearName) {
        byte[] rawData = null;
        Optional<String> errorMessage = Optional.empty();
        try {
            rawData = Files.readAllBytes(FileSystems.getDefault().getPath(previousYearFileLocation, previousYearName));
        } catch (Exception ex) {
            errorMessage=Optional.of(getCaseManagerComponent().getTranslation(IMPORT_INTERNAL_ERROR));
            getLogger().log(Level.SEVERE, String.format("%s#importPreviousYearProduct: cannot obtain case data from path:%s", 
                this.getClass().getSimpleName(), previousYearFileLocation), ex);
        }
        if (rawData != null) {
            errorMessage=importPreviousYearProduct(metaVersion,rawData,previousYearName);
        }
        return errorMessage;
    }
    
    /**
     * Returns an empty Optional on success and a translated message on failure. Only a successful
     * run replaces objectFromPreviousYearImport; on failure, any earlier result is left unchanged.
     * D.Q().A(caseData) runs before the try, so an exception thrown there reaches the caller.
     */
    final Optional<String> importPreviousYearProduct(final String metaVersion, final byte[] caseData, final String previousYearName) {
        Optional<String> errorMessage=Optional.empty();
        byte[] decodedData = D.Q().A(caseData);
        InputStream is = null;
        
        //first parse the CS and set the meta version
        try {
                //1.get Model
                com.calbetra.fk.B.D.A model = D.Q().H(metaVersion);
                //2.get import case data stream
                is = getImportStream(decodedData, model);
                //3.import
                model.L().H().A(com.calbetra.fk.impl.G.E.LOCAL_PREVIOUS_YEAR).A(model, is, null, null);
                //4.do not save validation results
                ((com.calbetra.fk.impl.D.A)model).A(new ArrayList<>());
                //5.keep the state
                setObjectFromPreviousYearImport(new PreviousYearImportObject(previousYearName, model, metaVersion));
        } catch (G fiex) {
                // The G exception's A() flag decides between the wrong-password message and the
                // generic internal-error message.
                if (fiex.A()) {
                    errorMessage=Optional.of(getCaseManagerComponent().getTranslation(PASSWORD_WRONG_ERROR));
                }    
                else {
                    errorMessage=Optional.of(getCaseManagerComponent().getTranslation(IMPORT_INTERNAL_ERROR));
                }    
                getLogger().log(Level.SEVERE, String.format("%s#importPreviousYearProduct: failed to import data", this.getClass().getSimpleName()), fiex); 
            }
            catch (C fkex) {
                errorMessage=Optional.of(getCaseManagerComponent().getTranslation(IMPORT_INTERNAL_ERROR));
                getLogger().log(Level.SEVERE, String.format("%s#importPreviousYearProduct: failed to import data", this.getClass().getSimpleName()), fkex); 
            }
            catch (I wpex) {
                // The wrong-year message is given the value from wpex.B() as its argument.
                errorMessage=Optional.of(getCaseManagerComponent().getTranslation(IMPORT_WRONG_YEAR,wpex.B()));
                getLogger().log(Level.SEVERE, String.format("%s#importPreviousYearProduct: failed to import data", this.getClass().getSimpleName()), wpex); 
            }
            catch (IOException ex) {
                errorMessage=Optional.of(getCaseManagerComponent().getTranslation(IMPORT_INTERNAL_ERROR));
                getLogger().log(Level.SEVERE, String.format("%s#importPreviousYearProduct: failed to import data", this.getClass().getSimpleName()), ex); 
            }
            catch (Exception ex) {
                errorMessage=Optional.of(getCaseManagerComponent().getTranslation(IMPORT_INTERNAL_ERROR));
                getLogger().log(Level.SEVERE, String.format("%s#importPreviousYearProduct: failed to import data", this.getClass().getSimpleName()), ex); 
            }
        finally {
            // The stream is closed only if getImportStream returned one. A failure while closing
            // is logged and does not change the message being returned.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                    getLogger().log(Level.SEVERE, String.format("%s#importPreviousYearProduct: failed to import data", 
                            this.getClass().getSimpleName()), ex);
                }
            }
        }
        return errorMessage;
    }
    
    /**
     * The model's configuration entry for LOCAL_PREVIOUS_YEAR decides whether the bytes are
     * wrapped directly or first passed through a com.calbetra.O.A instance. A
     * GeneralSecurityException from that path is caught by the caller's generic handler and
     * reported as an internal error.
     */
    private final InputStream getImportStream(byte[] data, com.calbetra.fk.B.D.A model) throws GeneralSecurityException {
        boolean encrypted = ((com.calbetra.fk.impl.D.A)model).P().A(com.calbetra.fk.impl.G.E.LOCAL_PREVIOUS_YEAR.A()).isImportFileEncrypted();
        
        if (encrypted) {
            com.calbetra.O.A decipher = new com.calbetra.O.A();
            return decipher.A(new ByteArrayInputStream(data));
        } else {
            return new ByteArrayInputStream(data);
        }
    }
    
    /**
     * Applies stored user preferences to the model, and only when D.Q().T() is present. With no
     * representative set, the representativeMode node is left unchanged, but the recalculation
     * below still runs.
     */
    private final void updateFKWithValuesFromSettings(com.calbetra.fk.B.D.C model) {

        if (D.Q().T().isPresent()) {
            try {
                Representative rep = D.Q().T().get().getUser().getUserPreferences().getRepresentative();

                if (rep != null) {
                    // Looks up the node for the key "representativeMode" and casts it to N. A node
                    // of another type throws ClassCastException, which the catch below does not
                    // cover.
                    final com.calbetra.fk.B.R.N iNode = (N) model.A(model.A("representativeMode", model.B()));
                    iNode.A(rep.isRepresentativeMode());
                }

                // The recalculation runs only for models of the implementation class
                // com.calbetra.fk.impl.D.A; other models skip it.
                if (model instanceof com.calbetra.fk.impl.D.A) {
                    com.calbetra.fk.impl.D.A implModel = (com.calbetra.fk.impl.D.A) model;
                    implModel.H().recalculateValueBase(implModel.G()); // mask recalculation
                }
            } catch (com.calbetra.fk.B.R.E | com.calbetra.fk.B.H.C ex) {
                getLogger().log(Level.SEVERE, String.format("%s#updateFKWithValuesFromSettings: failed to update data in FK from settings", this.getClass().getSimpleName()), ex);
            }
        }
    }
    
    /**
     * Returns the caught exception's message. Because ofNullable is used, an exception with a null
     * message produces an empty Optional, the same result as success.
     */
    final Optional<String> importWebProduct(final String webProductName, final ImportData importData) {
        Optional<String> errorMessage=Optional.empty();
        
        try {
            D.Q().B(webProductName, importData.getPath().toString(), importData.getLocation()); 
        } catch (com.calbetra.services.I mvex) {
            errorMessage=Optional.ofNullable(mvex.getMessage());
            getLogger().log(Level.SEVERE, String.format("%s#importProduct: failed to import product archive", this.getClass().getSimpleName()), mvex);
        } catch (P cex) {
            errorMessage=Optional.ofNullable(cex.getMessage());
            getLogger().log(Level.SEVERE, String.format("%s#importProduct: failed to import product archive", this.getClass().getSimpleName()), cex);
        } catch (Exception ex) {
            errorMessage=Optional.ofNullable(ex.getMessage());
            getLogger().log(Level.SEVERE, String.format("%s#importProduct: failed to import product archive", this.getClass().getSimpleName()), ex);
        }
    return errorMessage;
    }
    
    /**
     * Passes null for the name and location. When the service returns a product, a
     * CaseManagerRefreshEvent is posted before the product is opened, so the grid refreshes even
     * if opening then fails.
     */
    final void importWebtopProduct(final String archivePath) {
        try {
            final D dService = D.Q();
            
            Optional<?> value = dService.B(null, archivePath, null);
            if (value.isPresent()) {
                dService.l().post(new CaseManagerRefreshEvent());
                this.openProduct(((ProductMetadata) value.get()).getProductBinArtifact());
            }
        } catch(com.calbetra.services.I mvex) {
            // An exception of type com.calbetra.services.I gets its own invalid-version
            // notification. Every other failure shows the generic message together with the
            // archive path.
            UIUtils.showErrorNotification(getCaseManagerComponent().getUI(), "csmngr.importwebtop.product.error.invalidversion");
            getLogger().log(Level.SEVERE, String.format("%s#importWebtopProduct: failed to import webtop product archive", this.getClass().getSimpleName()), mvex);
        } catch(P cex) {
            UIUtils.showErrorNotification(getCaseManagerComponent().getUI(), "csmngr.importwebtop.product.error.generic", archivePath);
            getLogger().log(Level.SEVERE, String.format("%s#importWebtopProduct: failed to import webtop product archive", this.getClass().getSimpleName()), cex);
        } catch (Exception ex) {
            UIUtils.showErrorNotification(getCaseManagerComponent().getUI(), "csmngr.importwebtop.product.error.generic", archivePath);
            getLogger().log(Level.SEVERE, String.format("%s#importWebtopProduct: failed to import webtop product archive", this.getClass().getSimpleName()), ex);
        }
    }
    
    /**
     * Appends the extension configured under taxcase.filename.extension for the current D.g()
     * value, then passes the combined name through com.calbetra.services.C.A.A.
     */
    final String getProductEndName(final String productName) {
        return com.calbetra.services.C.A.A(productName.concat(D.Q().U().A("taxcase.filename.extension", D.g())));
    }
    
    /**
     * Counts products matching a filter built from D.g(), passing 0 and Integer.MAX_VALUE as the
     * first two arguments, and inserts the count into the total label.
     */
    final String getTotalNumberOfProducts() {
        final ProductMetadataFilter filter = new ProductMetadataFilter(D.g());
        int numOfProducts = D.Q().A(0, Integer.MAX_VALUE, filter);
        return getCaseManagerComponent().getTranslation("csmngr.grid.total", numOfProducts);
    }
    
    /**
     * Compares the name with the extension already applied, as saveProduct stores it. If the
     * lookup throws, the method returns true.
     */
    final boolean isProductUnique(final String productName, final String productStatus) {
        boolean isUnique = true;
        final D dService = D.Q();
        try {
            isUnique = !dService.B(getProductEndName(productName), productStatus).isPresent();
        } catch (Exception ex) {
            getLogger().log(Level.SEVERE, String.format("%s#isProductUnique: failed to check if product is unique:%s", this.getClass().getSimpleName(), productName), ex);
        }
        return isUnique;
    }

    /**
     * The checker's URI comes from the configured value for external.update.check.uri for the
     * given tax period.
     */
    final com.calbetra.lunp.update.UpdateChecker getUpdateService(final D service, final String taxPeriod) {
        return new com.calbetra.lunp.update.UpdateChecker(service.U().A("external.update.check.uri", taxPeriod));
    }

    public final PreviousYearImportObject getObjectFromPreviousYearImport() {
        return objectFromPreviousYearImport;
    }

    public final void setObjectFromPreviousYearImport(PreviousYearImportObject objectFromPreviousYearImport) {
        this.objectFromPreviousYearImport = objectFromPreviousYearImport;
    }

    /**
     * A non-null id updates the existing product's metadata only. A null id creates a new product,
     * from the stored previous-year model if one is present, otherwise from a freshly obtained
     * model.
     */
    final void saveProduct(final ProductMetadata value) {
        //the product version is set - so just update it (from either place new or edit)
        if (value.getId() != null) {
            try {
                D.Q().A(value);
            } catch (Exception ex) {
                getLogger().log(Level.SEVERE, String.format("%s#csmngr-save-from-edit: error updating product metadata:%s",
                this.getClass().getSimpleName(), value.getName()), ex);
                UIUtils.showErrorNotification(getCaseManagerComponent().getUI(), "csmngr.editor.update.error", value.getName());
            }
        //Product new from New or Import Wizard
        } else {
            // The extension is appended only for new products. Updates keep the name as given, so
            // calling isProductUnique with the raw name matches the stored form.
            value.setName(getProductEndName(value.getName()));
            //check for import - single product import wizard
            if (getObjectFromPreviousYearImport() != null) {
                //The model is already imported and with the values - just upsert
                try (ByteArrayOutputStream baos = new ByteArrayOutputStream(32768)) {
                    //get the model and updated it with the new meta data
                    com.calbetra.fk.B.D.A model = getObjectFromPreviousYearImport().getModelFromImport();
                    //update the meta data from FK
                    updateMetadataWithValuesFromFK(value, model);
                    //update the FK from the Settings
                    updateFKWithValuesFromSettings(model);
                    //write the model to the stream
                    model.A(baos);
                    //save the product
                    D.Q().A(value, baos.toByteArray());
                } catch (Exception ex) {
                    getLogger().log(Level.SEVERE, String.format("%s#csmngr-save-from-new: error creating/saving a new product",
                            this.getClass().getSimpleName()), ex);
                    UIUtils.showErrorNotification(getCaseManagerComponent().getUI(), "csmngr.editor.save.error", value.getName());
                }  
             //New product
            } else {
                // For a null meta version the model comes from D.Q().d(), otherwise from D.Q().H
                // for that version. Unlike the import branch, settings are applied and the model
                // is serialized before the metadata is read from it. The 32768-byte buffer is an
                // initial capacity and grows as needed.
                try (ByteArrayOutputStream baos = new ByteArrayOutputStream(32768)) {
                        //get the model based on the selected meta version
                        com.calbetra.fk.B.D.A model = (value.getMetaVersion() == null ? D.Q().d() :
                                D.Q().H(value.getMetaVersion()));
                        //update the FK from the Settings
                        updateFKWithValuesFromSettings(model);
                        //write the model to the stream
                        model.A(baos);
                        //update the meta data from FK
                        updateMetadataWithValuesFromFK(value, model);
                        //save the product
                        D.Q().A(value, baos.toByteArray());
                } catch (Exception ex) {
                    getLogger().log(Level.SEVERE, String.format("%s#csmngr-save: error creating/saving a new product",
                            this.getClass().getSimpleName()), ex);
                    UIUtils.showErrorNotification(getCaseManagerComponent().getUI(), "csmngr.editor.save.error", value.getName());
                }  
            }
        }
    }
    
    /**
     * Returns the component stored by init, or null if init has not been called.
     */
    private final CaseManagerComponent getCaseManagerComponent() {
        return caseManagerComponent;
    }
}
