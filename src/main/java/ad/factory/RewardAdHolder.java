/*
 * Keeps one reward holder instance that is created on first access by its initializer. The
 * creation runs under a lock, so concurrent callers get the same object.
 */
package ad.factory;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.LazyKt;

public final class RewardAdHolder extends AdBase {
   public static final RewardAdHolder Companion = null;
   public static final Lazy<RewardAdHolder> instanceLazy$delegate =
         LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, RewardAdHolderInitializer.INSTANCE);

   public RewardAdHolder() {
   }

   public RewardAdHolder(DefaultConstructorMarker marker) {
   }
}
