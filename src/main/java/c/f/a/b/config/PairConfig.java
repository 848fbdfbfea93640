package c.f.a.b.config;

public class PairConfig implements Config {

   /**
    * Both values are final and set once by the constructors.
    */
   protected final int primary, secondary;

   /**
    * Creates {@link PairConfig}.
     *
     * @param primary config value
    */
   public PairConfig(int primary) {
      // The one-argument form leaves secondary at 0.
      this(primary, 0);
   }

   /**
    * Creates {@link PairConfig}.
    *
    * @param primary config value
    * @param secondary config value
    */
   public PairConfig(int primary, int secondary) {
      this.primary = primary;
      this.secondary = secondary;
   }
}
