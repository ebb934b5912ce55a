// Stand-in for Pangle's PAGRewardedAdInteractionListener (com.bytedance.sdk.openadsdk.api.reward): not the real SDK; see README "Stand-ins".
package com.bytedance.sdk.openadsdk.api.reward;

/** Events of a shown {@link PAGRewardedAd}. */
public interface PAGRewardedAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();

    void onUserEarnedReward(PAGRewardItem item);

    void onUserEarnedRewardFail(int code, String message);
}
