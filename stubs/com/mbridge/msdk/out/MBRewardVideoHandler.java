// Stand-in for Mintegral's MBRewardVideoHandler (com.mbridge.msdk.out): not the real SDK; see README "Stand-ins".
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A rewarded video. load() reports onLoadSuccess and then onVideoLoadSuccess, each on a later main-looper turn.
 * show() reports, on a later turn, onAdShow, onVideoComplete and onEndcardShow, and on the turn after that
 * onAdClose with a RewardInfo whose isCompleteView() is true. No activity is started.
 */
public class MBRewardVideoHandler {

    private final MBridgeIds ids;
    private RewardVideoListener listener;
    private boolean loading;
    private boolean ready;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (loading || ready) {
            return;
        }
        loading = true;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            RewardVideoListener l = listener;
            if (l != null) {
                l.onLoadSuccess(ids);
            }
            main.post(() -> {
                loading = false;
                ready = true;
                RewardVideoListener l2 = listener;
                if (l2 != null) {
                    l2.onVideoLoadSuccess(ids);
                }
            });
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        Handler main = new Handler(Looper.getMainLooper());
        if (!ready) {
            main.post(() -> {
                RewardVideoListener l = listener;
                if (l != null) {
                    l.onShowFail(ids, "ad is not ready");
                }
            });
            return;
        }
        ready = false;
        main.post(() -> {
            RewardVideoListener l = listener;
            if (l != null) {
                l.onAdShow(ids);
                l.onVideoComplete(ids);
                l.onEndcardShow(ids);
            }
            main.post(() -> {
                RewardVideoListener l2 = listener;
                if (l2 != null) {
                    l2.onAdClose(ids, new RewardInfo(true, "", ""));
                }
            });
        });
    }
}
