package app.ads2;

import android.annotation.SuppressLint;
import android.os.SystemClock;

import app.ads.core.StringDecoder;
import app.analytics.events.EventPayload;
import app.cache.AppContext;
import app.cache.model2.Binding;

@SuppressLint("LongLogTag")
public final class AdPresenterImpl implements AdPresenter {

    static {StringDecoder.xorDecode(new byte[]{}, new byte[]{});}

    public final AdCallback callback;
    public final InterstitialAd2 ad;

    public AdPresenterImpl(InterstitialAd2 ad, AdCallback callback) {

        // store the fields
        this.callback = callback;
        this.ad = ad;
    }

    public final void onShown() {

        // store the shown time
        this.ad.request.durationTime = SystemClock.elapsedRealtime();

        // track the show
        new EventPayload.EventBuilder().trackLoad(this.ad.request);

        // notify the callback
        if (this.callback != null) {
            final Binding binding = Binding.wrapRequest(this.ad);
            final AdCallbackAdapter adapter = (AdCallbackAdapter) this.callback;
            AppContext.getInstance().post(() -> {
                adapter.onAdClicked(binding);
            });
        }
    }

    public final void onClose() {

        // publish the event to interested parties
        if (this.callback != null) {
            final Binding binding = Binding.wrapRequest(this.ad);
            final AdCallbackAdapter adapter = (AdCallbackAdapter) this.callback;
            AppContext.getInstance().post(() -> {
                adapter.onAdClosed(binding);
            });
        }

        // track the close event
        new EventPayload.EventBuilder().trackStart(this.ad.request);
    }

    public final void onFail() {

        if (this.ad != null) {

            // the elapsed time is read but not stored
            SystemClock.elapsedRealtime();

            // release the presenter and clean up the ad
            try {
                this.ad.presenter = null;
                this.ad.prepare();
            }
            catch (Throwable unused) {
                // ignored
            }

            // publish the event to interested parties
            if (this.callback != null) {
                final Binding binding = Binding.wrapRequest(this.ad);
                final AdCallbackAdapter adapter = (AdCallbackAdapter) this.callback;
                AppContext.getInstance().post(() -> {
                    adapter.onAdOpened(binding);
                });
            }

            // track the failure
            new EventPayload.EventBuilder().trackComplete(this.ad.request);
        }
    }
}
