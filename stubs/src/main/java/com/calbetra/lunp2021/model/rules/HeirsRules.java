/*
 * Small working replacement of the maker's tax-year module (not available), written from its
 * callers: the rule of the heirs' table that the pages depend on (no tax rules).
 */
package com.calbetra.lunp2021.model.rules;

import com.calbetra.fk.impl.D.H;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Rule of the heirs' table {@code EGS1_Tabelle} of a community of heirs, run by the model: the
 * heir's display column (shown by communityOfHeirs and, as the heir's name, by distribution).
 */
public final class HeirsRules {

  private static final String HEIRS = "EGS1_Tabelle";

  private HeirsRules() {
  }

  /**
   * After a value of an heir's row changed: fills the row's display column {@code EGS1_TNameUSW}
   * ("name, address, place") from the heir's entered values.
   *
   * @param model the case model
   * @param scope the scope of the changed value
   * @param id the id of the changed value
   */
  public static void valueChanged(H model, String scope, String id) {
    if (!id.startsWith("heirDetail") || !scope.startsWith(HEIRS + "[") || scope.contains("/")) {
      return;
    }
    String name = join(" ", model.getValue(scope, "heirDetailOfficialName"), model.getValue(scope, "heirDetailFirstName"));
    String place = join(" ", model.getValue(scope, "heirDetailZipCode"), model.getValue(scope, "heirDetailCity"));
    String text = join(", ", name, model.getValue(scope, "heirDetailAddress"), place);
    model.setValue(scope, "EGS1_TNameUSW", text.isEmpty() ? null : text);
  }

  private static String join(String delimiter, Object... parts) {
    return Stream.of(parts).filter(Objects::nonNull).map(Object::toString).filter(s -> !s.isBlank())
        .collect(Collectors.joining(delimiter));
  }
}
