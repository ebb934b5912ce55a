// Stand-in for Mintegral's MBRewardVideoHandler (com.mbridge.msdk.out): not the real SDK; see README "Stand-ins".
package com.mbridge.msdk.out;

import android.content.Context;

import com.mbridge.msdk.internal.FullScreenHandlerState;

/**
 * A rewarded video. load() reports onLoadSuccess and then onVideoLoadSuccess, each on a later main-looper turn.
 * show() reports, on a later turn, onAdShow, onVideoComplete and onEndcardShow, and on the turn after that
 * onAdClose with a RewardInfo whose isCompleteView() is true. No activity is started.
 */
public class MBRewardVideoHandler {

    private final FullScreenHandlerState<RewardVideoListener> state;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        this.state = new FullScreenHandlerState<>(new MBridgeIds(placementId, unitId));
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        state.setListener(listener);
    }

    public void load() {
        state.load((l, ids) -> l.onLoadSuccess(ids), (l, ids) -> l.onVideoLoadSuccess(ids));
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
