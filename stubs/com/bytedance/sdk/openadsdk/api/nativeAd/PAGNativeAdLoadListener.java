// Stand-in for Pangle's PAGNativeAdLoadListener (com.bytedance.sdk.openadsdk.api.nativeAd): not the real SDK; see README "Stand-ins".
package com.bytedance.sdk.openadsdk.api.nativeAd;

/**
 * Outcome of {@link PAGNativeAd#loadAd}. The real SDK types the loaded ad through a generic base
 * listener; the project's code implements the erased form, so the ad comes as an Object here.
 */
public interface PAGNativeAdLoadListener {
    void onAdLoaded(Object ad);

    void onError(int code, String message);
}
