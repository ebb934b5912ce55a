/*
 * Passes the SDK's interstitial load result to an AdMobInterstitial. A failure goes to the owner's
 * adSlot as a code string plus message. A success stores the ad in the owner, which makes isReady
 * true, attaches a paid-event listener and calls onSuccess(null).
 */
package ads.admob2;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import r.a.c.e.cache.ResponseCallback;

public class InterstitialLoadListener extends InterstitialAdLoadCallback {

    public final AdMobInterstitial interstitialOwner;

    public InterstitialLoadListener(AdMobInterstitial owner) {
        this.interstitialOwner = owner;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // The code is turned into a decimal string, for example 2 becomes "2".
        if (interstitialOwner.adSlot != null) {
            ((ResponseCallback) interstitialOwner.adSlot).onError("" + loadAdError.getCode(),
                    loadAdError.getMessage());
        }
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        // The ad is stored before adSlot is told, so a show started from onSuccess finds it.
        interstitialOwner.interstitialAd = interstitialAd;
        interstitialOwner.interstitialAd.setOnPaidEventListener(new InterstitialPaidListener(this));
        if (interstitialOwner.adSlot != null) ((ResponseCallback) interstitialOwner.adSlot).onSuccess(null);
    }
}
