/*
 * Does all its work in the context overload; the plain validate always returns ok. The file name
 * goes through com.calbetra.services.C.A.A, and the result is looked up in the storage folder
 * recorded on ImportData. With no folder or no file name the check is skipped and the file passes.
 * In the message, {0} becomes the name returned by that call.
 */
package com.calbetra.lunp.ui.csmngr.csimport;

import com.calbetra.services.D;
import com.vaadin.flow.data.binder.ValidationResult;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Objects;

/**
 * Rejects a file when the storage folder already holds a case of the same (normalised) name.
 */
public final class ImportUniqueFileValidator implements ImportFileValidator {

  private static final long serialVersionUID = 1L;

  private final String errorMessage;

  public ImportUniqueFileValidator(final String errorMessage) {
    Objects.requireNonNull(errorMessage, "error message cannot be null");
    this.errorMessage = errorMessage;
  }

  @Override
  public ValidationResult validate(ImportData value) {
    return ValidationResult.ok();
  }

  @Override
  public ValidationResult validate(ImportData value, D context) {
    if (value.getLocation() != null && value.getFileName() != null) {
      String name = com.calbetra.services.C.A.A(value.getFileName());
      if (Files.exists(Paths.get(value.getLocation(), name))) {
        return ValidationResult.error(errorMessage.replace("{0}", name));
      }
    }
    return ValidationResult.ok();
  }
}
