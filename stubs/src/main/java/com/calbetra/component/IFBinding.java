/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component;

import java.io.Serializable;
import java.util.Optional;

import com.calbetra.fk.impl.D.H;
import com.calbetra.services.D;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.function.SerializableConsumer;
import com.vaadin.flow.router.Route;

/**
 * Ties a component to a model id: while the component is attached it listens for model changes
 * and replacements on the session's event bus and re-reads the model; on attach it registers the
 * id with the route of its view.
 */
public class IFBinding implements Serializable {

  private static final long serialVersionUID = 1L;

  private final Component component;

  private final String id;

  private final SerializableConsumer<Boolean> refresh;

  private EventBus bus;

  /**
   * @param component the bound component
   * @param id the model id
   * @param refresh re-reads the model (see {@link #refresh(boolean)}); null when a subclass does
   */
  public IFBinding(Component component, String id, SerializableConsumer<Boolean> refresh) {
    this.component = component;
    this.id = id;
    this.refresh = refresh;
    component.addAttachListener(e -> attach());
    component.addDetachListener(e -> detach());
  }

  /**
   * @return the current case model
   */
  public static H model() {
    return (H) D.Q().X();
  }

  /**
   * @return the model id
   */
  public String getId() {
    return id;
  }

  /**
   * @return the value context of the component
   */
  public String scope() {
    return IFComponentUtil.resolveValueContext(component);
  }

  private void attach() {
    if (bus == null) {
      bus = D.Q().l();
      bus.register(this);
    }
    route().ifPresent(route -> model().registerField(id, route));
    refresh(true);
  }

  /**
   * Re-reads the model.
   *
   * @param full true when the whole state must be re-read (attach, reconnect, model replaced),
   *     false after a model change
   */
  public void refresh(boolean full) {
    refresh.accept(full);
  }

  private void detach() {
    if (bus != null) {
      bus.unregister(this);
      bus = null;
    }
  }

  /** The route of the view the component is in; for a dialog's content, that of the view shown. */
  private Optional<String> route() {
    for (Optional<Component> c = Optional.of(component); c.isPresent(); c = c.get().getParent()) {
      Route route = c.get().getClass().getAnnotation(Route.class);
      if (route != null) {
        return Optional.of(route.value());
      }
    }
    return component.getUI().flatMap(ui -> ui.getInternals().getActiveRouterTargetsChain().stream().findFirst())
        .map(view -> view.getClass().getAnnotation(Route.class)).map(Route::value);
  }

  /**
   * @param event a value, row or message changed
   */
  @Subscribe
  public void onModelChange(com.calbetra.fk.impl.M.D event) {
    refresh(false);
  }

  /**
   * @param event the current model was replaced
   */
  @Subscribe
  public void onModelReplaced(com.calbetra.fk.A.L event) {
    refresh(true);
  }
}
