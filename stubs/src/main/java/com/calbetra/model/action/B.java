/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.model.action;

import com.calbetra.message.B.G;

/**
 * The messages of an action.
 */
public class B {

  private final G messages;

  /**
   * @param messages the messages, may be null
   */
  public B(G messages) {
    this.messages = messages;
  }

  /** @return the messages, may be null */
  public G B() {
    return messages;
  }
}
