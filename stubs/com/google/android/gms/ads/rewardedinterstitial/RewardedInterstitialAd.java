// Stand-in for Google Mobile Ads' RewardedInterstitialAd (com.google.android.gms.ads.rewardedinterstitial): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInAds;
import com.google.android.gms.ads.StandInFullScreenAd;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * A rewarded interstitial ad. load() succeeds on a later main-looper turn. show() opens no activity: on a later
 * main-looper turn onAdShowedFullScreenContent, onAdImpression, a zero-value paid event and onUserEarnedReward,
 * then onAdDismissedFullScreenContent on a later turn.
 */
public final class RewardedInterstitialAd {

    private static final RewardItem REWARD = new RewardItem() {
    };

    private final StandInFullScreenAd ad;

    private RewardedInterstitialAd(String adUnitId) {
        this.ad = new StandInFullScreenAd(adUnitId);
    }

    public static void load(Context context, final String adUnitId, AdRequest request,
            final RewardedInterstitialAdLoadCallback loadCallback) {
        StandInAds.post(() -> loadCallback.onAdLoaded(new RewardedInterstitialAd(adUnitId)));
    }

    public ResponseInfo getResponseInfo() {
        return ad.getResponseInfo();
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        ad.setFullScreenContentCallback(callback);
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        ad.setOnPaidEventListener(listener);
    }

    public void show(Activity activity, final OnUserEarnedRewardListener rewardListener) {
        ad.show(() -> {
            if (rewardListener != null) {
                rewardListener.onUserEarnedReward(REWARD);
            }
        });
    }
}
