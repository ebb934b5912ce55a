/*
 * Receives the result of a rewarded-interstitial load for an AdMobRewardedInterstitial. A failure
 * is reported to the adapter's adSlot and clears its rewardedAd. A success stores the ad and
 * attaches a PaidEventListener2 and a FullScreenListener, both built from this callback.
 */
package app.ads.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import mediation.sdk.ads.core.cache.LoadCallbacks.ResponseCallback;

/**
 * Callback handler for RewardedInterstitial ad loading
 * <p>
 * Handles: onAdLoaded, onAdFailedToLoad
 */
public class RewardedInterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {

    public final AdMobRewardedInterstitial adapter;

    public RewardedInterstitialLoadCallback(AdMobRewardedInterstitial adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        if (adapter.adSlot != null) {
            ((ResponseCallback) adapter.adSlot).onError("" + loadAdError.getCode(), loadAdError.getMessage());
        }
        // Cleared after the report, so any failed load leaves the adapter without an ad.
        adapter.rewardedAd = null;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
        // The listeners are installed on the stored ad immediately after it is assigned.
        adapter.rewardedAd = ad;
        adapter.rewardedAd.setOnPaidEventListener(new PaidEventListener2(this));
        adapter.rewardedAd.setFullScreenContentCallback(new FullScreenListener(this));
    }
}
