/*
 * Connects the category field to the annex's String type in a Binder. Toward the model it writes
 * the chosen bean's code. Toward the field it looks the code up in the list given at construction.
 */
package com.calbetra.lunp.ui.annexes;

import java.util.List;

import com.vaadin.flow.data.binder.Result;
import com.vaadin.flow.data.binder.ValueContext;
import com.vaadin.flow.data.converter.Converter;

/**
 * Converts between the chosen category and the category code kept as annex type.
 */
public class AnnexCategoryConverter implements Converter<AnnexCategoryBean, String> {

  private static final long serialVersionUID = 1L;

  private final List<AnnexCategoryBean> categories;

  public AnnexCategoryConverter(final List<AnnexCategoryBean> categories) {
    this.categories = categories;
  }

  @Override
  public Result<String> convertToModel(final AnnexCategoryBean value, final ValueContext context) {
    // No selection becomes a null type. This direction never reports an error.
    return Result.ok(value != null ? value.getCode() : null);
  }

  @Override
  public AnnexCategoryBean convertToPresentation(final String value, final ValueContext context) {
    // A code not in the list, or a null value, shows as no selection. If codes repeat, the first
    // bean in list order wins.
    return categories.stream().filter(c -> c.getCode().equals(value)).findFirst().orElse(null);
  }
}
