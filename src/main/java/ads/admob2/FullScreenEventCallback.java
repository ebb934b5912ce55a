/*
 * Relays AdMob full-screen events for a rewarded interstitial ad to the adapter's listener,
 * reached through the load callback that created this object. Each relayed event first checks that
 * the listener is set. Clicks become onAdClicked, dismissal becomes close, a show failure becomes
 * onError and a shown ad becomes onAdReady, while impressions are dropped.
 */
package ads.admob2;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.interstitial.AdCallback;

public class FullScreenEventCallback extends FullScreenContentCallback {
    /**
     * Link back to the load callback; its adapter field supplies the listener that each event is
     * forwarded to.
     */
    public final RewardedInterstitialLoadCallback rewardedInterstitialLoadCallback;

    public FullScreenEventCallback(RewardedInterstitialLoadCallback rewardedInterstitialLoadCallback) {
        this.rewardedInterstitialLoadCallback = rewardedInterstitialLoadCallback;
    }


    @Override
    public void onAdClicked() {
        super.onAdClicked();
        // Each static getter returns adapter.listener, so this only guards against an unset
        // listener; the listener must be an AdCallback or the cast throws.
        if (RewardedInterstitialAdapter.getShowCallback(rewardedInterstitialLoadCallback.adapter) != null)
            ((AdCallback) rewardedInterstitialLoadCallback.adapter.listener).onAdClicked();
    }


    @Override
    public void onAdDismissedFullScreenContent() {

        if (RewardedInterstitialAdapter.getDismissCallback(rewardedInterstitialLoadCallback.adapter) != null)
            ((AdCallback) rewardedInterstitialLoadCallback.adapter.listener).close();
    }


    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        if (RewardedInterstitialAdapter.getClickCallback(rewardedInterstitialLoadCallback.adapter) != null)
            ((AdCallback) rewardedInterstitialLoadCallback.adapter.listener).onError(String.valueOf(adError.getCode()), adError.getMessage());
    }


    @Override
    public void onAdImpression() {
    }


    @Override
    public void onAdShowedFullScreenContent() {

        if (RewardedInterstitialAdapter.getFailCallback(rewardedInterstitialLoadCallback.adapter) != null)
            ((AdCallback) rewardedInterstitialLoadCallback.adapter.listener).onAdReady();
    }
}
