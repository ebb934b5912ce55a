// Stand-in for Pangle's PAGRewardedAd (com.bytedance.sdk.openadsdk.api.reward): not the real SDK; see README "Stand-ins".
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.internal.ShowOnceAdState;

/**
 * Full-screen rewarded ad. A load succeeds on a later main-looper turn. show() opens nothing: it reports
 * showed and the earned reward on the next main-looper turn and dismissed on the turn after. An ad shows
 * once.
 */
public class PAGRewardedAd {
    private final ShowOnceAdState<PAGRewardedAdInteractionListener> state = new ShowOnceAdState<>();

    private PAGRewardedAd() {
    }

    public static void loadAd(String adUnitId, PAGRewardedRequest request, PAGRewardedAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(new PAGRewardedAd()));
    }

    public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) {
        state.setListener(listener);
    }

    public void show(Activity activity) {
        state.show(
                l -> l.onAdShowed(),
                l -> l.onUserEarnedReward(new PAGRewardItem()),
                l -> l.onAdDismissed());
    }
}
