// Stand-in for Pangle's PAGBannerAdLoadListener (com.bytedance.sdk.openadsdk.api.banner): not the real SDK; see README "Stand-ins".
package com.bytedance.sdk.openadsdk.api.banner;

/**
 * Outcome of {@link PAGBannerAd#loadAd}. The real SDK types the loaded ad through a generic base
 * listener; the project's code implements the erased form, so the ad comes as an Object here.
 */
public interface PAGBannerAdLoadListener {
    void onAdLoaded(Object ad);

    void onError(int code, String message);
}
