/*
 * Caps annex size twice. The plain check compares the file's own length with a fixed limit; the
 * context check adds the file to the sizes of the case's existing annexes and compares that sum
 * with a configured total.
 */
package com.calbetra.lunp.ui.annexes;

import com.calbetra.services.D;
import com.calbetra.services.data.AnnexMetadata;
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
    // The limit is inclusive: with 5000000 allowed, a 5000000-byte file passes, and a 5000001-byte
    // one fails with {0} replaced by 5000001.
    return size <= maxAllowedSize ? ValidationResult.ok()
        : ValidationResult.error(errorMessage.replace("{0}", String.valueOf(size)));
  }

  /**
   * The case's annexes together stay within "annex.upload.totalSize" bytes, as the drop label says.
   */
  @Override
  public ValidationResult validate(final AnnexFileData fileData, final D context) {
    long size = fileData.getContentLength();
    // Example: existing annexes of 3000000 and 1500000 bytes plus a 600000-byte file give 5100000.
    // Long.MAX_VALUE is the fallback passed for the limit.
    long total = context.getAnnexes().stream().mapToLong(AnnexMetadata::getSize).sum() + size;
    return total <= context.U().getLong("annex.upload.totalSize", Long.MAX_VALUE) ? ValidationResult.ok()
        : ValidationResult.error(errorMessage.replace("{0}", String.valueOf(size)));
  }
}
