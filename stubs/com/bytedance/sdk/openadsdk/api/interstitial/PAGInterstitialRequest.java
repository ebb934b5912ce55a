// Stand-in for Pangle's PAGInterstitialRequest (com.bytedance.sdk.openadsdk.api.interstitial): not the real SDK; see README "Stand-ins".
package com.bytedance.sdk.openadsdk.api.interstitial;

/** What interstitial to load. The stand-in needs no settings. */
public class PAGInterstitialRequest {

    public PAGInterstitialRequest() {
    }
}
