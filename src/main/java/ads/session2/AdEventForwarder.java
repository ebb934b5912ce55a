/*
 * Receives show-time events from an ad handler and sends each one to two places. One is the
 * sessionListener of the AdSession reached through sink; the other is AnalyticsReporter, which
 * gets the handler's info. onDismiss and onError also detach the handler's listener and call
 * requestAd, either at once or after a delay.
 */
package ads.session2;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import ads.core2.AdManager;
import app.error.AdError2;
import app.error.AdErrorFactory;
import r.a.c.e.f.g.legacy.LegacyActivityHandler;
import r.a.c.e.f.g.legacy.LegacyListener;
import app.analytics.report.AnalyticsReporter;
import app.weather.ui.XorCipher;
import ads.helper.net.response.ResponseTracker;

@SuppressLint(value={"LongLogTag"})
public final class AdEventForwarder implements LegacyListener {
    // Must be an AdSession.AdRequestCallback; each event casts it to reach the session.
    public final AdEventSink sink;
    public final LegacyActivityHandler adSession;
    // Set by onShown; onDismiss uses it to choose between an immediate and a delayed release.
    public boolean shown;

    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }

    public AdEventForwarder(LegacyActivityHandler adSession, AdEventSink sink) {
        super();
        this.sink = sink;
        this.adSession = adSession;
    }

    // Besides the session listener, records the handler's viewInfo with ResponseTracker, stamps
    // info with the current time and reports it with reportAdClose.
    public final void onOpened() {
        if(this.sink != null) {
            AdSession session = ((AdSession.AdRequestCallback)this.sink).session;
            if(session.sessionListener != null) {
                session.sessionListener.onOpened();
            }
        }

        if(this.adSession != null) {
            ResponseTracker.getInstance().recordResponse(this.adSession.viewInfo);
            this.adSession.info.timestamp = System.currentTimeMillis();
            AnalyticsReporter.getInstance().reportAdClose(this.adSession.info);
        }
    }

    public final void onShown() {
        this.shown = true;
        if(this.sink != null) {
            AdSession session = ((AdSession.AdRequestCallback)this.sink).session;
            if(session.sessionListener != null) {
                session.sessionListener.onShown();
            }
        }

        if(this.adSession != null) {
            AnalyticsReporter.getInstance().reportAdReward(this.adSession.info);
        }
    }

    // Clicks are reported to analytics with reportAdLoad.
    public final void onClick() {
        if(this.sink != null) {
            AdSession session = ((AdSession.AdRequestCallback)this.sink).session;
            if(session.sessionListener != null) {
                session.sessionListener.onClick();
            }
        }

        if(this.adSession != null) {
            AnalyticsReporter.getInstance().reportAdLoad(this.adSession.info);
        }
    }

    // All work, including the session's onAdClose, happens only when adSession is set; release
    // errors are swallowed so the close is still reported.
    public final void onDismiss() {
        if(this.adSession != null) {
            if(this.shown) {
                try {
                    this.adSession.listener = null;
                    this.adSession.requestAd();
                }
                catch(Throwable ignored) {
                }
            }
            else {
                // Without a prior onShown, release waits 5000 ms on AdManager's handler through
                // closeAfterDelay.
                AdManager.getInstance().handler.postDelayed(this::closeAfterDelay, 5000L);
            }

            if(this.sink != null) {
                AdSession session = ((AdSession.AdRequestCallback)this.sink).session;
                if(session.sessionListener != null) {
                    session.sessionListener.onAdClose();
                }
            }

            if(this.adSession != null) {
                AnalyticsReporter.getInstance().reportAdClick(this.adSession.info);
            }
        }
    }

    // The error sent to the session is built from the code and message. An empty code is replaced
    // by the error's detail before being stored as info.errorMessage and reported.
    public final void onError(String code, String message) {
        AdError2 error = AdErrorFactory.createDetailedError(XorCipher.xorDecode(new byte[]{}, new byte[]{}), code, message);
        if(this.sink != null) {
            AdSession session = ((AdSession.AdRequestCallback)this.sink).session;
            if(session.sessionListener != null) {
                session.sessionListener.onError(error);
            }
        }

        if(this.adSession != null) {
            if(TextUtils.isEmpty(code)) {
                code = error.getDetail();
            }

            this.adSession.info.errorMessage = code;
            AnalyticsReporter.getInstance().reportAdClose(this.adSession.info);
        }

        // As in onDismiss, the handler's listener is cleared before requestAd.
        this.adSession.listener = null;
        this.adSession.requestAd();
    }

    public final void onComplete() {
        if(this.sink != null) {
            AdSession session = ((AdSession.AdRequestCallback)this.sink).session;
            if(session.sessionListener != null) {
                session.sessionListener.onComplete();
            }
        }
    }

    // Delayed form of the release in onDismiss; failures are ignored.
    public void closeAfterDelay() {
        try {
            this.adSession.listener = null;
            this.adSession.requestAd();
        }
        catch(Throwable ignored) {

        }
    }

}
