// Stand-in for Pangle's PAGInterstitialAd (com.bytedance.sdk.openadsdk.api.interstitial): not the real SDK; see README "Stand-ins".
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Full-screen interstitial. A load succeeds on a later main-looper turn. show() opens nothing: it reports
 * showed on the next main-looper turn and dismissed on the turn after. An ad shows once.
 */
public class PAGInterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private PAGInterstitialAdInteractionListener listener;
    private boolean shown;

    private PAGInterstitialAd() {
    }

    public static void loadAd(String adUnitId, PAGInterstitialRequest request, PAGInterstitialAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(new PAGInterstitialAd()));
    }

    public void setAdInteractionListener(PAGInterstitialAdInteractionListener listener) {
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
