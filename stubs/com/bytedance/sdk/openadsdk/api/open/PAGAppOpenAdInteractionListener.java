// Stand-in for Pangle's PAGAppOpenAdInteractionListener (com.bytedance.sdk.openadsdk.api.open): not the real SDK; see README "Stand-ins".
package com.bytedance.sdk.openadsdk.api.open;

/** Events of a shown {@link PAGAppOpenAd}. */
public interface PAGAppOpenAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
