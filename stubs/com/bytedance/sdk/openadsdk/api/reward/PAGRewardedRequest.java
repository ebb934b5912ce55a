// Stand-in for Pangle's PAGRewardedRequest (com.bytedance.sdk.openadsdk.api.reward): not the real SDK; see README "Stand-ins".
package com.bytedance.sdk.openadsdk.api.reward;

/** What rewarded ad to load. The stand-in needs no settings. */
public class PAGRewardedRequest {

    public PAGRewardedRequest() {
    }
}
