/*
 * Wraps a possibly null BaseAd. With a delegate, every call passes through. Without one, sends and
 * reports are dropped, event params come back null, and the ad counts as expired and not ready.
 */
package ads.mediation;

import app.analytics.events.EventParams;
import app.weather.ui.XorCipher;

/**
 * Forwards every call to the wrapped ad, if there is one.
 */
public final class DelegatingListener implements AdRequest3 {

    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }

    public final BaseAd delegate;
    public AdEventListener listener;

    public DelegatingListener(BaseAd delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void send(String s) {
        if (this.delegate != null) this.delegate.send(s);
    }

    @Override
    public final void report(String s) {
        if (this.delegate != null) this.delegate.report(s);
    }

    @Override
    public final EventParams getEventParams() {
        return this.delegate != null ? this.delegate.getEventParams() : null;
    }

    @Override
    public final boolean isExpired() {
        // A missing delegate reads as expired, so callers treat it the same as a stale ad.
        return this.delegate == null || this.delegate.isExpired();
    }

    @Override
    public final boolean isReady() {
        return this.delegate != null && this.delegate.isReady();
    }
}
