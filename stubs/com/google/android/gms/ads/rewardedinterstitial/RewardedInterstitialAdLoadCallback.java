// Stand-in for Google Mobile Ads' RewardedInterstitialAdLoadCallback (com.google.android.gms.ads.rewardedinterstitial): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.LoadAdError;

/** Told the result of RewardedInterstitialAd.load(). Both methods do nothing unless overridden. */
public abstract class RewardedInterstitialAdLoadCallback {

    public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
