// Part of the stand-in for Meta Audience Network (com.facebook.ads): a helper of its own, not a class of the real SDK;
// see README "Stand-ins".
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Not part of Meta's API: the load / show / destroy state shared by the stand-in's full-screen ads
 * (InterstitialAd, RewardedInterstitialAd, RewardedVideoAd). A load succeeds on a later main-looper turn;
 * show() reports its first events on the next main-looper turn and the closing event on the turn after.
 * Every event goes to the listener current at that moment, and only while the ad is not destroyed.
 */
final class FullScreenAdState<L> {
    /** One listener call. */
    interface Event<L> {
        void deliver(L listener);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private L listener;
    private boolean loaded;
    private boolean destroyed;

    void load(L listener, Event<L> loadedEvent) {
        this.listener = listener;
        main.post(() -> {
            if (destroyed) {
                return;
            }
            loaded = true;
            if (this.listener != null) {
                loadedEvent.deliver(this.listener);
            }
        });
    }

    boolean isLoaded() {
        return loaded;
    }

    boolean isDestroyed() {
        return destroyed;
    }

    /** Reports first and then second on the next main-looper turn and closed on the turn after. */
    boolean show(Event<L> first, Event<L> second, Event<L> closed) {
        if (!loaded || destroyed) {
            return false;
        }
        loaded = false;
        main.post(() -> {
            deliver(first);
            deliver(second);
            main.post(() -> deliver(closed));
        });
        return true;
    }

    void destroy() {
        destroyed = true;
        loaded = false;
        listener = null;
    }

    private void deliver(Event<L> event) {
        if (listener != null && !destroyed) {
            event.deliver(listener);
        }
    }
}
