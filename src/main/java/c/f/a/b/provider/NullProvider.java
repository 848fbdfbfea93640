/*
 * Provider implementation with no state and a constructor that does nothing.
 */
package c.f.a.b.provider;

public class NullProvider implements Provider {

   public NullProvider() {
   }
}
