package c.f.a.b.options;

/**
 * Options holding one on/off flag, fixed at construction.
 */
public class ToggleOptions implements Options {

   protected final boolean enabled;

   /**
    * Constructs {@link ToggleOptions}.
    *
    * @param enabled set <code>true</code> to enable the option
    */
   public ToggleOptions(boolean enabled) {
      this.enabled = enabled;
   }
}
