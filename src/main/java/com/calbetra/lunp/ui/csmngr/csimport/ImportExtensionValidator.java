/*
 * Lower-cases the file name and each extension with the root locale and accepts the file when any
 * endsWith test holds, so "Plan.ABC" passes for ".abc". The context overload keeps the interface
 * default.
 */
package com.calbetra.lunp.ui.csmngr.csimport;

import com.vaadin.flow.data.binder.ValidationResult;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Accepts a file whose name ends with one of the extensions (with their dot), ignoring case.
 */
public final class ImportExtensionValidator implements ImportFileValidator {

  private static final long serialVersionUID = 1L;

  private final String errorMessage;

  private final List<String> extensions;

  public ImportExtensionValidator(final String errorMessage, final List<String> extensions) {
    Objects.requireNonNull(errorMessage, "error message cannot be null");
    this.errorMessage = errorMessage;
    this.extensions = extensions;
  }

  @Override
  public ValidationResult validate(ImportData value) {
    String fileName = value.getFileName() == null ? "" : value.getFileName().toLowerCase(Locale.ROOT);
    // An empty extension list matches nothing, so every file is rejected.
    boolean valid = extensions.stream().anyMatch(ext -> fileName.endsWith(ext.toLowerCase(Locale.ROOT)));
    // {0} in the message becomes the original name, not the lower-cased one.
    return valid ? ValidationResult.ok() : ValidationResult.error(errorMessage.replace("{0}", value.getFileName()));
  }
}
