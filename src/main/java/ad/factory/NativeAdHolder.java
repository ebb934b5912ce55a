package ad.factory;

import app.log.AdLogger;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NativeAdHolder extends AdBase {
   public static final NativeAdHolder Companion = null;
   public static final Lazy<NativeAdHolder> instanceLazy$delegate =
         AdLogger.lazy(LazyThreadSafetyMode.SYNCHRONIZED, NativeAdHolderInitializer.INSTANCE);

   public NativeAdHolder() {
   }

   public NativeAdHolder(DefaultConstructorMarker marker) {
   }
}
