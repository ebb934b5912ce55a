// Stand-in for Google Mobile Ads' AppOpenAd (com.google.android.gms.ads.appopen): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInAds;
import com.google.android.gms.ads.StandInFullScreenAd;

/**
 * An app open ad. load() succeeds on a later main-looper turn (for either orientation). show() opens no
 * activity: on a later main-looper turn onAdShowedFullScreenContent, onAdImpression and a zero-value paid
 * event, then onAdDismissedFullScreenContent on a later turn.
 */
public final class AppOpenAd {

    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
    public static final int APP_OPEN_AD_ORIENTATION_LANDSCAPE = 2;

    private final StandInFullScreenAd ad;

    private AppOpenAd(String adUnitId) {
        this.ad = new StandInFullScreenAd(adUnitId);
    }

    public static void load(Context context, final String adUnitId, AdRequest request, int orientation,
            final AppOpenAdLoadCallback loadCallback) {
        StandInAds.post(() -> loadCallback.onAdLoaded(new AppOpenAd(adUnitId)));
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

    /** Told the result of AppOpenAd.load(). Both methods do nothing unless overridden. */
    public abstract static class AppOpenAdLoadCallback {

        public void onAdLoaded(AppOpenAd appOpenAd) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
