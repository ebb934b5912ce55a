/*
 * Loads interstitials for one placement through AdLoader2 and prepares a cached ad for display.
 * loadAd stores the listener on the request before the base loader runs, so createTask can give it
 * to the new AdResultCallback. Before a cached ad is shown, fillAdInfo stamps its request, and
 * showInterstitial attaches a fresh AdDisplayTracker before display.
 */
package app.ads.interstitial2;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.ads.AdLoadTask;
import app.ads.AdLoader2;
import app.ads.core.StringDecoder;
import app.analytics.events.EventPayload;
import app.cache.model2.Details;
import app.cache.model2.RequestTracker;
import app.util.AppUtils;

public final class InterstitialLoader extends AdLoader2 {
    public InterstitialLoader(String placement) {
        super(placement);
    }

    @Override
    public final AdLoadTask createTask(app.ads.AdRequest2 request) {
        // The cast needs requests passed here to be this package's AdRequest2, which loadAd
        // supplies.
        AdRequest2 r = (AdRequest2) request;
        AdResultCallback callback = new AdResultCallback();
        callback.callback = r.eventListener;
        return callback;
    }

    public final void loadAd(final AdRequest2 request, @NonNull final AdEventListener handler) {
        request.eventListener = handler;
        super.load(request);
    }

    public static void showInterstitial(BaseInterstitial ad, @NonNull Activity activity, AdEventListener listener) {
        // The tracker must be in place before display, since the ad reports its lifecycle through
        // session2.
        ad.session2 = new AdDisplayTracker(ad, listener);
        ad.display(activity);
    }

    public final void fillAdInfo(BaseInterstitial ad) {
        // The source is the cacheKey when setPlacement has set a non-empty one, otherwise the
        // placement given at construction.
        ad.request.source = TextUtils.isEmpty(this.cacheKey) ? this.placement : this.cacheKey;
        ad.request.deviceId = AppUtils.randomId();
        ad.request.elapsedTime = SystemClock.elapsedRealtime();
        (new EventPayload.EventBuilder()).trackLoadComplete(ad.request);
    }


    public final void logLoadFailure(Details details) {
        // Needs a non-null cached entry whose placement is a BaseInterstitial, or this throws.
        RequestTracker rt = (BaseInterstitial) this.cachedEntry.placement;
        (new EventPayload.EventBuilder()).trackError(rt.request, details.getTitle(), details.key);
    }

    static {
        StringDecoder.xorDecode(new byte[0], new byte[0]);
    }
}
