// Stand-in for Google Mobile Ads' RewardedAd (com.google.android.gms.ads.rewarded): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInAds;
import com.google.android.gms.ads.StandInFullScreenAd;

/**
 * A rewarded ad. load() succeeds on a later main-looper turn. show() opens no activity: on a later main-looper
 * turn onAdShowedFullScreenContent, onAdImpression, a zero-value paid event and onUserEarnedReward, then
 * onAdDismissedFullScreenContent on a later turn.
 */
public final class RewardedAd {

    private static final RewardItem REWARD = new RewardItem() {
    };

    private final StandInFullScreenAd ad;

    private RewardedAd(String adUnitId) {
        this.ad = new StandInFullScreenAd(adUnitId);
    }

    public static void load(Context context, final String adUnitId, AdRequest request,
            final RewardedAdLoadCallback loadCallback) {
        StandInAds.post(() -> loadCallback.onAdLoaded(new RewardedAd(adUnitId)));
    }

    public String getAdUnitId() {
        return ad.getAdUnitId();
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
