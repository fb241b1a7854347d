/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.fk.impl.D;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.calbetra.fk.B.H.E;
import com.calbetra.fk.impl.G.ModelServices;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * The case model: one tax case of a meta version, saved and loaded as JSON.
 */
public class A extends H implements com.calbetra.fk.B.D.A {

  private final String metaVersion;

  /**
   * A new empty case of that kind.
   *
   * @param metaVersion the meta version ("LUNP", "LUEG")
   */
  public A(String metaVersion) {
    this.metaVersion = metaVersion;
    values.put("", new LinkedHashMap<>(Map.of("taxPeriod", Long.valueOf(com.calbetra.core.D.setting("lunp.taxPeriod", "2021")))));
  }

  /**
   * Loads a case that {@link #A(OutputStream)} wrote.
   *
   * @param in the JSON
   * @return the case
   * @throws IOException when the JSON cannot be read
   */
  public static A read(InputStream in) throws IOException {
    JsonNode root = MAPPER.readTree(in);
    if (root == null || !root.path("metaVersion").isTextual()) {
      throw new IOException("not a case model");
    }
    A model = new A(root.path("metaVersion").asText());
    model.load(root);
    return model;
  }

  @Override
  public String C() {
    return metaVersion;
  }

  @Override
  public void A(OutputStream out) throws IOException {
    ObjectNode root = MAPPER.createObjectNode();
    root.put("metaVersion", metaVersion);
    ObjectNode valuesNode = root.putObject("values");
    values.forEach((scope, scopeValues) -> {
      ObjectNode scopeNode = valuesNode.putObject(scope);
      scopeValues.forEach((id, value) -> scopeNode.putArray(id).add(value.getClass().getSimpleName())
          .add(value.toString()));
    });
    root.set("tables", MAPPER.valueToTree(tables));
    ArrayNode messagesNode = root.putArray("messages");
    messages.values().forEach(m -> m.values().forEach(e -> messagesNode.addObject().put("scope", e.getScope())
        .put("id", e.getId()).put("severity", e.getSeverity().name()).put("text", e.getText())
        .put("input", e.getInput())));
    root.set("fields", MAPPER.valueToTree(fieldRoutes));
    MAPPER.writer().without(JsonGenerator.Feature.AUTO_CLOSE_TARGET).writeValue(out, root);
  }

  /**
   * Replaces the validation results (messages) by those given.
   *
   * @param results the new results (fk.B.H.E)
   */
  public void A(List<?> results) {
    messages.clear();
    results.forEach(r -> {
      E e = (E) r;
      messages.computeIfAbsent(e.getScope(), s -> new LinkedHashMap<>()).put(e.getId(), e);
    });
    post();
  }

  @Override
  public ModelServices L() {
    return new ModelServices();
  }

  /** @return the import configurations of this model */
  public com.calbetra.fk.impl.G.ImportConfigs P() {
    return new com.calbetra.fk.impl.G.ImportConfigs();
  }

  /**
   * Copies the values and rows of another case into this one.
   *
   * @param other the other case
   * @param skipped the ids whose values are not copied
   */
  public void copyFrom(A other, java.util.Set<String> skipped) {
    other.values.forEach((scope, scopeValues) -> scopeValues.forEach((id, value) -> {
      if (!skipped.contains(id)) {
        values.computeIfAbsent(scope, s -> new LinkedHashMap<>()).put(id, value);
      }
    }));
    other.tables.forEach((scope, scopeTables) -> scopeTables.forEach((id, keys) -> tables
        .computeIfAbsent(scope, s -> new LinkedHashMap<>()).put(id, new ArrayList<>(keys))));
    post();
  }

  /**
   * Adds the values and rows of a saved case to this one.
   *
   * @param root the saved case
   */
  void load(JsonNode root) {
    root.path("values").fields().forEachRemaining(s -> {
      Map<String, Object> scopeValues = values.computeIfAbsent(s.getKey(), k -> new LinkedHashMap<>());
      s.getValue().fields().forEachRemaining(v -> scopeValues.put(v.getKey(),
          value(v.getValue().path(0).asText(), v.getValue().path(1).asText())));
    });
    root.path("tables").fields().forEachRemaining(s -> {
      Map<String, List<Integer>> scopeTables = tables.computeIfAbsent(s.getKey(), k -> new LinkedHashMap<>());
      s.getValue().fields().forEachRemaining(t -> {
        List<Integer> keys = new ArrayList<>();
        t.getValue().forEach(k -> keys.add(k.asInt()));
        scopeTables.put(t.getKey(), keys);
      });
    });
    root.path("messages").forEach(m -> messages.computeIfAbsent(m.path("scope").asText(), k -> new LinkedHashMap<>())
        .put(m.path("id").asText(), new E(m.path("scope").asText(), m.path("id").asText(), null,
            com.calbetra.fk.B.H.A.valueOf(m.path("severity").asText()), m.path("text").asText(),
            m.path("input").textValue())));
    root.path("fields").fields().forEachRemaining(f -> fieldRoutes.put(f.getKey(), f.getValue().asText()));
  }

  private static Object value(String type, String text) {
    switch (type) {
      case "Long":
        return Long.valueOf(text);
      case "Integer":
        return Integer.valueOf(text);
      case "BigDecimal":
        return new BigDecimal(text);
      case "Boolean":
        return Boolean.valueOf(text);
      case "Double":
        return Double.valueOf(text);
      default:
        return text;
    }
  }
}
