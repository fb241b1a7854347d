/*
 * Base for case forms that CaseManagerCUView builds reflectively. The edited case and the
 * presenter sit in final fields that subclasses read through final getters, and the form is laid
 * out as one column.
 */
package com.calbetra.lunp.ui.csmngr;

import com.calbetra.services.B.A;
import com.calbetra.services.data.ProductMetadata;
import com.vaadin.flow.component.formlayout.FormLayout;

/**
 * The body of the create/update dialog of a case: shows the case's values, validates the input and
 * writes it back into the case. Subclasses have a public constructor (ProductMetadata,
 * CaseManagerPresenter), through which {@link CaseManagerCUView} builds them.
 */
public abstract class CaseManagerCUComponent extends FormLayout implements A {

  private static final long serialVersionUID = 1L;

  private final ProductMetadata item;

  private final CaseManagerPresenter presenter;

  protected CaseManagerCUComponent(ProductMetadata item, CaseManagerPresenter presenter) {
    this.item = item;
    this.presenter = presenter;
    // A single step starting at width 0 gives one column at every width.
    setResponsiveSteps(new ResponsiveStep("0", 1));
  }

  /**
   * Validates the input and, when it is valid, writes it into the case.
   *
   * @return true if the input was valid and written
   */
  public abstract boolean writeItem();

  protected final ProductMetadata getItem() {
    return item;
  }

  protected final CaseManagerPresenter getPresenter() {
    return presenter;
  }
}
