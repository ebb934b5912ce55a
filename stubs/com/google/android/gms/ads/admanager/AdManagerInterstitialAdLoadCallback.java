// Stand-in for Google Mobile Ads' AdManagerInterstitialAdLoadCallback (com.google.android.gms.ads.admanager): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.LoadAdError;

/** Told the result of AdManagerInterstitialAd.load(). Both methods do nothing unless overridden. */
public abstract class AdManagerInterstitialAdLoadCallback {

    public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
