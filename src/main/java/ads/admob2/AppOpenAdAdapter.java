/*
 * Adapts an AdMob app-open ad to the ModernActivityHandler contract. reportExtras checks the
 * placement, picks an orientation from the extras and starts the load on the main thread with an
 * AppOpenLoadCallback, which stores the loaded ad in appOpenAd and reports to adSlot. attach
 * installs a full-screen callback that forwards click, dismiss, show and show-failure events to
 * listener, then shows the ad. requestAd clears the ad and its callbacks.
 */
package ads.admob2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Map;

import ads.core2.AdManager;
import app.error.AdErrorFactory;
import ads.base.AdLoader2;
import r.a.c.e.f.g.modern.ModernActivityHandler;
import ads.core2.cache.AdLoadTask.ResponseCallback;

@SuppressLint(value={"LongLogTag"})
public class AppOpenAdAdapter extends ModernActivityHandler {
    // Orientation passed to AppOpenAd.load; after reportExtras it is always 1 or 2.
    public int orientation;
    public volatile AppOpenAd.AppOpenAdLoadCallback adapter;
    public volatile FullScreenContentCallback contentCallback;
    // Set by AppOpenLoadCallback on success; isReady and attach depend on it being non-null.
    public volatile AppOpenAd appOpenAd;

    static {
        AdStringDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    // Detaches the ad's callbacks before dropping the reference, and clears the stored load and
    // show callbacks.
    @Override
    public void requestAd() {
        this.adapter = null;
        this.contentCallback = null;
        this.appOpenAd.setFullScreenContentCallback(null);
        this.appOpenAd.setOnPaidEventListener(null);
        this.appOpenAd = null;
    }

    // Slot id, placement name and ad unit id all come from the shared AdMobInitializer instance,
    // not from fields of this adapter.
    @Override
    public String getSlotId() {
        return AdMobInitializer.getInstance().getSlotIdValue();
    }

    @Override
    public String getPlacementName() {
        return AdMobInitializer.getInstance().getPlacementValue();
    }

    @Override
    public String getAdUnitId() {
        return AdMobInitializer.getInstance().getAdUnitIdValue();
    }

    @Override
    public boolean isReady() {
        return this.appOpenAd != null;
    }

    @Override
    public void reportExtras(Map<String, Object> extras) {
        // The placement is used as the ad unit id for the load, so when it is empty the error goes
        // to adSlot and nothing is requested.
        if(TextUtils.isEmpty(this.placement)) {
            if(this.adSlot != null) {
                ((ResponseCallback) this.adSlot).onError(AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}), AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        // Starts at -1 so a missing key, a non-String value or an unparsable number all fall back
        // to 1 below; for example "2" keeps 2 and "3" becomes 1.
        this.orientation = -1;
        try {
            Object value = extras.get(AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}));
            if(value != null) {
                this.orientation = Integer.parseInt(((String)value));
            }
        }
        catch(Throwable ignored) {
        }

        if(this.orientation != 1 && this.orientation != 2) {
            this.orientation = 1;
        }

        AdMobInitializer.getInstance().setLoadListener(new AdLoader2.LoadListener() {
            @Override
            public void onError(String message) {
            }

            @Override
            public void onSuccess() {
            }
        });
        // Prefers the current activity and falls back to the application context; with neither,
        // the error goes to adSlot and the load is skipped.
        Context context = AdManager.getInstance().getCurrentActivity();
        if(context == null) {
            context = AdManager.getAppContext();
        }

        if(context == null) {
            if(this.adSlot != null) {
                ((ResponseCallback) this.adSlot).onError(AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}), AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        this.adapter = new AppOpenLoadCallback(this);
        Context appContext = context.getApplicationContext();
        AdRequest request = new AdRequest.Builder().build();
        // The load runs on the main thread through two nested runOnMain calls and uses the
        // application context; placement, orientation and adapter are read from the fields when it
        // runs.
        AdManager.getInstance().runOnMain(() -> AdManager.getInstance().runOnMain(() -> AppOpenAd.load(appContext, placement, request, orientation, adapter)));
    }

    @Override
    public void attach(Activity activity) {
        // Showing needs a loaded ad and an activity; otherwise the listener gets an error and
        // nothing is shown.
        if(this.appOpenAd == null || (activity == null)) {
            if(this.listener != null) {
                this.listener.onError(AdErrorFactory.createError(AdStringDecoder.xorDecode(new byte[]{}, new byte[]{})));
            }

            return;
        }

        this.contentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if(AppOpenAdAdapter.this.listener != null) {
                    AppOpenAdAdapter.this.listener.onClick();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if(AppOpenAdAdapter.this.listener != null) {
                    AppOpenAdAdapter.this.listener.onDismiss();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError error) {
                if(AppOpenAdAdapter.this.listener != null) {
                    AppOpenAdAdapter.this.listener.onError(AdErrorFactory.createDetailedError(AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}), "" + error.getCode(), error.getMessage()));
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                if(AppOpenAdAdapter.this.listener != null) {
                    AppOpenAdAdapter.this.listener.onShown();
                }
            }
        };
        // The callback is set before show so events from this showing reach listener; a show
        // failure passes the SDK code as a string with its message.
        this.appOpenAd.setFullScreenContentCallback(this.contentCallback);
        this.appOpenAd.show(activity);
    }
}
