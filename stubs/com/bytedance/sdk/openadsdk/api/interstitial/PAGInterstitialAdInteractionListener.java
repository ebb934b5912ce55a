// Stand-in for Pangle's PAGInterstitialAdInteractionListener (com.bytedance.sdk.openadsdk.api.interstitial): not the real SDK; see README "Stand-ins".
package com.bytedance.sdk.openadsdk.api.interstitial;

/** Events of a shown {@link PAGInterstitialAd}. */
public interface PAGInterstitialAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
