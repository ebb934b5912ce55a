// Stand-in for Mintegral's MBSplashHandler (com.mbridge.msdk.out): not the real SDK; see README "Stand-ins".
package com.mbridge.msdk.out;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * A splash ad. preLoad() reports, on a later main-looper turn, onLoadSuccessed (request type 1, pre-load) and
 * isSupportZoomOut(false). show(activity) reports, on a later turn, onShowSuccessed and a last countdown tick (0 ms
 * left), and on the turn after that onDismiss with type 2 (countdown over). No zoom-out, no view is added to the
 * activity, no activity is started.
 */
public class MBSplashHandler {

    private static final int REQUEST_PRELOAD = 1;
    private static final int DISMISS_COUNTDOWN_OVER = 2;

    private final MBridgeIds ids;
    private MBSplashLoadListener loadListener;
    private MBSplashShowListener showListener;
    private long loadTimeOut;
    private boolean loading;
    private boolean ready;
    private boolean destroyed;

    public MBSplashHandler(String placementId, String unitId) {
        this.ids = new MBridgeIds(placementId, unitId);
    }

    /** Load time-out in seconds; kept only (loads never time out here). */
    public void setLoadTimeOut(long seconds) {
        this.loadTimeOut = seconds;
    }

    public void setSplashLoadListener(MBSplashLoadListener listener) {
        this.loadListener = listener;
    }

    public void setSplashShowListener(MBSplashShowListener listener) {
        this.showListener = listener;
    }

    public void preLoad() {
        if (destroyed || loading || ready) {
            return;
        }
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (destroyed) {
                return;
            }
            ready = true;
            MBSplashLoadListener l = loadListener;
            if (l != null) {
                l.onLoadSuccessed(ids, REQUEST_PRELOAD);
                l.isSupportZoomOut(ids, false);
            }
        });
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    public void show(Activity activity) {
        Handler main = new Handler(Looper.getMainLooper());
        if (!isReady() || activity == null) {
            main.post(() -> {
                MBSplashShowListener l = showListener;
                if (!destroyed && l != null) {
                    l.onShowFailed(ids, activity == null ? "activity is null" : "ad is not ready");
                }
            });
            return;
        }
        ready = false;
        main.post(() -> {
            if (destroyed) {
                return;
            }
            MBSplashShowListener l = showListener;
            if (l != null) {
                l.onShowSuccessed(ids);
                l.onAdTick(ids, 0L);
            }
            main.post(() -> {
                MBSplashShowListener l2 = showListener;
                if (!destroyed && l2 != null) {
                    l2.onDismiss(ids, DISMISS_COUNTDOWN_OVER);
                }
            });
        });
    }

    public void onDestroy() {
        destroyed = true;
        ready = false;
        loadListener = null;
        showListener = null;
    }
}
