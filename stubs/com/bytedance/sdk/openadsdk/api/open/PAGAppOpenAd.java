// Stand-in for Pangle's PAGAppOpenAd (com.bytedance.sdk.openadsdk.api.open): not the real SDK; see README "Stand-ins".
package com.bytedance.sdk.openadsdk.api.open;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Full-screen app open ad. A load succeeds on a later main-looper turn. show() opens nothing: it reports
 * showed on the next main-looper turn and dismissed on the turn after. An ad shows once.
 */
public class PAGAppOpenAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private PAGAppOpenAdInteractionListener listener;
    private boolean shown;

    private PAGAppOpenAd() {
    }

    public static void loadAd(String adUnitId, PAGAppOpenRequest request, PAGAppOpenAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(new PAGAppOpenAd()));
    }

    public void setAdInteractionListener(PAGAppOpenAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        if (shown) {
            return;
        }
        shown = true;
        main.post(() -> {
            if (listener != null) {
                listener.onAdShowed();
            }
            main.post(() -> {
                if (listener != null) {
                    listener.onAdDismissed();
                }
            });
        });
    }
}
