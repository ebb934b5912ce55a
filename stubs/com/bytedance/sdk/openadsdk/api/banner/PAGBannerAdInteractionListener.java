// Stand-in for Pangle's PAGBannerAdInteractionListener (com.bytedance.sdk.openadsdk.api.banner): not the real SDK; see README "Stand-ins".
package com.bytedance.sdk.openadsdk.api.banner;

/** Events of a shown {@link PAGBannerAd}. */
public interface PAGBannerAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
