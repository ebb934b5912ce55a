/*
 * Forwards show-time events for a banner taken in AdLoadListener.onSuccess to the listener held by
 * that AdLoadListener. The listener is read through the outer reference on each event. Every
 * callback does nothing when that listener is null.
 */
package ads.core;

import ads.mediation.AdRevenueSource;
import ads.mediation.EmptyHolder;
import app.util.AppUtils;

public class AdShowListener implements AdRevenueSource {
    public final AdLoadListener outer;

    public AdShowListener(AdLoadListener adLoadListener) {
        this.outer = adLoadListener;
    }

    @Override
    public void onAdClicked() {
        AdListener2 listener = this.outer.listener;
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdFailed() {
        AdListener2 listener = this.outer.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onReward(EmptyHolder holder) {
        AdListener2 listener = this.outer.listener;
        if (listener != null) {
            listener.onAdRewarded();
        }
    }

    @Override
    public void onAdShown() {
        AdListener2 listener = this.outer.listener;
        // Passes a fresh value from AppUtils.randomId on every call, rather than the placement.
        if (listener != null) {
            listener.onError(AppUtils.randomId());
        }
    }

    @Override
    public void onAdClosed() {
        AdLoadListener outer = this.outer;
        AdListener2 listener = outer.listener;
        // Of these events, only the close event passes the outer object's placement string to the
        // listener.
        if (listener != null) {
            listener.onAdClosed(outer.placement);
        }
    }
}
