/*
 * Sets up a Vaadin upload for tax statement files and checks a received file against a list of
 * validators. The constructor hands the receiver to Upload, sets the element id, applies
 * translated labels, and reads the accepted file types and size limit from configuration. Callers
 * register validators through addValidators and later call validate with the received
 * TaxStatementData and a context. validate runs every validator twice, first on the data alone and
 * then with the context, and merges the error messages. localeChange rebuilds the labels so they
 * follow the user's current locale.
 */
package com.calbetra.lunp.ui.views.taxstatements;

import com.calbetra.lunp.ui.views.taxstatements.filevalidators.TaxStatementFileValidator;
import com.calbetra.services.B.A;
import com.calbetra.services.D;
import com.vaadin.flow.component.dependency.JavaScript;
import com.vaadin.flow.component.upload.Receiver;
import com.vaadin.flow.component.upload.Upload;
import com.vaadin.flow.component.upload.UploadI18N;
import com.vaadin.flow.data.binder.ValidationResult;
import com.vaadin.flow.i18n.LocaleChangeEvent;
import com.vaadin.flow.i18n.LocaleChangeObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Standard implementation of the Upload Button, e.g. using
 * {@link TaxStatementDataMemoryBuffer} as receiver.
 * 
 */
@JavaScript("./lunp-frontend/js/taxStatement-upload.js")
public final class TaxStatementUpload extends Upload implements A, LocaleChangeObserver {

    private static final long serialVersionUID = 1974801587409661266L;

    /**
     * Validators run in the order they were added, so their messages appear in that order too.
     * getValidators returns this same list, not a copy.
     */
    private final List<TaxStatementFileValidator> validators;

    /**
     * Upload configured with receiver, accepted file types and maximum file size.
     * 
     * @param receiver which is used for upload.
     */
    public TaxStatementUpload(Receiver receiver) {
        // Upload writes the incoming bytes to the stream that this receiver supplies.
        super(receiver);
        this.validators = new ArrayList<>();

        setId("taxStatementUpload");
        // Uses the locale known when the component is built. localeChange replaces these labels
        // when the locale changes.
        setI18n(getI18nProperties(getLocale()));

        // Reads the configured accepted types for the key taxStatement.upload.acceptedTypes, using
        // "," as the list separator. They are passed to Upload as a String array.
        setAcceptedFileTypes((String[]) D.Q().U()
                .getList("taxStatement.upload.acceptedTypes", ",").toArray(new String[0]));

        // When the key is not configured, the limit falls back to 5 * 1024 * 1024 = 5,242,880
        // bytes.
        setMaxFileSize(D.Q().U()
                .getInt("taxStatement.upload.maxSize", 5 * 1024 * 1024));
    }

    /**
     * Translate the values every time when locale changed.
     * 
     * @param event the fired {@link LocaleChangeEvent} containing the new locale
     */
    @Override
    public void localeChange(LocaleChangeEvent event) {
        setI18n(getI18nProperties(event.getLocale()));
    }

    /**
     * Adds the validators.
     * 
     * @param validator the special passed validator, added to the list of
     *            existing validators.
     * @return upload by adding validators.
     */
    public final TaxStatementUpload addValidators(TaxStatementFileValidator validator) {
        // No duplicate check is made, so a validator added twice runs twice and can report its
        // message twice. Returning this lets calls be chained.
        validators.add(validator);
        return this;
    }

    public final List<TaxStatementFileValidator> getValidators() {
        return this.validators;
    }

