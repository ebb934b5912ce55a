// Stand-in for AppLovin MAX's MaxInterstitialAd (com.applovin.mediation.ads): not the real SDK; see README "Stand-ins".
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

/**
 * MAX interstitial ad of one ad unit. Loads succeed on a later main-looper turn; showAd() reports onAdDisplayed and
 * onAdRevenuePaid, then onAdHidden on a later turn (see StandInFullscreenAd).
 */
public class MaxInterstitialAd {

    private final StandInFullscreenAd ad;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        ad = new StandInFullscreenAd(adUnitId, MaxAdFormat.INTERSTITIAL);
    }

    public void setListener(MaxAdListener listener) {
        ad.setListener(listener);
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        ad.setRevenueListener(listener);
    }

    public void setExtraParameter(String key, String value) {
        ad.setExtraParameter(key, value);
    }

    public void loadAd() {
        ad.loadAd();
    }

    public boolean isReady() {
        return ad.isReady();
    }

    public void showAd() {
        ad.showAd(null);
    }

    public void destroy() {
        ad.destroy();
    }
}
