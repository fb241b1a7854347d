/*
 * Small working replacement of the maker's services library (not available), written from its
 * callers.
 */
package com.calbetra.services;

import java.util.Optional;

/**
 * The session service of the current UI under readable names (implemented by {@link D}).
 */
public interface Session {

  /**
   * @return the service of the current UI
   */
  static Session current() {
    return D.Q();
  }

  /**
   * @return the local user, always present, the same object each time
   */
  Optional<User> currentUser();

  /**
   * @param user the user whose preferences are stored
   * @throws C_2 when they can't be written
   */
  void saveUser(User user) throws C_2;
}
