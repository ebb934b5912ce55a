// Stand-in for Pangle's PAGRewardedAdLoadListener (com.bytedance.sdk.openadsdk.api.reward): not the real SDK; see README "Stand-ins".
package com.bytedance.sdk.openadsdk.api.reward;

/**
 * Outcome of {@link PAGRewardedAd#loadAd}. The real SDK types the loaded ad through a generic base
 * listener; the project's code implements the erased form, so the ad comes as an Object here.
 */
public interface PAGRewardedAdLoadListener {
    void onAdLoaded(Object ad);

    void onError(int code, String message);
}
