/*
 * Receives results of a native load started for a banner view. It stores each loaded ad id on the
 * view and hides the view when the ad closes. Preload does nothing beyond the default, so no new
 * load is started from here.
 */
package app.ad.banner;

import androidx.annotation.NonNull;

import ad.loader.AdCallback;
import career.component.ad.widget.NativeBannerView;

public final class ViewAdListener implements AdCallback {
    public final NativeBannerView bannerView;

    public ViewAdListener(NativeBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void onAdLoaded(@NonNull String adId) {
        AdCallback.DefaultImpls.onAdLoaded(this, adId);
        // A later load overwrites the key set by an earlier one.
        bannerView.pendingAdKey = adId;
    }

    @Override
    public void onAdPreload(String adId) {
        AdCallback.DefaultImpls.onAdPreload(this, adId);
    }

    @Override
    public void onAdFailed(String adId, boolean retry) {
        AdCallback.DefaultImpls.onAdFailed(this, adId);
    }

    @Override
    public void onAdClicked(String adId) {
        AdCallback.DefaultImpls.onAdClicked(this, adId);
    }

    @Override
    public void onAdClosed(@NonNull String adId) {
        AdCallback.DefaultImpls.onAdClosed(this, adId);
        // Unlike the preload listeners, closing here starts no new load.
        bannerView.updateVisibility(false);
    }

    @Override
    public void onAdRewarded(String adId, boolean verified) {
        AdCallback.DefaultImpls.onAdRewarded(this, adId);
    }
}
