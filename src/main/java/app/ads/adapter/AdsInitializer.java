/*
 * Starts the Mobile Ads SDK through a lazily created singleton and tracks progress with the
 * initializing and initialized flags. A call made while a start is under way gets onFailure, and a
 * call made after it finished gets onSuccess. The call that starts the SDK records timing events
 * around the start. When the SDK reports completion, it sets app muting from AdConfig3.
 */
package app.ads.adapter;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import app.analytics.events.EventTracker;
import app.cache.AppContext;
import app.cache.model2.AdsSdkBase;
import app.config2.AdConfig3;
import app.weather.ui.XorCipher;

public final class AdsInitializer extends AdsSdkBase {
    public static AdsInitializer instance;

    public boolean initialized;
    public boolean initializing;
    /**
     * Only the latest non-null callback is kept. It is cleared after onSuccess but not after
     * onFailure.
     */
    public InitCallback2 callback;

    static {
        XorCipher.xorDecode(new byte[]{},
                new byte[]{});
    }

    public static synchronized AdsInitializer getInstance() {

        if (instance == null) {
            instance = new AdsInitializer();
        }
        return instance;
    }

    @Override
    public final void initialize(final Context context, InitCallback2 callback) {

        if (callback != null) {
            this.callback = callback;
        }

        // Example: call A with cbA starts the SDK. Call B with cbB during the start replaces the
        // stored callback, and cbB gets onFailure. A later call with null after completion
        // delivers onSuccess to cbB, the stored one.
        if (initialized) {
            final InitCallback2 cb = this.callback;
            if (cb != null) {
                cb.onSuccess();
                this.callback = null;
            }
            return;
        }

        if (initializing) {
            final InitCallback2 cb = this.callback;
            if (cb != null) {
                cb.onFailure(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // This flag is set before the SDK call is posted, so repeated calls take the onFailure
        // branch above until the completion listener runs.
        initializing = true;

        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().build());

        AppContext.getInstance().markInitStart(SystemClock.elapsedRealtime());
        final long tBreak = SystemClock.elapsedRealtime();

        // The scheduled value is the time from startTime to now in elapsedRealtime milliseconds.
        // Example: startTime 1000 and tBreak 1500 give 500.
        EventTracker.getInstance().scheduleEvent(AppContext.getInstance().trigger,
                XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                AppContext.getInstance().offsetTime,
                (tBreak - AppContext.getInstance().startTime));

        // Both flags change only inside this completion listener.
        AppContext.getInstance().post(() -> MobileAds.initialize(context, initializationStatus -> {
            initializing = false;
            initialized = true;
            final long tEnd = SystemClock.elapsedRealtime();
            // took covers only the SDK start, and delta adds offsetTime. Example: tBreak 1500,
            // tEnd 2300 and offsetTime 200 give took 800 and delta 1000.
            final long took = tEnd - tBreak;
            final long delta = took + AppContext.getInstance().offsetTime;
            EventTracker.getInstance().reportImmediately(AppContext.getInstance().trigger,
                    XorCipher.xorDecode(new byte[]{}, new byte[]{}), took, delta);

            if (AdConfig3.getInstance().isOn()) {
                MobileAds.setAppMuted(true);
            } else {
                MobileAds.setAppMuted(false);
            }
        }));
    }
}
