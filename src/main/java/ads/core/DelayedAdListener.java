/*
 * Relays events from one InterstitialAdLoader to an AdListener2 for the given key. On failure or
 * close it first retires the request through AdPreloader.clearRequest, using the owning preloader.
 * The other events pass straight to the listener when one is present.
 */
package ads.core;

import ads.mediation.EmptyHolder;
import ads.mediation.InterstitialAdLoader;
import ads.mediation.InterstitialListener;
import app.util.AppUtils;

public class DelayedAdListener implements InterstitialListener {
    public final AdPreloader owner;
    public final AdListener2 listener;
    public final InterstitialAdLoader request;
    public final String key;

    public DelayedAdListener(AdPreloader adPreloader, AdListener2 listener, InterstitialAdLoader interstitialAdLoader, String key) {
        this.owner = adPreloader;
        this.listener = listener;
        this.request = interstitialAdLoader;
        this.key = key;
    }

    @Override
    public void onReward(EmptyHolder holder) {
        AdListener2 listener2 = this.listener;
        if (listener2 != null) {
            listener2.onAdRewarded();
        }
    }

    @Override
    public void onAdShown() {
        AdListener2 listener2 = this.listener;
        if (listener2 != null) {
            listener2.onError(AppUtils.randomId());
        }
    }

    @Override
    public void onAdFailed() {
        // clearRequest runs before the listener is notified. By the time the listener reacts, any
        // reload is already scheduled and the request's handlers have been cleared.
        AdPreloader.clearRequest(this.owner, this.request);
        AdListener2 listener2 = this.listener;
        if (listener2 != null) {
            listener2.onAdLoaded();
        }
    }

    @Override
    public void onAdClicked() {
        AdListener2 listener2 = this.listener;
        if (listener2 != null) {
            listener2.onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        // Same order as in onAdFailed. The listener receives the key held here, not the request's
        // unitId.
        AdPreloader.clearRequest(this.owner, this.request);
        AdListener2 listener2 = this.listener;
        if (listener2 != null) {
            listener2.onAdClosed(this.key);
        }
    }
}
