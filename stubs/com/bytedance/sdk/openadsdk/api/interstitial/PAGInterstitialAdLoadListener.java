// Stand-in for Pangle's PAGInterstitialAdLoadListener (com.bytedance.sdk.openadsdk.api.interstitial): not the real SDK; see README "Stand-ins".
package com.bytedance.sdk.openadsdk.api.interstitial;

/**
 * Outcome of {@link PAGInterstitialAd#loadAd}. The real SDK types the loaded ad through a generic base
 * listener; the project's code implements the erased form, so the ad comes as an Object here.
 */
public interface PAGInterstitialAdLoadListener {
    void onAdLoaded(Object ad);

    void onError(int code, String message);
}
