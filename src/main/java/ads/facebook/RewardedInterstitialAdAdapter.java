/*
 * Forwards Audience Network rewarded interstitial events for a RewardedInterstitialLoader. The
 * load result goes to the loader's adSlot, cast to SceneTexts.AdLoadListener. Click, impression,
 * completion and close events go to its listener, cast to AdCallback. Both fields are read from
 * the loader at every event, and a null target drops the event. Errors are reported to both, the
 * listener first.
 */
package ads.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedInterstitialAdListener;

import r.a.c.e.cache.ResponseCallback;
import ads.core2.cache.SceneTexts;
import ads.core2.format.base.ui.ActivityListener;
import ads.interstitial.AdCallback;

public class RewardedInterstitialAdAdapter implements RewardedInterstitialAdListener {

    public final RewardedInterstitialLoader owner;

    public RewardedInterstitialAdAdapter(RewardedInterstitialLoader owner) {
        this.owner = owner;
    }

    // Facebook Rewarded Interstitial Ad events
    @Override
    public void onAdLoaded(Ad ad) {
        // No ad object is passed on; the loader's isReady tells whether the ad can be shown.
        ResponseCallback adSlot = owner.adSlot;
        if (adSlot != null) {
            ((SceneTexts.AdLoadListener) adSlot).onLoaded(null);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        ActivityListener listener = owner.listener;
        if (listener != null) {
            ((AdCallback) listener).onAdClicked();
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        ActivityListener listener = owner.listener;
        if (listener != null) {
            ((AdCallback) listener).onError(String.valueOf(adError.getErrorCode()), adError.getErrorMessage());
        }
        // The slot receives the same code and message the listener saw, even if no listener is
        // set.
        ResponseCallback adSlot = owner.adSlot;
        if (adSlot != null) {
            ((SceneTexts.AdLoadListener) adSlot).onFailed(String.valueOf(adError.getErrorCode()), adError.getErrorMessage());
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        ActivityListener listener = owner.listener;
        if (listener != null) {
            ((AdCallback) listener).onAdReady();
        }
    }

    @Override
    public void onRewardedInterstitialCompleted() {
        ActivityListener listener = owner.listener;
        if (listener != null) {
            ((AdCallback) listener).onAdShown();
        }
    }

    @Override
    public void onRewardedInterstitialClosed() {
        ActivityListener listener = owner.listener;
        if (listener != null) {
            ((AdCallback) listener).close();
        }
    }
}
