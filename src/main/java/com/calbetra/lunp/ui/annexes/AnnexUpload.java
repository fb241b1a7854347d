/*
 * Configures the upload component from the settings: accepted types, maximum file size and
 * translated client-side error texts. It also holds an ordered list of server-side validators.
 * After a file is received, callers pass its AnnexFileData and a context to validate, which runs
 * every validator and returns their joined error messages.
 */
package com.calbetra.lunp.ui.annexes;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import com.calbetra.services.B.A;
import com.calbetra.services.D;
import com.vaadin.flow.component.dependency.JavaScript;
import com.vaadin.flow.component.upload.MultiFileReceiver;
import com.vaadin.flow.component.upload.Upload;
import com.vaadin.flow.component.upload.UploadI18N;
import com.vaadin.flow.data.binder.ValidationResult;

/**
 * The annex upload: accepted types and maximum size from the settings, and the validators that
 * check each file again on the server.
 */
@JavaScript("./lunp-frontend/js/annex-upload.js")
public final class AnnexUpload extends Upload implements A {

  private static final long serialVersionUID = 1L;

  /**
   * Kept in insertion order, which is also the order of the joined messages.
   */
  private final List<AnnexFileValidator> validators = new ArrayList<>();

  public AnnexUpload(final MultiFileReceiver receiver) {
    super(receiver);
    setId("annexUpload");
    // These types go to the client component; the server-side validators still check each file.
    setAcceptedFileTypes(D.Q().U().getList("annex.upload.acceptedTypes", ",").toArray(new String[0]));
    final long maxSize = D.Q().U().getLong("annex.upload.maxSize", 5000000L);
    // The long setting is narrowed to int for the component. The default of 5000000 bytes shows as
    // 5.0 in the too-big message.
    setMaxFileSize((int) maxSize);
    // the browser's own refusals (type, size, number) in the user's language
    setI18n(new UploadI18N()
        .setAddFiles(new UploadI18N.AddFiles().setOne(getTranslation("annex.upload.i18n.addFiles"))
            .setMany(getTranslation("annex.upload.i18n.addFiles")))
        .setCancel(getTranslation("common.cancel"))
        .setError(new UploadI18N.Error()
            .setFileIsTooBig(getTranslation("annex.upload.i18n.error.maxSize", maxSize / 1_000_000d))
            .setIncorrectFileType(getTranslation("annex.upload.i18n.error.incorrectFileType"))
            .setTooManyFiles(getTranslation("annex.upload.i18n.error.tooManyFiles"))));
  }

  /**
   * Adds a validator; they run in the order added.
   */
  public AnnexUpload addValidators(final AnnexFileValidator validator) {
    // Adding the same validator twice makes it run twice.
    validators.add(validator);
    return this;
  }

  /**
   * Runs every validator on the file alone, then with the context, as the tax-statement upload
   * does.
   *
   * @return the joined error messages, or empty when the file is valid
   */
  public Optional<String> validate(final AnnexFileData fileData, final D context) {
    String messages = errors(v -> v.validate(fileData)) + errors(v -> v.validate(fileData, context));
    return messages.isEmpty() ? Optional.empty() : Optional.of(messages);
  }

  private String errors(final Function<AnnexFileValidator, ValidationResult> validation) {
    // Only failing results contribute, so two failures give "first; second".
    return validators.stream().map(validation).filter(ValidationResult::isError)
        .map(ValidationResult::getErrorMessage).collect(Collectors.joining("; "));
  }
}
