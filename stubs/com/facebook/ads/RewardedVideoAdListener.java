// Stand-in for Meta Audience Network's RewardedVideoAdListener (com.facebook.ads): not the real SDK; see README "Stand-ins".
package com.facebook.ads;

/** Events of a {@link RewardedVideoAd}. */
public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
