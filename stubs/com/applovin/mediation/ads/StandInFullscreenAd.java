// Part of the AppLovin MAX stand-in (com.applovin.mediation.ads), not a class of the real SDK: load / show logic
// shared by MaxInterstitialAd, MaxRewardedAd and MaxAppOpenAd. See README "Stand-ins".
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * One full-screen ad unit. loadAd() succeeds on a later main-looper turn (onAdLoaded; a second loadAd() while one
 * is loading is ignored, while one is loaded reports the loaded ad again). showAd() opens no activity: on a later
 * main-looper turn it reports onAdDisplayed, onAdRevenuePaid (0.0 USD) and, for rewarded ads,
 * onRewardedVideoStarted, onRewardedVideoCompleted and onUserRewarded; then onAdHidden on a later turn. Showing
 * without a loaded ad reports onAdDisplayFailed (code -24). Nothing is reported after destroy().
 */
final class StandInFullscreenAd {

    private final String adUnitId;
    private final MaxAdFormat format;
    private final Map<String, String> extraParameters = new HashMap<>();
    private volatile MaxAdListener listener;
    private volatile MaxAdRevenueListener revenueListener;
    private volatile StandInMaxAd loadedAd;
    private volatile boolean loading;
    private volatile boolean destroyed;

    StandInFullscreenAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    String getAdUnitId() {
        return adUnitId;
    }

    void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    void setExtraParameter(String key, String value) {
        synchronized (extraParameters) {
            extraParameters.put(key, value);
        }
    }

    boolean isReady() {
        return !destroyed && loadedAd != null;
    }

    void loadAd() {
        if (destroyed || loading) {
            return;
        }
        loading = loadedAd == null;
        post(() -> {
            loading = false;
            if (destroyed) {
                return;
            }
            StandInMaxAd ad = loadedAd;
            if (ad == null) {
                ad = new StandInMaxAd(adUnitId, format);
                loadedAd = ad;
            }
            MaxAdListener l = listener;
            if (l != null) {
                l.onAdLoaded(ad);
            }
        });
    }

    void showAd(String placement) {
        if (destroyed) {
            return;
        }
        final StandInMaxAd ad = loadedAd;
        if (ad == null) {
            post(() -> {
                MaxAdListener l = listener;
                if (!destroyed && l != null) {
                    l.onAdDisplayFailed(null, new StandInMaxError(StandInMaxError.FULLSCREEN_AD_NOT_READY,
                            "Attempting to show ad that is not ready for ad unit " + adUnitId));
                }
            });
            return;
        }
        loadedAd = null;
        ad.setPlacement(placement);
        post(() -> {
            if (destroyed) {
                return;
            }
            MaxAdListener l = listener;
            if (l != null) {
                l.onAdDisplayed(ad);
            }
            MaxAdRevenueListener r = revenueListener;
            if (r != null) {
                r.onAdRevenuePaid(ad);
            }
            l = listener;
            if (format == MaxAdFormat.REWARDED && l instanceof MaxRewardedAdListener) {
                MaxRewardedAdListener rewarded = (MaxRewardedAdListener) l;
                rewarded.onRewardedVideoStarted(ad);
                rewarded.onRewardedVideoCompleted(ad);
                rewarded.onUserRewarded(ad, new MaxReward() {
                });
            }
            post(() -> {
                MaxAdListener hidden = listener;
                if (!destroyed && hidden != null) {
                    hidden.onAdHidden(ad);
                }
            });
        });
    }

    void destroy() {
        destroyed = true;
        loadedAd = null;
        listener = null;
        revenueListener = null;
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
