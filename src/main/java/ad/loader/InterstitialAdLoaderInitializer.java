/*
 * Supplies the creation function for the interstitial loader's lazy field. The shared stateless
 * INSTANCE is handed to the lazy delegate, and each invoke builds a new loader.
 */
package ad.loader;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class InterstitialAdLoaderInitializer extends Lambda implements Function0 {
   public static final InterstitialAdLoaderInitializer INSTANCE = new InterstitialAdLoaderInitializer();

   public InterstitialAdLoaderInitializer() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new InterstitialAdLoader((DefaultConstructorMarker)null);
   }
}
