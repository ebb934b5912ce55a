/*
 * Forwards the full-screen events of a rewarded interstitial to the listener of the
 * AdMobRewardedInterstitial that is reached through the owning load callback. Each handler first
 * checks that listener through a static getter. A click goes to onAdClicked, a dismissal to close,
 * and a show failure to onError with the numeric code as text. The showing itself goes to
 * onAdReady, while impressions are only passed to the superclass.
 */
package app.ads.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class FullScreenListener extends FullScreenContentCallback {
    public final RewardedInterstitialLoadCallback owner;

    public FullScreenListener(RewardedInterstitialLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        if (AdMobRewardedInterstitial.getClickListener(owner.adapter) != null) {
            owner.adapter.listener.onAdClicked();
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (AdMobRewardedInterstitial.getDismissListener(owner.adapter) != null) {
            owner.adapter.listener.close();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        if (AdMobRewardedInterstitial.getFailListener(owner.adapter) != null) {
            owner.adapter.listener.onError(String.valueOf(adError.getCode()), adError.getMessage());
        }
    }

    @Override
    public void onAdImpression() {
        // Called when an impression is recorded for an ad.
        super.onAdImpression();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        if (AdMobRewardedInterstitial.getShowListener(owner.adapter) != null) {
            owner.adapter.listener.onAdReady();
        }
    }
}
