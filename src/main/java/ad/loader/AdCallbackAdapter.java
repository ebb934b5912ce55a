/*
 * Passes ad-network listener events on to the app's AdCallback and tags each event with an ad id.
 * Every method skips the forward when no callback was supplied.
 */
package ad.loader;

import ads.core.AdListener2;

public final class AdCallbackAdapter extends AdListener2 {
   public final AdLoader.AdCallback callback;
   public final String adId;

   public AdCallbackAdapter(AdLoader.AdCallback callback, String adId) {
      this.callback = callback;
      this.adId = adId;
   }

   @Override
   public void onAdLoaded() {
      AdLoader.AdCallback cb = this.callback;
      if(cb != null) {
         cb.onAdLoaded(this.adId);
      }

   }

   @Override
   public void onAdClosed(String placement) {
      // Uses the placement reported by the event when there is one, and falls back to the
      // adapter's own adId otherwise. The second argument passed is always false.
      if(placement != null) {
         AdLoader.AdCallback cb = this.callback;
         if(cb != null) {
            cb.onAdClosed(placement, false);
         }
      } else {
         AdLoader.AdCallback cb = this.callback;
         if(cb != null) {
            cb.onAdClosed(this.adId, false);
         }
      }

   }

   @Override
   public void onError(String placement) {
      AdLoader.AdCallback cb;
      // An error is reported twice, first through onAdError and then through onLoadFailed. Both
      // calls use an id chosen the same way as in onAdClosed.
      if(placement != null) {
         cb = this.callback;
         if(cb != null) {
            cb.onAdError(placement);
         }

         cb = this.callback;
         if(cb != null) {
            cb.onLoadFailed(placement);
         }
      } else {
         cb = this.callback;
         if(cb != null) {
            cb.onAdError(this.adId);
         }

         cb = this.callback;
         if(cb != null) {
            cb.onLoadFailed(this.adId);
         }
      }

   }

   @Override
   public void onAdClicked() {
      AdLoader.AdCallback cb = this.callback;
      if(cb != null) {
         cb.onAdClicked(this.adId);
      }

   }

   @Override
   public void onAdRewarded() {
      AdLoader.AdCallback cb = this.callback;
      if(cb != null) {
         // Rewards are always reported as granted (true).
         cb.onAdRewarded(this.adId, true);
      }

   }
}
