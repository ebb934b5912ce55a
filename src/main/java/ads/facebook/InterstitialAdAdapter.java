/*
 * Bridges Audience Network interstitial events to the owning FacebookInterstitialAdapter. Display,
 * dismiss and click events go to the owner's listener, cast to InterstitialAdCallback. Load
 * results go to the owner's adSlot, cast to SceneTexts.AdLoadListener. The owner's fields are read
 * again at every event, so a listener or slot set or cleared after construction takes effect, and
 * a null target drops that event. Errors reach both targets, the listener first.
 */
package ads.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import r.a.c.e.cache.ResponseCallback;
import ads.core2.cache.SceneTexts;
import app.error.AdError2;
import app.ads.splash.FullScreenAdListener;
import ads.interstitial.InterstitialAdCallback;

public class InterstitialAdAdapter implements InterstitialAdListener {
    public final FacebookInterstitialAdapter owner;

    public InterstitialAdAdapter(FacebookInterstitialAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        FullScreenAdListener listener = owner.listener;
        if (listener != null) {
            ((InterstitialAdCallback) listener).onAdShown();
        }
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        FullScreenAdListener listener = owner.listener;
        if (listener != null) {
            ((InterstitialAdCallback) listener).onAdDismissed();
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (owner.listener != null) {
            // The int error code becomes a string so both targets receive the same code and
            // message pair; e.g. code 2 becomes "2".
            AdError2 error = new AdError2(String.valueOf(adError.getErrorCode()), adError.getErrorMessage());
            ((InterstitialAdCallback) owner.listener).onAdFailed(error);
        }
        // The slot is told of the failure even when no listener is set, because the two checks are
        // independent.
        ResponseCallback adSlot = owner.adSlot;
        if (adSlot != null) {
            ((SceneTexts.AdLoadListener) adSlot).onFailed(String.valueOf(adError.getErrorCode()), adError.getErrorMessage());
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // No ad object is handed to the slot; it only learns that loading succeeded.
        ResponseCallback adSlot = owner.adSlot;
        if (adSlot != null) {
            ((SceneTexts.AdLoadListener) adSlot).onLoaded(null);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        FullScreenAdListener listener = owner.listener;
        if (listener != null) {
            ((InterstitialAdCallback) listener).onAdPreparing();
        }
    }

    /**
     * Impressions are not forwarded to either target.
     */
    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
