/*
 * Receives the result of RewardedAd.load for a RewardedAdAdapter. On failure it reports the
 * stringified code and message to adSlot and clears rewardedAd. On success it stores the ad,
 * installs the paid-event and full-screen callbacks, then reports onLoaded.
 */
package app.ads.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import mediation.sdk.ads.core.cache.LoadCallbacks.ResponseCallback;

public class RewardedLoadCallback extends RewardedAdLoadCallback {

    public final RewardedAdAdapter adapter;

    public RewardedLoadCallback(RewardedAdAdapter rewardedAdAdapter) {
        adapter = rewardedAdAdapter;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        if ( adapter.adSlot != null ) ((ResponseCallback) adapter.adSlot).onError("" + adError.getCode(), adError.getMessage() );
        adapter.rewardedAd = null;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd ad) {
        adapter.rewardedAd = ad;
        adapter.rewardedAd.setOnPaidEventListener(new RewardedPaidEventListener(this));
        // Both callbacks are in place before adSlot hears of the load, so a show requested in
        // response already has them.
        adapter.rewardedAd.setFullScreenContentCallback(new RewardedFullScreenCallback(this));

        if (adapter.adSlot != null) ((ResponseCallback) adapter.adSlot).onLoaded(null);
    }

}
