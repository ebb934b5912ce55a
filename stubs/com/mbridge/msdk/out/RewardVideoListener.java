// Stand-in for Mintegral's RewardVideoListener (com.mbridge.msdk.out): not the real SDK; see README "Stand-ins".
package com.mbridge.msdk.out;

/** Events of an MBRewardVideoHandler. */
public interface RewardVideoListener {

    /** The campaign was loaded; its video is not downloaded yet. */
    void onLoadSuccess(MBridgeIds ids);

    /** The video is ready to show. */
    void onVideoLoadSuccess(MBridgeIds ids);

    void onVideoLoadFail(MBridgeIds ids, String errorMsg);

    void onAdShow(MBridgeIds ids);

    void onAdClose(MBridgeIds ids, RewardInfo rewardInfo);

    void onShowFail(MBridgeIds ids, String errorMsg);

    void onVideoAdClicked(MBridgeIds ids);

    void onVideoComplete(MBridgeIds ids);

    void onEndcardShow(MBridgeIds ids);
}
