/*
 * Tracks one shown interstitial: InterstitialLoader.showInterstitial installs it as the ad's
 * session2, and the ad then reports its lifecycle steps through the AdLifecycle methods. Each step
 * logs an analytics event for the ad's request. When a listener is set, the step wraps the ad in a
 * Binding and posts a listener call through AppContext. After a start or an error, the tracker
 * clears the ad's session2 and calls prepare on the ad, either delayed or posted.
 */
package app.ads.interstitial2;

import android.annotation.SuppressLint;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics.events.EventPayload;
import app.ads.core.StringDecoder;
import app.cache.AppContext;
import app.cache.model2.Binding;
import app.cache.model2.Details;

@SuppressLint("LongLogTag")
public final class AdDisplayTracker implements AdLifecycle {
    /**
     * May be null, so each forwarding step checks it before building a Binding.
     */
    public final AdEventListener callback;
    public final BaseInterstitial ad;
    /**
     * Set by onImpression and read by onAdStarted to pick how long to wait before the reset.
     */
    public boolean impressionLogged;

    static {
        StringDecoder.xorDecode(new byte[0], new byte[0]);
    }

    public AdDisplayTracker(@NonNull BaseInterstitial ad, @Nullable AdEventListener listener) {
        this.callback = listener;
        this.ad = ad;
    }

    /**
     * Logs the impression, forwards it to the listener's onAdClicked, then records that an
     * impression happened.
     */
    public void onImpression() {
        new EventPayload.EventBuilder().trackImpression(this.ad.request);
        if (this.callback != null) {
            Binding wrapped = Binding.wrapRequest(this.ad);
            // The Binding is built on the calling thread, while the listener call itself runs
            // later through AppContext.post.
            AppContext.getInstance().post(() -> this.callback.onAdClicked(wrapped));
        }

        this.impressionLogged = true;
    }

    public void onAdStarted() {
        SystemClock.elapsedRealtime();
        (new EventPayload.EventBuilder()).trackComplete(this.ad.request);
        if (this.ad != null) {
            // Picks the reset delay: 500 ms when onImpression ran earlier, otherwise 5000 ms.
            // Either way the delayed task clears session2 and calls prepare.
            if (this.impressionLogged) {
                AppContext.getInstance().handler.postDelayed(this::resetAfterShownDelay, 500L);
            } else {
                AppContext.getInstance().handler.postDelayed(this::resetAfterLoadDelay, 5000L);
            }

            if (this.callback != null) {
                Binding wrapped = Binding.wrapRequest(this.ad);
                // The listener hears this step as onAdImpression.
                AppContext.getInstance().post(() -> this.callback.onAdImpression(wrapped));
            }
        }

    }

    public void onExpired() {
        (new EventPayload.EventBuilder()).trackExpired(this.ad.request);
        if (this.callback != null) {
            Binding wrapped = Binding.wrapRequest(this.ad);
            AppContext.getInstance().post(() -> this.callback.onAdExpired(wrapped));
        }

    }

    public void onAdLoadStarted() {
        // The start time is stored on the request before trackLoad, so the logged load event can
        // see it.
        this.ad.request.durationTime = SystemClock.elapsedRealtime();
        (new EventPayload.EventBuilder()).trackLoad(this.ad.request);
        System.currentTimeMillis();
        SystemClock.elapsedRealtime();
        if (this.callback != null) {
            Binding wrapped = Binding.wrapRequest(this.ad);
            // The listener hears this step as onAdClosed.
            AppContext.getInstance().post(() -> this.callback.onAdClosed(wrapped));
        }

    }

    /**
     * Unlike the other steps, the listener's onAdError runs at once on the calling thread; only
     * the session reset is posted.
     */
    public void reportError(String code, String message) {
        Details error = new Details(code, message);
        if (this.callback != null) {
            Binding wrapped = Binding.wrapRequest(this.ad);
            this.callback.onAdError(error, wrapped);
        }

        AppContext.getInstance().post(this::resetSession);
    }

    /**
     * Both delayed resets swallow any Throwable from prepare, so a failure does not escape the
     * handler callback; resetSession, posted after an error, does not catch.
     */
    public void resetAfterShownDelay() {
        try {
            this.ad.session2 = null;
            this.ad.prepare();
        } catch (Throwable ignored) {
        }

    }

    public void resetAfterLoadDelay() {
        try {
            this.ad.session2 = null;
            this.ad.prepare();
        } catch (Throwable ignored) {
        }

    }

    public void resetSession() {
        this.ad.session2 = null;
        this.ad.prepare();
    }

}
