/*
 * Small working replacement of the maker's services library (not available), written from its
 * callers.
 */
package com.calbetra.services.data;

import java.io.Serializable;

/**
 * The user's role as a representative who files returns for others.
 */
public class Representative implements Serializable {

  private static final long serialVersionUID = 1L;

  private boolean representativeMode;

  public boolean isRepresentativeMode() {
    return representativeMode;
  }

  public void setRepresentativeMode(boolean representativeMode) {
    this.representativeMode = representativeMode;
  }
}
