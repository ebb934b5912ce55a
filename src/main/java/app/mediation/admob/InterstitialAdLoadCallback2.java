/*
 * Receives the result of an Ad Manager interstitial load and records it on the shared
 * InterstitialAdRenderer. On success it stores the loaded ad, then saves the mediation callback
 * returned by onSuccess, and showAd relies on both. On failure it clears the ad and forwards the
 * error.
 */
package app.mediation.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;

public class InterstitialAdLoadCallback2 extends AdManagerInterstitialAdLoadCallback {

    public final InterstitialAdRenderer renderer;
    public final MediationAdLoadCallback loadCallback;

    public InterstitialAdLoadCallback2(
            InterstitialAdRenderer renderer,
            MediationAdLoadCallback loadCallback
    ) {
        this.renderer = renderer;
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // The interstitialAd reference will be null until
        // an interstitialAd is loaded.
        renderer.interstitialAd = null;

        // When no load callback was supplied, the failure is not reported anywhere.
        if (loadCallback != null) {
            loadCallback.onFailure(loadAdError);
        }
    }

    @Override
    public void onAdLoaded(@NonNull AdManagerInterstitialAd admobInterstitialAd) {
        // The ad is stored before onSuccess, so the renderer already holds it when the mediation
        // layer treats the load as complete.
        renderer.interstitialAd = admobInterstitialAd;

        if (loadCallback != null) {
            // The load callback is raw-typed, so the cast assumes onSuccess returns an
            // interstitial callback.
            renderer.adCallback = (MediationInterstitialAdCallback) loadCallback.onSuccess(
                    renderer);
        }
    }
}
