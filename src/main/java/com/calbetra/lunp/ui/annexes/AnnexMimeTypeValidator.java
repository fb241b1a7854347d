/*
 * Checks an annex's content type against a comma-separated allow list. A stream over the file's
 * bytes goes to a reader whose result becomes the file's determined MIME type, and only exact,
 * case-sensitive matches pass.
 */
package com.calbetra.lunp.ui.annexes;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import com.calbetra.services.C.B;
import com.vaadin.flow.data.binder.ValidationResult;

/**
 * Finds the file's MIME type from its content, keeps it on the file data and accepts only the
 * listed types; {0} in the message becomes the type found.
 */
public final class AnnexMimeTypeValidator implements AnnexFileValidator {

  private static final long serialVersionUID = 1L;

  private final String errorMessage;

  private final List<String> acceptedMimeTypes;

  /**
   * @param acceptedMimeTypes the accepted types, separated by commas
   */
  public AnnexMimeTypeValidator(final String errorMessage, final String acceptedMimeTypes) {
    this.errorMessage = errorMessage;
    // The split trims blanks around each comma, so "application/pdf , image/png" gives
    // application/pdf and image/png. Blanks at the very start or end stay.
    this.acceptedMimeTypes = Arrays.asList(acceptedMimeTypes.split("\\s*,\\s*"));
  }

  @Override
  public ValidationResult validate(final AnnexFileData fileData) {
    String mimeType = null;
    try (InputStream in = fileData.getInputStream()) {
      mimeType = new B().A(in, null);
    } catch (IOException e) {
      getLogger().log(Level.WARNING, "#validate: cannot read " + fileData.getFileName(), e);
    }
    // Stored even when the file is rejected, so later steps such as naming the annex see it. A
    // read error leaves it null, and the message then shows "null".
    fileData.setDeterminedMimeType(mimeType);
    return mimeType != null && acceptedMimeTypes.contains(mimeType) ? ValidationResult.ok()
        : ValidationResult.error(errorMessage.replace("{0}", String.valueOf(mimeType)));
  }
}
