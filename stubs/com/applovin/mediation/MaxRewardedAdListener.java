// Stand-in for AppLovin MAX's MaxRewardedAdListener (com.applovin.mediation): not the real SDK; see README "Stand-ins".
package com.applovin.mediation;

/** Events of a MAX rewarded ad. */
public interface MaxRewardedAdListener extends MaxAdListener {

    void onRewardedVideoStarted(MaxAd ad);

    void onRewardedVideoCompleted(MaxAd ad);

    void onUserRewarded(MaxAd ad, MaxReward reward);
}
