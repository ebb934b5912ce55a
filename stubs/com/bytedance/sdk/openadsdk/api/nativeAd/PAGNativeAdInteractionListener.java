// Stand-in for Pangle's PAGNativeAdInteractionListener (com.bytedance.sdk.openadsdk.api.nativeAd): not the real SDK; see README "Stand-ins".
package com.bytedance.sdk.openadsdk.api.nativeAd;

/** Events of a shown {@link PAGNativeAd}. */
public interface PAGNativeAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
