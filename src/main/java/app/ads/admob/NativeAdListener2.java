/*
 * Listens to native ad events for one NativeAdWrapper: clicks go to notifyClick and impressions to
 * notifyDismiss. A load failure is reported to the NativeAdLoader's adSlot through the wrapper's
 * callback.
 */
package app.ads.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import r.a.c.e.cache.AdLoadListener;
import r.a.c.e.cache.ResponseCallback;

public class NativeAdListener2 extends AdListener {
    public final NativeAdWrapper owner;

    public NativeAdListener2(final NativeAdWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked() {
        this.owner.notifyClick();
    }

    @Override
    public void onAdFailedToLoad(@NonNull final LoadAdError loadAdError) {
        if (this.owner.callback != null) {
            final NativeAdWrapper.NativeAdCallback callback = this.owner.callback;
            final int code = loadAdError.getCode();
            final String message = loadAdError.getMessage();
            // The callback is cast to NativeAdProviderCallback, whose owner is the loader holding
            // adSlot.
            final NativeAdLoader nativeAdLoader = ((NativeAdProviderCallback)callback).owner;


            ResponseCallback cb = nativeAdLoader.adSlot;


            if (cb != null) {
                ((AdLoadListener) cb).onError(code+"", message);
            }
        }
        // Clearing the callback means no later load or failure event on this wrapper reports
        // through adSlot again.
        this.owner.callback = null;
    }

    @Override
    public void onAdImpression() {
        this.owner.notifyDismiss();
    }
}
