// Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms.ads.interstitial): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInAds;
import com.google.android.gms.ads.StandInFullScreenAd;

/**
 * An interstitial ad. load() succeeds on a later main-looper turn. show() opens no activity: on a later
 * main-looper turn onAdShowedFullScreenContent, onAdImpression and a zero-value paid event, then
 * onAdDismissedFullScreenContent on a later turn.
 */
public class InterstitialAd {

    private final StandInFullScreenAd ad;

    protected InterstitialAd(String adUnitId) {
        this.ad = new StandInFullScreenAd(adUnitId);
    }

    public static void load(Context context, final String adUnitId, AdRequest request,
            final InterstitialAdLoadCallback loadCallback) {
        StandInAds.post(() -> loadCallback.onAdLoaded(new InterstitialAd(adUnitId)));
    }

    public String getAdUnitId() {
        return ad.getAdUnitId();
    }

    public ResponseInfo getResponseInfo() {
        return ad.getResponseInfo();
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        ad.setFullScreenContentCallback(callback);
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        ad.setOnPaidEventListener(listener);
    }

    public void show(Activity activity) {
        ad.show(null);
    }
}
