/*
 * Rejects annexes whose recorded length is zero or below, so a file whose length was never set
 * fails too.
 */
package com.calbetra.lunp.ui.annexes;

import com.vaadin.flow.data.binder.ValidationResult;

/**
 * Refuses empty files; {0} in the message becomes the size.
 */
public final class AnnexMinSizeValidator implements AnnexFileValidator {

  private static final long serialVersionUID = 1L;

  private final String errorMessage;

  public AnnexMinSizeValidator(final String errorMessage) {
    this.errorMessage = errorMessage;
  }

  @Override
  public ValidationResult validate(final AnnexFileData fileData) {
    long size = fileData.getContentLength();
    // Example: a zero-byte file fails with {0} replaced by 0.
    return size > 0 ? ValidationResult.ok()
        : ValidationResult.error(errorMessage.replace("{0}", String.valueOf(size)));
  }
}
