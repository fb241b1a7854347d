/*
 * Declares the check an annex must pass, once on the file alone and once with a context. The
 * second check passes every file unless an implementation overrides it.
 */
package com.calbetra.lunp.ui.annexes;

import java.io.Serializable;

import com.calbetra.services.B.A;
import com.calbetra.services.D;
import com.vaadin.flow.data.binder.ValidationResult;

/**
 * Validates an uploaded annex; the context-aware overload accepts everything unless an
 * implementation overrides it.
 */
public interface AnnexFileValidator extends Serializable, A {

  ValidationResult validate(AnnexFileData fileData);

  default ValidationResult validate(final AnnexFileData fileData, final D context) {
    return ValidationResult.ok();
  }
}
