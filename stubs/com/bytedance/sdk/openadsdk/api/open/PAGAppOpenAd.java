// Stand-in for Pangle's PAGAppOpenAd (com.bytedance.sdk.openadsdk.api.open): not the real SDK; see README "Stand-ins".
package com.bytedance.sdk.openadsdk.api.open;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.internal.ShowOnceAdState;

/**
 * Full-screen app open ad. A load succeeds on a later main-looper turn. show() opens nothing: it reports
 * showed on the next main-looper turn and dismissed on the turn after. An ad shows once.
 */
public class PAGAppOpenAd {
    private final ShowOnceAdState<PAGAppOpenAdInteractionListener> state = new ShowOnceAdState<>();

    private PAGAppOpenAd() {
    }

    public static void loadAd(String adUnitId, PAGAppOpenRequest request, PAGAppOpenAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(new PAGAppOpenAd()));
    }

    public void setAdInteractionListener(PAGAppOpenAdInteractionListener listener) {
        state.setListener(listener);
    }

    public void show(Activity activity) {
        state.show(l -> l.onAdShowed(), l -> l.onAdDismissed());
    }
}
