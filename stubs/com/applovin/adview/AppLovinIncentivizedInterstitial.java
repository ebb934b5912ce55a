// Stand-in for AppLovin SDK's AppLovinIncentivizedInterstitial (com.applovin.adview): not the real SDK; see README "Stand-ins".
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdType;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Legacy rewarded (incentivized) ad of one zone. preload() succeeds on a later main-looper turn. show() opens no
 * activity: on a later main-looper turn it reports adDisplayed, videoPlaybackBegan, videoPlaybackEnded (fully
 * watched) and userRewardVerified, then adHidden on a later turn. show() without a preloaded ad does nothing.
 */
public class AppLovinIncentivizedInterstitial {

    private final String zoneId;
    private volatile AppLovinAd preloadedAd;

    private AppLovinIncentivizedInterstitial(String zoneId) {
        this.zoneId = zoneId;
    }

    /**
     * The sdk argument is ignored here, while the real factory ties the ad to that SDK instance.
     */
    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(zoneId);
    }

    public void preload(AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Preloading never fails in this stub and always yields a new placeholder ad, so
            // failedToReceiveAd is never called, unlike the real SDK, whose load can fail.
            AppLovinAd ad = new RewardedAd();
            preloadedAd = ad;
            if (listener != null) {
                listener.adReceived(ad);
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return preloadedAd != null;
    }

    public void show(Context context, AppLovinAdRewardListener rewardListener,
                     AppLovinAdVideoPlaybackListener videoListener, AppLovinAdDisplayListener displayListener,
                     AppLovinAdClickListener clickListener) {
        AppLovinAd ad = preloadedAd;
        if (ad != null) {
            show(ad, context, rewardListener, videoListener, displayListener, clickListener);
        }
    }

    /**
     * The context and click listener go unused in this stub; no click is ever reported.
     */
    public void show(AppLovinAd ad, Context context, AppLovinAdRewardListener rewardListener,
                     AppLovinAdVideoPlaybackListener videoListener, AppLovinAdDisplayListener displayListener,
                     AppLovinAdClickListener clickListener) {
        if (ad == null) {
            return;
        }
        if (ad == preloadedAd) {
            preloadedAd = null;
        }
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (displayListener != null) {
                displayListener.adDisplayed(ad);
            }
            if (videoListener != null) {
                videoListener.videoPlaybackBegan(ad);
                videoListener.videoPlaybackEnded(ad, 100.0, true);
            }
            if (rewardListener != null) {
                Map<String, String> reward = new HashMap<>();
                reward.put("currency", "Reward");
                reward.put("amount", "1");
                rewardListener.userRewardVerified(ad, reward);
            }
            main.post(() -> {
                if (displayListener != null) {
                    displayListener.adHidden(ad);
                }
            });
        });
    }

    /** A loaded placeholder rewarded ad. */
    private static final class RewardedAd implements AppLovinAd {

        @Override
        public AppLovinAdType getType() {
            return AppLovinAdType.INCENTIVIZED;
        }
    }
}
