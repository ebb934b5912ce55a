/*
 * Loads ads for one unit id through the ResourceLoader base and routes load results to the
 * AdSession reached through a request's event sink. showAd gives a handler a new AdEventForwarder
 * before attaching it to an activity.
 */
package ads.session2;

import android.app.Activity;

import app.error.AdError2;
import ads.core2.ad.AdRequest2;
import r.a.c.e.f.g.legacy.LegacyActivityHandler;
import r.a.c.e.cache.ResourceLoader;
import app.weather.ui.XorCipher;
import app.pagecache.loader.PageLoader;

public final class AdShowAdapter extends ResourceLoader {
    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }

    public AdShowAdapter(String unitId) {
        super(unitId);
    }

    /**
     * The forwarder is installed before attach so events raised while showing reach the sink and
     * the analytics reports.
     */
    public static void showAd(LegacyActivityHandler handler, Activity activity, AdEventSink sink) {
        handler.listener = new AdEventForwarder(handler, sink);
        handler.attach(activity);
    }

    /**
     * Forwards its error to the session's adListener.onError; the request must be a
     * ListenerAdSession whose sink is AdSession's inner callback, or the casts throw.
     */
    @Override
    public final void onLoaded(AdRequest2 request, AdError2 error) {
        ListenerAdSession listenerSession = (ListenerAdSession) request;
        if (listenerSession.eventSink != null) {
            AdSession session = ((AdSession.AdRequestCallback) listenerSession.eventSink).session;
            if (session.adListener != null) {
                session.adListener.onError(error);
            }
        }
    }

    /**
     * Calls the session's adListener.onAdLoaded, using the same casts and null checks.
     */
    @Override
    public final void onFailed(AdRequest2 request) {
        ListenerAdSession listenerSession = (ListenerAdSession) request;
        if (listenerSession.eventSink != null) {
            AdSession session = ((AdSession.AdRequestCallback) listenerSession.eventSink).session;
            if (session.adListener != null) {
                session.adListener.onAdLoaded();
            }
        }
    }

    /**
     * The sink is set on the request before loading so the result callbacks can find the session.
     */
    public final void startLoad(ListenerAdSession request, AdEventSink sink) {
        request.eventSink = sink;
        this.request = new PageLoader(this.url, request);
        super.load(request);
    }
}
