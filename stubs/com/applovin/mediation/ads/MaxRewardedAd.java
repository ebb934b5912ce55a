// Stand-in for AppLovin MAX's MaxRewardedAd (com.applovin.mediation.ads): not the real SDK; see README "Stand-ins".
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * MAX rewarded ad; one instance per ad unit until destroy(). Loads succeed on a later main-looper turn; showAd()
 * reports onAdDisplayed, onAdRevenuePaid, onRewardedVideoStarted, onRewardedVideoCompleted and onUserRewarded,
 * then onAdHidden on a later turn (see StandInFullscreenAd).
 */
public class MaxRewardedAd {

    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private final StandInFullscreenAd ad;

    private MaxRewardedAd(String adUnitId) {
        ad = new StandInFullscreenAd(adUnitId, MaxAdFormat.REWARDED);
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        synchronized (INSTANCES) {
            MaxRewardedAd instance = INSTANCES.get(adUnitId);
            if (instance == null) {
                instance = new MaxRewardedAd(adUnitId);
                INSTANCES.put(adUnitId, instance);
            }
            return instance;
        }
    }

    public void setListener(MaxRewardedAdListener listener) {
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
        synchronized (INSTANCES) {
            if (INSTANCES.get(ad.getAdUnitId()) == this) {
                INSTANCES.remove(ad.getAdUnitId());
            }
        }
        ad.destroy();
    }
}
