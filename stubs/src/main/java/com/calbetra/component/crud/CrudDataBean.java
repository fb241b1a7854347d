/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.crud;

import com.calbetra.component.grid.GridDataBean;
import com.calbetra.fk.B.R.H;

/**
 * Base of the row bean of an {@link IFCrud}.
 */
public class CrudDataBean extends GridDataBean {

  private static final long serialVersionUID = 1L;

  /**
   * @param entityProvider the context of the row
   * @param id the row key
   */
  public CrudDataBean(H entityProvider, Integer id) {
    super(entityProvider, id);
  }
}
