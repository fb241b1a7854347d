package com.calbetra.lunp.ui.annexes;

import com.vaadin.flow.data.binder.ValidationResult;

/**
 * Accepts files of at most the given number of bytes; {0} in the message becomes the size.
 */
public final class AnnexMaxSizeValidator implements AnnexFileValidator {

  private static final long serialVersionUID = 1L;

  private final String errorMessage;

  private final long maxAllowedSize;

  public AnnexMaxSizeValidator(final String errorMessage, final long maxAllowedSize) {
    this.errorMessage = errorMessage;
    this.maxAllowedSize = maxAllowedSize;
  }

  @Override
  public ValidationResult validate(final AnnexFileData fileData) {
    long size = fileData.getContentLength();
    return size <= maxAllowedSize ? ValidationResult.ok()
        : ValidationResult.error(errorMessage.replace("{0}", String.valueOf(size)));
  }
}
