/*
 * Supplies the creation function for the interstitial holder's lazy field. The shared stateless
 * INSTANCE is handed to the lazy delegate, and each invoke builds a new holder.
 */
package ad.factory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class InterstitialAdHolderInitializer extends Lambda implements Function0 {
   public static final InterstitialAdHolderInitializer INSTANCE = new InterstitialAdHolderInitializer();

   public InterstitialAdHolderInitializer() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new InterstitialAdHolder((DefaultConstructorMarker)null);
   }
}
