/*
 * Keeps one native holder instance that is created on first access by its initializer. The
 * creation runs under a lock, so concurrent callers get the same object.
 */
package ad.factory;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.LazyKt;

public final class NativeAdHolder extends AdBase {
   public static final NativeAdHolder Companion = null;
   public static final Lazy<NativeAdHolder> instanceLazy$delegate =
         LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, NativeAdHolderInitializer.INSTANCE);

   public NativeAdHolder() {
   }

   public NativeAdHolder(DefaultConstructorMarker marker) {
   }
}
