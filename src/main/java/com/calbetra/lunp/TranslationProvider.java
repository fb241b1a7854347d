/*
 * Acts as Vaadin's I18N provider. It offers only German and always reads the German bundle,
 * whatever locale the caller passes. When arguments are given, it formats the text with
 * MessageFormat.
 */
package com.calbetra.lunp;

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import com.vaadin.flow.i18n.I18NProvider;

/**
 * Reads the program's texts from the German translations file. A key without a text comes back as
 * the key itself.
 */
public class TranslationProvider implements I18NProvider {

  private static final long serialVersionUID = 1L;

  private static final String BUNDLE = "translations";

  private static final List<Locale> LOCALES = List.of(Locale.GERMAN);

  @Override
  public List<Locale> getProvidedLocales() {
    return LOCALES;
  }

  @Override
  public String getTranslation(String key, Locale locale, Object... params) {
    // The locale argument is ignored, so a view that asks in another locale still gets German
    // text. ResourceBundle caches loaded bundles, so looking the bundle up on every call stays
    // cheap.
    ResourceBundle bundle = ResourceBundle.getBundle(BUNDLE, Locale.GERMAN);
    if (key == null || !bundle.containsKey(key)) {
      return key;
    }
    String text = bundle.getString(key);
    // Without arguments the text is returned as written. With arguments MessageFormat applies, so
    // such texts must double their apostrophes. For example, "{0} Dateien" with 3 gives "3
    // Dateien".
    return params == null || params.length == 0 ? text : new MessageFormat(text, Locale.GERMAN).format(params);
  }
}
