/*
 * Splits the accepted list once at construction, then opens a fresh stream on each file's
 * temporary file and takes the result of new B().A(is, null) as the detected type. Any exception
 * there is logged and leaves the type null, which matches no accepted entry. The file then fails
 * with "null" in place of {0}.
 */
package com.calbetra.lunp.ui.csmngr.csimport;

import com.calbetra.services.C.B;
import com.vaadin.flow.data.binder.ValidationResult;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;

/**
 * Detects the MIME type from the file content, not its name, and accepts only the listed types.
 */
public final class ImportMimeTypeValidator implements ImportFileValidator {

  private static final long serialVersionUID = 1L;

  private final String errorMessage;

  private final List<String> acceptedMimeTypes;

  /**
   * @param errorMessage the message; {0} becomes the detected type
   * @param acceptedMimeTypes the accepted types, separated by commas
   */
  public ImportMimeTypeValidator(final String errorMessage, final String acceptedMimeTypes) {
    Objects.requireNonNull(errorMessage, "error message cannot be null");
    this.errorMessage = errorMessage;
    // Spaces around commas and at the ends are dropped, so "a/x, b/y " gives ["a/x", "b/y"]; an
    // entry must equal the detected string exactly, case included.
    this.acceptedMimeTypes = Arrays.asList(acceptedMimeTypes.trim().split("\\s*,\\s*"));
  }

  @Override
  public ValidationResult validate(ImportData value) {
    String determinedMimeType = null;
    // try-with-resources closes the stream even when the detection throws.
    try (InputStream is = value.getInputStream()) {
      determinedMimeType = new B().A(is, null);
    } catch (Exception ex) {
      getLogger().log(Level.SEVERE, String.format("%s#validate: failed validation for %s", getClass().getSimpleName(), value.getFileName()), ex);
    }
    return acceptedMimeTypes.contains(determinedMimeType) ? ValidationResult.ok()
        : ValidationResult.error(errorMessage.replace("{0}", String.valueOf(determinedMimeType)));
  }
}
