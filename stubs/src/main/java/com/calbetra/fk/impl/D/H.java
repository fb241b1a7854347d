/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.fk.impl.D;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import com.calbetra.Q.N;
import com.calbetra.fk.B.H.A;
import com.calbetra.fk.B.H.E;
import com.calbetra.fk.B.R.L;
import com.calbetra.fk.C.A_2;
import com.calbetra.fk.C.C;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.eventbus.EventBus;
import com.vaadin.flow.i18n.I18NProvider;
import com.vaadin.flow.server.VaadinService;

/**
 * The model context: values by scope and variable id, tables of rows, messages, code lists, labels
 * and the navigation tree. No tax rules: nothing is computed.
 */
public abstract class H implements com.calbetra.fk.B.D.C {

  static final ObjectMapper MAPPER = new ObjectMapper();

  private static JsonNode codeLists;

  private static JsonNode navigation;

  private static Set<String> computedIds;

  /** scope -> variable id -> value. */
  final Map<String, Map<String, Object>> values = new LinkedHashMap<>();

  /** scope -> table id -> row keys. */
  final Map<String, Map<String, List<Integer>>> tables = new LinkedHashMap<>();

  /** scope -> variable id -> message (route not set). */
  final Map<String, Map<String, E>> messages = new LinkedHashMap<>();

  /** variable id -> route of its page. */
  final Map<String, String> fieldRoutes = new LinkedHashMap<>();

  private final N key = new N();

  private final com.calbetra.model.C valueBase = new com.calbetra.model.C(this);

  private EventBus eventBus;

  /**
   * @param scope the scope
   * @param id the variable id
   * @return the value, null when undefined
   */
  public Object getValue(String scope, String id) {
    return values.getOrDefault(scope, Map.of()).get(id);
  }

  /**
   * @return every scope that holds values (GLOBAL first, then the row scopes in the order of their
   *     rows), each with its ids and values; read only
   */
  public Map<String, Map<String, Object>> getValues() {
    Map<String, Map<String, Object>> result = new LinkedHashMap<>();
    addValues("", result);
    return Collections.unmodifiableMap(result);
  }

  private void addValues(String scope, Map<String, Map<String, Object>> result) {
    Map<String, Object> scopeValues = values.get(scope);
    if (scopeValues != null && !scopeValues.isEmpty()) {
      result.put(scope, Collections.unmodifiableMap(scopeValues));
    }
    tables.getOrDefault(scope, Map.of()).forEach((tableId, keys) -> keys.forEach(
        rowKey -> addValues(rowScope(scope, tableId, rowKey), result)));
  }

  /**
   * Stores a value and posts a change event (unless the value is the same).
   *
   * @param scope the scope
   * @param id the variable id
   * @param value the value, null = undefined
   */
  public void setValue(String scope, String id, Object value) {
    Map<String, Object> scopeValues = values.computeIfAbsent(scope, s -> new LinkedHashMap<>());
    Object old = value == null ? scopeValues.remove(id) : scopeValues.put(id, value);
    if (!Objects.equals(old, value)) {
      // the tax-year module's rule: the display columns of a security row
      com.calbetra.lunp2021.model.rules.SecuritiesRules.valueChanged(this, scope, id);
      // and the display column of an heir's row
      com.calbetra.lunp2021.model.rules.HeirsRules.valueChanged(this, scope, id);
      post();
    }
  }

  /**
   * @param scope the scope of the table
   * @param tableId the table id
   * @return the row keys, ascending
   */
  public List<Integer> getRowKeys(String scope, String tableId) {
    return new ArrayList<>(tables.getOrDefault(scope, Map.of()).getOrDefault(tableId, List.of()));
  }

  /**
   * Adds a row.
   *
   * @param scope the scope of the table
   * @param tableId the table id
   * @return the key of the new row
   */
  public int addRow(String scope, String tableId) {
    List<Integer> keys = tables.computeIfAbsent(scope, s -> new LinkedHashMap<>())
        .computeIfAbsent(tableId, t -> new ArrayList<>());
    int rowKey = keys.isEmpty() ? 1 : Collections.max(keys) + 1;
    keys.add(rowKey);
    post();
    return rowKey;
  }

  /**
   * Removes a row with its values, nested rows and messages.
   *
   * @param scope the scope of the table
   * @param tableId the table id
   * @param rowKey the key of the row
   */
  public void removeRow(String scope, String tableId, int rowKey) {
    if (scope.isEmpty() && "taxStatements".equals(tableId)) {
      // the tax-year module's rule: a statement takes its securities and its annex with it
      com.calbetra.lunp2021.model.rules.SecuritiesRules.statementRemoved(this, rowKey);
    }
    tables.getOrDefault(scope, Map.of()).getOrDefault(tableId, new ArrayList<>()).remove(Integer.valueOf(rowKey));
    String rowScope = rowScope(scope, tableId, rowKey);
    for (Map<String, ?> map : List.of(values, tables, messages)) {
      map.keySet().removeIf(s -> s.equals(rowScope) || s.startsWith(rowScope + "/"));
    }
    post();
  }

