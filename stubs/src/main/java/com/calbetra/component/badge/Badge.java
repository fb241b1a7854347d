/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.badge;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.vaadin.flow.component.html.Span;

/**
 * A Lumo badge.
 */
public class Badge extends Span {

  private static final long serialVersionUID = 1L;

  /**
   * @param text the text
   * @param color the color
   * @param size the size
   * @param shape the shape
   */
  public Badge(String text, BadgeColor color, BadgeSize size, BadgeShape shape) {
    super(text);
    getElement().setAttribute("theme", Stream.of("badge", color.getValue(), size.getValue(), shape.getValue())
        .filter(s -> !s.isEmpty()).collect(Collectors.joining(" ")));
  }
}
