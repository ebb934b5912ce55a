// Stand-in for Mintegral's NewInterstitialListener (com.mbridge.msdk.newinterstitial.out): not the real SDK;
// see README "Stand-ins".
package com.mbridge.msdk.newinterstitial.out;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

/** Events of an MBNewInterstitialHandler. */
public interface NewInterstitialListener {

    /** The campaign was loaded; its resources are not downloaded yet. */
    void onLoadCampaignSuccess(MBridgeIds ids);

    /** The ad is ready to show. */
    void onResourceLoadSuccess(MBridgeIds ids);

    void onResourceLoadFail(MBridgeIds ids, String errorMsg);

    void onAdShow(MBridgeIds ids);

    void onAdClose(MBridgeIds ids, RewardInfo info);

    void onShowFail(MBridgeIds ids, String errorMsg);

    void onAdClicked(MBridgeIds ids);

    void onVideoComplete(MBridgeIds ids);

    /** Only for the "interstitial reward plus" mode, which the stand-in does not have: never called. */
    void onAdCloseWithNIReward(MBridgeIds ids, RewardInfo info);

    void onEndcardShow(MBridgeIds ids);
}
