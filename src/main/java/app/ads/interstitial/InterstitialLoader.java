/*
 * Interstitial loader. The listener travels on the request into a new InterstitialListenerHolder
 * for each load. display installs a presenter on the ad and then shows it. The report methods send
 * analytics events built from the ad's request.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import app.ads.AdLoadTask;
import app.ads.AdLoader2;
import app.ads.AdRequest2;
import app.ads.core.StringDecoder;
import app.analytics.events.EventPayload;
import app.cache.model2.Details;
import app.util.AppUtils;

/**
 * 插屏广告加载器.
 */
public final class InterstitialLoader extends AdLoader2 {

    static {
        StringDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    public InterstitialLoader(String placement) {
        super(placement);
    }

    public final void loadWithListener(InterstitialRequest request, InterstitialEventListener listener) {
        request.listener = listener;
        super.load(request);
    }

    public static void display(InterstitialAd2 ad, Activity activity, InterstitialEventListener listener) {
        ad.callback = new InterstitialPresenter(ad, listener);
        ad.showAd(activity);
    }

    @Override
    public final AdLoadTask createTask(AdRequest2 request) {
        InterstitialRequest outer = (InterstitialRequest) request;
        InterstitialListenerHolder task = new InterstitialListenerHolder();
        task.listener = outer.listener;
        return task;
    }

    public final void reportRequest(InterstitialAd2 ad) {
        // Example: a null or empty cacheKey makes the placement the source, while a cacheKey set
        // through setPlacement takes its place.
        ad.request.source = TextUtils.isEmpty(cacheKey) ? placement : cacheKey;
        ad.request.deviceId = AppUtils.randomId();
        // Each request report gets a fresh random id and the current elapsed-realtime stamp.
        ad.request.elapsedTime = SystemClock.elapsedRealtime();
        new EventPayload.EventBuilder().trackLoadComplete(ad.request);
    }

    public final void reportFailure(Details details) {
        // Needs a cached entry whose placement is an InterstitialAd2; otherwise the cast or the
        // dereference throws.
        InterstitialAd2 ad = (InterstitialAd2) cachedEntry.placement;
        new EventPayload.EventBuilder().trackError(ad.request, details.getTitle(), details.key);
    }
}
