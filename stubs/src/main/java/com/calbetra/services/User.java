/*
 * Small working replacement of the maker's services library (not available), written from its
 * callers: the local user, who is also their own holder ({@link #getUser()}).
 */
package com.calbetra.services;

import java.io.Serializable;

import com.calbetra.services.data.UserPreferences;

/**
 * The local user and their preferences, stored as JSON in the data folder.
 */
public class User implements Serializable {

  private static final long serialVersionUID = 1L;

  private UserPreferences userPreferences = new UserPreferences();

  /**
   * @return this user (the holder and the user are one object)
   */
  public User getUser() {
    return this;
  }

  /**
   * @return the preferences, never null
   */
  public UserPreferences getUserPreferences() {
    return userPreferences;
  }
}
