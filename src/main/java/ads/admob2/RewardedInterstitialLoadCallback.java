/*
 * Completes a rewarded interstitial load started by the adapter. On success it stores the ad,
 * attaches the paid-event and full-screen callbacks and tells the slot it loaded. On failure it
 * reports the error and clears the ad.
 */
package ads.admob2;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import r.a.c.e.cache.ResponseCallback;

public class RewardedInterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {
    public final RewardedInterstitialAdapter adapter;

    public RewardedInterstitialLoadCallback(RewardedInterstitialAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        if (adapter.adSlot != null)
            ((ResponseCallback) adapter.adSlot).onLoadFailed("" + adError.getCode(), adError.getMessage());
        // Cleared after reporting, so isReady returns false following a failed load.
        adapter.rewardedInterstitialAd = null;
    }


    @Override
    public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
        // Stored before the callbacks are attached, because they are set through this field and
        // reach the adapter through this object.
        adapter.rewardedInterstitialAd = ad;
        adapter.rewardedInterstitialAd.setOnPaidEventListener(new AdPaidEventListener(this));

        adapter.rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenEventCallback(this));

        if (adapter.adSlot != null)
            ((ResponseCallback) adapter.adSlot).onLoaded(null);
    }
}
