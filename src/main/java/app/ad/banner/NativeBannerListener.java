/*
 * Reloads the slot through the shared rewarded ad manager instead of the factory. It does this on
 * preload and again each time an ad closes, after hiding the banner view. Loaded ad ids are stored
 * as the view's pending key. The remaining callbacks only run the interface defaults.
 */
package app.ad.banner;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.annotation.NonNull;

import ads.core.RewardedAdManager;
import ads.sdk.core.request.AdRequest;
import ad.loader.AdCallback;
import career.component.ad.widget.NativeBannerView;

@SuppressLint("LogNotTimber")
public final class NativeBannerListener implements AdCallback {
    public final NativeBannerView bannerView;
    public final String slotId;

    public NativeBannerListener(NativeBannerView bannerView, String slotId) {
        this.bannerView = bannerView;
        this.slotId = slotId;
    }

    @Override
    public void onAdPreload(@NonNull String adId) {
        AdCallback.DefaultImpls.onAdPreload(this, adId);
        Log.e("weather_mate.ad_tag","预加载:"+slotId);
        RewardedAdManager manager = RewardedAdManager.getInstance();
        // The builder is marked enabled before the request is built from it, and a new request is
        // built on every call.
        AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
        builder.setEnabled(Boolean.TRUE);
        manager.loadAd(slotId, new AdRequest(builder));
    }

    @Override
    public void onAdLoaded(@NonNull String adId) {
        AdCallback.DefaultImpls.onAdLoaded(this, adId);
        // This replaces any pending key left by an earlier load.
        bannerView.pendingAdKey = adId;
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
        // Unlike the factory-based listener, this call is not wrapped in a try, so a throw reaches
        // the caller and stops the reload below.
        bannerView.updateVisibility(false);
        // The close path logs with the same tag and text as the preload path, so log lines alone
        // do not tell the two apart.
        Log.e("weather_mate.ad_tag","预加载:"+slotId);
        RewardedAdManager manager = RewardedAdManager.getInstance();
        AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
        builder.setEnabled(Boolean.TRUE);
        manager.loadAd(slotId, new AdRequest(builder));
    }

    @Override
    public void onAdRewarded(String adId, boolean verified) {
        AdCallback.DefaultImpls.onAdRewarded(this, adId);
    }
}
