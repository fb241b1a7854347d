/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.fk.B.H;

import java.util.ArrayList;
import java.util.List;

/**
 * A validation result: a message on a variable in a scope, or a group of results.
 */
public class E {

  private final String scope;

  private final String id;

  private final String route;

  private final A severity;

  private final String text;

  private final String input;

  private final List<E> children;

  /**
   * A message.
   *
   * @param scope the scope of the variable
   * @param id the variable id
   * @param route the page of the variable, may be null
   * @param severity the severity
   * @param text the message text
   */
  public E(String scope, String id, String route, A severity, String text) {
    this(scope, id, route, severity, text, null);
  }

  /**
   * A message on refused input.
   *
   * @param scope the scope of the variable
   * @param id the variable id
   * @param route the page of the variable, may be null
   * @param severity the severity
   * @param text the message text
   * @param input the refused text the field showed, null when none
   */
  public E(String scope, String id, String route, A severity, String text, String input) {
    this.scope = scope;
    this.id = id;
    this.route = route;
    this.severity = severity;
    this.text = text;
    this.input = input;
    this.children = new ArrayList<>();
  }

  /**
   * A group of results.
   *
   * @param children the results in the group
   */
  public E(List<E> children) {
    this(null, null, null, null, null);
    this.children.addAll(children);
  }

  /** @return the results in this group, empty for a message */
  public List<E> B() {
    return children;
  }

  /** @return the scope of the variable */
  public String getScope() {
    return scope;
  }

  /** @return the variable id */
  public String getId() {
    return id;
  }

  /** @return the page of the variable, may be null */
  public String getRoute() {
    return route;
  }

  /** @return the severity */
  public A getSeverity() {
    return severity;
  }

  /** @return the message text */
  public String getText() {
    return text;
  }

  /** @return the refused text the field showed, null when none */
  public String getInput() {
    return input;
  }
}