    /**
     * Validates the taxStatement data with all validators, once on its own and
     * once together with the context.
     * 
     * @param taxStatementData which is used to validate.
     * @param context which is used to validate.
     * @return the joined error messages, or empty if no validator reported an error.
     */
    public final Optional<String> validate(TaxStatementData taxStatementData, D context) {
        Optional<String> errorMessage = Optional.empty();
        // First pass uses the single-argument validate. Only error results with a non-null message
        // are kept, joined with "; ", so errors "A" and "B" give "A; B". When nothing fails the
        // result is an empty string.
        String componentValidation = getValidators().stream()
                .map(docValidator -> docValidator.validate(taxStatementData))
                .filter(validationResult -> validationResult.isError())
                .map(ValidationResult::getErrorMessage)
                .filter(message -> message != null)
                .collect(Collectors.joining("; "));
        // Second pass calls the overload that also receives the context, and filters and joins its
        // results the same way.
        String contextValidation = getValidators().stream()
                .map(docValidator -> docValidator.validate(taxStatementData, context))
                .filter(validationResult -> validationResult.isError())
                .map(ValidationResult::getErrorMessage)
                .filter(message -> message != null)
                .collect(Collectors.joining("; "));
        // Collectors.joining returns an empty string rather than null when nothing is collected,
        // so the emptiness test decides the branch.
        if (componentValidation != null && !componentValidation.isEmpty()) {
            if (contextValidation != null && !contextValidation.isEmpty()) {
                // The context messages are appended directly, with no separator between the two
                // parts. For example, "A; B" and "C" give "A; BC".
                componentValidation = componentValidation.concat(contextValidation);
            }
            errorMessage = Optional.of(componentValidation);
        } else if (contextValidation != null && !contextValidation.isEmpty()) {
            errorMessage = Optional.of(contextValidation);
        }
        // Empty only when neither pass produced a non-null error message.
        return errorMessage;
    }

    // replaces the units translated values from standard vaadin message 
    // to one its own defined value
    private final UploadI18N getI18nProperties(Locale locale) {
        // Every label is looked up by key through getTranslation. Only the size-units entry is
        // looked up with the passed locale; the other keys use getTranslation's own locale
        // handling. The units entry is one comma-separated string split on commas with surrounding
        // whitespace, so "B, kB , MB" becomes the list B, kB, MB.
        return new UploadI18N()
                .setDropFiles(
                        new UploadI18N.DropFiles().setOne(getTranslation("taxStatement.upload.i18n.dropFiles.one"))
                                .setMany(getTranslation("taxStatement.upload.i18n.dropFiles.many")))
                .setAddFiles(
                        new UploadI18N.AddFiles().setOne(getTranslation("taxStatement.upload.i18n.addFiles.one"))
                                .setMany(getTranslation("taxStatement.upload.i18n.addFiles.many")))
                .setCancel(getTranslation("taxStatement.upload.i18n.cancel"))
                .setError(
                        new UploadI18N.Error().setFileIsTooBig(getTranslation("taxStatement.upload.i18n.error.fileIsTooBig"))
                                .setIncorrectFileType(getTranslation("taxStatement.upload.i18n.error.incorrectFileType")))
                .setUploading(
                        new UploadI18N.Uploading()
                                .setStatus(
                                        new UploadI18N.Uploading.Status()
                                                .setConnecting(getTranslation("taxStatement.upload.i18n.uploading.status.connecting"))
                                                .setStalled(getTranslation("taxStatement.upload.i18n.uploading.status.stalled"))
                                                .setProcessing(getTranslation("taxStatement.upload.i18n.uploading.status.processing"))
                                                .setHeld(getTranslation("taxStatement.upload.i18n.uploading.status.held")))
                                .setRemainingTime(
                                        new UploadI18N.Uploading.RemainingTime()
                                                .setPrefix(getTranslation("taxStatement.upload.i18n.uploading.remainingTime.prefix"))
                                                .setUnknown(getTranslation("taxStatement.upload.i18n.uploading.remainingTime.unknown")))
                                .setError(
                                        new com.vaadin.flow.component.upload.UploadI18N.Uploading.Error()
                                                .setServerUnavailable(getTranslation("taxStatement.upload.i18n.uploading.error.serverUnavailable"))
                                                .setUnexpectedServerError(
                                                        getTranslation("taxStatement.upload.i18n.uploading.error.unexpectedServerError"))
                                                .setForbidden(getTranslation("taxStatement.upload.i18n.uploading.error.forbidden"))))
                .setUnits(
                        new UploadI18N.Units(Arrays.asList(getTranslation("taxStatement.upload.i18n.units.size", locale)
                                .split("\\s*,\\s*"))));
    }

}
