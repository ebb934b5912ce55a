/*
 * Receives the result of an Ad Manager rewarded ad load and records it on the shared
 * RewardedAdRenderer. On success it stores the loaded ad, then saves the mediation callback
 * returned by onSuccess for showAd to use. On failure it clears the ad and forwards the error.
 */
package app.mediation.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdLoadCallback2 extends RewardedAdLoadCallback {

    public final RewardedAdRenderer renderer;
    public final MediationAdLoadCallback loadCallback;

    public RewardedAdLoadCallback2(
            RewardedAdRenderer renderer,
            MediationAdLoadCallback loadCallback
    ) {
        this.renderer = renderer;
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // The rewardedAd reference will be null until
        // an rewardedAd is loaded.
        renderer.rewardedAd = null;

        // When no load callback was supplied, the failure is not reported anywhere.
        if (loadCallback != null) {
            loadCallback.onFailure(loadAdError);
        }
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd admobRewardedAd) {
        // The ad is stored before onSuccess, so the renderer already holds it when the load is
        // reported.
        renderer.rewardedAd = admobRewardedAd;

        if (loadCallback != null) {
            // The load callback is raw-typed, so the cast assumes onSuccess returns a rewarded
            // callback.
            renderer.adCallback = (MediationRewardedAdCallback) loadCallback.onSuccess(renderer);
        }
    }
}
