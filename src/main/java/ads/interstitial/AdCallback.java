/*
 * Relays interstitial display events from a BaseActivityHandler to the show listener of the
 * AdHolder that requested the ad, and reports them to analytics. InterstitialLoader.loadAd
 * installs an instance as the handler's listener, so the handler calls the callbacks here. Each
 * callback reaches the holder through the AdRequestCallback passed in, then reports the handler's
 * shared record. The shown flag, set by onShow, decides in onClose whether the handler is
 * destroyed at once or later.
 */
package ads.interstitial;

import android.annotation.SuppressLint;
import android.os.SystemClock;
import android.text.TextUtils;

import ads.sdk.core.base.MainThread;
import app.analytics.report.AnalyticsReporter;
import app.error.AdError2;
import app.error.AdErrorFactory;
import ads.sdk.core.base.model.format.AdInfo;
import r.a.c.e.f.g.ui.ActivityListener;
import r.a.c.e.f.g.ui.BaseActivityHandler;
import ads.util.XorDecoder;
import ads.sdk.core.util.data.track.ShowTracker;

@SuppressLint("LongLogTag")
public final class AdCallback implements ActivityListener {
    /**
     * Set only by onShow; onClose reads it to choose between immediate and delayed teardown.
     */
    public boolean shown;
    public final AdListener2 listener;
    public final BaseActivityHandler adapter;

    static {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    public AdCallback(BaseActivityHandler baseActivityHandler, AdListener2 adListener) {
        this.listener = adListener;
        this.adapter = baseActivityHandler;
    }

    /**
     * Clears the handler's listener before destroying it, so no further events reach this
     * callback. Any throwable from either step is swallowed; the delayed path in onClose runs this
     * method.
     */
    public void destroyAd() {
        try {
            this.adapter.listener = null;
            this.adapter.destroy();
        } catch (Throwable th) {
        }
    }

    public final void onShow() {
        shown = true;
        AdListener2 listener = this.listener;
        if (listener != null) {
            // The listener must be an AdHolder.AdRequestCallback or this cast throws
            // ClassCastException; the same rule holds in every callback below.
            AdHolder.AdRequestCallback callback = (AdHolder.AdRequestCallback) listener;
            if (callback.owner.showListener != null) {
                callback.owner.showListener.onAdShow();
            }
        }
        if (adapter != null) {
            AnalyticsReporter.getInstance().reportShow(adapter.record);
        }
    }

    public final void onClose() {
        BaseActivityHandler handler = adapter;
        if (handler != null) {
            // A shown ad is torn down right away, with the listener cleared first so destroy
            // triggers no callbacks back into this object.
            if (shown) {
                try {
                    handler.listener = null;
                    handler.destroy();
                } catch (Throwable th) {
                }
            } else {
                // Not shown yet: release the ad after a delay.
                MainThread mainThread = MainThread.getInstance();
                Runnable runnable = this::destroyAd;
                // The delay is 5000 ms; the close listener and the close report below still run
                // now, before destroyAd.
                mainThread.handler.postDelayed(runnable, 5000L);
            }
            AdListener2 listener = this.listener;
            if (listener != null) {
                AdHolder.AdRequestCallback callback = (AdHolder.AdRequestCallback) listener;
                if (callback.owner.showListener != null) {
                    callback.owner.showListener.onAdClose();
                }
            }
            AnalyticsReporter.getInstance().reportClose(adapter.record);
        }
    }

    public final void onClick() {
        AdListener2 listener = this.listener;
        if (listener != null) {
            AdHolder.AdRequestCallback callback = (AdHolder.AdRequestCallback) listener;
            if (callback.owner.showListener != null) {
                callback.owner.showListener.onAdClick();
            }
        }
        if (adapter != null) {
            AnalyticsReporter.getInstance().reportClick(adapter.record);
        }
    }

    public final void onShowFailed(String str, String str2) {
        AdError2 error = AdErrorFactory.createDetailed(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), str, str2);
        AdListener2 listener = this.listener;
        if (listener != null) {
            AdHolder.AdRequestCallback callback = (AdHolder.AdRequestCallback) listener;
            if (callback.owner.showListener != null) {
                callback.owner.showListener.onAdShowFailed(error);
            }
        }
        AdInfo adInfo = adapter;
        if (adInfo != null) {
            String message;
            // The failure record takes str when it is non-empty; a null or empty str falls back to
            // the detail of the error built above.
            if (TextUtils.isEmpty(str)) {
                message = error.getDetail();
            } else {
                message = str;
            }
            adInfo.record.errorMessage = message;
            AnalyticsReporter.getInstance().report(adapter.record);
        }
        // The handler is released only after the failure has been reported, and its listener is
        // cleared first so destroy does not call back here.
        BaseActivityHandler handler = this.adapter;
        handler.listener = null;
        handler.destroy();
    }

    public final void onImpression() {
        System.currentTimeMillis();
        SystemClock.elapsedRealtime();
        AdListener2 listener = this.listener;
        if (listener != null) {
            AdHolder.AdRequestCallback callback = (AdHolder.AdRequestCallback) listener;
            if (callback.owner.showListener != null) {
                callback.owner.showListener.onAdImpression();
            }
        }
        if (this.adapter != null) {
            // The show is counted against the ad config and impressionTime is stamped before
            // reporting, so the report carries the timestamp.
            ShowTracker.getInstance().recordShow(this.adapter.config);
            adapter.record.impressionTime = System.currentTimeMillis();
            AnalyticsReporter.getInstance().report(adapter.record);
        }
    }
}
