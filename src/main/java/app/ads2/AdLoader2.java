package app.ads2;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import app.ads.AdLoadTask;
import app.ads.BaseAdLoader;
import app.ads.BaseAdRequest;
import app.ads.core.StringDecoder;
import app.analytics.events.EventPayload;
import app.cache.model2.Details;
import app.cache.model2.RequestTracker;
import app.util.AppUtils;

public final class AdLoader2 extends BaseAdLoader {

    static {StringDecoder.xorDecode(new byte[]{}, new byte[]{});}

    public AdLoader2(String placement) {
        super(placement);
    }

    public final void loadInto(AdRequest2 request, AdCallback callback) {

        // set and store the callback
        request.callback = callback;

        // continue to load
        super.load(request);
    }

    @Override
    public final AdLoadTask createTask(BaseAdRequest request) {
        final AdResultHandler task = new AdResultHandler();
        task.callback = ((AdRequest2) request).callback;
        return task;
    }

    public static void showAdWithCallback(InterstitialAd2 ad, Activity activity, AdCallback callback) {

        // create a presenter to handle the ad
        ad.presenter = new AdPresenterImpl(ad, callback);

        // show the ad
        ad.showAd(activity);
    }

    public final void recordShow(InterstitialAd2 ad) {

        // generate a random unique id
        ad.request.deviceId = AppUtils.randomId();

        // store the elapsed time
        ad.request.elapsedTime = SystemClock.elapsedRealtime();

        // prefer the cache key over the key
        ad.request.source = TextUtils.isEmpty(this.cacheKey) ? this.key : this.cacheKey;

        // track the event
        new EventPayload.EventBuilder().trackLoadComplete(ad.request);
    }

    public final void recordError(Details details) {

        // nothing to track without a cached interstitial
        if (this.cachedEntry == null || !(this.cachedEntry.ad instanceof InterstitialAd2)) {
            return;
        }
        final RequestTracker base = (InterstitialAd2) this.cachedEntry.ad;
        int code;

        try {
            code = Integer.valueOf(details.getTitle());
        }
        catch (NumberFormatException ignored) {
            // fall back to a generic error code
            code = -200;
        }

        // track the ads error
        new EventPayload.EventBuilder().trackError(base.request, code, details.message);
    }

}
