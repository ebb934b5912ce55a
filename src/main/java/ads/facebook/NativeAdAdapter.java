/*
 * Receives Audience Network native ad events for a NativeAdProvider. Load outcomes travel to the
 * loader's ad slot through the provider's callback, which is cast to NativeAdLoaderCallback to
 * reach the NativeAdLoader and its adSlot. Once a success or error has been handled, the callback
 * is set to null, so each provider reports at most one load outcome. Clicks and impressions go to
 * the provider's listener instead.
 */
package ads.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import r.a.c.e.cache.ResponseCallback;
import ads.core2.cache.SceneTexts;
import ads.nativead.NativeAdBase2;

public class NativeAdAdapter implements NativeAdListener {
    public final NativeAdProvider owner;

    public NativeAdAdapter(NativeAdProvider owner) {
        this.owner = owner;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // Native ad finished downloading all assets
        NativeAdBase2.NativeAdListener2 listener = owner.listener;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (owner.callback != null) {
            NativeAdProvider.NativeAdCallback callback = owner.callback;
            int errorCode = adError.getErrorCode();
            String errorMessage = adError.getErrorMessage();
            // The slot is found through the loader captured in the callback, not through the
            // provider itself.
            ResponseCallback adSlot = ((NativeAdLoaderCallback) callback).loader.adSlot;
            if (adSlot != null) {
                ((SceneTexts.AdLoadListener) adSlot).onFailed(String.valueOf(errorCode), errorMessage);
            }
        }
        // The callback is cleared whether or not a slot was found, so a later onAdLoaded for this
        // provider reports nothing.
        owner.callback = null;
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Native ad impression
        NativeAdBase2.NativeAdListener2 listener = owner.listener;
        if (listener != null) {
            listener.onDismissed();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Events for any ad other than the provider's current one are ignored and leave the
        // callback in place.
        if (owner.nativeAd == null || owner.nativeAd != ad) {
            return;
        }

        // Any view registration on the ad is dropped before the result is reported.
        owner.nativeAd.unregisterView();
        // An ad that is not marked loaded, or has been invalidated, is ignored without clearing
        // the callback, so a later event can still report.
        if (!owner.nativeAd.isAdLoaded() || owner.nativeAd.isAdInvalidated()) {
            return;
        }
        if (owner.callback != null) {
            NativeAdProvider.NativeAdCallback callback = owner.callback;
            ResponseCallback adSlot = ((NativeAdLoaderCallback) callback).loader.adSlot;
            if (adSlot != null) {
                ((SceneTexts.AdLoadListener) adSlot).onLoaded(owner);
            }
        }
        owner.callback = null;
    }

    @Override
    public void onAdClicked(Ad ad) {
        NativeAdBase2.NativeAdListener2 listener = owner.listener;
        if (listener != null) {
            // The click is forwarded with no view attached.
            listener.onClick(null);
        }
    }
}
