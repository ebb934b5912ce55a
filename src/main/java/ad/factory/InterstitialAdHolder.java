/*
 * Keeps one interstitial holder instance that is created on first access by its initializer. The
 * creation runs under a lock, so concurrent callers get the same object.
 */
package ad.factory;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.LazyKt;

public final class InterstitialAdHolder extends AdBase {
   public static final InterstitialAdHolder Companion = null;
   public static final Lazy<InterstitialAdHolder> instanceLazy$delegate =
         LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, InterstitialAdHolderInitializer.INSTANCE);

   public InterstitialAdHolder() {
   }

   /**
    * Used by the initializer; the marker argument is ignored.
    */
   public InterstitialAdHolder(DefaultConstructorMarker marker) {
   }
}
