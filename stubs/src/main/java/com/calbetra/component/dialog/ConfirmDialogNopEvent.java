/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.dialog;

import java.io.Serializable;

/**
 * The "do nothing" action of an {@link IFAlertDescriptorConfirmDialog}: posted on confirm, nobody subscribes to it.
 */
public class ConfirmDialogNopEvent implements Serializable {

  private static final long serialVersionUID = 1L;
}
