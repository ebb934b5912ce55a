/*
 * Reports the outcome of a native show attempt to the caller's callback under the stored adId and
 * ignores the placement it is given. Both events are dropped when no callback was supplied.
 */
package ad.loader;

import ads.core.ErrorListener;

public final class NativeAdLoadListener extends ErrorListener {
   public final AdLoader.AdCallback callback;
   public final String adId;

   public NativeAdLoadListener(AdLoader.AdCallback callback, String adId) {
      this.callback = callback;
      this.adId = adId;
   }

   @Override
   public void onSuccess(String placement) {
      AdLoader.AdCallback cb = this.callback;
      if(cb != null) {
         cb.onAdClicked(this.adId);
      }

   }

   @Override
   public void onFailure(String placement) {
      AdLoader.AdCallback cb = this.callback;
      if(cb != null) {
         cb.onAdError(this.adId);
      }
   }
}