  /**
   * @param parentScope the scope of the table
   * @param tableId the table id
   * @param rowKey the key of the row
   * @return the scope of the row
   */
  public static String rowScope(String parentScope, String tableId, int rowKey) {
    String row = tableId + "[" + rowKey + "]";
    return parentScope == null || parentScope.isEmpty() ? row : parentScope + "/" + row;
  }

  /**
   * @param scope the scope
   * @return the context of a row or entity in that scope
   */
  public com.calbetra.fk.B.R.H getContext(String scope) {
    return new Node(null, scope);
  }

  /**
   * @param id the combo-box id
   * @return the items of its code list, empty when there is none
   */
  public List<com.calbetra.fk.B.R.B> getCodeList(String id) {
    List<com.calbetra.fk.B.R.B> items = new ArrayList<>();
    codeLists().path(id).fields().forEachRemaining(e -> items.add(new Item(e.getKey(), e.getValue().asText())));
    return items;
  }

  /**
   * @param id the variable id
   * @return its label: the translation of the id, else the id
   */
  public String getLabel(String id) {
    return getText(id);
  }

  /**
   * @param key the text key
   * @param params the parameters of the text
   * @return the translation, else the key
   */
  public String getText(String key, Object... params) {
    VaadinService service = VaadinService.getCurrent();
    I18NProvider provider = service == null ? null : service.getInstantiator().getI18NProvider();
    if (provider == null || key == null) {
      return key;
    }
    String text = provider.getTranslation(key, Locale.GERMAN, params);
    return text == null ? key : text;
  }

  /**
   * @param id the variable id
   * @return true for a computed variable
   */
  public boolean isReadOnly(String id) {
    return computedIds().contains(id);
  }

  /**
   * Sets the message of a variable in a scope (replacing an older one).
   *
   * @param scope the scope
   * @param id the variable id
   * @param severity the severity
   * @param text the message text
   */
  public void addMessage(String scope, String id, A severity, String text) {
    addMessage(scope, id, severity, text, null);
  }

  /**
   * Sets the message of a variable in a scope (replacing an older one), with the refused input.
   *
   * @param scope the scope
   * @param id the variable id
   * @param severity the severity
   * @param text the message text
   * @param input the refused text the field showed, null when none
   */
  public void addMessage(String scope, String id, A severity, String text, String input) {
    messages.computeIfAbsent(scope, s -> new LinkedHashMap<>()).put(id, new E(scope, id, null, severity, text, input));
    post();
  }

  /**
   * @param scope the scope
   * @param id the variable id
   * @return the message of the variable in that scope, null when none
   */
  public E getMessage(String scope, String id) {
    return messages.getOrDefault(scope, Map.of()).get(id);
  }

  /**
   * Removes the message of a variable in a scope.
   *
   * @param scope the scope
   * @param id the variable id
   */
  public void removeMessage(String scope, String id) {
    Map<String, E> scopeMessages = messages.get(scope);
    if (scopeMessages != null && scopeMessages.remove(id) != null) {
      post();
    }
  }

  /**
   * @return the messages, each with the page of its variable
   */
  public List<E> getMessages() {
    List<E> result = new ArrayList<>();
    messages.values().forEach(m -> m.values().forEach(
        e -> result.add(new E(e.getScope(), e.getId(), fieldRoutes.get(e.getId()), e.getSeverity(), e.getText(),
            e.getInput()))));
    return result;
  }

  /**
   * Notes the page on which a variable is shown.
   *
   * @param id the variable id
   * @param route the @Route value of the page
   */
  public void registerField(String id, String route) {
    fieldRoutes.put(id, route);
  }

  /**
   * Builds the navigation tree of this case kind and fills the message counts.
   *
   * @param counts the counts to fill
   * @return the category nodes, children = the pages in wizard order
   */
  public List<C> getNavigationNodes(A_2 counts) {
    List<E> all = getMessages();
    counts.setCounts(count(all, A.WARNING), count(all, A.ERROR), count(all, A.DIALOG_ERROR));
    List<C> categories = new ArrayList<>();
    for (JsonNode category : navigation().path(C())) {
      List<C> pages = new ArrayList<>();
      for (JsonNode page : category.path("routes")) {
        String route = page.path("route").asText();
        JsonNode when = page.get("when");
        if (when != null && Boolean.TRUE.equals(getValue("", when.asText())) != page.path("is").asBoolean()) {
          continue;
        }
        List<E> pageMessages = all.stream().filter(e -> route.equals(e.getRoute())).collect(Collectors.toList());
        boolean hasValues = fieldRoutes.entrySet().stream()
            .anyMatch(f -> route.equals(f.getValue()) && hasValue(f.getKey()));
        pages.add(new C(route, getText(page.path("text").asText()), new ArrayList<>(), pageMessages,
            hasValues && pageMessages.isEmpty()));
      }
      categories.add(new C(null, getText(category.path("text").asText()), pages, new ArrayList<>(), false));
    }
    return categories;
  }

