package ad.factory;

import app.log.AdLogger;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RewardAdHolder extends AdBase {
   public static final RewardAdHolder Companion = null;
   public static final Lazy<RewardAdHolder> instanceLazy$delegate =
         AdLogger.lazy(LazyThreadSafetyMode.SYNCHRONIZED, RewardAdHolderInitializer.INSTANCE);

   public RewardAdHolder() {
   }

   public RewardAdHolder(DefaultConstructorMarker marker) {
   }
}
