// Part of the stand-in for Mintegral (com.mbridge.msdk): a helper of its own, not a class of the real SDK;
// see README "Stand-ins".
package com.mbridge.msdk.internal;

import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.out.MBridgeIds;

/**
 * Not part of Mintegral's API: the load / show logic shared by the stand-in's full-screen handlers
 * (MBNewInterstitialHandler, MBRewardVideoHandler). load() reports the campaign and then the resources loaded,
 * each on a later main-looper turn; show() reports a failure on a later turn when not ready, otherwise the shown
 * events on a later turn and the closing event on the turn after. Each event goes to the listener current at
 * that moment, if any. No activity is started.
 */
public final class FullScreenHandlerState<L> {
    /** One or more listener calls for the handler's ids. */
    public interface Event<L> {
        void deliver(L listener, MBridgeIds ids);
    }

    private final MBridgeIds ids;
    private L listener;
    private boolean loading;
    private boolean ready;

    public FullScreenHandlerState(MBridgeIds ids) {
        this.ids = ids;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public void load(Event<L> campaignLoaded, Event<L> resourceLoaded) {
        if (loading || ready) {
            return;
        }
        loading = true;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            deliver(campaignLoaded);
            main.post(() -> {
                loading = false;
                ready = true;
                deliver(resourceLoaded);
            });
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Event<L> showFailed, Event<L> shown, Event<L> closed) {
        Handler main = new Handler(Looper.getMainLooper());
        if (!ready) {
            main.post(() -> deliver(showFailed));
            return;
        }
        ready = false;
        main.post(() -> {
            deliver(shown);
            main.post(() -> deliver(closed));
        });
    }

    private void deliver(Event<L> event) {
        L l = listener;
        if (l != null) {
            event.deliver(l, ids);
        }
    }
}
