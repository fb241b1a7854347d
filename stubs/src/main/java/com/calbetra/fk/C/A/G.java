/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.fk.C.A;

/**
 * Event on the UI's bus: navigate to a route.
 */
public class G {

  private final String route;

  /**
   * @param route the @Route value to go to
   */
  public G(String route) {
    this.route = route;
  }

  /**
   * @return the @Route value to go to
   */
  public String getRoute() {
    return route;
  }
}
