/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.grid;

import com.calbetra.fk.B.R.H;
import com.calbetra.services.B.A;
import java.io.Serializable;

/**
 * Base of a table's row bean: one bean per row, made with the row's context and key; its properties are named
 * after the row's variable ids.
 */
public class GridDataBean implements Serializable, A {

  private static final long serialVersionUID = 1L;

  private final String rowScope;
  private final Integer id;

  /**
   * @param entityProvider the context of the row
   * @param id the row key
   */
  public GridDataBean(H entityProvider, Integer id) {
    this.rowScope = entityProvider == null ? null : entityProvider.getScope();
    this.id = id;
  }

  /** @return the row key */
  public Integer getPosition() {
    return id;
  }

  /** @return the scope of the row's values */
  String getRowScope() {
    return rowScope;
  }
}
