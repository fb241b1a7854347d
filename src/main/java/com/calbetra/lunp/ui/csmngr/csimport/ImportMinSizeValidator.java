/*
 * The comparison is strict: with a minimum of 10, a length of 10 fails and 11 passes. Because
 * ImportData's length starts at 0, a file whose length was never recorded fails any non-negative
 * minimum.
 */
package com.calbetra.lunp.ui.csmngr.csimport;

import com.vaadin.flow.data.binder.ValidationResult;

import java.util.Objects;

/**
 * Accepts only files strictly larger than the minimum, so an empty file is rejected with minimum 0. {0} in the message becomes the size.
 */
public final class ImportMinSizeValidator implements ImportFileValidator {

  private static final long serialVersionUID = 1L;

  private final String errorMessage;

  private final Long minAllowedSize;

  public ImportMinSizeValidator(final String errorMessage, final Long minAllowedSize) {
    Objects.requireNonNull(errorMessage, "error message cannot be null");
    this.errorMessage = errorMessage;
    this.minAllowedSize = minAllowedSize;
  }

  @Override
  public ValidationResult validate(ImportData value) {
    long size = value.getContentLength();
    return minAllowedSize.compareTo(size) < 0 ? ValidationResult.ok()
        : ValidationResult.error(errorMessage.replace("{0}", String.valueOf(size)));
  }
}
