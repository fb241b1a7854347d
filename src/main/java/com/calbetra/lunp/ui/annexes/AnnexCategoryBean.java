/*
 * An immutable value that pairs a category code with its display text. It serves as the item of
 * the category chooser, which AnnexCategoryConverter maps to and from the code.
 */
package com.calbetra.lunp.ui.annexes;

import java.io.Serializable;
import java.util.Objects;

/**
 * An annex category: the code stored as the annex type and the text shown for it. Two beans with
 * the same code are equal.
 */
public class AnnexCategoryBean implements Serializable {

  private static final long serialVersionUID = 1L;

  private final String code;

  private final String text;

  public AnnexCategoryBean(final String code, final String text) {
    this.code = code;
    this.text = text;
  }

  public String getCode() {
    return code;
  }

  public String getText() {
    return text;
  }

  @Override
  public boolean equals(final Object obj) {
    // The text is ignored, so beans with the same code match even if their texts differ, and two
    // null codes are equal. hashCode uses the code alone to stay consistent with this.
    return obj instanceof AnnexCategoryBean && Objects.equals(code, ((AnnexCategoryBean) obj).code);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(code);
  }
}
