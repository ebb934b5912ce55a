/*
 * Receives the outcome of one interstitial load and writes it back into the owning
 * InterstitialAdapter. On success it stores the ad, attaches revenue tracking and marks the
 * adapter loaded before telling the listener. On failure it forwards the code and message to the
 * adapter and then to the listener.
 */
package app.ads.adapter;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import app.weather.ui.XorCipher;

public class AdLoadCallback extends AdManagerInterstitialAdLoadCallback {
    public final InterstitialAdapter adapter;

    public AdLoadCallback(InterstitialAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {

        adapter.onLoadFailed(error.getCode(), error.getMessage());

        if (adapter.listener != null) {
            // The numeric error code is sent as text, so code 3 becomes "3".
            adapter.listener.onFailure(error.getCode()
                    + "", error.getMessage());
        }
    }

    @Override
    public void onAdLoaded(@NonNull AdManagerInterstitialAd ad) {
        // This must come first: getAdapterName, called just below, reads interstitialAd and would
        // return null without it.
        adapter.interstitialAd = ad;

        try {
            adapter.onLoadResult(200, XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                    adapter.getAdapterName(), adapter.adUnitId);
        } catch (Exception ignored) {
        }
        adapter.interstitialAd.setOnPaidEventListener(new PaidEventListener(this));
        // This is set before onSuccess so that isReady already answers true when the listener
        // reacts.
        adapter.loaded = true;
        if (adapter.listener != null) {
            adapter.listener.onSuccess(null);
        }

    }
}
