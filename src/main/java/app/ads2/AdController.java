/*
 * Pairs an AdLoader2 with a single AdCallbackAdapter to load and show one interstitial. setRequest
 * hands the adapter to the loader, so load results reach loadCallback. show first rejects a null
 * activity. Then, holding the loader's lock, it requires isLoaded and an InterstitialAd2 in
 * cachedEntry. On success it records the show and posts showAdWithCallback to AppContext. Each
 * failure path records an error and notifies the listener.
 */
package app.ads2;

import android.app.Activity;

import app.ads.AdListener2;
import app.ads.AdLoadCallback;
import app.ads.AdSession;
import app.ads.BaseAdRequest;
import app.ads.core.StringDecoder;
import app.analytics.events.EventParams;
import app.cache.AppContext;
import app.cache.model2.Details;
import app.cache.model2.ParamFactory;

public final class AdController implements AdSession {

    public final AdCallback adCallback;
    public final AdLoader2 loader;
    /**
     * Volatile because posted tasks read these fields on another thread after setters run.
     */
    public volatile AdListener2 listener;
    public volatile AdLoadCallback loadCallback;

    static {StringDecoder.xorDecode(new byte[]{}, new byte[]{});}

    public AdController(String key) {
        this.loader = new AdLoader2(key);
        this.adCallback = new AdCallbackAdapter(this);
    }

    @Override
    public final void setPlacement(String placement) {
        if (loader != null) {
            // recordShow prefers this non-empty cacheKey over the constructor key as the event
            // source.
            loader.cacheKey = placement;
        }
    }

    @Override
    public final String getPlacement() {
        // Returns a fixed decoded string whatever setPlacement stored.
        return StringDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    @Override
    public final EventParams getAdInfo() {
        if (loader != null) {
            return loader.getAdInfo();
        }
        return null;
    }

    @Override
    public final void setListener(AdListener2 listener) {
        this.listener = listener;
    }

    @Override
    public final void setLoadCallback(AdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public final void setRequest(BaseAdRequest request) {
        // Any BaseAdRequest that is not an AdRequest2 fails this cast with ClassCastException.
        loader.loadInto((AdRequest2) request, adCallback);
    }

    @Override
    public final void show(Activity activity) {
        // the activity is null
        if (activity == null) {

            // call the error callback
            if (listener != null) {
                // With no activity the listener is called directly on this thread, not posted.
                listener.onAdError(ParamFactory.ofKind(StringDecoder.xorDecode(new byte[]{}, new byte[]{})));
            }

            // track the ads error
            loader.recordError(ParamFactory.ofKind(StringDecoder.xorDecode(new byte[]{}, new byte[]{})));

            return;
        }

        // synchronized the code for displaying
        synchronized (loader) {
            // check if ad is ready
            if (!loader.isLoaded()) {

                // track the load error
                final Details nullAdError = ParamFactory.ofKindAndValue(StringDecoder.xorDecode(new byte[]{}, new byte[]{}),
                        "",
                        StringDecoder.xorDecode(new byte[]{}, new byte[]{}));

                // call the callback for error
                if (adCallback != null) {
                    ((AdCallbackAdapter) adCallback).onAdError(nullAdError);
                }

                // track the error
                loader.recordError(nullAdError);

                return;
            }

            // A loaded entry that is not an InterstitialAd2 falls through to the error path below.
            if(loader.cachedEntry != null && loader.cachedEntry.ad instanceof InterstitialAd2) {
                InterstitialAd2 ad = (InterstitialAd2) loader.cachedEntry.ad;
                // track the show
                loader.recordShow(ad);

                // show the ad
                AppContext.getInstance().post(() -> AdLoader2.showAdWithCallback(ad, activity, adCallback));

                return;
            }

            // track the load error
            loader.recordError(ParamFactory.ofKind(StringDecoder.xorDecode(new byte[]{}, new byte[]{})));

            // track the load error
            final Details nullAdError = ParamFactory.ofKindAndValue(StringDecoder.xorDecode(new byte[]{}, new byte[]{}),
                    "",
                    StringDecoder.xorDecode(new byte[]{}, new byte[]{}));

            // call the callback for error
            if (adCallback != null) {
                ((AdCallbackAdapter) adCallback).onAdError(nullAdError);
            }
        }
    }

}
