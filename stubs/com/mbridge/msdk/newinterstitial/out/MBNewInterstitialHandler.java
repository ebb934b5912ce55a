// Stand-in for Mintegral's MBNewInterstitialHandler (com.mbridge.msdk.newinterstitial.out): not the real SDK;
// see README "Stand-ins".
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

import com.mbridge.msdk.internal.FullScreenHandlerState;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

/**
 * A (new-style) interstitial. load() reports onLoadCampaignSuccess and then onResourceLoadSuccess, each on a later
 * main-looper turn. show() reports, on a later turn, onAdShow, onVideoComplete and onEndcardShow, and on the turn
 * after that onAdClose. No activity is started.
 */
public class MBNewInterstitialHandler {

    private final FullScreenHandlerState<NewInterstitialListener> state;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
        this.state = new FullScreenHandlerState<>(new MBridgeIds(placementId, unitId));
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        state.setListener(listener);
    }

    public void load() {
        state.load((l, ids) -> l.onLoadCampaignSuccess(ids), (l, ids) -> l.onResourceLoadSuccess(ids));
    }

    public boolean isReady() {
        return state.isReady();
    }

    public void show() {
        state.show(
                (l, ids) -> l.onShowFail(ids, "ad is not ready"),
                (l, ids) -> {
                    l.onAdShow(ids);
                    l.onVideoComplete(ids);
                    l.onEndcardShow(ids);
                },
                (l, ids) -> l.onAdClose(ids, new RewardInfo(true, "", "")));
    }
}
