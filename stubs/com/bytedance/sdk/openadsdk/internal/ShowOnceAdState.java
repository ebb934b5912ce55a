// Part of the stand-in for Pangle (com.bytedance.sdk.openadsdk): a helper of its own, not a class of the real SDK;
// see README "Stand-ins".
package com.bytedance.sdk.openadsdk.internal;

import android.os.Handler;
import android.os.Looper;

/**
 * Not part of Pangle's API: the show logic shared by the stand-in's full-screen ads (PAGInterstitialAd,
 * PAGAppOpenAd, PAGRewardedAd). An ad shows once: show() reports its first events on the next main-looper turn
 * and the closing event on the turn after, each to the interaction listener current at that moment, if any.
 */
public final class ShowOnceAdState<L> {
    /** One listener call. */
    public interface Event<L> {
        void deliver(L listener);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private L listener;
    private boolean shown;

    public void setListener(L listener) {
        this.listener = listener;
    }

    /** Reports shown on the next main-looper turn and dismissed on the turn after; only the first call counts. */
    public void show(Event<L> shownEvent, Event<L> dismissed) {
        show(shownEvent, null, dismissed);
    }

    /**
     * Reports first and then second on the next main-looper turn and dismissed on the turn after; only the first
     * call counts. A null second is skipped.
     */
    public void show(Event<L> first, Event<L> second, Event<L> dismissed) {
        if (shown) {
            return;
        }
        shown = true;
        main.post(() -> {
            deliver(first);
            deliver(second);
            main.post(() -> deliver(dismissed));
        });
    }

    private void deliver(Event<L> event) {
        if (event != null && listener != null) {
            event.deliver(listener);
        }
    }
}
