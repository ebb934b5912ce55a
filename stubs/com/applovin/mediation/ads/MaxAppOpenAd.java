// Stand-in for AppLovin MAX's MaxAppOpenAd (com.applovin.mediation.ads): not the real SDK; see README "Stand-ins".
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

/**
 * MAX app open ad of one ad unit. Loads succeed on a later main-looper turn; showAd(placement) reports
 * onAdDisplayed and onAdRevenuePaid, then onAdHidden on a later turn; without a loaded ad it reports
 * onAdDisplayFailed (see StandInFullscreenAd).
 */
public class MaxAppOpenAd {

    private final StandInFullscreenAd ad;

    public MaxAppOpenAd(String adUnitId, Context context) {
        ad = new StandInFullscreenAd(adUnitId, MaxAdFormat.APP_OPEN);
    }

    public void setListener(MaxAdListener listener) {
        ad.setListener(listener);
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        ad.setRevenueListener(listener);
    }

    public void loadAd() {
        ad.loadAd();
    }

    public boolean isReady() {
        return ad.isReady();
    }

    public void showAd(String placement) {
        ad.showAd(placement);
    }

    public void destroy() {
        ad.destroy();
    }
}
