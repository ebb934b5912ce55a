/*
 * Receives the interstitial load result for an InterstitialAdWrapper. A failure completes the
 * wrapper with the SDK code and message and tells its token. A success stores the ad, completes
 * with details, attaches a paid-event forwarder, marks the wrapper loaded and tells the token.
 */
package ads.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.ads.AdCallbackBridge;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final InterstitialAdWrapper owner;

    public InterstitialLoadCallback(InterstitialAdWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        owner.complete(loadAdError.getCode(), loadAdError.getMessage());

        // The token receives the error code as a decimal string.
        if (owner.token != null) {
            ((AdCallbackBridge) owner.token).onFailure(
                    "" + loadAdError.getCode(),
                    loadAdError.getMessage());
        }
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd ad) {
        // Stored first because getUserAgent and getNetworkName, used just below, return null while
        // the wrapper has no ad.
        owner.interstitialAd = ad;

        // Exceptions while completing with details are swallowed, so the paid listener, the loaded
        // flag and the token are still handled below.
        try {
            owner.completeWithDetails(200, ByteXorDecoder.decode(new byte[]{
            }, new byte[]{
            }),
                    owner.getUserAgent(),
                    owner.getNetworkName());
        } catch (Exception ignored) {
        }

        owner.interstitialAd.setOnPaidEventListener(new PaidEventForwarder2(this));
        // Set only after the paid listener is attached, so isEnabled is true only for an ad
        // already wired for paid events.
        owner.loaded = true;

        if (owner.token != null) {
            ((AdCallbackBridge) owner.token).onSuccess(null);
        }
    }
}
