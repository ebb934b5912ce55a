// Stand-in for Pangle's PAGRewardItem (com.bytedance.sdk.openadsdk.api.reward): not the real SDK; see README "Stand-ins".
package com.bytedance.sdk.openadsdk.api.reward;

/** The reward a {@link PAGRewardedAd} grants. The project's code reads nothing from it. */
public class PAGRewardItem {

    PAGRewardItem() {
    }
}
