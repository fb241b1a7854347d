/*
 * Checks that versions compare as numbers, part by part, with a missing part equal to zero and
 * null equal to "0". A part that is not a number is refused with IllegalArgumentException.
 */
package com.calbetra.lunp.update;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class VersionComparatorTest {

  private final VersionComparator comparator = new VersionComparator();

  @Test
  void comparesPartByPartAsNumbers() {
    // Compared as numbers, 10 beats 9, where plain string order would put "1.9" last.
    assertTrue(comparator.compare("1.10", "1.9") > 0);
    assertTrue(comparator.compare("1.2.0", "1.2.1") < 0);
    assertEquals(0, comparator.compare("1.0", "1"));
    assertEquals(0, comparator.compare(null, "0"));
  }

  @Test
  void refusesMalformedVersion() {
    assertThrows(IllegalArgumentException.class, () -> comparator.compare("1.2-beta", "1.2"));
  }
}
