// Stand-in for Mintegral's MBNewInterstitialHandler (com.mbridge.msdk.newinterstitial.out): not the real SDK;
// see README "Stand-ins".
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

/**
 * A (new-style) interstitial. load() reports onLoadCampaignSuccess and then onResourceLoadSuccess, each on a later
 * main-looper turn. show() reports, on a later turn, onAdShow, onVideoComplete and onEndcardShow, and on the turn
 * after that onAdClose. No activity is started.
 */
public class MBNewInterstitialHandler {

    private final MBridgeIds ids;
    private NewInterstitialListener listener;
    private boolean loading;
    private boolean ready;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (loading || ready) {
            return;
        }
        loading = true;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            NewInterstitialListener l = listener;
            if (l != null) {
                l.onLoadCampaignSuccess(ids);
            }
            main.post(() -> {
                loading = false;
                ready = true;
                NewInterstitialListener l2 = listener;
                if (l2 != null) {
                    l2.onResourceLoadSuccess(ids);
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
                NewInterstitialListener l = listener;
                if (l != null) {
                    l.onShowFail(ids, "ad is not ready");
                }
            });
            return;
        }
        ready = false;
        main.post(() -> {
            NewInterstitialListener l = listener;
            if (l != null) {
                l.onAdShow(ids);
                l.onVideoComplete(ids);
                l.onEndcardShow(ids);
            }
            main.post(() -> {
                NewInterstitialListener l2 = listener;
                if (l2 != null) {
                    l2.onAdClose(ids, new RewardInfo(true, "", ""));
                }
            });
        });
    }
}
