/*
 * Receives the interstitial load result for one InterstitialAdWrapper. On success it stores the ad
 * in the owner, attaches a PaidEventListener and reports onSuccess(null) to the owner's adSlot. On
 * failure it reports the SDK error code as a string, together with the message.
 */
package app.ads.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

import r.a.c.e.cache.AdLoadListener;
import r.a.c.e.cache.ResponseCallback;

public class InterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {
    public final InterstitialAdWrapper owner;

    public InterstitialLoadCallback(final InterstitialAdWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(@NonNull final LoadAdError loadAdError) {
        final ResponseCallback cb = this.owner.adSlot;
        if (cb != null) {
            ((AdLoadListener) cb).onError(loadAdError.getCode()+"", loadAdError.getMessage());
        }
    }

    @Override
    public void onAdLoaded(@NonNull final AdManagerInterstitialAd interstitialAd) {
        // The ad is stored before adSlot hears of success, so isReady already returns true when
        // onSuccess runs.
        this.owner.interstitialAd = interstitialAd;
        this.owner.interstitialAd.setOnPaidEventListener(new PaidEventListener(this));
        final ResponseCallback cb = this.owner.adSlot;
        if (cb != null) {
            ((AdLoadListener) cb).onSuccess(null);
        }
    }
}
