/*
 * Passes mediation show callbacks for one placement on to an AdListener2. Callbacks that reach the
 * listener check it for null first, so a handler with no listener only does the reset and fallback
 * work. The loaded and closed callbacks both call AdManager.resetRequest with this placement and
 * callbackInfo. After a load, the owner is then asked to show its fallback ad for the same
 * placement and listener.
 */
package ads.core;

import ads.mediation.AdShowListener;
import ads.mediation.BannerRequest;
import ads.mediation.EmptyHolder;

import app.util.AppUtils;

public class AdEventHandler implements AdShowListener {

    public final AdManager owner;
    public final AdListener2 listener;
    public final String placement;
    public final BannerRequest callbackInfo;

    public AdEventHandler(AdManager adManager, AdListener2 listener, String placement, BannerRequest callbackInfo) {
        this.owner = adManager;
        this.listener = listener;
        this.placement = placement;
        this.callbackInfo = callbackInfo;
    }

    @Override
    public void onAdShown(EmptyHolder adNetwork) {
        if (listener != null) listener.onAdRewarded();
    }

    @Override
    public void onAdError() {
        // Errors reach the listener with a fresh id from AppUtils.randomId, not with any detail
        // from the mediation layer.
        if (listener != null) listener.onError(AppUtils.randomId());
    }

    @Override
    public void onAdLoaded() {
        AdManager.resetRequest(owner, this.placement, this.callbackInfo);
        owner.showFallbackAd(this.placement, this.listener);
    }

    @Override
    public void onAdClicked() {
        if (this.listener != null) {
            this.listener.onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        AdManager.resetRequest(owner, this.placement, this.callbackInfo);
        if (this.listener != null) {
            this.listener.onAdClosed(this.placement);
        }
    }
}
