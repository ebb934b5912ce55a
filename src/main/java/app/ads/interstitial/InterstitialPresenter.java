/*
 * Show-time callback installed on an ad by InterstitialLoader.display. Each event records an
 * analytics event on the ad's request and posts an adapter call through AppContext. markLoaded
 * sets a flag that onAdShown reads: if it is set, the ad's callback is dropped and prepare runs at
 * once; otherwise the same cleanup is scheduled 5000 ms later. Failures post destroyAd, which does
 * that cleanup without catching errors.
 */
package app.ads.interstitial;

import android.annotation.SuppressLint;
import android.os.SystemClock;

import app.ads.core.StringDecoder;
import app.analytics.events.EventPayload;
import app.cache.AppContext;
import app.cache.model2.Binding;
import app.cache.model2.Details;
import app.ads.interstitial.InterstitialController.InterstitialCallbackAdapter;

@SuppressLint("LongLogTag")
public final class InterstitialPresenter implements AdShowCallback {  

    /**
     * Set only by markLoaded; decides whether onAdShown cleans up at once or after the delay.
     */
    public boolean loaded;
    public final InterstitialEventListener listener;  
    public final InterstitialAd2 ad;

    static {
        StringDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    public InterstitialPresenter(InterstitialAd2 ad, InterstitialEventListener listener) {
        this.listener = listener;
        this.ad = ad;
    }

    /**
     * Delayed cleanup: any throwable from prepare is swallowed, because this runs from the
     * handler.
     */
    public void handleTimeout() {
        try {
            ad.callback = null;
            ad.prepare();
        } catch (Throwable e) {
        }
    }

    public void destroyAd() {
        ad.callback = null;
        ad.prepare();
    }

    public final void markLoaded() {
        new EventPayload.EventBuilder().trackImpression(ad.request);
        loaded = true;

        if (listener != null) {
            Binding binding = Binding.wrapRequest(ad);
            InterstitialCallbackAdapter adapter = (InterstitialCallbackAdapter) listener;
            AppContext.getInstance().post(() -> adapter.onAdClicked(binding));
        }
    }

    public final void onAdShown() {
        SystemClock.elapsedRealtime();
        new EventPayload.EventBuilder().trackShow(ad.request);

        if (ad != null) {
            if (loaded) {
                try {
                    ad.callback = null;
                    ad.prepare();
                } catch (Throwable e) {
                }
            } else {
                // Example: onAdShown before markLoaded schedules handleTimeout 5000 ms later, and
                // the flag isn't checked again when it fires.
                AppContext.getInstance().handler.postDelayed(this::handleTimeout, 5000L);
            }

            if (listener != null) {
                Binding binding = Binding.wrapRequest(ad);
                InterstitialCallbackAdapter adapter = (InterstitialCallbackAdapter) listener;
                AppContext.getInstance().post(() -> adapter.onAdImpression(binding));
            }
        }
    }

    public final void onAdClicked() {
        new EventPayload.EventBuilder().trackClick(ad.request);
        if (listener != null) {
            Binding binding = Binding.wrapRequest(ad);
            InterstitialCallbackAdapter adapter = (InterstitialCallbackAdapter) listener;
            AppContext.getInstance().post(() -> adapter.onAdExpired(binding));
        }
    }

    public final void onAdFailed(String reason, String message) {
        Details error = new Details(reason, message);
        if (listener != null) {
            // The adapter posts the error itself, so both the listener call and destroyAd run
            // later.
            Binding binding = Binding.wrapRequest(ad);
            ((InterstitialCallbackAdapter) listener).onAdFailed(error, binding);
        }
        AppContext.getInstance().post(this::destroyAd);
    }

    public final void onAdClosed() {
        // durationTime stores the elapsed-realtime clock value at close, not a difference.
        ad.request.durationTime = SystemClock.elapsedRealtime();
        new EventPayload.EventBuilder().trackLoad(ad.request);
        System.currentTimeMillis();
        SystemClock.elapsedRealtime();

        if (listener != null) {
            Binding binding = Binding.wrapRequest(ad);
            InterstitialCallbackAdapter adapter = (InterstitialCallbackAdapter) listener;
            AppContext.getInstance().post(() -> adapter.onAdClosed(binding));
        }
    }
}
