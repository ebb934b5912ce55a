package ads.banner.loader;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import app.ads.AdLoader2;
import app.ads.AdLoadTask;
import app.ads.AdRequest2;
import app.analytics.events.EventPayload;
import app.ads.core.StringDecoder;
import app.cache.model2.Details;
import app.util.AppUtils;

public final class BannerLoader extends AdLoader2 {

    static {
        StringDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    public BannerLoader(String adUnitId) {
        super(adUnitId);
    }

    /**
     * Sets the event listener of the banner ad and displays it in the activity.
     **/
    public static void showAd(BannerAd ad, final Activity activity, final BannerShowListener showListener) {
        final AdEventListener listener = new AdEventReporter(ad, showListener);
        ad.eventListener = listener;
        ad.display(activity);
    }

    @Override
    public final AdLoadTask createTask(AdRequest2 request) {
        final BannerLoadRequest p = (BannerLoadRequest) request;
        final LoadResultHandler callback = new LoadResultHandler();
        callback.timeoutHandler = p.timeoutHandler;
        return callback;
    }

    /**
     * Fills in the tracking info of the ad and reports it to analytics.
     **/
    public final void reportLoadComplete(BannerAd impression) {
        impression.request.deviceId = AppUtils.randomId();
        impression.request.elapsedTime = SystemClock.elapsedRealtime();
        impression.request.source = TextUtils.isEmpty(cacheKey) ? placement : cacheKey;

        new EventPayload.EventBuilder().trackLoadComplete(impression.request);
    }

    /**
     * Reports an error of the cached ad to analytics.
     **/
    public final void reportError(Details error) {
        if (cachedEntry == null || !(cachedEntry.placement instanceof BannerAd)) {
            return;
        }
        final BannerAd impression = (BannerAd) cachedEntry.placement;

        int errorCode = error.getTitle();
        new EventPayload.EventBuilder().trackError(impression.request, errorCode, error.key);
    }

    /**
     * Loads a banner ad with the given parameters and listener.
     */
    public final void loadRequest(BannerLoadRequest params, AdTimeoutHandler listener) {
        params.timeoutHandler = listener;
        super.load(params);
    }

    /**
     * Loads a banner ad with new parameters and the given listener.
     */
    public final void loadNew(AdTimeoutHandler callback) {
        BannerLoadRequest params = new BannerLoadRequest();
        params.timeoutHandler = callback;
        super.load(params);
    }
}
