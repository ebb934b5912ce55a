/*
 * Adapts an AdLoader2-based interstitial to the InterstitialAd2 contract. loadAd reads the ad unit
 * id, makes sure AdManager is initialized and then calls requestAd. requestAd creates a new loader
 * and installs load callbacks that copy precision, currency and revenue from the winning bid into
 * eventParams, then starts the load and a timeout. showAd installs an AdCloseListener that
 * forwards click, error, impression, close and show events to the presenter and reports revenue on
 * show, then displays the ad through the engine's ad activity or through FullscreenPresenter. The
 * session3 field is the state all of these share: each request replaces it and release clears it.
 */
package ad.mediation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Map;

import ads.util.XorDecoder;
import ad.engine.AdEngine;
import ad.engine.event.AdCloseListener;
import app.error.AdError2;
import app.error.AdErrorFactory;
import ad.engine.event.AdLoadCallback;
import ad.engine.event.format.fullscreen.FullscreenAd;
import ad.engine.session.AdResponse;
import ads.session.AdSession;
import ad.engine.track.ImpressionTracker;
import app.ads.splash.AdLoader2;
import ad.loader.FullscreenPresenter;
import ad.loader.LoadRequest;
import ad.loader.SessionCallback;
import app.cache.AppContext;
import ad.mediation.core.callback.LoadResultDispatcher;
import ad.mediation.core.model.AdErrorInfo;
import ad.mediation.core.model.AdLoadListener;
import ad.mediation.core.model.ErrorInfoFactory;
import ad.mediation.core.model.ImpressionInfo;
import app.analytics.events.EventParams;
import app.analytics.events.EventPayload;
import app.ads2.InterstitialAd2;
import ad.mediation.interstitial.InterstitialShowCallback;
import ad.mediation.interstitial.InterstitialShowListener;
import ad.mediation.interstitial.ShowEventListener;
import app.weather.ui.XorCipher;
import host.bridge.HostBridge;

@SuppressLint("LongLogTag")
public final class InterstitialAdapter extends InterstitialAd2 {

    // Core ad loader
    public volatile AdLoader2 session3;
    // Ad unit ID
    public volatile String adUnitId;

    static {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    @Override
    public final void release() {
        // Clearing the loader's listener and handler removes its links back to this adapter's
        // callbacks before the reference itself is dropped.
        if (session3 != null) {
            session3.listener = null;
            session3.adHandler = null;
            session3 = null;
        }
    }

    @Override
    public final String getSdkName() {
        return AdManager.getInstance().getSdkName();
    }

    @Override
    public final String getRequestedAdUnitId() {
        return adUnitId;
    }

    @Override
    public final String getSdkVersion() {
        AdManager.getInstance();
        return AdUtils.getStringSafely();
    }

    @Override
    public final String getNetworkName() {
        AdLoader2 loader = session3;
        if (loader == null) {
            return null;
        }
        // A null anywhere in the chain session, response, ad is turned into a null name instead of
        // an exception; getPlacementName uses the same pattern.
        try {
            return loader.session.response.ad.getNetworkName();
        } catch (NullPointerException e) {
            return null;
        }
    }

    @Override
    public final String getPlacementName() {
        AdLoader2 loader = session3;
        if (loader == null) {
            return null;
        }
        try {
            return loader.session.response.ad.placementName;
        } catch (NullPointerException e) {
            return null;
        }
    }

    @Override
    public final boolean isReady() {
        // Ready only when a loader exists and that loader reports an available ad; before any
        // load, or after release, this is false.
        return session3 != null && session3.isAdAvailable();
    }

    @Override
    public final void loadAd(Map<String, Object> params) {
        // The ad unit id is read under a decoded key and cast to String, so a non-String value
        // throws ClassCastException to the caller.
        adUnitId = (String) params.get(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));

        // A missing or empty id reports a failure with a decoded code and message to token, if
        // set, and returns without creating a loader.
        if (TextUtils.isEmpty(adUnitId)) {
            if (token != null) {
                AdLoadListener callback = token;
                String code = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                String msg = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                ((LoadResultDispatcher) callback).onFailure(code, msg);
            }
            return;
        }

        // Check if SDK is initialized
        AdManager.getInstance();
        // If AdManager is already initialized, the request starts at once. Otherwise
        // initialization is started and requestAd is posted to the AppContext handler. The request
        // runs after a fixed 200 ms delay and is not tied to initialization completing.
        if (AdManager.initialized) {
            requestAd();
            return;
        }
        // Initialize SDK, then request ad after 200ms delay
        AdManager.getInstance().initialize(AppContext.getContext(), null);
        AppContext context = AppContext.getInstance();
        Runnable task = () -> requestAd();
        context.handler.postDelayed(task, 200L);
    }

