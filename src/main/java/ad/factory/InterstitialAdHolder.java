package ad.factory;

import app.log.AdLogger;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InterstitialAdHolder extends AdBase {
   public static final InterstitialAdHolder Companion = null;
   public static final Lazy<InterstitialAdHolder> instanceLazy$delegate =
         AdLogger.lazy(LazyThreadSafetyMode.SYNCHRONIZED, InterstitialAdHolderInitializer.INSTANCE);

   public InterstitialAdHolder() {
   }

   public InterstitialAdHolder(DefaultConstructorMarker marker) {
   }
}
