/*
 * Static factory that returns a new CaseInsensitiveComparator on every call.
 */
package c.f.a.logging;

import java.util.Comparator;

public final class Comparators {

   @SuppressWarnings("WeakerAccess")
   public static Comparator<String> caseInsensitiveOrder() {
      return new CaseInsensitiveComparator();
   }
}
