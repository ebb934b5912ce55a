/*
 * Forwards a displayed banner's events to analytics and to a BannerShowListener, posting each
 * listener call through AppContext. onImpression stamps the request's durationTime and posts
 * onReady, onExpired posts onExpired, and onClose posts onImpression at most once, guarded by the
 * listener's closeSent flag. onClose also detaches the reporter from the ad, calls prepare on it
 * and drops the listener, so later events still reach analytics but no listener.
 */
package ads.banner.loader;

import android.os.SystemClock;

import app.analytics.events.EventPayload;
import app.cache.AppContext;
import app.cache.model2.Binding;

public final class AdEventReporter implements AdEventListener {
    public final BannerAd ad;

    public BannerShowListener listener;

    public AdEventReporter(BannerAd ad, BannerShowListener listener) {
        this.ad = ad;
        this.listener = listener;
    }

    public final void onImpression() {
        ad.request.durationTime = SystemClock.elapsedRealtime();
        new EventPayload.EventBuilder().trackLoad(ad.request);

        // Copied into a local so the posted lambda keeps this listener even after onClose clears
        // the field.
        final BannerShowListener loadEvents = listener;
        if (loadEvents != null) {
            Binding expired = Binding.wrapRequest(ad);
            AppContext.getInstance().post(() -> loadEvents.onReady(expired));
        }
    }

    public final void onExpired() {
        new EventPayload.EventBuilder().trackStart(ad.request);

        final BannerShowListener loadEvents = listener;
        if (loadEvents != null) {
            Binding expired = Binding.wrapRequest(ad);
            AppContext.getInstance().post(() -> loadEvents.onExpired(expired));
        }
    }

    public final void onClose() {
        new EventPayload.EventBuilder().trackComplete(ad.request);

        final BannerShowListener loadEvents = listener;
        if (loadEvents != null) {
            final Binding impression = Binding.wrapRequest(ad);
            if (!loadEvents.closeSent) {
                loadEvents.closeSent = true;
                AppContext.getInstance().post(() -> loadEvents.onImpression(impression));
            }
        }
        if (ad != null) {
            ad.eventListener = null;
        }
        if (ad != null) {
            ad.prepare();
        }
        listener = null;
    }
}
