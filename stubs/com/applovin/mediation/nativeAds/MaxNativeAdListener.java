// Stand-in for AppLovin MAX's MaxNativeAdListener (com.applovin.mediation.nativeAds): not the real SDK; see README "Stand-ins".
package com.applovin.mediation.nativeAds;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

/** Events of a MAX native ad loader; every method does nothing unless overridden. */
public abstract class MaxNativeAdListener {

    /** nativeAdView is null when the ad was loaded without a view (to be rendered with MaxNativeAdLoader.render). */
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
    }

    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
    }

    public void onNativeAdClicked(MaxAd ad) {
    }
}
