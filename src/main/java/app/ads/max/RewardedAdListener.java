/*
 * Passes MAX rewarded ad callbacks into the owning RewardedAdProvider. A successful load copies
 * revenue data into the provider's eventParams, records details, stores the ad and notifies the
 * token. A failed load calls fail and notifies the token. Display-phase callbacks go to
 * provider.session2, cast to AdDisplayTracker, and are skipped while it is null. The mapping is
 * not one-to-one: hiding calls onAdStarted, video start calls onAdLoadStarted, and the reward
 * calls onImpression.
 */
package app.ads.max;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import app.ads.AdCallbackBridge;
import app.ads.codec.XorCodec;
import app.ads.interstitial2.AdDisplayTracker;
import app.ads.interstitial2.AdEventHandler;
import app.cache.AppContext;
import app.cache.model2.Binding;

/**
 * Rewarded ad event listener
 *
 * @noinspection ALL
 */
public class RewardedAdListener implements MaxRewardedAdListener {
    public final RewardedAdProvider provider;

    public RewardedAdListener(RewardedAdProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        provider.eventParams.adRevenue = ad.getRevenue();
        provider.eventParams.resultCode = XorCodec.xorDecode(new byte[]{}, new byte[]{});
        // yPosition is 3 when the revenue precision equals a decoded string and 0 otherwise.
        provider.eventParams.yPosition = !XorCodec.xorDecode(new byte[]{}, new byte[]{}).equals(ad.getRevenuePrecision()) ? 0 : 3;

        provider.completeWithDetails(200, XorCodec.xorDecode(new byte[]{}, new byte[]{}),
                ad.getNetworkName(), ad.getNetworkPlacement());

        // Until this line, the provider getters that read loadedAd still return the previous ad or
        // null, including during completeWithDetails.
        provider.loadedAd = ad;
        if (provider.token != null) {
            ((AdCallbackBridge) provider.token).onSuccess(null);
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        provider.fail(error.getCode(), error.getMessage());

        if (provider.token != null) {
            ((AdCallbackBridge) provider.token).onFailure("" + error.getCode(), error.getMessage());
        }
    }

    /**
     * Display is not forwarded here. The tracker hears about the impression from onUserRewarded.
     */
    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        if (provider.session2 != null) {
            ((AdDisplayTracker) provider.session2).onAdClicked();
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // hidden after showing the ad
        if (provider.session2 != null) {
            ((AdDisplayTracker) provider.session2).onAdStarted();
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        if (provider.session2 != null) {
            ((AdDisplayTracker) provider.session2).reportError(String.valueOf(error.getCode()), error.getMessage());
        }
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
        if (provider.session2 != null) {
            ((AdDisplayTracker) provider.session2).onAdLoadStarted();
        }
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        if (provider.session2 != null) {
            AdDisplayTracker tracker = (AdDisplayTracker) provider.session2;
            AdEventHandler handler = tracker.handler;
            if (handler != null) {
                // The tracker's ad is wrapped now, while handler.onComplete runs later in a task
                // posted to AppContext.
                Binding binding = Binding.wrapRequest(tracker.ad);
                AppContext.getInstance().post(() -> handler.onComplete(binding));
            }
        }
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        if (provider.session2 != null) {
            ((AdDisplayTracker) provider.session2).onImpression();
        }
    }
}
