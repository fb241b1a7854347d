/*
 * Small working replacement of the "textfield-formatter" Vaadin add-on (org.vaadin.textfieldformatter, not on
 * Maven Central), written from its callers: only the members they use. Formats on the server: each value the
 * field gets is cut into the blocks, with the delimiters between them.
 */
package org.vaadin.textfieldformatter;

import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.HasValue;
import java.io.Serializable;

/**
 * Formats a text field's value as blocks of given lengths joined by delimiters, e.g. blocks 4,4,4,4 with "-"
 * turn "ABCDEFGHIJKLMNOP" into "ABCD-EFGH-IJKL-MNOP". Characters beyond the blocks are cut off.
 */
public class CustomStringBlockFormatter implements Serializable {

  private static final long serialVersionUID = 1L;

  private final Options options;

  /**
   * @param options the blocks and delimiters
   */
  public CustomStringBlockFormatter(Options options) {
    this.options = options;
  }

  /**
   * Attaches the formatter to a text field: every new value is reformatted.
   *
   * @param field a component with a String value
   */
  @SuppressWarnings("unchecked")
  public void extend(Component field) {
    HasValue<?, String> hasValue = (HasValue<?, String>) field;
    // Formatting runs on the server after each value change, unlike the add-on, which formats in
    // the browser while the user types; the second change event raised by setValue then finds the
    // value already formatted.
    hasValue.addValueChangeListener(e -> {
      String value = e.getValue();
      if (value != null) {
        String formatted = format(value);
        if (!formatted.equals(value)) {
          hasValue.setValue(formatted);
        }
      }
    });
  }

  /**
   * @return the value without its delimiters, cut into the blocks
   */
  String format(String value) {
    String raw = value;
    for (String delimiter : options.delimiters) {
      if (!delimiter.isEmpty()) {
        raw = raw.replace(delimiter, "");
      }
    }
    StringBuilder out = new StringBuilder();
    int pos = 0;
    for (int i = 0; i < options.blocks.length && pos < raw.length(); i++) {
      if (i > 0 && options.delimiters.length > 0) {
        out.append(options.delimiters[Math.min(i - 1, options.delimiters.length - 1)]);
      }
      int end = Math.min(raw.length(), pos + options.blocks[i]);
      out.append(raw, pos, end);
      pos = end;
    }
    return out.toString();
  }

  /**
   * The block lengths and the delimiters between them (the last delimiter is repeated).
   */
  public static class Options implements Serializable {

    private static final long serialVersionUID = 1L;

    private int[] blocks = new int[0];
    private String[] delimiters = new String[0];

    public void setBlocks(int... blocks) {
      this.blocks = blocks;
    }

    public void setDelimiters(String... delimiters) {
      this.delimiters = delimiters;
    }
  }
}
