/*
 * Relays full-screen callbacks from an AdMob rewarded ad to the owning RewardedAdapter's session2,
 * cast to AdDisplayTracker. Clicks, dismissals and show failures are forwarded at once, the shown
 * event only after a 500 ms delay, and impressions are ignored.
 */
package ads.admob;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads.interstitial2.AdDisplayTracker;

public class FullScreenListener extends FullScreenContentCallback {

    public final RewardedLoadListener adapter;

    public FullScreenListener(RewardedLoadListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdImpression() {

    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();

        // All four RewardedAdapter getters return the same session2, so each of these checks only
        // keeps the cast from running on a null session.
        if (RewardedAdapter.getLoadListener(adapter.adapter) != null) {
            ((AdDisplayTracker) adapter.adapter.session2).onAdClicked();
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (RewardedAdapter.getShowListener(adapter.adapter) != null) {
            ((AdDisplayTracker) adapter.adapter.session2).onAdStarted();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // The numeric AdMob error code is turned into its decimal string, e.g. 1 becomes "1".
        if (RewardedAdapter.getAdListener(adapter.adapter) != null) {
            ((AdDisplayTracker) adapter.adapter.session2).reportError(
                    String.valueOf(adError.getCode()),
                    adError.getMessage()
            );
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // new Handler() binds to the Looper of the thread running this callback; the runnable
        // reads session2 again when it runs 500 ms later, not when the ad was shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (RewardedAdapter.getPaidListener(adapter.adapter) != null) {
                    ((AdDisplayTracker) adapter.adapter.session2).onAdLoadStarted();
                }
            }
        }, 500L);
    }

}
