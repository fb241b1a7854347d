/*
 * Compares the recorded content length with the limit inclusively: with a limit of 100, a length
 * of 100 passes and 101 fails. The length is what setContentLength last stored, or 0 if it was
 * never set, and 0 passes any non-negative limit.
 */
package com.calbetra.lunp.ui.csmngr.csimport;

import com.vaadin.flow.data.binder.ValidationResult;

import java.util.Objects;

/**
 * Accepts a file whose content length is at most the limit. {0} in the message becomes the size.
 */
public final class ImportMaxSizeValidator implements ImportFileValidator {

  private static final long serialVersionUID = 1L;

  private final String errorMessage;

  private final Long maxAllowedSize;

  public ImportMaxSizeValidator(final String errorMessage, final Long maxAllowedSize) {
    Objects.requireNonNull(errorMessage, "error message cannot be null");
    this.errorMessage = errorMessage;
    this.maxAllowedSize = maxAllowedSize;
  }

  @Override
  public ValidationResult validate(ImportData value) {
    long size = value.getContentLength();
    return maxAllowedSize.compareTo(size) >= 0 ? ValidationResult.ok()
        : ValidationResult.error(errorMessage.replace("{0}", String.valueOf(size)));
  }
}
