/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.model.action;

/**
 * The result of an action: success and messages.
 */
public class F {

  private final boolean success;

  private final B messages;

  /**
   * @param success whether the action succeeded
   * @param messages its messages
   */
  public F(boolean success, B messages) {
    this.success = success;
    this.messages = messages;
  }

  /** @return the messages */
  public B A() {
    return messages;
  }

  /** @return true when the action succeeded */
  public boolean C() {
    return success;
  }
}
