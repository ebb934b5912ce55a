// Stand-in for Meta Audience Network's RewardedInterstitialAdListener (com.facebook.ads): not the real SDK; see README "Stand-ins".
package com.facebook.ads;

/** Events of a {@link RewardedInterstitialAd}. */
public interface RewardedInterstitialAdListener extends AdListener {
    void onRewardedInterstitialCompleted();

    void onRewardedInterstitialClosed();
}
