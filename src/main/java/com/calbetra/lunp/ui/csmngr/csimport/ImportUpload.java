/*
 * Extends the Vaadin upload with translated texts, a configured size limit and an ordered list of
 * ImportFileValidator instances. The constructor sets the texts for the current locale, and
 * localeChange rebuilds them when the locale changes. validate runs every validator in both forms
 * against a received ImportData and returns the joined error messages. Nothing in this class calls
 * validate, so whoever handles the finished upload decides when to run it.
 */
package com.calbetra.lunp.ui.csmngr.csimport;

import com.calbetra.services.B.A;
import com.calbetra.services.D;
import com.vaadin.flow.component.dependency.JavaScript;
import com.vaadin.flow.component.upload.Upload;
import com.vaadin.flow.component.upload.UploadI18N;
import com.vaadin.flow.data.binder.ValidationResult;
import com.vaadin.flow.i18n.LocaleChangeEvent;
import com.vaadin.flow.i18n.LocaleChangeObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Upload of a case file into the storage folder, using {@link ImportDataFileBuffer} as receiver
 * and running its validators on the received file.
 */
@JavaScript("./lunp-frontend/js/import-upload.js")
public final class ImportUpload extends Upload implements A, LocaleChangeObserver {

  private static final long serialVersionUID = 1L;

  /**
   * Validators run in insertion order, and their messages are joined in that order.
   */
  private final List<ImportFileValidator> validators;

  /**
   * @param receiver the buffer the uploaded file is written to
   */
  public ImportUpload(ImportDataFileBuffer receiver) {
    super(receiver);
    this.validators = new ArrayList<>();

    // Callers can replace this id afterwards, as the new-case form does.
    setId("importUpload");
    setI18n(getI18nProperties(getLocale()));
    // The limit is the int read for the key taxcase.import.upload.maxSize, with 20 * 1024 * 1024 =
    // 20971520 passed beside the key.
    setMaxFileSize(D.Q().U().getInt("taxcase.import.upload.maxSize", 20 * 1024 * 1024));
  }

  @Override
  public void localeChange(LocaleChangeEvent event) {
    // Rebuilds every text, so an upload already on screen follows a language switch without being
    // created again.
    setI18n(getI18nProperties(event.getLocale()));
  }

  /**
   * @param validator added to the list of validators
   * @return this upload
   */
  public ImportUpload addValidators(ImportFileValidator validator) {
    // Returns this so calls can be chained; a validator added twice is kept twice and runs twice.
    validators.add(validator);
    return this;
  }

  /**
   * @return the live list of validators
   */
  public List<ImportFileValidator> getValidators() {
    return this.validators;
  }

  /**
   * Validates the file with all validators, once on its own and once with the context.
   *
   * @param importData the received file
   * @param context the session service
   * @return the joined error messages, or empty if no validator reported an error
   */
  public Optional<String> validate(ImportData importData, D context) {
    // Each validator gives two results, plain first and then with context, so messages follow
    // validator order. Errors with a null message are dropped, and the rest are joined with "; ".
    // For example, an extension error "bad type" followed by a size error "too big" gives "bad
    // type; too big".
    String messages = getValidators().stream()
        .flatMap(validator -> Stream.of(validator.validate(importData), validator.validate(importData, context)))
        .filter(ValidationResult::isError)
        .map(ValidationResult::getErrorMessage)
        .filter(Objects::nonNull)
        .collect(Collectors.joining("; "));
    // With no validators, or no errors, the joined string is empty and becomes Optional.empty,
    // meaning the file passed every check.
    return messages.isEmpty() ? Optional.empty() : Optional.of(messages);
  }

  /**
   * Builds a complete UploadI18N from translation keys; only the units lookup receives the locale
   * argument, and every other lookup is called with the key alone.
   */
  private UploadI18N getI18nProperties(Locale locale) {
    // The units translation is one comma-separated string split with the spaces around commas
    // removed, so "B, kB, MB" becomes ["B", "kB", "MB"].
    return new UploadI18N()
        .setDropFiles(new UploadI18N.DropFiles().setOne(getTranslation("import.upload.i18n.dropFiles.one"))
            .setMany(getTranslation("import.upload.i18n.dropFiles.many")))
        .setAddFiles(new UploadI18N.AddFiles().setOne(getTranslation("import.upload.i18n.addFiles.one"))
            .setMany(getTranslation("import.upload.i18n.addFiles.many")))
        .setCancel(getTranslation("import.upload.i18n.cancel"))
        .setError(new UploadI18N.Error().setFileIsTooBig(getTranslation("import.upload.i18n.error.fileIsTooBig"))
            .setIncorrectFileType(getTranslation("import.upload.i18n.error.incorrectFileType"))
            .setTooManyFiles(getTranslation("import.upload.i18n.error.tooManyFiles")))
        .setUploading(new UploadI18N.Uploading()
            .setStatus(new UploadI18N.Uploading.Status()
                .setConnecting(getTranslation("import.upload.i18n.uploading.status.connecting"))
                .setStalled(getTranslation("import.upload.i18n.uploading.status.stalled"))
                .setProcessing(getTranslation("import.upload.i18n.uploading.status.processing"))
                .setHeld(getTranslation("import.upload.i18n.uploading.status.held")))
            .setRemainingTime(new UploadI18N.Uploading.RemainingTime()
                .setPrefix(getTranslation("import.upload.i18n.uploading.remainingTime.prefix"))
                .setUnknown(getTranslation("import.upload.i18n.uploading.remainingTime.unknown")))
            .setError(new UploadI18N.Uploading.Error()
                .setServerUnavailable(getTranslation("import.upload.i18n.uploading.error.serverUnavailable"))
                .setUnexpectedServerError(getTranslation("import.upload.i18n.uploading.error.unexpectedServerError"))
                .setForbidden(getTranslation("import.upload.i18n.uploading.error.forbidden"))))
        .setUnits(new UploadI18N.Units(Arrays.asList(getTranslation("import.upload.i18n.units.size", locale)
            .split("\\s*,\\s*"))));
  }
}
