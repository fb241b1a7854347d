/*
 * Limits how many annexes a case may hold. Only the context check counts them; the plain check
 * always passes.
 */
package com.calbetra.lunp.ui.annexes;

import com.calbetra.services.D;
import com.vaadin.flow.data.binder.ValidationResult;

/**
 * Accepts an annex only while the case holds fewer than the given number of annexes; {0} in the
 * message becomes that number.
 */
public final class AnnexTotalNumberValidator implements AnnexFileValidator {

  private static final long serialVersionUID = 1L;

  private final String errorMessage;

  private final int maxNumber;

  public AnnexTotalNumberValidator(final String errorMessage, final int maxNumber) {
    this.errorMessage = errorMessage;
    this.maxNumber = maxNumber;
  }

  @Override
  public ValidationResult validate(final AnnexFileData fileData) {
    return ValidationResult.ok();
  }

  @Override
  public ValidationResult validate(final AnnexFileData fileData, final D context) {
    // Sums the per-category counts from the context. With a limit of 10 and counts {a=4, b=6}, 10
    // is not below 10, so the next file fails with {0} replaced by 10.
    int existing = context.K().values().stream().mapToInt(Integer::intValue).sum();
    return existing < maxNumber ? ValidationResult.ok()
        : ValidationResult.error(errorMessage.replace("{0}", String.valueOf(maxNumber)));
  }
}
