/*
 * Supplies the creation function for the reward holder's lazy field. The shared stateless INSTANCE
 * is handed to the lazy delegate, and each invoke builds a new holder.
 */
package ad.factory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class RewardAdHolderInitializer extends Lambda implements Function0 {
   public static final RewardAdHolderInitializer INSTANCE = new RewardAdHolderInitializer();

   public RewardAdHolderInitializer() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new RewardAdHolder((DefaultConstructorMarker)null);
   }
}