    //
    // Show interstitial ad using core ad view
    //
    @Override
    public final void showAd(Activity activity) {
        // Without an available ad, control skips to the end of the method and a show failure is
        // reported to the presenter's listener.
        if (session3 != null && session3.isAdAvailable()) {

            // This replaces any earlier listener on the loader, so each show call routes the
            // loader's events to the presenter that is current at that time.
            session3.listener = new AdCloseListener() {
                @Override
                public void onAdClicked() {
                    if (presenter != null) {
                        ((InterstitialShowCallback) presenter).onClicked();
                    }
                }

                @Override
                public void onAdError(AdError2 error) {
                    if (presenter != null) {
                        InterstitialShowListener showListener = presenter;
                        // The engine's AdError2 is converted into an AdErrorInfo carrying the same
                        // code and message before onShowFailed is called.
                        AdErrorInfo errorInfo = new AdErrorInfo(error.getCode(), error.message);
                        ShowEventListener listener = ((InterstitialShowCallback) showListener).listener;
                        if (listener != null) {
                            listener.onShowFailed(errorInfo);
                        }
                    }
                }

                @Override
                public void onAdImpression() {
                    if (presenter != null) {
                        InterstitialShowCallback showCallback = (InterstitialShowCallback) presenter;
                        // The impression event is tracked on the calling thread, while
                        // onImpression is posted through AppContext instead of being called
                        // inline.
                        new EventPayload.EventBuilder().trackImpression(showCallback.adInfo.eventParams);
                        ShowEventListener listener = showCallback.listener;
                        if (listener != null) {
                            ImpressionInfo info = ImpressionInfo.from(showCallback.adInfo);
                            AppContext.getInstance().post(() -> listener.onImpression(info));
                        }
                    }
                }

                @Override
                public void onAdClose() {
                    if (presenter != null) {
                        ((InterstitialShowCallback) presenter).onClosed();
                    }
                }

                @Override
                public void onAdShow() {
                    // Revenue is reported before the presenter is notified, using the eventParams
                    // filled in by requestAd's onAdLoaded. This step runs even when no presenter
                    // is set.
                    AdRevenueTracker.getInstance().trackRevenue(eventParams);
                    if (presenter != null) {
                        ((InterstitialShowCallback) presenter).onShown();
                    }
                }

                @Override
                public void onAdLoaded() {}

                @Override
                public void onAdOpened() {}
            };

            AdLoader2 loader = session3;
            // The show is recorded with the winning bid before the activity check, so it is
            // counted even when display then fails below.
            ImpressionTracker.getInstance().trackShow(loader.session.response.ad.bid);
            // The ad is shown on the activity currently tracked by the engine
            Activity currentActivity = AdEngine.getInstance().getCurrentActivity();
            // With no current activity, the error goes to loader.listener, which is the
            // AdCloseListener installed above, so it surfaces as onShowFailed.
            if (currentActivity == null) {
                if (loader.listener != null) {
                    loader.listener.onAdError(AdErrorFactory.fromMessage(
                            XorCipher.xorDecode(new byte[]{}, new byte[]{})));
                }
            } else {
                // A response that carries a creative is shown in the engine's ad activity;
                // otherwise the session's own ad object is shown.
                AdResponse response = loader.session.response;
                if (response != null && response.creative != null) {
                    AdEngine.getInstance().getAdActivityClass();
                    try {
                        // Hand the listener and response over to the ad activity
                        HostBridge.pendingListener = loader.listener;
                        HostBridge.pendingResponse = response;
                        currentActivity.startActivity(new Intent(currentActivity,
                                AdEngine.getInstance().getAdActivityClass()));
                    } catch (Exception e) {
                        if (loader.listener != null) {
                            loader.listener.onAdError(AdErrorFactory.fromMessage(
                                    XorCipher.xorDecode(new byte[]{}, new byte[]{})));
                        }
                    }
                } else {
                    AdSession session = loader.session;
                    SessionCallback callback = loader.sessionCallback;
                    // Holding the session's lock keeps the hasAd check and the read of
                    // session.response.ad together, relative to other code that locks the same
                    // session.
                    synchronized (session) {
                        // With no ad in the session, a built error is delivered to the listener of
                        // the SessionListener's owner. This happens only when sessionCallback is
                        // set.
                        if (!session.hasAd()) {
                            AdError2 error = AdErrorFactory.fromDetails(
                                    XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                                    "", XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                            if (callback != null) {
                                AdLoader2.SessionListener sessionListener = (AdLoader2.SessionListener) callback;
                                if (sessionListener.owner.listener != null) {
                                    sessionListener.owner.listener.onAdError(error);
                                }
                            }
                        } else if (session.response.ad instanceof FullscreenAd) {
                            FullscreenAd fullscreenAd = (FullscreenAd) session.response.ad;
                            // Display is posted to the UI thread through AdEngine, so the lock is
                            // held only while the task is queued, not while the ad is shown.
                            AdEngine.getInstance().runOnUiThread(
                                    () -> FullscreenPresenter.show(fullscreenAd, currentActivity, callback));
                        }
                    }
                }
            }
            return;
        }
        // When no presenter is set, a failed show produces no callback at all.
        if (presenter != null) {
            InterstitialShowListener showListener = presenter;
            AdErrorInfo errorInfo = ErrorInfoFactory.fromMessage(
                    XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            ShowEventListener listener = ((InterstitialShowCallback) showListener).listener;
            if (listener != null) {
                listener.onShowFailed(errorInfo);
            }
        }
    }

    //
    // Load interstitial ad from provider
    //
    public final void requestAd() {
        // Create core ad loader
        session3 = new AdLoader2(adUnitId);
        // The callbacks read session3 when they run, not the loader they were attached to, so they
        // always see whichever loader the field holds at that moment.
        session3.adHandler = new AdLoadCallback() {
            @Override
            public void onFailure(AdError2 error) {
                // -200 is kept when the code is not numeric; for example "204" gives 204, while
                // "abc" gives -200.
                int errorCode = -200;
                try {
                    errorCode = Integer.parseInt(error.getCode());
                } catch (NumberFormatException e) {
                    // Keep the default error code
                }

                // Report error and forward to callback
                reportFailure(errorCode, error.message);

                if (token != null) {
                    AdLoadListener callback = token;
                    // reportFailure receives the parsed int, while token receives the raw code
                    // string, so a non-numeric code still reaches the listener unchanged.
                    String code = "" + error.getCode();
                    String message = error.message;
                    ((LoadResultDispatcher) callback).onFailure(code, message);
                }
            }

            @Override
            public void onAdLoaded() {
                // If release has already cleared session3, the loaded result is ignored and no
                // success is reported.
                if (session3 != null) {
                    EventParams params = eventParams;
                    AdLoader2 loader = session3;
                    int precision = 0;
                    try {
                        // A bid precision of 1 maps to 3; any other value, or a missing bid,
                        // leaves 0.
                        if (loader.session.response.ad.bid.precision == 1) {
                            precision = 3;
                        }
                    } catch (NullPointerException e) {
                        // No bid information
                    }
                    params.precision = precision;

                    EventParams currencyParams = eventParams;
                    AdLoader2 currencyLoader = session3;
                    String currency;
                    try {
                        currency = currencyLoader.session.response.ad.bid.getCurrency();
                    } catch (NullPointerException e) {
                        // When the bid is missing, a decoded fallback currency is used.
                        currency = XorCipher.xorDecode(new byte[]{}, new byte[]{});
                    }
                    currencyParams.currency = currency;

                    EventParams revenueParams = eventParams;
                    AdLoader2 revenueLoader = session3;
                    double revenue = 0.0;
                    try {
                        // The bid price is divided by 1000, so a price of 2.5 becomes 0.0025. A
                        // missing bid leaves 0.0.
                        revenue = revenueLoader.session.response.ad.bid.price / 1000.0;
                    } catch (NullPointerException e) {
                        // No bid information
                    }
                    revenueParams.revenue = revenue;

                    // reportLoaded receives the fixed status 200 and this decoded code, along with
                    // network and placement names that may be null.
                    String code = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                    AdLoader2 networkLoader = session3;
                    String networkName = null;
                    try {
                        networkName = networkLoader.session.response.ad.getNetworkName();
                    } catch (NullPointerException e) {
                        // No loaded ad
                    }
                    AdLoader2 placementLoader = session3;
                    String placementName = null;
                    try {
                        placementName = placementLoader.session.response.ad.placementName;
                    } catch (NullPointerException e) {
                        // No loaded ad
                    }
                    // Notify success
                    reportLoaded(200, code, networkName, placementName);
                    // token is told of success with a null argument only after reportLoaded has
                    // run.
                    if (token != null) {
                        ((LoadResultDispatcher) token).onSuccess(null);
                    }
                }
            }
        };

        AdLoader2 loader = session3;
        LoadRequest request = new LoadRequest();
        // An empty unit id fires the failure callback but does not return, so the load and timeout
        // below still run.
        if (TextUtils.isEmpty(loader.adUnitId) && loader.adHandler != null) {
            loader.adHandler.onFailure(AdErrorFactory.fromMessage(
                    XorCipher.xorDecode(new byte[]{}, new byte[]{})));
        }
        // Options from HostBridge are attached to the request; load results come back through
        // loader.sessionCallback rather than adHandler directly.
        request.options = HostBridge.buildOptions();
        loader.session.load(request, loader.sessionCallback);
        // startTimeout runs once per request, after the load has been issued.
        startTimeout();
    }
}
