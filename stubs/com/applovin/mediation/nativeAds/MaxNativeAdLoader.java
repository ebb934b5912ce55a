// Stand-in for AppLovin MAX's MaxNativeAdLoader (com.applovin.mediation.nativeAds): not the real SDK; see README "Stand-ins".
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;

/**
 * Loads MAX native ads of one ad unit. loadAd() succeeds on a later main-looper turn with
 * onNativeAdLoaded(null, ad); render() fills a MaxNativeAdView with the placeholder assets, and the impression
 * (onAdRevenuePaid, 0.0 USD) follows on a later main-looper turn once that view is attached to a window. A tap on
 * the rendered ad reports onNativeAdClicked. Nothing is reported after destroy().
 */
public class MaxNativeAdLoader {

    private final String adUnitId;
    private volatile MaxNativeAdListener listener;
    private volatile MaxAdRevenueListener revenueListener;
    private volatile boolean destroyed;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd() {
        if (destroyed) {
            return;
        }
        post(() -> {
            MaxNativeAdListener l = listener;
            if (!destroyed && l != null) {
                l.onNativeAdLoaded(null, new NativeAd(adUnitId));
            }
        });
    }

    /** Shows the loaded ad in the view; false if there is no ad or view. */
    public boolean render(MaxNativeAdView view, MaxAd ad) {
        if (destroyed || view == null || ad == null) {
            return false;
        }
        view.bindPlaceholder(
                () -> post(() -> {
                    MaxAdRevenueListener r = revenueListener;
                    if (!destroyed && r != null) {
                        r.onAdRevenuePaid(ad);
                    }
                }),
                v -> {
                    MaxNativeAdListener l = listener;
                    if (!destroyed && l != null) {
                        l.onNativeAdClicked(ad);
                    }
                });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        revenueListener = null;
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** A loaded placeholder native ad: network "AppLovin", revenue 0.0 (exact). */
    private static final class NativeAd implements MaxAd {

        private final String adUnitId;

        NativeAd(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public MaxAdFormat getFormat() {
            return MaxAdFormat.NATIVE;
        }

        @Override
        public String getAdUnitId() {
            return adUnitId;
        }

        @Override
        public String getNetworkName() {
            return "AppLovin";
        }

        @Override
        public String getNetworkPlacement() {
            return adUnitId;
        }

        @Override
        public String getPlacement() {
            return null;
        }

        @Override
        public double getRevenue() {
            return 0.0;
        }

        @Override
        public String getRevenuePrecision() {
            return "exact";
        }

        @Override
        public String toString() {
            return "MaxAd{format=NATIVE, adUnitId=" + adUnitId + ", network=AppLovin}";
        }
    }
}
