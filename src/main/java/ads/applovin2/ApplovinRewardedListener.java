/*
 * Forwards AppLovin MAX rewarded-ad events to an ApplovinRewardedAdapter. Load success and failure
 * go to its adSlot; playback, reward, click, dismiss and display errors go to its listener. The
 * load, display, hide and click callbacks store their MaxAd in adapter.lastAd, which getAdUnitId
 * reads for the network name. After the ad is hidden or fails to display, loadAd is called again
 * on the adapter's rewardedAd so another ad begins loading.
 */
package ads.applovin2;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import r.a.c.e.cache.AdLoadListener;

public class ApplovinRewardedListener implements MaxRewardedAdListener {

    public final ApplovinRewardedAdapter adapter;

    public ApplovinRewardedListener(ApplovinRewardedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
        if (adapter.listener != null) {
            adapter.listener.onOpened();
        }
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        if (adapter.listener != null) {
            adapter.listener.onComplete();
        }
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        // The reward grant is reported through onShown; the MaxReward amount and label are not
        // passed on.
        if (adapter.listener != null) {
            adapter.listener.onShown();
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        adapter.lastAd = ad;
        AdLoadListener callback = adapter.adSlot;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        adapter.lastAd = ad;
        if (adapter.listener != null) {
            adapter.listener.onOpened();
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        adapter.lastAd = ad;
        // Reloads before reporting the dismissal, so the next ad is already loading when the
        // caller learns this one closed.
        if (adapter.rewardedAd != null) {
            adapter.rewardedAd.loadAd();
        }
        if (adapter.listener != null) {
            adapter.listener.onDismiss();
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        adapter.lastAd = ad;
        if (adapter.listener != null) {
            adapter.listener.onClick();
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        if (adapter.adSlot != null) {
            // The integer MAX code becomes a string for onFailure, e.g. code 7 becomes "7".
            String errorCode = "" + error.getCode();
            String errorMessage = error.getMessage();
            adapter.adSlot.onFailure(errorCode, errorMessage);
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // Even a failed display starts a reload, so the adapter recovers without a fresh
        // reportExtras call.
        if (adapter.rewardedAd != null) {
            adapter.rewardedAd.loadAd();
        }
        if (adapter.listener != null) {
            String errorCode = String.valueOf(error.getCode());
            String errorMessage = error.getMessage();
            adapter.listener.onError(errorCode, errorMessage);
        }
    }
}
