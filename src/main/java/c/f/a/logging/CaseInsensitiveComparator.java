/*
 * Orders strings with compareToIgnoreCase, so "apple" and "APPLE" compare equal; a null argument
 * throws NullPointerException.
 */
package c.f.a.logging;

import java.util.Comparator;

final class CaseInsensitiveComparator implements Comparator<String> {

   @Override
   public int compare(String first, String second) {
      return first.compareToIgnoreCase(second);
   }
}
