/*
 * Builds a div holding a wrapper flex box, with the content and details areas side by side, and a
 * footer area below the wrapper. Views fill the three areas through the setters, each of which
 * replaces what its area held before. The route value comes from the class's own Route annotation,
 * so it is available without waiting for navigation.
 */
package com.calbetra.lunp.ui.views;

import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.Composite;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.router.BeforeEnterEvent;
import com.vaadin.flow.router.BeforeEnterObserver;
import com.vaadin.flow.router.Route;

import java.util.Optional;

/**
 * A view's frame: the content with a details drawer beside it, and a footer below.
 */
public class SplitViewFrame extends Composite<Div> implements BeforeEnterObserver {

  private static final long serialVersionUID = 1L;

  private static final String CLASS_NAME = "view-frame";

  private final Div viewContent = new Div();

  private final Div viewDetails = new Div();

  private final Div viewFooter = new Div();

  public SplitViewFrame() {
    getContent().addClassName(CLASS_NAME);
    viewContent.addClassName(CLASS_NAME + "__content");
    viewDetails.addClassName(CLASS_NAME + "__details");
    viewFooter.addClassName(CLASS_NAME + "__footer");
    final FlexBoxLayout wrapper = new FlexBoxLayout(viewContent, viewDetails);
    wrapper.addClassName(CLASS_NAME + "__wrapper");
    getContent().add(wrapper, viewFooter);
  }

  public void setViewContent(Component... components) {
    viewContent.removeAll();
    viewContent.add(components);
  }

  public void setViewDetails(Component... components) {
    viewDetails.removeAll();
    viewDetails.add(components);
  }

  public void setViewFooter(Component... components) {
    viewFooter.removeAll();
    viewFooter.add(components);
  }

  /**
   * The value of this view's {@link Route}; known already in the constructor.
   */
  public Optional<String> getRouteValue() {
    // Reads the annotation of the runtime class, so a subclass's route is found; a class without
    // Route gives empty.
    return Optional.ofNullable(getClass().getAnnotation(Route.class)).map(Route::value);
  }

  @Override
  public void beforeEnter(BeforeEnterEvent event) {
    // Views that need a check override this
  }
}
