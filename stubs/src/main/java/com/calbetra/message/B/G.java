/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.message.B;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of messages.
 */
public class G {

  private final List<C> messages = new ArrayList<>();

  /**
   * @param message a message to add
   */
  public void add(C message) {
    messages.add(message);
  }

  /** @return the messages */
  public List<C> A() {
    return messages;
  }
}