  /**
   * @param bus the event bus of the UI, null for none
   */
  public void setEventBus(EventBus bus) {
    this.eventBus = bus;
  }

  /** @return the form definition of this case's kind (a com.calbetra.core.F) */
  public Object F() {
    return new com.calbetra.core.F(C());
  }

  /** @return the key of the value base */
  public N G() {
    return key;
  }

  /** @return the value base */
  public com.calbetra.model.C H() {
    return valueBase;
  }

  @Override
  public com.calbetra.fk.B.H.B A() {
    return new Results(getMessages());
  }

  @Override
  public com.calbetra.fk.B.D.B D() {
    return new com.calbetra.fk.B.D.B() {
      @Override
      public String A(Locale locale, String key, Object... params) {
        return getText(key, params);
      }

      @Override
      public String B(Locale locale, String key) {
        return getText(key);
      }
    };
  }

  @Override
  public L A(String variableId, com.calbetra.Q.D scope) {
    return new L(variableId, scope.toString());
  }

  @Override
  public com.calbetra.Q.D B() {
    return com.calbetra.Q.D.GLOBAL;
  }

  @Override
  public com.calbetra.fk.B.R.H A(L ref) {
    return new Node(ref.getId(), ref.getScope());
  }

  /** Posts a change event on the bus, if one is set. */
  void post() {
    if (eventBus != null) {
      eventBus.post(new com.calbetra.fk.impl.M.D());
    }
  }

  private boolean hasValue(String id) {
    return values.values().stream().anyMatch(v -> v.get(id) != null && !"".equals(v.get(id)));
  }

  private static int count(Collection<E> results, A severity) {
    return (int) results.stream().filter(e -> e.getSeverity() == severity).count();
  }

  private static synchronized JsonNode codeLists() {
    if (codeLists == null) {
      codeLists = readJson("/model/codelists.json");
    }
    return codeLists;
  }

  private static synchronized JsonNode navigation() {
    if (navigation == null) {
      navigation = readJson("/model/navigation.json");
    }
    return navigation;
  }

  private static synchronized Set<String> computedIds() {
    if (computedIds == null) {
      Set<String> ids = new HashSet<>();
      readJson("/model/computed.json").forEach(n -> ids.add(n.asText()));
      computedIds = ids;
    }
    return computedIds;
  }

  private static JsonNode readJson(String resource) {
    try (InputStream in = H.class.getResourceAsStream(resource)) {
      return in == null ? MAPPER.createObjectNode() : MAPPER.readTree(in);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /** A variable (or, without id, an entity) in one scope of this model. */
  private class Node implements com.calbetra.fk.B.R.N {

    private final String id;

    private final String scope;

    Node(String id, String scope) {
      this.id = id;
      this.scope = scope;
    }

    @Override
    public String getScope() {
      return scope;
    }

    @Override
    public void A(Object value) {
      setValue(scope, id, value);
    }

    @Override
    public Object N() {
      List<com.calbetra.fk.B.R.B> items = getCodeList(id);
      return (com.calbetra.fk.B.R.J) () -> items;
    }
  }

  /** An item of a code list. */
  private static class Item implements com.calbetra.fk.B.R.B {

    private final String code;

    private final String text;

    Item(String code, String text) {
      this.code = code;
      this.text = text;
    }

    @Override
    public String A() {
      return code;
    }

    @Override
    public boolean B() {
      return false;
    }

    @Override
    public String C() {
      return text;
    }
  }

  /** The validation results: the messages of the model. */
  private static class Results implements com.calbetra.fk.B.H.B {

    private final List<E> all;

    Results(List<E> all) {
      this.all = all;
    }

    @Override
    public E A(Object filter) {
      return new E(all);
    }

    @Override
    public E A(Object filter, A severity) {
      List<E> found = all.stream().filter(e -> e.getSeverity() == severity).collect(Collectors.toList());
      return found.isEmpty() ? null : new E(found);
    }

    @Override
    public int A(A severity, List<E> results) {
      return count(results, severity);
    }
  }
}
