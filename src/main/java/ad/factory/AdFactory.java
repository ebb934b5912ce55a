/*
 * Maps an ad type to its shared loader singleton. Before returning the loader, it forces the
 * matching holder singleton into existence, so repeated calls with the same type return the same
 * loader object.
 */
package ad.factory;

import ad.loader.AdLoader;
import ad.loader.InterstitialAdLoader;
import ad.loader.NativeAdLoader;
import ad.loader.RewardAdLoader;
import kotlin.NoWhenBranchMatchedException;

public final class AdFactory {
   public static final AdLoader create(AdFactory.AdType type) {
      AdLoader loader;
      // Dispatches on the enum ordinal, which follows declaration order: INTER is 0, NATIVE 1 and
      // REWARD 2, so reordering the constants would send a type to the wrong loader. A null type
      // throws a NullPointerException here.
      switch(type.ordinal()) {
      case 0:
         // makes sure the holder singleton exists before its loader is handed out
         InterstitialAdHolder.instanceLazy$delegate.getValue();
         loader = InterstitialAdLoader.instanceLazy$delegate.getValue();
         break;
      case 1:
         NativeAdHolder.instanceLazy$delegate.getValue();
         loader = NativeAdLoader.instanceLazy$delegate.getValue();
         break;
      case 2:
         RewardAdHolder.instanceLazy$delegate.getValue();
         loader = RewardAdLoader.instanceLazy$delegate.getValue();
         break;
      default:
         // Cannot be reached with the three declared constants; it only covers an ordinal outside
         // 0 to 2.
         throw new NoWhenBranchMatchedException();
      }

      return loader;
   }

   public static enum AdType {
      INTER,
      NATIVE,
      REWARD;
   }
}
