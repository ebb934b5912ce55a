// Stand-in for Pangle's PAGInterstitialAd (com.bytedance.sdk.openadsdk.api.interstitial): not the real SDK; see README "Stand-ins".
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.internal.ShowOnceAdState;

/**
 * Full-screen interstitial. A load succeeds on a later main-looper turn. show() opens nothing: it reports
 * showed on the next main-looper turn and dismissed on the turn after. An ad shows once.
 */
public class PAGInterstitialAd {
    private final ShowOnceAdState<PAGInterstitialAdInteractionListener> state = new ShowOnceAdState<>();

    private PAGInterstitialAd() {
    }

    public static void loadAd(String adUnitId, PAGInterstitialRequest request, PAGInterstitialAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(new PAGInterstitialAd()));
    }

    public void setAdInteractionListener(PAGInterstitialAdInteractionListener listener) {
        state.setListener(listener);
    }

    public void show(Activity activity) {
        state.show(l -> l.onAdShowed(), l -> l.onAdDismissed());
    }
}
