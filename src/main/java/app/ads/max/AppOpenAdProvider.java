/*
 * Loads and shows a MAX app-open ad as a BannerAd. applyParams reads the ad unit id from the
 * params map and initializes the SDK with it. It then builds a MaxAppOpenAd on the current
 * activity, or on the application context if there is none, attaches revenue and event listeners,
 * and schedules the load. show displays the ad when given an activity. prepare destroys any
 * previous ad, so applyParams can run again. Setup failures are reported to the token, and
 * show-time failures to the listener.
 */
package app.ads.max;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAppOpenAd;

import java.util.Map;

import app.ads.AdCallbackBridge;
import app.ads.codec.XorCodec;
import app.cache.AppContext;
import app.cache.model2.Details;
import app.cache.model2.ParamFactory;
import ads.banner.loader.AdEventReporter;
import ads.banner.loader.BannerAd;

/**
 * AppOpen ad provider
 *
 * @noinspection ALL
 */
public class AppOpenAdProvider extends BannerAd {

    static {
        XorCodec.xorDecode(new byte[]{},
                new byte[]{});
    }

    public MaxAppOpenAd appOpenAd;

    public MaxAd loadedAd;

    /**
     * Holds the ad unit id read in applyParams. It stays empty until then and is also what
     * getPlatform returns.
     */
    public String RefreshLauncher = "";

    @Override
    public void prepare() {
        if (appOpenAd != null) {
            appOpenAd.destroy();
            appOpenAd = null;
        }
    }

    @Override
    public String getAppId() {
        return AdSdkManager.getInstance().getProviderName();
    }

    @Override
    public String getPlatform() {
        return RefreshLauncher;
    }

    @Override
    public String prepareAdapter() {
        // Throws if the SDK manager singleton is missing, before the mediation version is
        // returned.
        if (AdSdkManager.getInstance() == null) {
            throw new NullPointerException();
        }
        return MediationInfo.getVersion();
    }

    @Override
    public String getUserAgent() {
        return loadedAd != null ? loadedAd.getNetworkName() : null;
    }

    @Override
    public String getNetworkName() {
        return loadedAd != null ? loadedAd.getNetworkPlacement() : null;
    }

    @Override
    public boolean isEnabled() {
        // True only once an ad object exists and the SDK reports it loaded.
        return appOpenAd != null && appOpenAd.isReady();
    }

    @Override
    public void applyParams(Map<String, Object> params) {
        RefreshLauncher = (String) params.get(XorCodec.xorDecode(new byte[]{},
                new byte[]{}));

        // A missing or empty unit id ends setup without creating an ad. The token is notified
        // first if present.
        if (TextUtils.isEmpty(RefreshLauncher)) {
            if (token != null) {
                ((AdCallbackBridge) token).onFailure(XorCodec.xorDecode(new byte[]{}, new byte[]{}),
                        XorCodec.xorDecode(new byte[]{},
                                new byte[]{}));
            }
            return;
        }

        AdSdkManager.getInstance().initializeWithUnit(RefreshLauncher);

        // Prefers the current activity and falls back to the application context. With neither
        // available, the token gets a failure and nothing is loaded.
        Context context = AppContext.getInstance().getCurrentActivity();
        if (context == null) {
            context = AppContext.getContext();
        }

        if (context == null) {
            if (token != null) {
                ((AdCallbackBridge) token).onFailure(XorCodec.xorDecode(new byte[]{}, new byte[]{}),
                        XorCodec.xorDecode(new byte[]{},
                                new byte[]{}));
            }
            return;
        }

        // Both listeners are attached before the load is scheduled, so the load result reaches
        // AppOpenAdListener.
        this.appOpenAd = new MaxAppOpenAd(RefreshLauncher, context);
        appOpenAd.setRevenueListener(new AdRevenueListener(this));
        appOpenAd.setListener(new AppOpenAdListener(this));

        // Load the ad from a task posted within another posted task
        AppContext.getInstance().post(() -> {
            AppContext.getInstance().post(() -> appOpenAd.loadAd());
        });
        startTracking();
    }

    @Override
    public void show(Activity activity) {
        // Passes the stored unit id to showAd, not the activity. With no ad or no activity, an
        // error built by ParamFactory goes to the listener's callback instead.
        if (appOpenAd != null && activity != null) {
            appOpenAd.showAd(RefreshLauncher);
        } else {
            if (listener != null) {
                Details errorDetails = ParamFactory.ofKind(XorCodec.xorDecode(new byte[]{}, new byte[]{}));
                ((AdEventReporter) listener).callback.onAdError(errorDetails);
            }
        }
    }
}
