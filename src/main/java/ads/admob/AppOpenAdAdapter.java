/*
 * Loads one AdMob app-open ad from a params map and shows it on an activity, passing SDK events to
 * the host's callback and listener objects. applyParams checks the ad unit id, limits orientation
 * to landscape or portrait, builds an AdRequest and posts AppOpenAd.load. AppOpenLoadCallback then
 * stores the ad in appOpenAd and reports success or failure. show attaches a
 * FullScreenContentCallback that forwards clicks, closes, show failures and delayed impressions.
 * prepare drops the callbacks and the loaded ad, after which isEnabled is false and both info
 * getters return null.
 */
package ads.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.List;
import java.util.Map;

import app.cache.AppContext;
import app.ads.AdCallbackBridge;
import app.config2.AdConfig2;
import app.cache.model2.Details;
import app.cache.model2.ParamFactory;
import ads.banner.loader.AdEventListener;
import ads.banner.loader.AdEventReporter;
import ads.banner.loader.BannerAd;

/**
 * Loads and shows an AdMob {@link com.google.android.gms.ads.appopen.AppOpenAd}.
 */
public final class AppOpenAdAdapter extends BannerAd {
    static {
        ByteXorDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Cached strings built from the loaded ad's response info. They are volatile so a value built
     * on one thread is seen on others, and each is rebuilt whenever it is null or empty.
     */
    public volatile String responseInfo;
    public volatile String adInfo;
    public String adUnitId = "";
    public int orientation;

    /**
     * Set only by AppOpenLoadCallback.onAdLoaded, so a non-null value means an ad is ready to
     * show.
     */
    public AppOpenAd appOpenAd;
    /**
     * Kept in a field so the load callback stays referenced while the request is pending; prepare
     * clears it.
     */
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public FullScreenContentCallback fullScreenCallback;

    /**
     * Static accessor to the inherited listener, used by the delayed Runnable in show.
     */
    public static AdEventListener getListener(AppOpenAdAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public void prepare() {
        loadCallback = null;
        fullScreenCallback = null;

        // Both SDK listeners are detached before the ad is dropped, so the old ad no longer calls
        // into this adapter.
        if (appOpenAd != null) {
            appOpenAd.setFullScreenContentCallback(null);
            appOpenAd.setOnPaidEventListener(null);
            appOpenAd = null;
        }
    }

    @Override
    public String getAppId() {
        return AdsInitializer.getInstance().getPlatformName();
    }

    @Override
    public String getPlatform() {
        // Returns the ad unit id read in applyParams, which is empty until then.
        return adUnitId;
    }

    @Override
    public String prepareAdapter() {
        return AdsInitializer.getInstance().getSdkVersion();
    }

    @Override
    public String getUserAgent() {
        // Returns null until an ad has loaded. The first call after that builds the string from
        // the ad's response info, and later calls reuse the cached value.
        if (appOpenAd == null) {
            return null;
        }
        if (TextUtils.isEmpty(responseInfo)) {
            responseInfo = AdResponseHelper.getInstance()
                    .buildUserAgent(appOpenAd.getResponseInfo());
        }
        return responseInfo;
    }

    @Override
    public String getNetworkName() {
        if (appOpenAd == null) {
            return null;
        }
        if (TextUtils.isEmpty(adInfo)) {
            adInfo = AdResponseHelper.getInstance()
                    .buildAdInfo(adUnitId, appOpenAd.getResponseInfo());
        }
        return adInfo;
    }

    @Override
    public boolean isEnabled() {
        return appOpenAd != null;
    }

    @Override
    public void applyParams(Map<String, Object> params) {
        this.adUnitId = (String) params.get(ByteXorDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing or empty ad unit id reports failure to the callback and returns without
        // loading and without calling begin.
        if (TextUtils.isEmpty(adUnitId)) {
            if (callback != null)
                ((AdCallbackBridge) callback).onFailure(ByteXorDecoder.decode(new byte[]{}, new byte[]{}),
                        ByteXorDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Starts at -1 so an absent or unparsable value reaches the check below. Any value other
        // than the landscape or portrait constant becomes portrait; for example "7" parses to 7
        // and is replaced.
        orientation = -1;
        try {
            Object orientationParam = params.get(ByteXorDecoder.decode(new byte[]{}, new byte[]{}));
            if (orientationParam != null) {
                orientation = Integer.parseInt((String) orientationParam);
            }
        } catch (Throwable ignored) {
        }
        if (orientation != AppOpenAd.APP_OPEN_AD_ORIENTATION_LANDSCAPE && orientation != AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT) {
            orientation = AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT;
        }
        // Makes sure the SDK is initialized before a load is requested.
        AdsInitializer.getInstance().initializeIfNeeded();
        // Prefers the current activity and falls back to the process-wide context. With neither,
        // failure is reported and no load starts.
        Context context = AppContext.getInstance().getCurrentActivity();
        if (context == null) {
            context = AppContext.getContext();
        }
        if (context == null) {
            if (callback != null)
                ((AdCallbackBridge) callback).onFailure(ByteXorDecoder.decode(new byte[]{}, new byte[]{}),
                        ByteXorDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            loadCallback = new AppOpenLoadCallback(this);
            // The load gets the application context rather than the activity itself.
            Context finalContext = context.getApplicationContext();

            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adRequestBuilder.setHttpTimeoutMillis(AdConfig2.getInstance().getTimeoutMillis());
            // These checks read this.params, the inherited map, not the argument. The content URL
            // is set only for a non-empty string, and neighboring URLs only when the value is a
            // List.
            if (this.params != null && this.params.containsKey(ByteXorDecoder.decode(new byte[]{}, new byte[]{})) && !TextUtils.isEmpty((CharSequence) this.params.get(ByteXorDecoder.decode(new byte[]{}, new byte[]{})))) {
                adRequestBuilder.setContentUrl((String) this.params.get(ByteXorDecoder.decode(new byte[]{}, new byte[]{})));
            }
            if (this.params != null && this.params.containsKey(ByteXorDecoder.decode(new byte[]{}, new byte[]{})) && this.params.get(ByteXorDecoder.decode(new byte[]{}, new byte[]{})) != null && this.params.get(ByteXorDecoder.decode(new byte[]{}, new byte[]{})) instanceof List) {
                adRequestBuilder.setNeighboringContentUrls((List<String>) this.params.get(ByteXorDecoder.decode(new byte[]{}, new byte[]{})));
            }
            AdRequest request = adRequestBuilder.build();
            // adUnitId, orientation and loadCallback are read from the fields when the posted task
            // runs, not at this point.
            AppContext.getInstance().post(() -> {
                AppContext.getInstance().post(() -> AppOpenAd.load(finalContext, adUnitId, request, orientation, loadCallback));
            });

            begin();
        }
    }

    @Override
    public void show(Activity activity) {
        // Showing needs both a loaded ad and an activity. Otherwise, if a listener exists, a show
        // failure built by ParamFactory.ofKind is reported instead.
        if (appOpenAd != null && activity != null) {
            fullScreenCallback = new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();

                    if (listener != null) {
                        ((AdEventReporter) listener).onClick();
                    }
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    if (listener != null) {
                        ((AdEventReporter) listener).onClose();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    if (listener != null) {
                        // The SDK error code is turned into a string, so code 3 becomes "3", and
                        // is passed with its message.
                        Details details = new Details(adError.getCode() + "", adError.getMessage());
                        ((AdEventReporter) listener).failureListener.onShowFailed(details);
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // The impression is reported 500 ms after the ad appears, on the Looper of the
                    // thread that runs this callback. It is reported only if a listener is still
                    // set at that time.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (AppOpenAdAdapter.getListener(AppOpenAdAdapter.this) != null) {
                                ((AdEventReporter) listener).onImpression();
                            }
                        }
                    }, 500);
                }
            };
            appOpenAd.setFullScreenContentCallback(fullScreenCallback);
            appOpenAd.show(activity);
        } else if (listener != null) {
            Details details = ParamFactory.ofKind(ByteXorDecoder.decode(new byte[]{}, new byte[]{}));
            ((AdEventReporter) listener).failureListener.onShowFailed(details);
        }
    }

}
