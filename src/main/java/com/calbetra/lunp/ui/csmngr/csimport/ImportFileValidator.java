/*
 * Each validator answers twice in ImportUpload.validate, once through validate(fileData) and once
 * through the context overload. A validator that needs only one of the two returns ok from the
 * other.
 */
package com.calbetra.lunp.ui.csmngr.csimport;

import com.calbetra.services.B.A;
import com.calbetra.services.D;
import com.vaadin.flow.data.binder.ValidationResult;

import java.io.Serializable;

/**
 * Validates an uploaded case file; the context-aware overload accepts everything unless an
 * implementation overrides it.
 */
public interface ImportFileValidator extends Serializable, A {

  ValidationResult validate(ImportData fileData);

  default ValidationResult validate(final ImportData fileData, final D context) {
    return ValidationResult.ok();
  }
}
