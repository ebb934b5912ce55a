/*
 * Bridges AppLovin MAX interstitial events onto the fields of an InterstitialAdapter. Load success
 * and failure go to its adSlot callback, while display, dismiss, click and display-failure events
 * go to its ActivityListener. The load, display, hide and click callbacks first store their MaxAd
 * in adapter.loadedAd, so the adapter keeps the latest ad object. Both hiding and a failed display
 * call loadAd again on the adapter's interstitialAd, so a new ad starts loading before the
 * listener hears the outcome.
 */
package ads.applovin2;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import app.error.AdError2;
import ads.activity.ActivityListener;
import r.a.c.e.cache.AdLoadListener;

public class ApplovinInterstitialListener implements MaxAdListener {
    public final InterstitialAdapter adapter;

    public ApplovinInterstitialListener(InterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        adapter.loadedAd = ad;
        AdLoadListener callback = adapter.adSlot;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        adapter.loadedAd = ad;
        ActivityListener listener = adapter.listener;
        if (listener != null) {
            listener.onAdShown();
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        adapter.loadedAd = ad;
        // Starts loading the next ad before the dismissal is reported, so the adapter already has
        // a new ad coming for its next show.
        if (adapter.interstitialAd != null) {
            adapter.interstitialAd.loadAd();
        }

        ActivityListener listener = adapter.listener;
        if (listener != null) {
            listener.onAdDismissed();
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        adapter.loadedAd = ad;
        ActivityListener listener = adapter.listener;
        if (listener != null) {
            listener.onAdPreparing();
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        if (adapter.adSlot != null) {
            // The numeric MAX code is turned into a string to fit onFailure's string parameters,
            // e.g. code 7 becomes "7".
            String errorCode = "" + error.getCode();
            String errorMessage = error.getMessage();
            adapter.adSlot.onFailure(errorCode, errorMessage);
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A failed display still triggers a reload, so a later show can succeed without a new load
        // request.
        if (adapter.interstitialAd != null) {
            adapter.interstitialAd.loadAd();
        }
        if (adapter.listener != null) {
            AdError2 ex = new AdError2(String.valueOf(error.getCode()), error.getMessage());
            adapter.listener.onAdFailed(ex);
        }
    }
}
