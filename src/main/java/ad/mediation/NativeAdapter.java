/*
 * Adapts the native-ad path to the TitledAdMetadata contract. loadAd reads a unit id, an extra
 * string, an enabled flag and an ad type from params, each under a decoded key and with defaults
 * when a value is absent or malformed. It fails fast on an empty unit id and, once AdManager is
 * initialized, calls showAd. showAd builds a NativeAdView2 with an AdSlot2 loader whose errors
 * flow through LoadCallbackBridge to reportFailure and token, then starts the load and a timeout.
 * The network and placement getters read the shared bannerAd field.
 */
package ad.mediation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import java.util.Map;
import java.util.Objects;

import ads.util.XorDecoder;
import app.error.AdError2;
import app.error.AdErrorFactory;
import app.cache.AppContext;
import ad.mediation.core.callback.LoadResultDispatcher;
import ad.mediation.core.model.AdLoadListener;
import ads.view.TitledAdMetadata;
import ads.session.AdHandler;
import ads.session.AdSlot2;
import ad.nativeloader.NativeLoadRequest;
import app.weather.ui.XorCipher;
import host.bridge.HostBridge;

@SuppressLint("LongLogTag")
public final class NativeAdapter extends TitledAdMetadata {

    public volatile String adUnitId;
    public volatile String extra;
    public volatile boolean enabled;
    public volatile NativeAdView2 bannerAd;

    static {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    @Override
    public final String getSdkName() {
        return (AdManager.getInstance()).getSdkName();
    }

    @Override
    public final String getRequestedAdUnitId() {
        return adUnitId;
    }

    @Override
    public final String getSdkVersion() {
        return AdManager.getInstance().getSdkVersion();
    }

    @Override
    public final String getNetworkName() {
        // The NullPointerException covers both a missing bannerAd and a missing link inside it.
        try {
            return bannerAd.getNetworkName();
        } catch (NullPointerException e) {
            return null;
        }
    }

    @Override
    public final String getPlacementName() {
        String placementName = null;
        NativeAdView2 view = this.bannerAd;
        if (view == null) {
            return null;
        }
        try {
            // A null loader, session, response or ad leaves the name null.
            placementName = view.loader.session.response.ad.placementName;
        } catch (NullPointerException e) {
            // No loaded ad
        }
        return placementName;
    }

    @Override
    public final void loadAd(Map<String, Object> params) {
        String extraValue = "";
        String unitId;
        // Each lookup sits in its own try block: a key present with a null value makes
        // requireNonNull throw, so the unit id becomes "" instead of aborting the load.
        try {
            if (params.containsKey(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                unitId = Objects.requireNonNull(params.get(XorDecoder.xorDecode(new byte[]{},
                        new byte[]{}))).toString();
            } else {
                unitId = "";
            }
        } catch (Exception e) {
            unitId = "";
        }

        try {
            if (params.containsKey(XorDecoder.xorDecode(new byte[]{},
                    new byte[]{}))) {
                // extra stays "" when its key is absent or maps to null.
                extraValue = Objects.requireNonNull(params.get(XorDecoder.xorDecode(new byte[]{},
                        new byte[]{}))).toString();
            }
        } catch (Exception e) {
            // Keep the empty default
        }

        try {
            if (params.containsKey(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                // A key present with a null value turns the flag on. A non-Boolean value throws
                // ClassCastException, which is caught, and an absent key also leaves enabled at
                // its previous value, false for a new object.
                if (params.get(XorDecoder.xorDecode(new byte[]{}, new byte[]{})) == null) {
                    enabled = true;
                } else {
                    enabled = (Boolean) Objects.requireNonNull(
                            params.get(XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
                }
            }
        } catch (Exception e1) {
            // Used default value
        }

        // An empty unit id ends the load here with a failure to token; adUnitId and extra keep
        // their previous values.
        if (TextUtils.isEmpty(unitId)) {
            if (token != null) {
                AdLoadListener callback = token;
                String errorCode = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                String msg = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                ((LoadResultDispatcher) callback).onFailure(errorCode, msg);
            }
            return;
        }

        // The ad type goes into both adType and eventParams.adType; the latter is the field
        // AdRevenueTracker compares to choose type-specific events.
        if (params.containsKey(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))
                && params.get(XorDecoder.xorDecode(new byte[]{}, new byte[]{})) != null) {
            String type = adType = (String) params.get(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            eventParams.adType = type;
        }

        // The fields are assigned before the delayed lambda below, which reads adUnitId and extra
        // when it runs rather than capturing them now.
        adUnitId = unitId;
        extra = extraValue;
        AdManager.getInstance();
        // The pattern matches the interstitial path: load now if initialized, otherwise start
        // initialization and load after a fixed 200 ms delay.
        if (AdManager.initialized) {
            showAd(adUnitId, extra);
            return;
        }
        // Initialize SDK, then load the ad after 200ms delay
        (AdManager.getInstance()).initialize(AppContext.getContext(), null);
        AppContext context = AppContext.getInstance();
        Runnable task = () -> showAd(adUnitId, extra);
        context.handler.postDelayed(task, 200L);
    }

    public final void showAd(String unitId, String extra) {
        Context context = AppContext.getContext();
        if (context == null) {
            context = AppContext.getContext();
        }

        // Without an application context, no view is built and a decoded failure is reported to
        // token.
        if (context == null) {
            if (token != null) {
                AdLoadListener callback = token;
                String errorCode = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                String msg = XorDecoder.xorDecode(new byte[]{},
                        new byte[]{});
                ((LoadResultDispatcher) callback).onFailure(errorCode, msg);
            }
            return;
        }

        NativeAdView2.Listener listener = new NativeAdView2.Listener() {
            @Override
            public void onError(int errorCode, String message) {
                // Load errors go to reportFailure as an int and to token as the same code
                // converted to a string.
                reportFailure(errorCode, message);
                if (token != null) {
                    AdLoadListener callback = token;
                    String code = String.valueOf(errorCode);
                    ((LoadResultDispatcher) callback).onFailure(code, message);
                }
            }
        };
        this.bannerAd = new NativeAdView2(context, unitId, listener);
        NativeAdView2 view = this.bannerAd;
        // The slot's listener is a LoadCallbackBridge bound to this view, so slot errors reach the
        // listener built above until release clears it.
        view.loader = new AdSlot2(view.placementId);
        view.loader.listener = new LoadCallbackBridge(view);
        AdSlot2 slot = view.loader;
        NativeLoadRequest request = new NativeLoadRequest();
        // An empty placement id fires the error callback but does not return, so the load and
        // timeout below still run.
        if (TextUtils.isEmpty(slot.placementId) && slot.listener != null) {
            AdHandler handler = slot.listener;
            AdError2 error = AdErrorFactory.fromMessage(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            ((LoadCallbackBridge) handler).onError(error);
        }
        request.options = HostBridge.buildOptions();
        // Load results are delivered to slot.callback; startTimeout follows once the load has been
        // issued.
        slot.session.load(request, slot.callback);
        startTimeout();
    }

    @Override
    public final void release() {}
}
