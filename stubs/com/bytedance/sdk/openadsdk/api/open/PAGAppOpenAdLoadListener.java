// Stand-in for Pangle's PAGAppOpenAdLoadListener (com.bytedance.sdk.openadsdk.api.open): not the real SDK; see README "Stand-ins".
package com.bytedance.sdk.openadsdk.api.open;

/**
 * Outcome of {@link PAGAppOpenAd#loadAd}. The real SDK types the loaded ad through a generic base
 * listener; the project's code implements the erased form, so the ad comes as an Object here.
 */
public interface PAGAppOpenAdLoadListener {
    void onAdLoaded(Object ad);

    void onError(int code, String message);
}
