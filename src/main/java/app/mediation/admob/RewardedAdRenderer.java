/*
 * Shows a loaded Ad Manager rewarded ad for the mediation layer and turns its full-screen and
 * reward events into mediation callback calls. RewardedAdLoadCallback2 fills rewardedAd and
 * adCallback, so showAd succeeds only after that load. When no ad is loaded or the context is not
 * an Activity, showAd reports error code 105 and stops. Otherwise it installs a
 * FullScreenContentCallback before show. Impressions also count as video start, and an earned
 * reward is reported as video complete followed by the reward.
 */
package app.mediation.admob;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

import ads.admob.ByteXorDecoder;

@SuppressLint ("LongLogTag") public class RewardedAdRenderer implements MediationRewardedAd {

    public static final String LOG_TAG =
            ByteXorDecoder.decode(new byte[]{
                }, new byte[]{
                });
    public final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback;
    // Null until a load succeeds, and reset to null when a load fails.
    public RewardedAd rewardedAd;
    // Set from onSuccess. Every forward below checks it for null, so events that arrive without a
    // callback are dropped.
    public MediationRewardedAdCallback adCallback;
    public final MediationRewardedAdConfiguration adConfiguration;

    public RewardedAdRenderer(
            @NonNull MediationRewardedAdConfiguration adConfiguration,
            @NonNull MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback
    ) {
        this.adConfiguration = adConfiguration;
        this.loadCallback = loadCallback;
    }

    @Override
    public void showAd(@NonNull Context context) {
        // With no loaded ad, the call reports failure code 105 and returns without showing
        // anything.
        if (rewardedAd == null) {
            AdError adError = new AdError(
                    105,
                    ByteXorDecoder.decode(new byte[]{
                        },
                            new byte[]{
                            }),
                    ByteXorDecoder.decode(new byte[]{
                        }, new byte[]{
                        })
            );

            if (adCallback != null) {
                adCallback.onAdFailedToShow(adError);
            }

            return;
        }

        // show needs an Activity. Any other context fails here with the same code 105.
        if (!(context instanceof Activity)) {
            AdError adError = new AdError(
                    105,
                    ByteXorDecoder.decode(new byte[]{
                        }, new byte[]{
                        }),
                    ByteXorDecoder.decode(new byte[]{
                        }, new byte[]{
                        })
            );

            if (adCallback != null) {
                adCallback.onAdFailedToShow(adError);
            }

            return;
        }


        // The content callback is registered before show, so events fired while the ad is
        // displayed reach the mediation layer.
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if (adCallback != null) {
                    adCallback.reportAdClicked();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                // Dismissal is reported as onAdClosed.
                if (adCallback != null) {
                    adCallback.onAdClosed();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                if (adCallback != null) {
                    adCallback.onAdFailedToShow(adError);
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                if (adCallback != null) {
                    adCallback.reportAdImpression();
                    // The impression is also reported as the start of the video, so video-start
                    // follows each impression.
                    adCallback.onVideoStart();
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                if (adCallback != null) {
                    adCallback.onAdOpened();
                }
            }
        });


        // The cast holds because non-Activity contexts returned early above. The reward listener
        // receives the earned reward from the Ad Manager ad.
        rewardedAd.show((Activity) context, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                if (adCallback != null) {
                    // Video completion is reported first, then the reward item is passed through
                    // unchanged.
                    adCallback.onVideoComplete();
                    adCallback.onUserEarnedReward(rewardItem);
                }
            }
        });
    }
}
