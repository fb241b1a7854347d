/*
 * Default methods that views share. Routes come from Vaadin's route registry, titles from the
 * case's navigation tree, and metadata from the model's field values. Saving writes the model into
 * memory and hands the bytes and the metadata to the service together. navigationNodes walks the
 * tree depth first, and getModelViewTitle relies on that order to take the first matching node.
 */
package com.calbetra.lunp.ui;

import com.calbetra.fk.C.A_2;
import com.calbetra.fk.C.C;
import com.calbetra.lunp.ui.layout.navigation.AppBar;
import com.calbetra.lunp.ui.layout.navigation.NaviItem;
import com.calbetra.lunp.ui.layout.navigation.NaviMenu;
import com.calbetra.services.D;
import com.calbetra.services.data.CurrentProduct;
import com.calbetra.services.data.ProductMetadata;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.router.Route;
import com.vaadin.flow.router.RouteConfiguration;

import java.io.ByteArrayOutputStream;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Stream;

/**
 * What the views and presenters share: routes, view titles, the case's metadata and saving the
 * case. The main layout calls {@link #addNaviItem} and {@link #updateActionItemInAppBar} on the
 * view that asked for the update.
 */
public interface UIPresenter extends com.calbetra.services.B.A {

  /**
   * The view class routed under the given route value.
   */
  default Optional<Class<? extends Component>> getRegisteredRoute(String routeValue) {
    // Looks only at application-scope routes. The result is empty when no view is registered under
    // the value.
    return RouteConfiguration.forApplicationScope().getRoute(routeValue);
  }

  /**
   * The title of this view: the text of its node in the case's navigation tree.
   */
  default String getModelViewTitle(Locale locale) {
    // Reads the @Route of the implementing class. A view without @Route gets an empty title. A
    // route with no matching node, for example "abc", gets "abc" itself as its title.
    final Route route = getClass().getAnnotation(Route.class);
    if (route == null) {
      return "";
    }
    // Compares node.B() with the route value and takes C.E of the first match in tree order. The
    // locale argument is not used.
    return navigationNodes().filter(node -> route.value().equals(node.B())).map(C::E).findFirst()
        .orElse(route.value());
  }

  /**
   * The nodes of the open case's navigation tree, each before its children (wizard order).
   */
  static Stream<C> navigationNodes() {
    // Builds a new A_2 on every call. The cast fails unless D.Q().X() is a
    // com.calbetra.fk.impl.D.H.
    return nodes(((com.calbetra.fk.impl.D.H) D.Q().X()).getNavigationNodes(new A_2()).stream());
  }

  private static Stream<C> nodes(Stream<C> roots) {
    // Emits each node and then, recursively, its children from node.A() in order. For example,
    // root R with children X (which has child Y) and Z gives R, X, Y, Z.
    return roots.flatMap(node -> Stream.concat(Stream.of(node), nodes(node.A().stream())));
  }

  /**
   * Copies the case's owner and identifier into the metadata of the service's current case.
   */
  default void updateMetadataWithValuesFromFK(D service) {
    // Does nothing when service.f() is empty. The cast of service.X() fails unless it is a
    // com.calbetra.fk.B.D.A.
    service.f().ifPresent(product -> updateMetadataWithValuesFromFK(
        ((CurrentProduct<ProductMetadata>) product).getMetadata(), (com.calbetra.fk.B.D.A) service.X()));
  }

  /**
   * Copies the case kind, owner (first and last name; the testator's for a community of heirs) and
   * identifier (person id) of the model into the metadata.
   */
  default void updateMetadataWithValuesFromFK(ProductMetadata metadata, com.calbetra.fk.B.D.A model) {
    final com.calbetra.fk.impl.D.H values = (com.calbetra.fk.impl.D.H) model;
    metadata.setMetaVersion(model.C());
    // Each name part takes the first id with a non-blank value, so the STES1 fields win over the
    // EGS1 testator fields. Missing parts are dropped before joining: no first name and last name
    // "Muster" gives "Muster", and both missing gives "", which is stored as null.
    final String owner = String.join(" ", Stream.of(firstValue(values, "STES1_VornameSt", "EGS1_ErblasserVorname"),
        firstValue(values, "STES1_NameSt", "EGS1_ErblasserName")).filter(Objects::nonNull).toArray(String[]::new));
    metadata.setProductOwner(owner.isEmpty() ? null : owner);
    // Null when STES1_persID has no non-blank value.
    metadata.setProductIdentifier(firstValue(values, "STES1_persID"));
  }

  private static String firstValue(com.calbetra.fk.impl.D.H values, String... ids) {
    // Looks up each id with an empty first argument, turns non-null values into strings and skips
    // blank ones. The result is null when every id is empty or blank.
    return Stream.of(ids).map(id -> values.getValue("", id)).filter(Objects::nonNull).map(Object::toString)
        .filter(s -> !s.isBlank()).findFirst().orElse(null);
  }

  /**
   * Saves the service's current case: its model and metadata.
   *
   * @param updateMetadata whether the metadata is first updated from the model
   */
  default void updateCurrentProduct(D service, boolean updateMetadata) throws Exception {
    // Expects a current product, because get() throws when f() is empty.
    final CurrentProduct<ProductMetadata> product = service.<CurrentProduct<ProductMetadata>>f().get();
    final com.calbetra.fk.B.D.A model = (com.calbetra.fk.B.D.A) service.X();
    // Doing this before writing makes the saved metadata carry the model's latest version, owner
    // and identifier.
    if (updateMetadata) {
      updateMetadataWithValuesFromFK(product.getMetadata(), model);
    }
    // The buffer starts at 32768 bytes and grows as needed. The model's bytes and the metadata go
    // to service.A in one call, and an exception from either step reaches the caller.
    try (ByteArrayOutputStream out = new ByteArrayOutputStream(32768)) {
      model.A(out);
      service.A(product.getMetadata(), out.toByteArray());
    }
  }

  /**
   * Adds the node (and its children) to the menu. Views override it.
   */
  default void addNaviItem(NaviMenu naviMenu, C naviContentNode, NaviItem parent) {
    // Nothing to show for a presenter without menu
  }

  /**
   * Puts the view's items into the app bar. Views override it.
   */
  default void updateActionItemInAppBar(A_2 updateInfo, AppBar appBar, String detailsDrawerToOpen) {
    // Nothing to show for a presenter without app-bar items
  }
}
