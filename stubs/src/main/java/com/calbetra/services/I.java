/*
 * Small working replacement of the maker's services library (not available), written from its
 * callers.
 */
package com.calbetra.services;

/**
 * An imported case file is of another tax period or case kind than this program handles; its
 * message is shown to the user.
 */
public class I extends Exception {

  private static final long serialVersionUID = 1L;

  public I(String message) {
    super(message);
  }
}
