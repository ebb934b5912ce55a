// Stand-in for AppLovin SDK's AppLovinInterstitialAd (com.applovin.adview): not the real SDK; see README "Stand-ins".
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

/**
 * Makes legacy interstitial dialogs. showAndRender() opens no activity: on a later main-looper turn it reports
 * adDisplayed, videoPlaybackBegan and videoPlaybackEnded (fully watched), then adHidden on a later turn.
 */
public class AppLovinInterstitialAd {

    private AppLovinInterstitialAd() {
    }

    /**
     * Both arguments are ignored, and each call returns a new, unshared dialog.
     */
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new Dialog();
    }

    private static final class Dialog implements AppLovinInterstitialAdDialog {

        private volatile AppLovinAdLoadListener loadListener;
        private volatile AppLovinAdDisplayListener displayListener;
        /**
         * Stored but never called in this stub, so clicks are not reported, unlike the real
         * dialog.
         */
        private volatile AppLovinAdClickListener clickListener;
        private volatile AppLovinAdVideoPlaybackListener videoListener;

        @Override
        public void setAdLoadListener(AppLovinAdLoadListener listener) {
            loadListener = listener;
        }

        @Override
        public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
            displayListener = listener;
        }

        @Override
        public void setAdClickListener(AppLovinAdClickListener listener) {
            clickListener = listener;
        }

        @Override
        public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
            videoListener = listener;
        }

        @Override
        public void showAndRender(AppLovinAd ad) {
            if (ad == null) {
                return;
            }
            Handler main = new Handler(Looper.getMainLooper());
            main.post(() -> {
                AppLovinAdDisplayListener display = displayListener;
                if (display != null) {
                    display.adDisplayed(ad);
                }
                AppLovinAdVideoPlaybackListener video = videoListener;
                if (video != null) {
                    video.videoPlaybackBegan(ad);
                    video.videoPlaybackEnded(ad, 100.0, true);
                }
                main.post(() -> {
                    AppLovinAdDisplayListener hidden = displayListener;
                    if (hidden != null) {
                        hidden.adHidden(ad);
                    }
                });
            });
        }
    }
}
