// Stand-in for Mintegral's RewardInfo (com.mbridge.msdk.out): not the real SDK; see README "Stand-ins".
package com.mbridge.msdk.out;

/** What the user earned when a rewarded (or new interstitial) ad closed. */
public class RewardInfo {

    private final boolean completeView;

    public RewardInfo(boolean isCompleteView, String rewardName, String rewardAmount) {
        this.completeView = isCompleteView;
    }

    /** True when the video was watched to the end, i.e. the reward is due. */
    public boolean isCompleteView() {
        return completeView;
    }
}
